/*
 * Binds one OrderGoodsVo to a row of the item_goods_order layout. It loads the image from
 * FImageUrl and fills name, quantity, price, amount and two memo texts. Each memo block is shown
 * only when its text is non-empty. When FIsPresend is 1, the price and amount texts are hidden and
 * the gift icon is shown instead.
 */
package com.oblania.ordergoods.szx.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.order.vo.OrderGoodsVo;
import com.jalrovex.common.component.img.ImgLoad;

public class OrderGoodsAdapter extends BaseAdapter<OrderGoodsVo> {

    public OrderGoodsAdapter() {
        // Passes the row layout to the superclass; every view id looked up in convert must exist
        // in this layout.
        super(R.layout.item_goods_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsVo item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_amount= helper.getView(R.id.tv_amount);
        TextView tv_price=helper.getView(R.id.tv_price);
        TextView tv_money=helper.getView(R.id.tv_money);
        TextView tv_memo=helper.getView(R.id.tv_memo);
        LinearLayout ll_memo=helper.getView(R.id.ll_memo);
        TextView tv_user_memo=helper.getView(R.id.tv_user_memo);
        LinearLayout ll_user_memo=helper.getView(R.id.ll_user_memo);
        ImageView iv_img=helper.getView(R.id.iv_img);
        ImageView iv_gift=helper.getView(R.id.iv_gift);
        ImgLoad.loadImg(item.getFImageUrl(),iv_img,R.mipmap.img_goods_default_1);

        // TextUtils.isEmpty is true for both null and "", so a missing memo and an empty memo both
        // collapse the block.
        if(TextUtils.isEmpty(item.getFMemo())){
            ll_memo.setVisibility(View.GONE);
        }else {
            ll_memo.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(item.getFCheckMemo())){
            ll_user_memo.setVisibility(View.GONE);
        }else {
            ll_user_memo.setVisibility(View.VISIBLE);
        }

        tv_name.setText(item.getFName());
        // These getters return String, so setText(CharSequence) is chosen; an int passed here
        // would resolve to setText(int) and be read as a string resource id.
        tv_amount.setText(item.getFQty());
        tv_money.setText(item.getFAmount());
        tv_price.setText(item.getFPrice());
        tv_memo.setText(item.getFMemo());
        tv_user_memo.setText(item.getFCheckMemo());

        // Only the exact value 1 takes the gift branch; 0, the int default, and any other value
        // show price and amount.
        if(item.getFIsPresend()==1){//赠品
            tv_money.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            iv_gift.setVisibility(View.VISIBLE);
        }else {
            tv_money.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            iv_gift.setVisibility(View.GONE);
        }
    }
}
