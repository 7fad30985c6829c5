/*
 * Renders a flat list of goods rows, each bound from one ResultBean: name, memo, image, price
 * block, a cart badge and a promotion label. Whether prices appear depends on the stored "isClose"
 * value, read from DataStorage each time a row is bound, so a change to it takes effect as rows
 * are rebound. The isOften flag fixed at construction picks one of two mappings from the bean's
 * FCxtype code to a promotion label. Only the isOften mapping also moves the "new" tag by changing
 * its right margin.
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
import com.oblania.ordergoods.view.PinnedHeaderExpandableListView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class ClassificationChildAdapter extends BaseAdapter {
    private List<ResultBean> mList;
    private Context mContext;
    /**
     * Chooses the FCxtype label mapping in getView and whether the "new" tag's margin is adjusted.
     */
    private boolean isOften;
    private PinnedHeaderExpandableListView pinnedHeaderExpandableListView;
    /**
     * Reassigned on every getView from the current row's tvNew; it refers to that view's own
     * params object, edited in place and set back at the end of getView.
     */
    private RelativeLayout.LayoutParams lp;

    public ClassificationChildAdapter(Context mContext, List<ResultBean> mList, PinnedHeaderExpandableListView pinnedHeaderExpandableListView, boolean isOften) {
        this.mContext = mContext;
        this.mList = mList;
        this.isOften = isOften;
        this.pinnedHeaderExpandableListView = pinnedHeaderExpandableListView;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_child_list, null);

            holder.NameTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_name_new);
            holder.ContentTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_content_new);
            holder.PriceTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_price_new);
            holder.PriceMinTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_price_min_new);
            holder.preferentialTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_preferential_new);
            holder.priviceBeforeTv = (TextView) convertView.findViewById(R.id.tv_cct_cct_child_list_price_before_new);
            holder.ImgIv = (SimpleDraweeView) convertView.findViewById(R.id.tv_cct_child_list_img_new);
            holder.ImgCar = (ImageView) convertView.findViewById(R.id.iv_cct_child_list_car_new);
            holder.tvCar = (TextView) convertView.findViewById(R.id.tv_cct_child_list_car_new);
            holder.llCar = (LinearLayout) convertView.findViewById(R.id.ll_cct_child_list_car_new);
            holder.priceType = (TextView) convertView.findViewById(R.id.tv_cct_child_list_price_type_new);
            holder.tvNew = (TextView) convertView.findViewById(R.id.tv_cct_child_list_new_new);
            // Set only at inflation because the flag stays on the paint of recycled rows;
            // Paint.setFlags replaces the whole flag set rather than adding one flag.
            holder.priviceBeforeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The margin starts from whatever this view last had, and only the isOften branch with
        // codes 0 to 4 sets it, so other cases keep the previous value.
        lp = (RelativeLayout.LayoutParams) holder.tvNew.getLayoutParams();
        holder.NameTv.setText(mList.get(position).getFName());

        // equals is called on the memo, so getFmemo must not return null; an empty memo hides the
        // content line.
        if (mList.get(position).getFmemo().equals("")) {
            holder.ContentTv.setVisibility(View.GONE);
        } else {
            holder.ContentTv.setVisibility(View.VISIBLE);
            holder.ContentTv.setText(mList.get(position).getFmemo());
        }
        // FnewGoods equal to 1 is the only value that shows the separate "new" tag.
        if (mList.get(position).getFnewGoods() == 1) {
            holder.tvNew.setVisibility(View.VISIBLE);
        } else {
            holder.tvNew.setVisibility(View.GONE);
        }
        // Cart badge: FHasBuy 1 gives the blue badge with blue quantity text. Otherwise FHasQty 0
        // gives the grey badge with white text. Any other FHasQty hides it. For example, FHasBuy 0
        // and FHasQty 0 shows the grey badge with the FBuyQtyDesc text.
        if (mList.get(position).getFHasBuy() == 1) {
            holder.llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
            holder.llCar.setVisibility(View.VISIBLE);
            holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car);
            holder.tvCar.setText(mList.get(position).getFBuyQtyDesc());
            holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
        } else {
            if (mList.get(position).getFHasQty() == 0) {
                holder.llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
                holder.llCar.setVisibility(View.VISIBLE);
                holder.ImgCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
                holder.tvCar.setText(mList.get(position).getFBuyQtyDesc());
                holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {

                holder.llCar.setVisibility(View.GONE);
            }

        }
        // Only a stored value of exactly "0" shows the price block; any other value hides all four
        // price views. DataStorage.getData must not return null here because equals is called on
        // its result.
        if (DataStorage.getData(mContext, "isClose").equals("0")) {
            // The price-type label hides for an empty price, while the price, unit and crossed-out
            // original price stay visible with whatever text they get.
            if (mList.get(position).getFPrice().equals("")) {
                holder.priceType.setVisibility(View.GONE);
            } else {
                holder.priceType.setVisibility(View.VISIBLE);
            }
            holder.PriceTv.setVisibility(View.VISIBLE);
            holder.PriceMinTv.setVisibility(View.VISIBLE);
            holder.priviceBeforeTv.setVisibility(View.VISIBLE);
            holder.PriceMinTv.setText(mList.get(position).getFUnit());
            holder.priviceBeforeTv.setText(mList.get(position).getFBzkPrice());
            holder.PriceTv.setText(mList.get(position).getFPrice());
        } else {
            holder.priceType.setVisibility(View.GONE);
            holder.PriceTv.setVisibility(View.GONE);
            holder.PriceMinTv.setVisibility(View.GONE);
            holder.priviceBeforeTv.setVisibility(View.GONE);
        }
        // The image is loaded by the Fresco SimpleDraweeView from the URI built from FImageUrl,
        // replacing any image left on a recycled row.
        holder.ImgIv.setImageURI(FrescoUtils.setUri(mList.get(position).getFImageUrl()));
        // isOften mapping: code 0 hides the label and puts a 10dp margin on the "new" tag. Code 1
        // shows buy_now_goods with 70dp. Codes 2, 3 and 4 show buy_cut_goods, buy_send_goods and
        // special_goods with 50dp. Any other code hides the label and leaves the margin unchanged.
        // For example, code 1 converts 70dp to pixels through DeviceUtils.dipToPx and truncates it
        // to int.
        if (isOften) {

            if (mList.get(position).getFCxtype() == 0) {
                lp.rightMargin = (int) DeviceUtils.dipToPx(10.0F);
                holder.preferentialTv.setVisibility(View.GONE);
            } else if (mList.get(position).getFCxtype() == 1) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                lp.rightMargin = (int) DeviceUtils.dipToPx(70.0F);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_now_goods));

            } else if (mList.get(position).getFCxtype() == 2) {
                lp.rightMargin = (int) DeviceUtils.dipToPx(50.0F);
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_cut_goods));
            } else if (mList.get(position).getFCxtype() == 3) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_send_goods));
                lp.rightMargin = (int) DeviceUtils.dipToPx(50.0F);
            } else if (mList.get(position).getFCxtype() == 4) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.special_goods));
                lp.rightMargin = (int) DeviceUtils.dipToPx(50.0F);
            } else {
                holder.preferentialTv.setVisibility(View.GONE);
            }
        } else {
            // The non-isOften mapping differs: 1 and 3 both show buy_now_goods, 2 shows
            // special_goods, 4 shows buy_cut_goods and 5 shows buy_send_goods. Code 0 hides the
            // label even for new goods, and other codes fall back to the new_goods label when
            // FnewGoods is 1.
            if (mList.get(position).getFCxtype() == 0) {
                holder.preferentialTv.setVisibility(View.GONE);
            } else if (mList.get(position).getFCxtype() == 1) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_now_goods));
            } else if (mList.get(position).getFCxtype() == 2) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.special_goods));
            } else if (mList.get(position).getFCxtype() == 3) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_now_goods));
            } else if (mList.get(position).getFCxtype() == 4) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_cut_goods));
            } else if (mList.get(position).getFCxtype() == 5) {

                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.buy_send_goods));
            } else {
                if (mList.get(position).getFnewGoods() == 1) {
                    holder.preferentialTv.setVisibility(View.VISIBLE);
                    holder.preferentialTv.setText(mContext.getResources().getString(R.string.new_goods));
                } else {
                    holder.preferentialTv.setVisibility(View.GONE);
                }
            }
        }
        // The params are set back so the margin edited above is applied and the view is laid out
        // again.
        holder.tvNew.setLayoutParams(lp);
        return convertView;
    }

    /**
     * Caches the row's child views at inflation; the strike-through on priviceBeforeTv is applied
     * there once and kept for later binds.
     */
    public static class ViewHolder {

        public TextView ContentTv, tvNew, NameTv, PriceTv, PriceMinTv, priceType;
        public SimpleDraweeView ImgIv;
        public LinearLayout llCar;
        public TextView tvCar;
        public TextView preferentialTv;
        public TextView priviceBeforeTv;
        public ImageView ImgCar;
    }
}
