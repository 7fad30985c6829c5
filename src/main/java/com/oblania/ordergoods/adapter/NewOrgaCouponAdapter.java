/*
 * Lists the coupons offered to new customers. Each row shows the coupon value, the minimum
 * purchase and the days it is valid, all as returned by the bean. It also shows two notices, each
 * visible only when its flag equals "1": one for flash-sale goods and one for special-price goods.
 * Rows are recycled through a holder in the view tag, and every field, visibility included, is
 * rewritten on each bind.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.NewOrgaCouponBean;

import java.util.List;

/**
 * 新客户专享的优惠券
 */
public class NewOrgaCouponAdapter extends BaseAdapter {

    private Context mContext;
    private List<NewOrgaCouponBean.OrgaCouponData> mList;

    public NewOrgaCouponAdapter(Context context, List<NewOrgaCouponBean.OrgaCouponData> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_orga_coupon, null);
            viewHolder.tvValue = (TextView) convertView.findViewById(R.id.tv_new_orga_coupon_value);
            viewHolder.tvMinBuy = (TextView) convertView.findViewById(R.id.tv_new_orga_coupon_min_buy);
            viewHolder.tvLimitDays = (TextView) convertView.findViewById(R.id.tv_new_orga_coupon_limit_days);
            viewHolder.tvDisabledSdyh = (TextView) convertView.findViewById(R.id.tv_new_orga_coupon_disabled_sdyh);
            viewHolder.tvDisabledSpecial = (TextView) convertView.findViewById(R.id.tv_new_orga_coupon_disabled_special);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NewOrgaCouponBean.OrgaCouponData couponData = mList.get(position);
        // The getters' strings are shown unchanged, with no formatting or prefixes added here.
        viewHolder.tvValue.setText(couponData.getFValue());
        viewHolder.tvMinBuy.setText(couponData.getFMinBuy());
        viewHolder.tvLimitDays.setText(couponData.getFLimitDays());
        // 限时抢购商品、特价商品不可用时才提示
        viewHolder.tvDisabledSdyh.setVisibility(couponData.getFDisabledSdyhGoods().equals("1") ? View.VISIBLE : View.GONE);
        viewHolder.tvDisabledSpecial.setVisibility(couponData.getFDisabledSpecialGoods().equals("1") ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvValue;
        public TextView tvMinBuy;
        public TextView tvLimitDays;
        public TextView tvDisabledSdyh;
        public TextView tvDisabledSpecial;
    }
}
