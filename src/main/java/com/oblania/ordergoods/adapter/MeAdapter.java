/*
 * Binds a list of MeBean entries into rows of the item_me layout, one row per list entry. getView
 * inflates a row only when no recycled view is offered, and keeps its name, tip and image views in
 * a ViewHolder stored as the view's tag. It then fills those views from the entry at that
 * position.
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
import com.oblania.ordergoods.bean.MeBean;

import java.util.List;

public class MeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MeBean> mList;
	private Context mContext;


	/**
	 * Holds one row's child views so that a recycled row can skip the findViewById lookups.
	 */
	class ViewHolder {
		public TextView namgeTv, tipTv;
		public ImageView imgIv;

	}

	public MeAdapter(List<MeBean> mList, Context mContext) {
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
			view = inflater.inflate(R.layout.item_me, null);
			holder.namgeTv = (TextView) view.findViewById(R.id.tv_item_me_name);
			holder.tipTv = (TextView) view.findViewById(R.id.tv_item_me_tip);
			holder.imgIv = (ImageView) view.findViewById(R.id.iv_item_me_img);
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}
		holder.namgeTv.setText(mList.get(position).getName());
		holder.imgIv.setImageResource(mList.get(position).getImage());
		// A tip of "0" or the empty string hides the tip view, while any other value, e.g. "3", is
		// shown as text. Both branches set visibility because a recycled row may still carry the
		// other state.
		if (mList.get(position).getTip().equals("0") || mList.get(position).getTip().equals("")) {
			holder.tipTv.setVisibility(View.GONE);
		}
		else {
			holder.tipTv.setVisibility(View.VISIBLE);
			holder.tipTv.setText(mList.get(position).getTip());
		}
		return view;
	}

}
