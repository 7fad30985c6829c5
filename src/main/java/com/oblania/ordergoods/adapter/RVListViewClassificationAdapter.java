/*
 * Binds product rows into a list through BaseQuickAdapter, filling in the title, badges, cart
 * indicator, image, prices and an editable quantity field with plus and minus buttons. The plus
 * and minus buttons and typed edits all change the field's text, and one TextWatcher turns those
 * changes into a stored buy quantity on the item. The watcher checks the value against the allowed
 * sale quantity and calls submit, which sends the quantity as an asynchronous GET built by
 * OrderAPI.goodsbuy from serviceAddress, _ydhid and result. The index field remembers the row last
 * touched, so a rebind can give that row's field focus again. Row taps go to an optional
 * ClickListener by position.
 */
package com.oblania.ordergoods.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.bean.SuccessBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.utils.yzfutils.DecimalUtil;
import com.oblania.ordergoods.utils.yzfutils.StringUtil;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;
import com.oblania.ordergoods.view.widget.yzf.SimpleTextWatcher;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class RVListViewClassificationAdapter extends BaseQuickAdapter<HomeDivideBean.HomeDivideData,BaseViewHolder> {
    /**
     * Position of the row whose quantity field last got a touch release, or -1 for none; convert
     * compares it with each bound position to restore focus.
     */
    int index = -1;
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    /**
     * With this constructor serviceAddress, _ydhid and result stay unset, and submit reads all
     * three.
     */
    public RVListViewClassificationAdapter(@LayoutRes int layoutResId, List<HomeDivideBean.HomeDivideData> mList) {
        super(layoutResId, mList);

    }
    /**
     * Parts of the request URL that submit joins with OrderAPI.goodsbuy.
     */
    String   serviceAddress;
     String _ydhid ;
     String result;

    /**
     * Stores the three request parts; only the layout is handed to the base adapter.
     */
    public RVListViewClassificationAdapter(@LayoutRes int layoutResId, List<HomeDivideBean.HomeDivideData> mList,String serviceAddress,String _ydhid,String result) {
        super(layoutResId);
        this.serviceAddress= serviceAddress;
        this._ydhid=_ydhid;
        this.result=result;
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeDivideBean.HomeDivideData item) {
        // Captured once per bind; the listeners below compare it with the field's tag and with
        // index.
        final int position = helper.getPosition();
        helper.setText(R.id.tv_item_search_result_list_title,item.getFName());
        // Flags are compared as strings: "1" shows the new badge, and any other value hides it.
        if(item.getFnewGoods().equals("1")){
            helper.setVisible(R.id.tv_search_result_list_is_new,true);
        }else {
            helper.setVisible(R.id.tv_search_result_list_is_new,false);
        }
        TextView tvType= helper.getView(R.id.tv_search_result_list_which_type);
        // Code "0" hides the promotion label, and codes "1" to "4" each pick a string resource for
        // it.
        if(item.getFCxtype().equals("0")){
            tvType.setVisibility(View.GONE);
        }else if(item.getFCxtype().equals("1")){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(mContext.getResources().getString(R.string.buy_now_goods));
        }else if(item.getFCxtype().equals("2")){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(mContext.getResources().getString(R.string.buy_cut_goods));
        }else if(item.getFCxtype().equals("3")){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(mContext.getResources().getString(R.string.buy_send_goods));
        }else if(item.getFCxtype().equals("4")){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(mContext.getResources().getString(R.string.special_goods));
        }

        LinearLayout llCar= helper.getView(R.id.ll_item_search_result_list_car);
        ImageView ivCar= helper.getView(R.id.iv_item_search_result_list_car);
        TextView tvCar= helper.getView(R.id.tv_item_search_result_list_car);
        // A bought item shows the blue cart badge. An unbought item with FHasQty "0" shows the
        // grey badge, and any other item hides it.
        if(item.getFHasBuy().equals("1")){
            llCar.setVisibility(View.VISIBLE);
            llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
            ivCar.setBackgroundResource(R.drawable.iv_lowerright_car);
            tvCar.setText(item.getFBuyQtyDesc());
            tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
        }else{
            if(item.getFHasQty().equals("0")){
                llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
                llCar.setVisibility(View.VISIBLE);
                ivCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
                tvCar.setText(item.getFBuyQtyDesc());
                tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                llCar.setVisibility(View.GONE);
            }
        }
        ImageView ivIcon= helper.getView(R.id.iv_item_search_result_list_icon);

        ImageUtils.loadImage(App.getInstance(),item.getFImageUrl(),ivIcon, R.drawable.iv_defalute_icon);
        helper.setText(R.id.tv_search_result_list_money,item.getFPrice());
        TextView tvMoenyBefore = helper.getView(R.id.tv_search_result_list_money_before);
        // setFlags replaces the paint flags with strike-through, so the original price in this
        // view is drawn crossed out.
        tvMoenyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if(item.getFmemo().equals("")){
            helper.setVisible(R.id.tv_search_result_list_femo,false);
        }else{
            helper.setVisible(R.id.tv_search_result_list_femo,true);
            helper.setText(R.id.tv_search_result_list_femo,item.getFmemo());
        }
        // The price block is shown only when the stored "isClose" value is "0" and FPrice is
        // non-empty; otherwise it stays hidden.
        if(DataStorage.getData(mContext,"isClose").equals("0")){
            if(item.getFPrice().equals("")){
                helper.setVisible(R.id.ll_classification_search_result_money,false);
            }else{
                helper.setVisible(R.id.ll_classification_search_result_money,true);
            }
            helper.setText(R.id.tv_search_result_list_money,item.getFPrice());
            helper.setText(R.id.tv_search_result_list_money_min,item.getFUnit());
            tvMoenyBefore.setText(item.getFBzkPrice());

        }else{
            helper.setVisible(R.id.ll_classification_search_result_money,false);
        }

        // The badge row is hidden only when the memo is empty, the promotion code is "0" and the
        // new flag is "0".
        if(item.getFmemo().equals("")&&item.getFCxtype().equals("0")&&item.getFnewGoods().equals("0")){
            helper.setVisible(R.id.ll_search_result_list_is_new,false);
        }else{
            helper.setVisible(R.id.ll_search_result_list_is_new,true);
        }
        if (StringUtil.isGoodsListInputQty(mContext)) {
            helper.setVisible(R.id.price_view, true);
        } else {
            helper.setVisible(R.id.price_view,false);
        }
        final EditText inputet = (EditText) helper.getView(R.id.inputet);
        ImageView add = (ImageView) helper.getView(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addOrSub gives the next value. If it exceeds FAllowSaleQty, the field and buy
                // quantity are cleared with a stock toast. Example: with 5 allowed and the field
                // at 5, the next value 6 is over the limit, so the field is cleared. Otherwise
                // setText fires the watcher, which stores and submits the value.
                if(item.getFAllowSaleQty()<Double.parseDouble(StringUtil.addOrSub(inputet, 1))){
                    item.setFBuyQty("");
                    ToastUtil.showToast(mContext,"库存不足");
                    inputet.setText("");
                } else{
                    String s = StringUtil.addOrSub(inputet, 1);
                    inputet.setText(s);
                }
            }
        });
        ImageView sub = (ImageView) helper.getView(R.id.sub);
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value below 1 is left unchanged, so the minus button cannot take the field
                // under zero.
                if (StringUtil.getViewNum(inputet) >= 1) {
                    String s = StringUtil.addOrSub(inputet, -1);
                    inputet.setText(s);
                }
            }
        });
        // 8194 is the number input class with the decimal flag, so fractional quantities can be
        // typed.
        inputet.setInputType(8194); //设置输入类型
        // The tag marks which position this recycled field currently shows; the watcher checks it
        // before acting.
        inputet.setTag(position);
        inputet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The row is recorded on touch release, and returning false lets the EditText
                // handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = helper.getPosition();
                }
                return false;
            }
        });
        inputet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an unfocused field selects all of its text, so typing replaces the
                // quantity.
                if (!inputet.hasFocus()) {
                    inputet.setText(inputet.getText().toString());
                    inputet.selectAll();
                }
            }
        });
        // A recycled view still holds the watcher from its previous item under this tag. It is
        // removed before setText, or it would store and submit that earlier item's quantity.
        Object oldWatcher = inputet.getTag(R.id.inputet);
        if (oldWatcher instanceof TextWatcher) {
            inputet.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is filled before the new watcher is attached, so showing the stored quantity
        // does not trigger a submit.
        inputet.setText(item.getFBuyQty());
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change is ignored if the field has since been rebound to another position.
                int pos = (int) inputet.getTag();
                if(pos == position) {
                    //数量编辑
                    if (pos == position) {
                        double inputetMoney = StringUtil.getViewNum(inputet);
                        // Over the allowed quantity, the buy quantity is cleared and submitted, so
                        // the server receives "0".
                        if (item.getFAllowSaleQty() < inputetMoney) {
                            ToastUtil.showToast(mContext,"库存不足");
                            item.setFBuyQty("");
                            if (!"".equals(inputet.getText().toString())) {
                                inputet.setText("");
                            }
                            submit(item);
                        } else {
                            String inputs = inputet.getText().toString();
                            // Submits only when the text differs from the stored quantity. An
                            // empty stored value takes the normalized number. A non-empty one is
                            // compared numerically: stored "2" with typed "2." gives 2.0 == 2, so
                            // nothing is sent.
                            if (!item.getFBuyQty().equals("" + inputs)) {
                                if ("".equals(item.getFBuyQty())) {
                                    if (!"".equals(inputet.getText().toString())) {
                                        item.setFBuyQty(DecimalUtil.subDotZero("" + inputetMoney));
                                        submit(item);
                                    }
                                } else {
                                    if (Double.parseDouble(item.getFBuyQty()) != inputetMoney) {
                                        // Clearing the field stores an empty quantity, which
                                        // submit sends as "0".
                                        if ("".equals(inputs)) {
                                            item.setFBuyQty("");
                                        } else {
                                            item.setFBuyQty(DecimalUtil.subDotZero("" + inputetMoney));
                                        }
                                        submit(item);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        };
        inputet.addTextChangedListener(watcher);
        // Saved on the view so the next bind can detach it.
        inputet.setTag(R.id.inputet, watcher);
        // Restores focus to the last touched row after rebinding. The caret is placed at the end,
        // then all text is selected for replacement.
        if (index != -1 && index == position) {
            int pos = (int) inputet.getTag();
            if (pos == position) {
                inputet.requestFocus();
                inputet.setSelection(inputet.getText().length());
                inputet.setText(inputet.getText().toString());
                inputet.selectAll();
            }
        }
        // Reports the position captured at bind time; nothing happens when no listener is set.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)  listener.click(position);
            }
        });
    }
    /**
     * Empty buy quantity and empty FBzkPrice each become "0" before the URL is built. The call is
     * asynchronous: a network error shows a failure toast, and a response whose success field is
     * not "1" shows the server's message.
     */
    private void submit(HomeDivideBean.HomeDivideData bean) {
        String num="0";
        if(!"".equals(bean.getFBuyQty())){
            num= bean.getFBuyQty();
        }

        String bzkPrice = "0";
        if(!"".equals(bean.getFBzkPrice())){
            bzkPrice = bean.getFBzkPrice();
        }
        String url =serviceAddress+ OrderAPI.goodsbuy(_ydhid,result, bean.getFItemID(), bzkPrice, bean.getFSalePrice(),num, bean.getFCxTypeID(), bean.getFSdyhBillID());
        Log.e("提交数量",url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<SuccessBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext,"提交失败");
            }

            @Override
            public void onResponse(SuccessBean us) {
                if (!"1".equals(us.getSuccess())) {
                    ToastUtil.showToast(mContext, us.getMessage());
                }
            }
        });
    }
    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ClickListener {
        void click(int position);
    }

    ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
