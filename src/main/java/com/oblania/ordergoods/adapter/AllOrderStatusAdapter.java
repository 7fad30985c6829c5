/*
 * Shows an order's status trace as list rows, one AllOrderTrace per row, each with a text line, an
 * optional second line and an icon. getView inflates item_all_order_status only when no recycled
 * view is passed, and keeps its three child views in a ViewHolder stored as the view's tag. The
 * last row is styled as the current step, with red text and a red icon, or grey when gettype is
 * "3". Every earlier row is grey, and each icon is picked by the keyword its first value contains.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.AllOrderBean;

import java.util.List;

public class AllOrderStatusAdapter extends BaseAdapter {
	private List<AllOrderBean.AllOrderTrace> mList;
	private Context mContext;
	/**
	 * Only compared against "3", and only for the last row, where it switches the text colour and
	 * the done icon from red to grey.
	 */
	private String gettype;

	public AllOrderStatusAdapter(Context mContext, List<AllOrderBean.AllOrderTrace> mList, String gettype) {
		this.mContext = mContext;
		this.mList = mList;
		this.gettype = gettype;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int postion) {
		return mList.get(postion);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_all_order_status, null);
			holder.tvValueOne = (TextView) convertView.findViewById(R.id.tv_all_order_status_value_one);
			holder.tvValueTwo = (TextView) convertView.findViewById(R.id.tv_all_order_status_value_two);
			holder.ivStatusIcon = (ImageView) convertView.findViewById(R.id.iv_all_order_status_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AllOrderBean.AllOrderTrace mOrderTrace = mList.get(position);
		holder.tvValueOne.setText(mOrderTrace.getFValue1());
		// Only the final entry takes this branch; with three entries, positions 0 and 1 go to the
		// grey branch and position 2 comes here.
		if(position == mList.size() - 1){
			if(gettype.equals("3")){
				holder.tvValueOne.setTextColor(mContext.getResources().getColor(R.color.grey));
			}else {
				holder.tvValueOne.setTextColor(mContext.getResources().getColor(R.color.red));
			}
			// Keywords are tested in this order and the first match wins, so a value holding both
			// the first and the fourth keyword gets the order-placed icon.
			if(mOrderTrace.getFValue1().contains("下单")){
				holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_palce_order_red);
			}else if(mOrderTrace.getFValue1().contains("受理")){
				holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_accept_red);
			}else if(mOrderTrace.getFValue1().contains("出库")){
				holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_delivery_red);
			}else if(mOrderTrace.getFValue1().contains("收货")){
				if(gettype.equals("3")){
					holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_done_grey);
				}else {
					holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_done_red);
				}

			}
		}

		else{
			holder.tvValueOne.setTextColor(mContext.getResources().getColor(R.color.grey));
			if(mOrderTrace.getFValue1().contains("下单")){
				holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_palce_order_grey);
			}else if(mOrderTrace.getFValue1().contains("受理")){
				holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_accept_grey);
			}else if(mOrderTrace.getFValue1().contains("出库")){
				holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_delivery_grey);
			}else if(mOrderTrace.getFValue1().contains("收货")){
				holder.ivStatusIcon.setBackgroundResource(R.drawable.iv_all_order_done_grey);
			}

		}

		// A null second value hides the line with GONE so it takes no space; VISIBLE is set in the
		// other branch because a recycled row may have been hidden before.
		if(mOrderTrace.getFValue2() == null){
			holder.tvValueTwo.setVisibility(View.GONE);
		}else {
			holder.tvValueTwo.setVisibility(View.VISIBLE);
			holder.tvValueTwo.setText(mOrderTrace.getFValue2());
		}


		return convertView;
	}

	public static class ViewHolder {
		public TextView tvValueOne;
		public TextView tvValueTwo;
		public ImageView ivStatusIcon;
	}
}
