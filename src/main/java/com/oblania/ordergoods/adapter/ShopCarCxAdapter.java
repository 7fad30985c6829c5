/*
 * Shows each shopping-cart promotion as a row: a title with an optional discount suffix drawn in
 * red, a promotion-type badge, and either a fixed gift list or a button that opens a gift-picking
 * screen. getView reuses rows through ViewHolder, builds the styled title, then branches on
 * getFAllowSelZp. The constructor keeps the amount and bzkMoeny strings and the stored "ydhid"
 * value, which are used only to build the gift request path on click. Clicks start activities by
 * casting the context to Activity, so the adapter must be built with an Activity context.
 */
package com.oblania.ordergoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.ShopingCarAPI;
import com.oblania.ordergoods.bean.ShopingCarChildZpListBean;
import com.oblania.ordergoods.bean.ShopingCarZpListBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.ui.order.ShopCarZpPop;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.ScrowListView;

import java.util.List;

/**
 * 购物车促销集合
 */
public class ShopCarCxAdapter extends BaseAdapter{

	private Context mContext;
	private List<ShopingCarZpListBean> mList;
	private LayoutInflater inflater;
	private String amount;
	private String bzkMount;
	private String _ydhid;
	/**
	 * Scratch values that every getView call overwrites: first is the title length, end the full
	 * text length, and str the text being styled.
	 */
	private int first;
	private int end;
	private String str;

	public ShopCarCxAdapter(Context context, List<ShopingCarZpListBean> list, String amount, String bzkMoeny) {
		this.mContext = context;
		this.mList = list;
		this.amount = amount;
		this.bzkMount = bzkMoeny;
		// Read once here, so a later change to the stored "ydhid" value is not seen by this
		// adapter.
		_ydhid = DataStorage.getData(context, "ydhid");
		inflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * 条目中的按钮
	 * 
	 */
	public static class ViewHolder {
		public TextView NameTv;
		public TextView ContentTv;
		public LinearLayout llGetZp;
		public TextView tvCutMoey;
		public TextView typeTv;
		public TextView typeLarge;
		public ImageView ImgIv;
		public ScrowListView mScrowListView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.it_shopcar_zp, null);
			holder.NameTv = (TextView) convertView.findViewById(R.id.tv_spc_zp_name);
			holder.ContentTv = (TextView) convertView.findViewById(R.id.btn_spc_zp_get);
			holder.llGetZp = (LinearLayout) convertView.findViewById(R.id.ll_apc_zp_get);
			holder.tvCutMoey = (TextView) convertView.findViewById(R.id.tv_spc_zp_name_money);
			holder.typeTv = (TextView) convertView.findViewById(R.id.tv_spc_zp_type);
			holder.typeLarge = (TextView) convertView.findViewById(R.id.tv_spc_zp_large);
			holder.mScrowListView = (ScrowListView) convertView.findViewById(R.id.slv_sp_zp_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A discount of "0" shows the plain title. Any other string appends R.string.yiyouhui and
		// the amount. For example, a 5-character title, a 3-character label and amount "10" give
		// first = 5 and end = 10.
		if (!mList.get(i).getFYhAmount().equals("0")) {
			first = mList.get(i).getFTitle().length();
			str = mList.get(i).getFTitle() + mContext.getResources().getString(R.string.yiyouhui) + mList.get(i).getFYhAmount();
			end = str.length();
		} else {
			first = mList.get(i).getFTitle().length();
			str = mList.get(i).getFTitle();
			end = str.length();
		}
		// The title part (0 to first) takes the default text color. The red span runs from first +
		// 1 to end, so in the example it covers indexes 6 to 10, and the character at index 5
		// keeps its unstyled color.
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.defalute_text_color)), 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// With no discount, first equals end, and a span starting at first + 1 would lie past the
		// end of the text, so it is skipped.
		if(first!=end){
		style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), first + 1, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		holder.NameTv.setText(style);
		// A type text of exactly 3 characters goes into the wider typeLarge badge and any other
		// length into typeTv. Only one of the two is visible at a time.
		if (mList.get(i).getFCxtype().length() == 3) {
			holder.typeLarge.setVisibility(View.VISIBLE);
			holder.typeTv.setVisibility(View.GONE);
			holder.typeLarge.setText(mList.get(i).getFCxtype());
		} else {
			holder.typeLarge.setVisibility(View.GONE);
			holder.typeTv.setVisibility(View.VISIBLE);
			holder.typeTv.setText(mList.get(i).getFCxtype());
		}
		// Both badges get the background so that the hidden one is already correct when a recycled
		// row shows the other type.
		if (mList.get(i).getFCxtype().contains(mContext.getResources().getString(R.string.buy_cut_man_send))) {
			holder.typeLarge.setBackgroundResource(R.drawable.shape_line_blue_bg);
			holder.typeTv.setBackgroundResource(R.drawable.shape_line_blue_bg);
		} else {
			holder.typeLarge.setBackgroundResource(R.drawable.shape_line_red_bg);
			holder.typeTv.setBackgroundResource(R.drawable.shape_line_red_bg);
		}
		// 0 shows the gifts read-only and 1 adds the pick button. Other values change none of
		// these views, so a recycled row keeps the state from its last use.
		if (mList.get(i).getFAllowSelZp() == 0) {
			holder.ContentTv.setVisibility(View.GONE);
			holder.llGetZp.setVisibility(View.GONE);
			if (mList.get(i).getFZpList() != null) {
				holder.mScrowListView.setVisibility(View.VISIBLE);
				Zpadapter mZpadapter = new Zpadapter(mContext, mList.get(i).getFZpList());
				holder.mScrowListView.setAdapter(mZpadapter);
			} else {
				holder.mScrowListView.setVisibility(View.GONE);
			}
			// The listener reads mList.get(i) at click time, so it sees the list as it is then,
			// not as it was when the row was drawn.
			holder.mScrowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					final Bundle bundle = new Bundle();
					bundle.putString("itemId", mList.get(i).getFZpList().get(position).getFItemID() + "");
					IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);
				}
			});
		} else if (mList.get(i).getFAllowSelZp() == 1) {
			holder.ContentTv.setVisibility(View.VISIBLE);
			holder.llGetZp.setVisibility(View.VISIBLE);
			holder.mScrowListView.setVisibility(View.GONE);
			// Captured position, passed to the popup as "position" so that its result can be
			// matched to this row.
			final int id = i;
			holder.ContentTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The path is the stored service address followed by the API path, built from
					// the group id, the address again, the cart amount, bzkMount and the ydhid
					// value. It is passed to the popup with the maximum gift quantity.
					String pathstr = DataStorage.getData(mContext, "serviceAddress") + ShopingCarAPI.GetZpData(mList.get(id).getFGroupID() + "", DataStorage.getData(mContext, "serviceAddress"), amount, bzkMount, _ydhid);
					Log.e("赠品", pathstr);
					final Bundle bundle = new Bundle();
					bundle.putString("zpUrl", pathstr);
					bundle.putString("maxNum", mList.get(id).getFMaxZsQty() + "");
					bundle.putInt("position", id);
					IntentUtil.mStartActivityWithBundle((Activity) mContext, ShopCarZpPop.class, bundle);
				}
			});
			// When the list is null, the list view stays GONE from the step above. Otherwise the
			// gifts picked so far are shown under the button.
			if (mList.get(i).getFZpList() != null) {
				holder.mScrowListView.setVisibility(View.VISIBLE);
				Zpadapter mZpadapter = new Zpadapter(mContext, mList.get(i).getFZpList());
				holder.mScrowListView.setAdapter(mZpadapter);
			}
			holder.mScrowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id2) {
					final Bundle bundle = new Bundle();
					bundle.putString("itemId", mList.get(i).getFZpList().get(position).getFItemID() + "");
					IntentUtil.mStartActivityWithBundle((Activity) mContext, ProductDetailActivity.class, bundle);
				}
			});
		}

		return convertView;
	}

}
