/*
 * Shows MySupplierBean.MySupplierData entries in recycler_row rows, each with an image, name,
 * phone, address and a fixed-width delete area on the right. getView reuses rows through a
 * ViewHolder tag and loads the image URI via FrescoUtils. On every bind it also sets the layout
 * params of the main area and the delete area. Clicks on the delete area are forwarded, with the
 * row position, to whatever listener was last passed to setOnRightItemClickListener.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.MySupplierBean;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class MySupplierAdapter extends BaseAdapter {

	private Context mContext;
	private List<MySupplierBean.MySupplierData> mList;
	/**
	 * Width in pixels given to the delete area's layout params on every row.
	 */
	private int rightWidth;
	/**
	 * Read at click time, so the listener may be set after the adapter is attached; while it is
	 * null, delete clicks are ignored.
	 */
	private onRightItemClickListener mListener = null;

	public MySupplierAdapter(Context mContext, List<MySupplierBean.MySupplierData> mList, int rightWidth) {
		this.mContext = mContext;
		this.mList = mList;
		this.rightWidth = rightWidth;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.recycler_row, null);

			holder.deLl = (LinearLayout) convertView.findViewById(R.id.ll_item_supplier_delete);
			holder.itemRl = (RelativeLayout) convertView.findViewById(R.id.rl_item_supplier_delete);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_my_supplier);
			holder.name = (TextView) convertView.findViewById(R.id.tv_my_suppler_name);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_my_suppler_phone);
			holder.address = (TextView) convertView.findViewById(R.id.tv_my_suppler_address);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		MySupplierBean.MySupplierData supplierBean = mList.get(position);
		holder.ivIcon.setImageURI(FrescoUtils.setUri(supplierBean.getFImageUrl()));
		holder.name.setText(supplierBean.getFName());
		holder.phone.setText("电话：" + supplierBean.getFPhone());
		holder.address.setText("地址：" + supplierBean.getFAddress());

		// The main area fills the row, and the delete area gets rightWidth plus a top margin of
		// dipToPx(5.0f); both are reset on each bind.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.itemRl.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(rightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		lp2.topMargin = (int) DeviceUtils.dipToPx(5.0f);
		holder.deLl.setLayoutParams(lp2);

		// A new listener is set on each bind, so the captured position is that of the entry the
		// recycled row now shows.
		holder.deLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onRightItemClick(v, position);
				}
			}
		});

		return convertView;
	}

	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		mListener = listener;

	}

	/**
	 * Callback for taps on a row's delete area, given the tapped view and the list position.
	 */
	public interface onRightItemClickListener {
		void onRightItemClick(View v, int position);
	}

	public static class ViewHolder {
		public LinearLayout deLl;
		public RelativeLayout itemRl;
		SimpleDraweeView ivIcon;
		TextView name, phone, address;

	}

}
