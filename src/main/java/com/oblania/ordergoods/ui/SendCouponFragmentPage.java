/*
 * Builds one coupon card view for a pager page. The constructor only stores the context, inflater
 * and coupon message, and each getView call inflates item_juph_coupon afresh and fills its four
 * text fields from that message. The shown caller, TopOverCouponActivity, uses only the returned
 * view and hands it to its pager adapter.
 */
package com.oblania.ordergoods.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.TopCouponBean;

/**
 * Silences lint's check that fragments need a public no-argument constructor, because the only
 * constructor here takes the context, inflater and coupon.
 */
@SuppressLint("ValidFragment")
public class SendCouponFragmentPage extends Fragment {

    private Context mContext;//上下文
    private View view;
    private TextView tvValue;
    private TextView tvNum;
    private TextView tvDate;
    private TextView tvDay;
    private LayoutInflater mLayoutInflater;
    private TopCouponBean.TopCouponMessage couponMessages;

    /**
     * 获取一个fragment对象
     * @param context
     * @param mLayoutInflater
     * @param couponMessages
     */
    public SendCouponFragmentPage(Context context, LayoutInflater mLayoutInflater, TopCouponBean.TopCouponMessage couponMessages) {
        this.couponMessages = couponMessages;
        this.mContext = context;
        this.mLayoutInflater = mLayoutInflater;

    }


    @Override
    @Nullable
    public View getView() {
        // A null root means the layout's root layout_ attributes are not turned into LayoutParams,
        // so placing the view is left to the pager adapter.
        view = mLayoutInflater.inflate(R.layout.item_juph_coupon, null, false);
        initView();
        return view;
    }


    private void initView() {

        tvValue = (TextView)view.findViewById(R.id.tv_juph_coupon_value);
        tvNum= (TextView)view.findViewById(R.id.tv_juph_coupon_num);
        tvDate= (TextView)view.findViewById(R.id.tv_juph_coupon_date);
        tvDay= (TextView)view.findViewById(R.id.tv_juph_coupon_day);

        tvValue.setText(couponMessages.getFValue());
        tvDate.setText(couponMessages.getFLimitDate());
        // Quantity and R.string.zhang are joined into one string; a quantity of 3 gives "3"
        // followed by that resource text.
        tvNum.setText(couponMessages.getFQty()+mContext.getResources().getString(R.string.zhang));
        // The remaining-day count is placed between R.string.sheng and R.string.day.
        tvDay.setText(mContext.getResources().getString(R.string.sheng)+couponMessages.getFRemainDays()+mContext.getResources().getString(R.string.day));
    }
}
