/*
 * Shows timed-sale goods, one BuyOnTimeData per row, with a status label, a progress bar, prices,
 * a memo and an image. getView reuses rows through a ViewHolder tag, sizes the bar from FCplRate
 * and then chooses where the percent text goes. The fields holder, topDatas and sp are reassigned
 * on every getView call and only hold values for the row being bound.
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
import com.oblania.ordergoods.bean.BuyTimeDataBean;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class BuyTimeAdapter extends BaseAdapter {
	private List<BuyTimeDataBean.BuyOnTimeData> mList;
	private Context mContext;
	private ViewGroup.LayoutParams sp;
	private BuyTimeDataBean.BuyOnTimeData topDatas;
	private String status;
	private       ViewHolder holder = null;

	public BuyTimeAdapter(Context mContext, List<BuyTimeDataBean.BuyOnTimeData> mList,String status) {
		this.mContext = mContext;
		this.mList = mList;
		this.status = status;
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
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_time, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_buy_time_title);
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_item_buy_time_percent);
			holder.tvTopNum = (TextView) convertView.findViewById(R.id.tv_item_buy_time_sale_percent);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_buy_time_money);
			holder.tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_item_buy_time_money_min);
			holder.tvMoneyBefore = (TextView) convertView.findViewById(R.id.tv_item_buy_time_money_before);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_buy_time_icon);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_item_buy_time_status);
			holder.tvFmemo = (TextView) convertView.findViewById(R.id.tv_item_buy_time_sale_femo);

			holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		topDatas=mList.get(position);
		// sp is the bar's own LayoutParams object; its width is changed and then set back so the
		// view is laid out at the new width.
		sp = holder.tvTopNum.getLayoutParams();
		holder.tvStatus.setText(topDatas.getFCaption());
		// A FEnabled of "1" gives the status label the red background; any other value gives it
		// the grey one.
		if(topDatas.getFEnabled().equals("1")){
			holder.tvStatus.setBackgroundResource(R.drawable.round_line_red_bg);
		}else {
			holder.tvStatus.setBackgroundResource(R.drawable.round_line_grey_bg);
		}
		// The width is the DeviceUtils screen width × 0.417 × the rate. For a width of 1080 and a
		// rate of 0.5 that is 225.18, and the cast truncates it to 225.
		sp.width = (int)(DeviceUtils.getScreenWidth()*0.417*topDatas.getFCplRate());
		holder.tvTopNum.setLayoutParams(sp);
		// Only an exact rate of 1 puts "100%" inside the bar and clears the outer text. Any other
		// rate clears the bar text and shows the truncated percent outside, so 0.456 shows "45%".
		if(topDatas.getFCplRate() == 1){
			holder.tvTopNum.setText("100%");
			holder.tvNum.setText("");
		}else {
			holder.tvTopNum.setText("");
			holder.tvNum.setText((int)(topDatas.getFCplRate()*100)+"%");
		}
		// A null memo is written as an empty string, so a recycled row does not keep the previous
		// row's memo.
		if(topDatas.getFMemo() == null){
			holder.tvFmemo.setText("");
		}else {
			holder.tvFmemo.setText(topDatas.getFMemo());
		}
		holder.tvTitle.setText(topDatas.getFName());
		holder.tvMoney.setText(topDatas.getFPrice());
		holder.tvMoneyMin.setText(topDatas.getFUnit());
		// An empty FBzkPrice hides the struck-through price; otherwise the price is shown with a
		// "¥" prefix, for example "¥25".
		if (topDatas.getFBzkPrice().equals("")){
			holder.tvMoneyBefore.setVisibility(View.GONE);
		}else{
			holder.tvMoneyBefore.setText("¥"+topDatas.getFBzkPrice());
			holder.tvMoneyBefore.setVisibility(View.VISIBLE);
		}
		holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));

		return convertView;
	}

	public static class ViewHolder {
		public TextView tvTitle;
		public TextView tvNum;
		public TextView tvTopNum;
		public TextView tvMoney;
		public TextView tvMoneyMin;
		public TextView tvMoneyBefore;
		public TextView tvFmemo;
		public TextView tvStatus;
		SimpleDraweeView ivIcon;
	}
}
