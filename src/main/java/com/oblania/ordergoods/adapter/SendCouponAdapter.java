/*
 * Binds one row per coupon-gift entry: each row shows the entry's purchase amount, total coupon
 * value and coupon count, and nests a list of that entry's individual coupons. That nested list is
 * filled by a new SendCouponListAdapter built from the entry's coupon list on each bind. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.SendCouponBean;
import com.smart.library.view.ScrowListView;

import java.util.List;

public class SendCouponAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Entries shown in order; getCount, getItem and getView all index this list directly.
     */
    private List<SendCouponBean.SendCouponData> mList;
    private LayoutInflater inflater;

    public SendCouponAdapter(Context context, List<SendCouponBean.SendCouponData> list) {
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(this.mContext);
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
        // The position serves as the id, so an id names a row only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // With no recycled view, inflate a new row and cache its child lookups in the tag, so
        // later recycling skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_send_coupon, null);
            viewHolder.tvTotalMoney = convertView.findViewById(R.id.tv_item_send_coupon_total_money);
            viewHolder.tvCouponNum = convertView.findViewById(R.id.tv_item_send_coupon_num);
            viewHolder.tvCouponValue = convertView.findViewById(R.id.tv_item_send_coupon_total_value);
            viewHolder.lvCoupon = convertView.findViewById(R.id.lv_item_send_coupon);
            convertView.setTag(viewHolder);

        } else {
            // A recycled view already carries the holder stored in its tag when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SendCouponBean.SendCouponData SendCouponData = mList.get(position);
        viewHolder.tvTotalMoney.setText(SendCouponData.getFBuyAmount());
        viewHolder.tvCouponValue.setText(SendCouponData.getFYhAmount());
        viewHolder.tvCouponNum.setText(SendCouponData.getFQtys());

        // A fresh inner adapter is set on each bind, so a recycled row never keeps the coupons of
        // the entry it showed before.
        SendCouponListAdapter sendCouponListAdapter = new SendCouponListAdapter(mContext, SendCouponData.getFCouponList());
        viewHolder.lvCoupon.setAdapter(sendCouponListAdapter);





        return convertView;
    }
    public static class ViewHolder {
        public TextView tvTotalMoney;
        public ScrowListView lvCoupon;
        public TextView tvCouponNum;
        public TextView tvCouponValue;
    }
}
