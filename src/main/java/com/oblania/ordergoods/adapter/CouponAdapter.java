/*
 * Shows coupons with their value, expiry date, days left, minimum spend, up to two remark lines
 * and a selection mark taken from each coupon's isSelect flag. The adapter reads the caller's list
 * directly and has no setter, so a change in selection appears once the caller updates the beans
 * and calls notifyDataSetChanged.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.CouponBean;

import java.util.List;

/**
 * 优惠券
 */
public class CouponAdapter extends BaseAdapter {
    private Context mContext;
    private List<CouponBean.CouponList> mList;

    public CouponAdapter(Context ctx, List<CouponBean.CouponList> list) {
        mContext = ctx;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_coupon_value);
            holder.tvRemindDate = (TextView) convertView.findViewById(R.id.tv_coupon_remind_date);
            holder.tvRemindDay = (TextView) convertView.findViewById(R.id.tv_coupon_remind_day);
            holder.tvRemarkOne = (TextView) convertView.findViewById(R.id.tv_coupon_remark_one);
            holder.tvRemarkTwo = (TextView) convertView.findViewById(R.id.tv_coupon_remark_two);
            holder.tvMinMoney = (TextView) convertView.findViewById(R.id.tv_coupon_min_use_money);
            holder.llRemarkOne = (LinearLayout) convertView.findViewById(R.id.ll_coupon_remark_one);
            holder.llRemarkTwo = (LinearLayout) convertView.findViewById(R.id.ll_coupon_remark_two);
            holder.llSelect = (LinearLayout) convertView.findViewById(R.id.ll_coupon_select);
            // The selection area is made visible once when the row is created, and nothing in this
            // adapter hides it again.
            holder.llSelect.setVisibility(View.VISIBLE);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_coupon_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponBean.CouponList couponData = mList.get(position);
        // Appending "" turns the value into a String so setText shows it as text. An int passed on
        // its own would be taken as a string resource id.
        holder.tvValue.setText(couponData.getFValue()+"");
        holder.tvRemindDate.setText(mContext.getResources().getString(R.string.my_coupon_data) + couponData.getFLimitDate());
        // Builds prefix + remaining days + suffix from string resources.
        holder.tvRemindDay.setText(mContext.getResources().getString(R.string.my_coupon_last) + couponData.getFRemainDays()+mContext.getResources().getString(R.string.my_coupon_day));
        holder.tvMinMoney.setText(couponData.getFMinBuy());
        holder.tvRemarkOne.setText(couponData.getFRemark1());
        // Each remark line is hidden when its text is empty, and both remarks must be non-null
        // since equals is called on them.
        if (!couponData.getFRemark2().equals("")) {
            holder.llRemarkTwo.setVisibility(View.VISIBLE);
            holder.tvRemarkTwo.setText(couponData.getFRemark2());
        } else {
            holder.llRemarkTwo.setVisibility(View.GONE);
        }
        if (!couponData.getFRemark1().equals(""))
        {
            holder.llRemarkOne.setVisibility(View.VISIBLE);
            holder.tvRemarkOne.setText(couponData.getFRemark1());
        }else{
            holder.llRemarkOne.setVisibility(View.GONE);
        }

        // Both branches set an icon, so a recycled row never keeps the previous coupon's selection
        // mark.
        if (couponData.isSelect()){
            holder.ivSelect.setBackgroundResource(R.drawable.iv_coupon_pay_whiteselected);
        }else{
            holder.ivSelect.setBackgroundResource(R.drawable.iv_coupon_pay_whitedefault);
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView tvValue;
        public TextView tvRemindDate;
        public TextView tvRemindDay;
        public TextView tvRemarkOne;
        public TextView tvRemarkTwo;
        public TextView tvMinMoney;
        LinearLayout llRemarkOne;
        LinearLayout llRemarkTwo;

        LinearLayout llSelect;
        ImageView ivSelect;
    }

}
