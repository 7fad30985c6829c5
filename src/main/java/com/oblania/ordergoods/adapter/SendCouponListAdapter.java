/*
 * Fills the nested coupon list for one gift entry, one row per coupon. Each row shows the coupon's
 * value, quantity, minimum spend and limit days. It also shows up to two remark sections, each
 * only when its text is non-empty. SendCouponAdapter creates one instance for each entry it binds.
 * Rows reuse views through a ViewHolder stored in the view tag.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.SendCouponBean;

import java.util.List;

public class SendCouponListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Coupons of one entry, passed in from SendCouponAdapter via getFCouponList().
     */
    private List<SendCouponBean.CouponMessage> mList;

    public SendCouponListAdapter(Context context, List<SendCouponBean.CouponMessage> list) {
        this.mContext = context;
        this.mList = list;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // No recycled view: inflate the row layout and keep all child references in a holder on
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_send_coupon_list, null);
            viewHolder.tvValue = convertView.findViewById(R.id.tv_send_coupon_list_value);
            viewHolder.tvRemindDate = convertView.findViewById(R.id.tv_send_coupon_list_use_data);
            viewHolder.tvRemarkOne = convertView.findViewById(R.id.tv_send_coupon_list_remark_one);
            viewHolder.tvRemarkTwo = convertView.findViewById(R.id.tv_send_coupon_list_remark_two);
            viewHolder.tvMinMoney = convertView.findViewById(R.id.tv_send_coupon_list_use_money);
            viewHolder.llRemarkOne = convertView.findViewById(R.id.ll_send_coupon_list_remark_one);
            viewHolder.llRemarkTwo = convertView.findViewById(R.id.ll_send_coupon_list_remark_two);
            viewHolder.tvNum = convertView.findViewById(R.id.tv_send_coupon_list_num);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SendCouponBean.CouponMessage couponData = mList.get(position);
        // Concatenating with an empty string turns the value into text, so a value such as 5 is
        // set as "5".
        viewHolder.tvValue.setText(couponData.getFValue() + "");
        viewHolder.tvNum.setText(couponData.getFQty());
        viewHolder.tvMinMoney.setText(couponData.getFMinBuy());
        viewHolder.tvRemindDate.setText(couponData.getFLimitDays());
        // Both branches set visibility because a recycled row keeps the previous coupon's state.
        // Without the GONE branch, an empty remark would leave the old remark showing. The whole
        // LinearLayout is hidden, not only the text.
        if (!couponData.getFRemark2().equals("")) {
            viewHolder.llRemarkTwo.setVisibility(View.VISIBLE);
            viewHolder.tvRemarkTwo.setText(couponData.getFRemark2());
        } else {
            viewHolder.llRemarkTwo.setVisibility(View.GONE);
        }
        // The same show-or-hide rule applies to remark one, independently of remark two.
        if (!couponData.getFRemark1().equals("")) {
            viewHolder.llRemarkOne.setVisibility(View.VISIBLE);
            viewHolder.tvRemarkOne.setText(couponData.getFRemark1());
        } else {
            viewHolder.llRemarkOne.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views so rebinding a recycled row needs no new lookups.
     */
    public static class ViewHolder {
        public TextView tvValue;
        public TextView tvRemindDate;
        public TextView tvRemarkOne;
        public TextView tvRemarkTwo;
        public TextView tvRemindDay;
        public TextView tvMinMoney;
        LinearLayout llRemarkOne;
        LinearLayout llRemarkTwo;
        public TextView tvNum;
    }
}
