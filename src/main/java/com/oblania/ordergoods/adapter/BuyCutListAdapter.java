/*
 * Lists promotion groups, one BuyCutData per row, each with a subject title and a nested
 * NewGridView of its goods bound through a new BuyCutAdapter. After binding, getView attaches
 * three click handlers that open other screens with a Bundle: the group button opens
 * BuyCutSelectActivity, the view text opens BuyCutSendActivity and a grid cell opens
 * ProductDetailActivity. The isCut flag is passed to each nested adapter; it also picks the titles
 * and hides the view text. The Context is cast to Activity when a handler runs, so it must be an
 * Activity.
 */
package com.oblania.ordergoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.BuyCutBean;
import com.oblania.ordergoods.ui.home.BuyCutSelectActivity;
import com.oblania.ordergoods.ui.home.BuyCutSendActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.NewGridView;

import java.util.ArrayList;
import java.util.List;

public class BuyCutListAdapter extends BaseAdapter {
	private List<BuyCutBean.BuyCutData> mList;
	private List<BuyCutBean.BuyCutGoods> fGoodsList;
	/**
	 * Holds the row bound last and is overwritten on each getView call, so the click handlers read
	 * mList by their captured position instead.
	 */
	BuyCutBean.BuyCutData topDatas;
	private Context mContext;
	private boolean isEven;
	private boolean isCut;
	private int clickpostion;
	private BuyCutAdapter buyCutAdapter;

	public BuyCutListAdapter(Context mContext, List<BuyCutBean.BuyCutData> mList,boolean isCut) {
		this.mContext = mContext;
		this.mList = mList;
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_cut, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_cut_buy_title);
			holder.gridView = (NewGridView) convertView.findViewById(R.id.gv_item_cut_buy);
			holder.ivBuy = (ImageView) convertView.findViewById(R.id.iv_reduction_allbuy);
			holder.tvSee = (TextView) convertView.findViewById(R.id.tv_item_buy_cut_see);

			holder.ivBuy.setTag(position);
			holder.gridView.setTag(position);
			holder.tvTitle.setTag(position);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		topDatas=mList.get(position);
		if(isCut){
			holder.tvSee.setVisibility(View.GONE);
		}else {
			holder.tvSee.setVisibility(View.VISIBLE);
		}
		// The group button is shown only when FEqually is "1"; any other value hides it.
		if (topDatas.getFEqually().equals("1")) {
			holder.ivBuy.setVisibility(View.VISIBLE);
		} else {
			holder.ivBuy.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(topDatas.getFSubject());
		fGoodsList = new ArrayList<>();
		fGoodsList.addAll(topDatas.getFGoodsList());
		// A new BuyCutAdapter is built on every bind over this group's goods, with an empty join
		// text.
		buyCutAdapter = new BuyCutAdapter(mContext, topDatas.getFGoodsList(),isCut,"");
		holder.gridView.setAdapter(buyCutAdapter);

		/**
		 * 一键折扣
		 */
		holder.ivBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("interid",mList.get(position).getFInterID());
				// "num" carries the group's goods count, for example 4 when the group lists four
				// goods.
				bundle.putInt("num",mList.get(position).getFGoodsList().size());
				if(isCut){
					bundle.putString("title", mContext.getResources().getString(R.string.buy_cut_select_title));
				}else {
					bundle.putString("title", mContext.getResources().getString(R.string.buy_send_select_title));
				}
				IntentUtil.mStartActivityWithBundle((Activity) mContext, BuyCutSelectActivity.class, bundle);
			}
		});
		holder.tvSee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In cut mode this text is hidden, and the check also makes a click do nothing.
				if(!isCut){
					Bundle bundle = new Bundle();
					bundle.putString("interid",mList.get(position).getFInterID());
					// Built as buy_cut_man_kuo + FBuyQty + buy_cut_man_send_jian + FZsItemsCount +
					// buy_cut_man_jian.
					bundle.putString("send",mContext.getResources().getString(R.string.buy_cut_man_kuo)+mList.get(position).getFBuyQty()+mContext.getResources().getString(R.string.buy_cut_man_send_jian)+mList.get(position).getFZsItemsCount()+mContext.getResources().getString(R.string.buy_cut_man_jian));
					IntentUtil.mStartActivityWithBundle((Activity) mContext, BuyCutSendActivity.class, bundle);
				}
			}
		});
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int childPosition, long id) {
				Bundle bundle = new Bundle();
				// Both the group and the cell position are passed; the item id is made a string by
				// prefixing "" so it fits putString.
				bundle.putInt("clickPostion",position);
				bundle.putInt("clickChidPostion",childPosition);
				bundle.putString("itemId",""+mList.get(position).getFGoodsList().get(childPosition).getFItemID());
				IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);
			}
		});

		return convertView;

	}

	public static class ViewHolder {
		public TextView tvTitle;
		public TextView tvSee;
		ImageView ivBuy;
		NewGridView gridView;
	}
}
