/*
 * Binds goods records to swipe-to-delete rows, where the item content fills the full width and a
 * delete panel of fixed pixel width sits beside it. Each bind sets the name, image, cart badge,
 * note, promotion tag and new-goods tag from the ResultBean. Prices are shown only when the stored
 * "isClose" value is "0". Tapping the delete panel reports the row position to the
 * onRightItemClickListener. The caller's list is used directly, so the caller changes it and then
 * notifies the adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ResultBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.FrescoUtils;

import java.util.List;

/**
 * 历史商品  数据item的适配器
 */
public class CollectHistoryAdapter extends BaseAdapter {
	private Context mContext;
	private List<ResultBean> mList;
	/**
	 * Width in pixels of the delete panel, applied to every row.
	 */
	private int rightWidth;
	private onRightItemClickListener mListener = null;
	public CollectHistoryAdapter(Context ctx, List<ResultBean> list, int rightWidth) {
		mContext = ctx;
		mList = list;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_list, null);
			holder.itemRl = (RelativeLayout) convertView.findViewById(R.id.rl_item_collect_delete);
			holder.deLl = (LinearLayout) convertView.findViewById(R.id.ll_item_collect_delete);

			holder.NameTv = (TextView) convertView.findViewById(R.id.tv_item_collect_name);
			holder.PriceTv = (TextView) convertView.findViewById(R.id.tv_item_collect_price);
			holder.PriceMinTv = (TextView) convertView.findViewById(R.id.tv_item_collect_price_min);
			holder.preferentialTv = (TextView) convertView.findViewById(R.id.tv_item_collect_preferential);
			holder.priviceBeforeTv = (TextView) convertView.findViewById(R.id.tv_item_collect_price_before);
			holder.ImgIv = (SimpleDraweeView) convertView.findViewById(R.id.tv_item_collect_img);
			holder.femoTv = (TextView) convertView.findViewById(R.id.tv_collect_list_femo);

			holder.GoodsTv = (TextView) convertView.findViewById(R.id.tv_item_collect_new);
			holder.ivCar = (ImageView) convertView.findViewById(R.id.iv_item_collect_car);
			holder.tvCar = (TextView) convertView.findViewById(R.id.tv_item_collect_car);
			holder.llCar = (LinearLayout) convertView.findViewById(R.id.ll_item_collect_car);
			holder.llMoney = (LinearLayout) convertView.findViewById(R.id.ll_collect_history_money);


			// Set only once at inflation, because recycled views keep the flag. The pre-discount
			// price is always drawn struck through.
			holder.priviceBeforeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.NameTv.setText(mList.get(position).getFName());
		// Cart badge rules: a bought item gets the blue style with its quantity text, an item with
		// FHasQty 0 gets the grey style, and any other item has no badge. The bought check comes
		// first, so an item with FHasBuy 1 and FHasQty 0 shows blue.
		if (mList.get(position).getFHasBuy() == 1) {
			holder.llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
			holder.llCar.setVisibility(View.VISIBLE);
			holder.ivCar.setBackgroundResource(R.drawable.iv_lowerright_car);
			holder.tvCar.setText(mList.get(position).getFBuyQtyDesc());
			holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
		} else if (mList.get(position).getFHasQty() == 0) {
			holder.llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
			holder.llCar.setVisibility(View.VISIBLE);
			holder.ivCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
			holder.tvCar.setText(mList.get(position).getFBuyQtyDesc());
			holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			holder.llCar.setVisibility(View.GONE);
		}

		// An empty memo hides the note. The memo must not be null, since equals is called on it.
		if (mList.get(position).getFmemo().equals("")) {
			holder.femoTv.setVisibility(View.GONE);
		} else {
			holder.femoTv.setVisibility(View.VISIBLE);
			holder.femoTv.setText(mList.get(position).getFmemo());
		}

		// The price block shows only when the stored "isClose" value is exactly "0". getData must
		// not return null here.
		if (DataStorage.getData(mContext, "isClose").equals("0")) {
			holder.llMoney.setVisibility(View.VISIBLE);
			holder.PriceTv.setText(mList.get(position).getFPrice());
			holder.PriceMinTv.setText(mList.get(position).getFUnit());
			holder.priviceBeforeTv.setText(mList.get(position).getFBzkPrice());
		} else {
			holder.llMoney.setVisibility(View.GONE);
		}
		holder.ImgIv.setImageURI(FrescoUtils.setUri(mList.get(position).getFImageUrl()));

		// Promotion tag by FCxtype: 0 hides it, and 1 to 4 each show their own label. Any other
		// value touches neither visibility nor text, so a recycled row keeps the previous row's
		// tag.
		if (mList.get(position).getFCxtype() == 0) {
			holder.preferentialTv.setVisibility(View.GONE);
		} else if (mList.get(position).getFCxtype() == 1) {
			holder.preferentialTv.setVisibility(View.VISIBLE);
			holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_now_goods));
		} else if (mList.get(position).getFCxtype() == 2) {
			holder.preferentialTv.setVisibility(View.VISIBLE);
			holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_cut_goods));
		} else if (mList.get(position).getFCxtype() == 3) {
			holder.preferentialTv.setVisibility(View.VISIBLE);
			holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_send_goods));
		} else if (mList.get(position).getFCxtype() == 4) {
			holder.preferentialTv.setVisibility(View.VISIBLE);
			holder.preferentialTv.setText(mContext.getResources().getString(R.string.special_goods));
		}

		if (mList.get(position).getFnewGoods() == 1) {
			holder.GoodsTv.setVisibility(View.VISIBLE);
			holder.GoodsTv.setText(mContext.getResources().getString(R.string.new_goods));
		} else {
			holder.GoodsTv.setVisibility(View.GONE);
		}


		// Layout params are rebuilt on every bind. The content takes the full parent width and the
		// delete panel exactly rightWidth pixels, both as children of a LinearLayout.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.itemRl.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				rightWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.deLl.setLayoutParams(lp2);
		// The click listener is replaced on every bind so it reports the row's current position.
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

	public static class ViewHolder {
		public RelativeLayout itemRl;
		public LinearLayout deLl;

		public TextView NameTv;
		public TextView PriceTv;
		public TextView PriceMinTv;
		public SimpleDraweeView ImgIv;
		public TextView priviceBeforeTv;
		public TextView preferentialTv;

		public TextView GoodsTv;
		public LinearLayout llMoney;
		public LinearLayout llCar;
		ImageView ivCar;
		public TextView tvCar;
		public TextView femoTv;

	}

	// 设置回调接口 删除
	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Called with the tapped delete panel and the position of its row.
	 */
	public interface onRightItemClickListener {
		void onRightItemClick(View v, int position);
	}
}
