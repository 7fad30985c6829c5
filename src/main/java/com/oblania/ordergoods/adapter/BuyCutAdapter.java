/*
 * Fills a grid of promotion goods, one BuyCutGoods per cell, showing the name, an optional new
 * tag, the price, an image, a cart badge and a promotion line. getView inflates
 * item_but_cut_divide only when no recycled view is passed, and caches the child views in a
 * ViewHolder tag. Settings that never change per item are fixed there: the join and promotion rows
 * are made visible and the previous price is struck through. Each call then rebinds every field
 * from the item at that position, so each branch sets visibility itself. The isCut flag picks the
 * promotion wording, and join is shown unchanged in every cell.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.BuyCutBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class BuyCutAdapter extends BaseAdapter {
	private List<BuyCutBean.BuyCutGoods> mList;
	private Context mContext;
	/**
	 * True selects the buy_cut_man_cut wording for the promotion line; false selects the
	 * buy_cut_man_send wording.
	 */
	private boolean isCut;
	private String join;

	public BuyCutAdapter(Context mContext, List<BuyCutBean.BuyCutGoods> mList, boolean isCut, String join) {
		this.mContext = mContext;
		this.mList = mList;
		this.join = join;
		this.isCut =isCut;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_but_cut_divide, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_divide_title);
			holder.tvIsNew = (TextView) convertView.findViewById(R.id.tv_home_buy_cut_divide_is_new);
			holder.tvJoin = (TextView) convertView.findViewById(R.id.tv_home_buy_cut_divide_cut_buy_join);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_divide_money);
			holder.tvMoneyType = (TextView) convertView.findViewById(R.id.tv_item_home_buy_cut_divide_money_type);
			holder.tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_divide_money_min);
			holder.tvMoneyBefore = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_divide_before);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_buy_cut_divide_icon);
			holder.ImgCar = (ImageView) convertView.findViewById(R.id.iv_item_buy_cut_divide_car);
			holder.tvCar = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_divide_car);
			holder.llCar = (LinearLayout) convertView.findViewById(R.id.ll_item_buy_cut_divide_car);
			holder.llMoney = (LinearLayout) convertView.findViewById(R.id.ll_item_buy_cut_money);
			holder.llJoin = (LinearLayout) convertView.findViewById(R.id.ll_home_buy_cut_divide_cut_buy);
			holder.llJoin.setVisibility(View.VISIBLE);
			holder.tvCancut = (TextView) convertView.findViewById(R.id.tv_home_divide_cut_buy_can_cut);
			holder.tvCancut.setVisibility(View.VISIBLE);

			// Set once at inflation; the flag stays with this TextView when the cell is recycled.
			holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BuyCutBean.BuyCutGoods topDatas = mList.get(position);
		
		// The cart badge has three states. If FHasBuy is "1", the quantity text is blue on a blue
		// frame. Otherwise, if FHasQty is "0", the same text is white on a grey frame. Any other
		// value hides the badge.
		if(topDatas.getFHasBuy().equals("1")){
			holder.llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
			holder.llCar.setVisibility(View.VISIBLE);
			holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car);
			holder.tvCar.setText(topDatas.getFBuyQtyDesc());
			holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
		}else {
			if(topDatas.getFHasQty().equals("0")){
				holder.llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
				holder.llCar.setVisibility(View.VISIBLE);
				holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
				holder.tvCar.setText(topDatas.getFBuyQtyDesc());
				holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
			}else {
				holder.llCar.setVisibility(View.GONE);
			}
		}

		if (topDatas.getFnewGoods().equals("1")){
			holder.tvIsNew.setVisibility(View.VISIBLE);
			// A new item gets two full-width spaces before its name, and the other branch sets the
			// plain name so a recycled cell drops them.
			holder.tvTitle.setText("　　"+topDatas.getFName());
		}else{
			holder.tvIsNew.setVisibility(View.GONE);
			holder.tvTitle.setText(topDatas.getFName());
		}
		//是否显示价格
		if(DataStorage.getData(mContext, "isClose").equals("0")){
			holder.llMoney.setVisibility(View.VISIBLE);
			holder.tvMoney.setText(topDatas.getFPrice());
			holder.tvMoneyMin.setText(topDatas.getFUnit());
		}else {
			holder.llMoney.setVisibility(View.GONE);
		}

		// Any exception while building or setting the image URI is caught and ignored, so the rest
		// of the cell is still bound.
		try{
			holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));
		}catch (Exception e){
			
		}
		holder.tvJoin.setText(join);
		// The text is built as buy_cut_man + FCxBuyAmount + wording + FCxRtnAmount. With amounts
		// "100" and "20" and isCut true, it reads as the buy_cut_man string, then 100, then the
		// buy_cut_man_cut string, then 20.
		if(isCut){
			holder.tvCancut.setText(mContext.getResources().getString(R.string.buy_cut_man)+topDatas.getFCxBuyAmount()+mContext.getResources().getString(R.string.buy_cut_man_cut)+topDatas.getFCxRtnAmount());
		}else {
			holder.tvCancut.setText(mContext.getResources().getString(R.string.buy_cut_man)+topDatas.getFCxBuyAmount()+mContext.getResources().getString(R.string.buy_cut_man_send)+topDatas.getFCxRtnAmount());
		}
		

		return convertView;
	}

	/**
	 * Holds the child views found once at inflation, so rebinding a recycled cell needs no
	 * findViewById calls.
	 */
	public static class ViewHolder {
		public TextView tvTitle;
		public TextView tvIsNew;
		public TextView tvJoin;
		public TextView tvMoney;
		public TextView tvMoneyType;
		public TextView tvMoneyMin;
		public TextView tvMoneyBefore;
		SimpleDraweeView ivIcon;
		ImageView ImgCar;
		public TextView tvCar;
		LinearLayout llCar;
		LinearLayout llJoin;
		LinearLayout llMoney;
		public TextView tvCancut;
	}
}
