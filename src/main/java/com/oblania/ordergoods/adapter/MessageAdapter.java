/*
 * Shows MessageBean.MessageData entries as rows of item_order_message, with colors and an icon
 * chosen per entry. getView reuses a recycled row through the ViewHolder kept in its tag, then
 * picks one of two styles by getFRead(). The value "1" gives grey text and the *_red icon set, and
 * any other value gives the default text color and the *_no_red set. Within a style the icon is
 * chosen by matching getFTitle() against five string resources, with a notice icon for any other
 * title. Title, time and text are then written into the three text views.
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
import com.oblania.ordergoods.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MessageBean.MessageData> mList;
	private Context mContext;


	/**
	 * Caches the three text views and the icon of one row so that recycled rows skip the lookups.
	 */
	class ViewHolder {
		public TextView tvStatus, tvTime, tvContent;
		public ImageView ivIcon;

	}

	public MessageAdapter(List<MessageBean.MessageData> mList, Context mContext) {
		this.mList = mList;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();

	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_order_message, null);
			holder.tvStatus = (TextView) view.findViewById(R.id.tv_item_order_message_status);
			holder.tvTime = (TextView) view.findViewById(R.id.tv_item_order_message_time);
			holder.tvContent = (TextView) view.findViewById(R.id.tv_item_order_message_content);
			holder.ivIcon = (ImageView) view.findViewById(R.id.iv_item_order_message_icon);
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}
		// getFRead() and getFTitle() must not return null here, since equals is called on their
		// results.
		MessageBean.MessageData messageData = mList.get(position);
		// Every branch sets all three text colors and the icon background, so a recycled row never
		// keeps the style of the entry it showed before.
		if (messageData.getFRead().equals("1")) {
			holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.grey));
			holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.grey));
			holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.grey));
			// Titles are compared with resource strings, so a title only matches when it equals
			// that resource's text in the current locale; e.g. a title equal to
			// R.string.message_fahuo gets iv_order_message_send_red.
			if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_shouli))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_fahuo))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_send_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_cancal))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_cancal_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_get_money))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_pay_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_tuikuan))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_pay_refused_red);
			}
			else {
				// A title matching none of the five resources falls back to the notice icon.
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_notice_red);
			}
		}
		else {
			holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
			holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
			holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.defalute_text_color));
			// Same title-to-icon mapping as above, using the *_no_red drawables for entries whose
			// getFRead() is not "1".
			if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_shouli))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_no_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_fahuo))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_send_no_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_cancal))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_cancal_no_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_get_money))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_pay_no_red);
			}
			else if (messageData.getFTitle().equals(mContext.getResources().getString(R.string.message_tuikuan))) {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_pay_refused_no_red);
			}
			else {
				holder.ivIcon.setBackgroundResource(R.drawable.iv_order_message_notice_no_red);
			}
		}
		holder.tvStatus.setText(messageData.getFTitle());
		holder.tvTime.setText(messageData.getFTime());
		holder.tvContent.setText(messageData.getFtext());
		return view;
	}

}
