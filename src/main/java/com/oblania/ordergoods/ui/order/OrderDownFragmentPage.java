/*
 * Shows a vertical column of product detail images for one item inside a pull-to-refresh scroll
 * view. Each getView call inflates a fresh layout, reads the stored ydhid and starts an
 * asynchronous request to the stored service address plus the OrderAPI path for the item. A
 * successful response keeps the image list, and createView rebuilds the column with each image at
 * full screen width.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.OrderAPI;
import com.oblania.ordergoods.bean.ImageDetailBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.PrtUtils;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshScrollView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

@SuppressLint("ValidFragment")
public class OrderDownFragmentPage extends Fragment {
 	private View view;
 	private LayoutInflater mLayoutInflater;
 	PullToRefreshScrollView mPullToRefreshScrollView;
	private LinearLayout llImage;
	private List<ImageDetailBean.ImageData> imageList;
	private String itemId,_ydhid;
	private Context mContext;
	
	public OrderDownFragmentPage(LayoutInflater mLayoutInflater, String itemId,
			Context mContext) {
		super();
		this.mLayoutInflater = mLayoutInflater;
		this.itemId = itemId;
		this.mContext = mContext;
	}

	/**
	 * Inflates a new layout on every call, and each call also starts a new image request through
	 * initView.
	 */
	@Override
	@Nullable
	public View getView() {
		view = mLayoutInflater.inflate(R.layout.frg_order_down, null, false);
		initView();
		return view;
	}

	private void initView() {
		// Read before getImageDetail because the request URL includes it.
		_ydhid=DataStorage.getData(mContext,"ydhid");
		mPullToRefreshScrollView=(PullToRefreshScrollView)view.findViewById(R.id.scv_product_detail_down);
		PrtUtils.setPullToRefreshScrollView(mPullToRefreshScrollView,true,false);
		llImage= (LinearLayout)view.findViewById(R.id.ll_frg_order_down_image);

		getImageDetail();
	}
	public void getImageDetail() {
		OkHttpClientManager.getAsyn(DataStorage.getData(mContext,"serviceAddress") + OrderAPI.getImageViewDetailList(itemId,_ydhid),
				new OkHttpClientManager.ResultCallback<ImageDetailBean>() {
					@Override
					public void onResponse(ImageDetailBean result) {
						Log.e("result", result.toString());
						// Success is the string "1". Any other value shows the server message, and
						// a null list leaves the current images as they are.
						if (result.getSuccess().equals("1")) {
							imageList=result.getResult();
							if(imageList!=null){
								createView();
							}
						}else{
							ToastUtil.showToast(mContext, result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						Log.e("result", "" + e);
					}
				});
	}
	private void createView(){
		// Clears earlier images so a repeated response replaces the column instead of adding to
		// it.
		llImage.removeAllViews();
		int size=imageList.size();
		for(int i=0;i<size;i++){
			ImageView ivProduct = new ImageView(mContext);
			ivProduct.setId(180);
			ivProduct.setScaleType(ImageView.ScaleType.FIT_XY);
			// Glide is started only on the main thread. Otherwise the view is still added but
			// stays blank.
			if (Util.isOnMainThread()) {
				Glide.with( mContext.getApplicationContext()).load(DataStorage.getData(mContext,"serviceAddress")+ imageList.get(i).getFImageUrl()).error(R.drawable.iv_defalute_icon).placeholder(R.drawable.iv_defalute_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivProduct);
			}
			// The height keeps the image's aspect ratio at full screen width. With a screen width
			// of 1080, FWidth 800 and FHeight 1200, the height is 1080 × 1.5 = 1620. Both fields
			// must parse as numbers.
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Double.parseDouble(DeviceUtils.getScreenWidth()+"")*(Double.parseDouble(imageList.get(i).getFHeight())/Double.parseDouble(imageList.get(i).getFWidth()))));
			llImage.addView(ivProduct, lp);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// llImage stays null if the view was never built. Each child's Glide load is cleared.
		if (Util.isOnMainThread() && llImage != null) {
			for (int i = 0; i < llImage.getChildCount(); i++) {
				Glide.clear(llImage.getChildAt(i));
			}
		}
	}
	
}
