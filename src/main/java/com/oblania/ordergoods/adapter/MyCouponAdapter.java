/*
 * Shows a list of coupon records as list rows, styled by a page code given at construction. The
 * code "1" shows the limit date and remaining days in red on a red background. The code "2" shows
 * an expired stamp, and any other code shows a used stamp, both in grey. getView inflates a row
 * once, applies that styling, and caches its views in a ViewHolder stored as the row's tag. On
 * every call it then fills the text from the coupon at that position.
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
import com.smart.library.util.DeviceUtils;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
	private Context mContext;
	private List<CouponBean.CouponList> mList;
	/**
	 * Page code that picks the row styling and the remaining-days text; it is compared with equals
	 * on every row, so it must not be null.
	 */
	private String page;

	public MyCouponAdapter(Context mContext, List<CouponBean.CouponList> mList, String page) {
		this.mContext = mContext;
		this.mList = mList;
		this.page = page;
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
			holder.llCouponBg = (LinearLayout) convertView.findViewById(R.id.ll_coupon_bg);
			holder.tvMin = (TextView) convertView.findViewById(R.id.tv_coupon_value_min);
			holder.ivOverTime = (ImageView) convertView.findViewById(R.id.iv_coupon_has_over_time);
			holder.ivUsed = (ImageView) convertView.findViewById(R.id.iv_coupon_has_used);
			// Styling here depends only on page, which this class never reassigns, so setting it
			// once at inflate time stays correct when the row is recycled.
			if (page.equals("1")) {
				holder.tvRemindDate.setVisibility(View.VISIBLE);
				holder.tvRemindDay.setVisibility(View.VISIBLE);
				holder.ivOverTime.setVisibility(View.GONE);
				holder.ivUsed.setVisibility(View.GONE);
				//设置红色
				holder.llCouponBg.setBackgroundResource(R.drawable.iv_coupon_pay_bigcoupons);
				holder.tvMin.setTextColor(mContext.getResources().getColor(R.color.red));
				holder.tvValue.setTextColor(mContext.getResources().getColor(R.color.red));
				//深色
				holder.tvRemindDate.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
				holder.tvRemindDay.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
			}
			else {
				if (page.equals("2")) {
					holder.ivOverTime.setVisibility(View.VISIBLE);
					holder.ivUsed.setVisibility(View.GONE);
				}
				else {
					holder.ivOverTime.setVisibility(View.GONE);
					holder.ivUsed.setVisibility(View.VISIBLE);
				}
				holder.tvRemindDate.setVisibility(View.GONE);
				holder.tvRemindDay.setVisibility(View.GONE);
				//设置灰色
				holder.llCouponBg.setBackgroundResource(R.drawable.iv_my_coupon_grey);
				holder.tvMin.setTextColor(mContext.getResources().getColor(R.color.grey));
				holder.tvValue.setTextColor(mContext.getResources().getColor(R.color.grey));
			}
			convertView.setTag(holder);
		}
		else {
			// A recycled row already carries its holder and the styling for this page.
			holder = (ViewHolder) convertView.getTag();
		}
		// Data binding runs for both new and recycled rows, so every visibility below is set in
		// both branches to clear the state left by the previous coupon.
		CouponBean.CouponList couponData = mList.get(position);
		// Appending an empty string turns the value into text before it is shown.
		holder.tvValue.setText(couponData.getFValue() + "");
		// Set on every page, but the date view is visible only on page "1".
		holder.tvRemindDate.setText(mContext.getResources().getString(R.string.my_coupon_data) + couponData.getFLimitDate());
		if (page.equals("1")) {
			holder.tvRemindDay.setText(mContext.getResources().getString(R.string.my_coupon_last) + couponData.getFRemainDays() + mContext.getResources().getString(R.string.my_coupon_day));

		}
		else if (page.equals("2")) {
			holder.tvRemindDay.setText(mContext.getResources().getString(R.string.my_coupon_time_out_no_kuo));
		}
		else {
			holder.tvRemindDay.setText(mContext.getResources().getString(R.string.my_coupon_use_no_kuo));
		}
		holder.tvMinMoney.setText(couponData.getFMinBuy());
		holder.tvRemarkOne.setText(couponData.getFRemark1());
		// Empty-string checks hide a remark's row; a null remark would throw here.
		if (!couponData.getFRemark2().equals("")) {
			holder.llRemarkTwo.setVisibility(View.VISIBLE);
			holder.tvRemarkTwo.setText(couponData.getFRemark2());
		}
		else {
			holder.llRemarkTwo.setVisibility(View.GONE);
		}
		if (!couponData.getFRemark1().equals("")) {
			holder.llRemarkOne.setVisibility(View.VISIBLE);
			holder.tvRemarkOne.setText(couponData.getFRemark1());
		}
		else {
			holder.llRemarkOne.setVisibility(View.GONE);
		}
		// With both remarks empty, the minimum-spend text grows from 12 to 16, converted by
		// pxToDip. For example, a coupon with only a first remark gets 12.
		if (couponData.getFRemark1().equals("") && couponData.getFRemark2().equals("")) {
			holder.tvMinMoney.setTextSize(DeviceUtils.pxToDip(16));
		}
		else {
			holder.tvMinMoney.setTextSize(DeviceUtils.pxToDip(12));
		}
		return convertView;
	}

	/**
	 * Holds the view lookups done once per inflated row, so later getView calls skip findViewById.
	 */
	public static class ViewHolder {
		public TextView tvValue, tvRemindDate, tvRemindDay, tvRemarkOne,
				tvRemarkTwo, tvMinMoney, tvMin;
		public ImageView ivOverTime,ivUsed;
		LinearLayout llRemarkOne, llRemarkTwo, llCouponBg;

	}

}
