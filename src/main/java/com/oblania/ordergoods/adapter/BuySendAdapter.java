/*
 * Binds a list of HomeDivideData goods to item_buy_cut_send rows, each showing a name, an image
 * and a struck-through price line. Rows are reused through a ViewHolder kept in the view's tag:
 * child views are found once, and each getView call rebinds all three from the item at that
 * position.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class BuySendAdapter extends BaseAdapter {
	private List<HomeDivideBean.HomeDivideData> mList;
	private Context mContext;
	private boolean isEven,isCut;
	private String join;


	public BuySendAdapter(Context mContext, List<HomeDivideBean.HomeDivideData> mList) {
		this.mContext = mContext;
		this.mList = mList;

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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_cut_send, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_send_name);
			holder.tvMoneyBefore = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_send_price_before);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.tv_item_buy_cut_send_img);

			// Set once when the row is inflated; the flag stays with the TextView when the row is
			// recycled.
			holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeDivideBean.HomeDivideData topDatas = mList.get(position);

		holder.tvTitle.setText(topDatas.getFName());
		// The price line joins the jiaobiao string, FPrice and FUnit in that order; price "12.5"
		// and unit "kg" give the jiaobiao string followed by "12.5kg".
		holder.tvMoneyBefore.setText(mContext.getResources().getString(R.string.jiaobiao)+topDatas.getFPrice()+ topDatas.getFUnit());
		// The value FrescoUtils.setUri returns for the image URL is passed to the SimpleDraweeView
		// on every bind.
		holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));

		return convertView;
	}

	public static class ViewHolder {
		public TextView tvTitle;
		public TextView tvMoneyBefore;
		SimpleDraweeView ivIcon;
	}
}
