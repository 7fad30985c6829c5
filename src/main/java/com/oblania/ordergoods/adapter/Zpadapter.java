/*
 * Binds the gift items a shopping-cart promotion has already granted to list rows. Each row shows
 * the item's image, its name and an "x"-prefixed quantity. getView inflates a row only when no
 * recycled view is passed in, and caches the three child views in a ViewHolder stored as the row's
 * tag. It then rebinds all three from the entry at that position on every call.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ShopingCarChildZpListBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.FrescoUtils;

import java.util.List;

/**
 * 购物车促销下已领的赠品
 */
public class Zpadapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The list is held by reference and not copied here. A null list makes getCount throw.
	 */
	private List<ShopingCarChildZpListBean> mList;

	public Zpadapter(Context context, List<ShopingCarChildZpListBean> list) {
		this.mContext = context;
		this.mList = list;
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
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row exists, so a row is inflated and its holder
		// attached as the tag. Otherwise the tagged holder is reused, which skips the findViewById
		// lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.it_shopcar_zp_child, null);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_sp_zp_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_sp_zp_name);
			holder.num = (TextView) convertView.findViewById(R.id.tv_sp_zp_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image address is the stored "serviceAddress" value with the item's relative image
		// path appended. For example, a base of "B" and a path of "/p.jpg" give "B/p.jpg".
		holder.ivIcon.setImageURI(FrescoUtils.setUri(DataStorage.getData(mContext, "serviceAddress") + mList.get(i).getFImageUrl()));
		holder.name.setText(mList.get(i).getFName());
		// A quantity of 3 is displayed as "x3".
		holder.num.setText("x" + mList.get(i).getFZsQty());
		return convertView;
	}

	public static class ViewHolder {
		SimpleDraweeView ivIcon;
		TextView name, num;
	}
}
