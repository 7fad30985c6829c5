/*
 * Shows the images attached to an application in a grid. Each item is either a camera entry, drawn
 * with a fixed camera icon, or an image loaded from its URL. Which one it is depends only on the
 * item's isCamera flag, not on its position. The list is held by reference.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.CameraBean;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;

import java.util.List;

/**
 * 申请加入上传的图片, 最后一格为拍照
 */
public class UpLoadImageAdapter extends BaseAdapter {

	private Context mContext;
	private List<CameraBean> mList;

	public UpLoadImageAdapter(Context mContext, List<CameraBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_image, null);
		}
		// There is no holder, so the ImageView is looked up again on every call, whether the view
		// is new or recycled.
		ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_item_upload_image);
		if (mList.get(position).isCamera()) {
			ivImage.setImageResource(R.drawable.iv_upload_camera);
		} else {
			ImageUtils.loadImage(mContext, mList.get(position).getUrl(), ivImage, R.drawable.iv_defalute_icon);
		}
		return convertView;
	}
}
