/*
 * Binds ranked home-page entries to list rows, showing rank, name, an optional sales description,
 * a price block and an image. Rows are recycled through a tagged ViewHolder. The strike-through on
 * the original-price view is set only when a row is first created and stays with that view. Prices
 * appear only while the stored "isClose" value is "0"; otherwise the whole money block is hidden.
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
import com.oblania.ordergoods.bean.HomeTopBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.FrescoUtils;

import java.util.List;

/**
 * 首页top10listView数据适配器
 * 
 */
public class TopTenAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, so count and binding follow the caller's list directly.
	 */
	private List<HomeTopBean.TopDatas> mList;

	public static class ViewHolder {
		public TextView tvTitle;
		public TextView tvNum;
		ImageView ivCar;
		public TextView tvMoney;
		public TextView tvMoneyBefore;
		public TextView tvMoneyMin;
		public TextView tvTopNum;
		SimpleDraweeView ivIcon;
		public LinearLayout llMoney;
	}

	public TopTenAdapter(Context context, List<HomeTopBean.TopDatas> list) {
		this.mContext = context;
		this.mList = list;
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
		// Every item reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_top_ten, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_top_ten_title);
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_item_top_ten_num);
			holder.ivCar = (ImageView) convertView.findViewById(R.id.iv_item_top_ten_car);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_top_ten_money);
			holder.tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_item_top_ten_money_min);
			holder.tvMoneyBefore = (TextView) convertView.findViewById(R.id.tv_item_top_ten_money_before);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_top_ten_icon);
			holder.tvTopNum = (TextView) convertView.findViewById(R.id.tv_item_top_ten_rank);
			// Set only on new rows; recycled rows keep it because the same TextView is reused.
			holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //原价加删除线
			holder.llMoney = (LinearLayout) convertView.findViewById(R.id.ll_item_top_ten_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeTopBean.TopDatas topDatas = mList.get(i);
		// Rank is the 1-based position, for example position 0 shows "1".
		holder.tvTopNum.setText(i+1+"");
		holder.tvTitle.setText(topDatas.getFName());
		//判断是否显示
		if(topDatas.getFSaleDesc()!=null&&!topDatas.getFSaleDesc().equals("")){
			holder.tvNum.setVisibility(View.VISIBLE);
			holder.tvNum.setText(topDatas.getFSaleDesc());
		}else{
			holder.tvNum.setVisibility(View.GONE);
		}
		if (DataStorage.getData(mContext, "isClose").equals("0")){ //商城未关闭时显示价格
			// An empty price hides the whole money block. Otherwise the price and its unit text
			// are shown together.
			if (topDatas.getFPrice().equals("")) {
				holder.llMoney.setVisibility(View.GONE);
			} else {
				holder.llMoney.setVisibility(View.VISIBLE);
				holder.tvMoney.setText(topDatas.getFPrice());
				holder.tvMoneyMin.setText(topDatas.getFUnit());
			}
			// An empty original price hides only that view. Otherwise the jiaobiao string is
			// prefixed to it.
			if (topDatas.getFBzkPrice().equals("")) {
				holder.tvMoneyBefore.setVisibility(View.GONE);
			} else {
				holder.tvMoneyBefore.setText(mContext.getResources().getString(R.string.jiaobiao) + topDatas.getFBzkPrice());
				holder.tvMoneyBefore.setVisibility(View.VISIBLE);
			}
		}else{
			holder.llMoney.setVisibility(View.GONE);
		}
		
		// The image URL is used as given, without the "serviceAddress" prefix the cart adapter
		// adds.
		holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));
		return convertView;
	}

}
