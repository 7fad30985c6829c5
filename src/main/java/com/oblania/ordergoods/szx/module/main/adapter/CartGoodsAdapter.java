/*
 * Shows cart goods rows in four layouts picked by each GoodsVo's item type: 1 is item_goods_cart,
 * 2 the gift row, 3 the disabled row and 4 the edit row. convert first fills the name, image,
 * swipe and price-hiding state that all types share, then the fields for the row's type. Type 4
 * passes the row to GoodsAdapterHelper with the callBack given to setCallBack, so setCallBack
 * should be called before data is shown. Taps on the select box, the delete button and the row
 * body reach the adapter's child-click listener.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapterHelper;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.swipemenu.SwipeMenuLayout;

public class CartGoodsAdapter extends BaseMultiAdapter<GoodsVo> {


    /**
     * Used only by type 4 rows, through GoodsAdapterHelper; it is null until setCallBack is
     * called.
     */
    private GoodsAdapter.CallBack callBack;

    public CartGoodsAdapter() {
        // Starts with no data list; each addItemType below ties an item type to the layout
        // inflated for it.
        super(null);
        addItemType(1, R.layout.item_goods_cart);
        addItemType(2, R.layout.item_goods_cart_gift);
        addItemType(3, R.layout.item_goods_cart_disable);
        addItemType(4, R.layout.item_goods_cart_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsVo item) {
        SwipeMenuLayout swipeMenuLayout=helper.getView(R.id.sml_parent);
        // Swipe-to-delete is off only when getFDisDel() is 1; any other value, 0 included, leaves
        // it on.
        swipeMenuLayout.setSwipeEnable(item.getFDisDel()!=1);

        CheckBox cb_select=helper.getView(R.id.cb_select);
        ImageView iv_img=helper.getView(R.id.iv_img);
        TextView tv_name=helper.getView(R.id.tv_name);

        TextView tv_price=helper.getView(R.id.tv_price);
        TextView tv_amount=helper.getView(R.id.tv_amount);
        TextView tv_amount_unit=helper.getView(R.id.tv_amount_unit);
        TextView tv_total=helper.getView(R.id.tv_total);
        TextView tv_total_str=helper.getView(R.id.tv_total_str);


        TextView tv_promotion=helper.getView(R.id.tv_promotion);
        TextView tv_promotion_str=helper.getView(R.id.tv_promotion_str);

        TextView tv_memo=helper.getView(R.id.tv_memo);


        tv_name.setText(item.getFName());
        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);

        //隐藏价格
        if (UserModel.isHidePrice()){
            // INVISIBLE keeps the space of the price and totals, so the row's layout does not
            // shift.
            tv_price.setVisibility(View.INVISIBLE);
            tv_total.setVisibility(View.INVISIBLE);
            tv_total_str.setVisibility(View.INVISIBLE);

        }

        switch (item.getItemType()) {
            // Disabled rows show only the name and image set above.
            case 3:

                break;
            case 2:
                tv_price.setText(item.getFPrice());
                tv_amount.setText(item.getFQty());


                break;
            case 4:

                //选中
                cb_select.setChecked(item.getFSelected() == 1);
                //子项
                GoodsAdapterHelper.initItemPage(helper, item, 5, 1,
                        getRecyclerView(), callBack, mContext);

                break;
            case 1:
                //选中
                cb_select.setChecked(item.getFSelected() == 1);

                tv_price.setText(item.getFPrice());
                tv_amount.setText(item.getFQty());
                // The line total gets a ¥ prefix, while the unit price and quantity are shown as
                // given.
                tv_total.setText("¥" + item.getFAmount());


                tv_promotion.setText("¥" + item.getFYhAmount());

                // TextUtils.isEmpty is true for both null and "", so the discount label and value
                // hide together when there is no discount; FYhAmount "5.00" shows "¥5.00".
                tv_promotion_str.setVisibility(TextUtils.isEmpty(item.getFYhAmount())?
                        View.GONE:View.VISIBLE);
                tv_promotion.setVisibility(TextUtils.isEmpty(item.getFYhAmount())?
                        View.GONE:View.VISIBLE);

                tv_memo.setText(item.getFmemo());
                tv_amount_unit.setText(item.getFAuxQty());

                break;
        }

        // Registered for every item type on each bind, so these three taps reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.fl_select)
                .addOnClickListener(R.id.ll_del)
                .addOnClickListener(R.id.cl_content);

    }

    public void setCallBack(GoodsAdapter.CallBack callBack) {
        this.callBack = callBack;
    }

}
