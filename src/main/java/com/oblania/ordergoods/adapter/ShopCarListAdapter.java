/*
 * Binds shopping-cart entries to list rows, each row pairing a full-width content area with a
 * delete area whose width comes from the constructor. getView reuses recycled rows through a
 * tagged ViewHolder, then sets the image, name and badges, and the price fields from the pre-send,
 * new-goods and promotion-type values. It next greys out invalid entries. A final check of the
 * stored "isClose" value decides whether the three price fields are visible, overriding the
 * earlier visibility steps. A tap on a delete area is passed with its row position to the listener
 * set by setOnRightItemClickListener.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import com.oblania.ordergoods.bean.ShopingCarListBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.FrescoUtils;

import java.util.List;

/**
 * 购物车listview adapter
 * 
 */
public class ShopCarListAdapter extends BaseAdapter {

	/**
	 * Used for inflating rows, reading string and color resources, and reading DataStorage values.
	 */
	private Context mContext;
	/**
	 * Held by reference, so getCount and getView always read the caller's current list contents.
	 */
	private List<ShopingCarListBean> mList;
	/**
	 * Width given to the delete area of every row on each bind.
	 */
	private int mRightWidth = 0;
	/**
	 * Stays null until setOnRightItemClickListener is called; delete taps are ignored while it is
	 * null.
	 */
	private onRightItemClickListener mListener = null;

	public ShopCarListAdapter(Context context, List<ShopingCarListBean> list, int rightWidth) {
		this.mContext = context;
		this.mList = list;
		mRightWidth = rightWidth;
	}

	/**
	 * 条目中的按钮
	 * 
	 */
	public static class ViewHolder {
		public TextView name;
		public TextView price;
		public TextView amount;
		public TextView tvYouhui;
		public ImageView yxjIv;
		public ImageView zpIv;
		public RelativeLayout itemRl;
		public LinearLayout deLl;
		public TextView tvOnePrice;
		public TextView tvIsNew;
		public TextView tvIsSpecial;
		SimpleDraweeView ivIcon;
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
		// The row position doubles as the item id.
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are looked up once.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so getView sets the layout params of the content and
			// delete areas itself below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.it_shopcar_buy, null);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_sc_it_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_sc_it_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_sc_it_dj);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_sc_it_jg);
			holder.tvYouhui = (TextView) convertView.findViewById(R.id.tv_sc_it_jg_youhui);
			holder.yxjIv = (ImageView) convertView.findViewById(R.id.iv_sc_it_yxj);
			holder.zpIv = (ImageView) convertView.findViewById(R.id.iv_sc_it_zp);
			holder.itemRl = (RelativeLayout) convertView.findViewById(R.id.ll_sc_it_content);
			holder.deLl = (LinearLayout) convertView.findViewById(R.id.ll_sc_it_delete);
			holder.tvOnePrice = (TextView) convertView.findViewById(R.id.tv_sc_it_priice);
			holder.tvIsNew = (TextView) convertView.findViewById(R.id.tv_sc_is_new);
			holder.tvIsSpecial = (TextView) convertView.findViewById(R.id.tv_sc_is_special);

			// Storing the holder on the row lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// ListView item 中的控件的宽度和高度
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The content area fills the row while the delete area takes the fixed width. Both are
		// reapplied on every bind, so they hold for recycled rows too.
		holder.itemRl.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.deLl.setLayoutParams(lp2);
		// The image URL is the stored "serviceAddress" value followed by the entry's image path.
		holder.ivIcon.setImageURI(FrescoUtils.setUri(DataStorage.getData(mContext, "serviceAddress") + mList.get(i).getFImageUrl()));
		// Pre-send entries (value 1) show the zpIv image and hide the discount, amount and both
		// badges. Their names get no padding.
		if (mList.get(i).getFPreSend() == 1) {
			holder.tvYouhui.setVisibility(View.GONE);
			holder.zpIv.setVisibility(View.VISIBLE);
			holder.amount.setVisibility(View.GONE);
			holder.tvIsNew.setVisibility(View.GONE);
			holder.tvIsSpecial.setVisibility(View.GONE);
			holder.name.setText(mList.get(i).getFName());
		} else if (mList.get(i).getFPreSend() == 0) {
			if (mList.get(i).getFNewGoods().equals("1") && !mList.get(i).getFCxType().equals("")) {// 既是新的又是特价的
				holder.tvIsNew.setVisibility(View.VISIBLE);
				holder.tvIsSpecial.setVisibility(View.VISIBLE);
				holder.tvIsSpecial.setText(mList.get(i).getFCxType());
				// The name is padded with full-width spaces: two for the new badge plus one per
				// character of the promotion text. For example, new plus a 3-character type gives
				// 2 + 3 = 5 spaces. Other lengths leave the name as it was.
				if (mList.get(i).getFCxType().length() == 2) {
					holder.name.setText("　　　　" + mList.get(i).getFName());
				} else if (mList.get(i).getFCxType().length() == 3) {
					holder.name.setText("　　　　　" + mList.get(i).getFName());
				} else if (mList.get(i).getFCxType().length() == 4) {
					holder.name.setText("　　　　　　" + mList.get(i).getFName());
				}
			} else if (mList.get(i).getFNewGoods().equals("0") && mList.get(i).getFCxType().equals("")) {// 都不是
				holder.tvIsNew.setVisibility(View.GONE);
				holder.tvIsSpecial.setVisibility(View.GONE);
				holder.name.setText(mList.get(i).getFName());
			} else if (mList.get(i).getFNewGoods().equals("1") && mList.get(i).getFCxType().equals("")) {// 是新的但不是特价的
				holder.tvIsNew.setVisibility(View.VISIBLE);
				holder.tvIsSpecial.setVisibility(View.GONE);
				// Only the new badge is shown, which takes two full-width spaces.
				holder.name.setText("　　" + mList.get(i).getFName());
			} else if (!mList.get(i).getFCxType().equals("") && mList.get(i).getFNewGoods().equals("0")) {// 是特价的但不是新的
				holder.tvIsNew.setVisibility(View.GONE);
				holder.tvIsSpecial.setVisibility(View.VISIBLE);
				holder.tvIsSpecial.setText(mList.get(i).getFCxType());
				// Only the promotion badge, so the padding equals its character count, for example
				// 4 characters gives 4 spaces.
				if (mList.get(i).getFCxType().length() == 2) {
					holder.name.setText("　　" + mList.get(i).getFName());
				} else if (mList.get(i).getFCxType().length() == 3) {
					holder.name.setText("　　　" + mList.get(i).getFName());
				} else if (mList.get(i).getFCxType().length() == 4) {
					holder.name.setText("　　　　" + mList.get(i).getFName());
				}
			} else {
				holder.name.setText(mList.get(i).getFName());
			}
			// These steps apply to every entry with value 0, whichever badge case ran above.
			holder.zpIv.setVisibility(View.GONE);
			holder.amount.setVisibility(View.VISIBLE);
			holder.tvYouhui.setVisibility(View.VISIBLE);
			holder.tvYouhui.setText(mList.get(i).getFYhAmount());
			holder.amount.setText(mContext.getResources().getString(R.string.shopcar_money) + mList.get(i).getFAmount());
		}

		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 turns the filter into a grayscale filter, used only for invalid entries.
		cm.setSaturation(0);
		ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
		// 判断是否失效
		if (mList.get(i).getFInvalid() == 1) {
			// An invalid entry shows a no-data string in the price field in place of the quantity,
			// greys the name and the icon, and hides the amount, unit price and discount.
			holder.yxjIv.setVisibility(View.VISIBLE);
			holder.amount.setVisibility(View.GONE);
			holder.price.setText(mContext.getResources().getString(R.string.shopcar_no_data));
			holder.tvOnePrice.setVisibility(View.GONE);
			holder.tvYouhui.setVisibility(View.GONE);
			holder.name.setTextColor(mContext.getResources().getColor(R.color.grey));
			holder.ivIcon.setColorFilter(grayColorFilter);
		} else if (mList.get(i).getFInvalid() == 0) {
			holder.amount.setVisibility(View.VISIBLE);
			holder.yxjIv.setVisibility(View.GONE);
			holder.tvYouhui.setVisibility(View.VISIBLE);
			holder.amount.setText(mContext.getResources().getString(R.string.shopcar_money) + mList.get(i).getFAmount());
			holder.price.setText(mContext.getResources().getString(R.string.shopcar_quty) + mList.get(i).getFQty());
			holder.tvOnePrice.setVisibility(View.VISIBLE);
			holder.tvOnePrice.setText(mContext.getResources().getString(R.string.jiaobiao) + mList.get(i).getFPrice());
			holder.name.setTextColor(mContext.getResources().getColor(R.color.black_name_color));
			// A null filter removes any grayscale left on a recycled icon.
			holder.ivIcon.setColorFilter(null);
		}

		// A new listener is attached on each bind, so the captured i is always this row's current
		// position.
		holder.deLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onRightItemClick(v, i);
				}
			}
		});
		// With "isClose" equal to "0", price fields show only for entries that are neither invalid
		// nor pre-send. Any other value hides them for every row.
		if (DataStorage.getData(mContext, "isClose").equals("0")) {
			if (mList.get(i).getFInvalid() == 1 || mList.get(i).getFPreSend() == 1) {
				holder.tvYouhui.setVisibility(View.GONE);
				holder.amount.setVisibility(View.GONE);
				holder.tvOnePrice.setVisibility(View.GONE);
			} else {
				holder.tvYouhui.setVisibility(View.VISIBLE);
				holder.amount.setVisibility(View.VISIBLE);
				holder.tvOnePrice.setVisibility(View.VISIBLE);
			}
		} else {
			holder.tvYouhui.setVisibility(View.GONE);
			holder.amount.setVisibility(View.GONE);
			holder.tvOnePrice.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 加工侧滑删除的点击事件监听器
	 */
	public static interface onRightItemClickListener {
		/**
		 * posion is the position of the row whose delete area was tapped.
		 */
		void onRightItemClick(View v, int posion);
	}

	/**
	 * 设置监听的方法
	 * 
	 * @param listener
	 */
	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		// Replaces any earlier listener. Passing null turns delete taps off.
		mListener = listener;
	}

}
