/*
 * Binds each coupon to an item_coupon_3 row, showing its value, minimum purchase, limit days and
 * quantity as text.
 */
package com.oblania.ordergoods.szx.module.promotion.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;

public class CouponPromotionAdapter extends BaseAdapter<CouponVo> {

    public CouponPromotionAdapter() {
        super(R.layout.item_coupon_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponVo item) {
        TextView tv_amount = helper.getView(R.id.tv_amount);
        TextView tv_rule = helper.getView(R.id.tv_rule);
        TextView tv_validity_time = helper.getView(R.id.tv_validity_time);
        TextView tv_num = helper.getView(R.id.tv_num);

        tv_amount.setText(item.getFValue());
        tv_rule.setText(item.getFMinBuy());
        tv_validity_time.setText(item.getFLimitDays());
        // Appending "" turns the quantity into text; if it is an int, setText(int) would instead
        // treat it as a string resource id.
        tv_num.setText(item.getFQty() + "");
    }

}
