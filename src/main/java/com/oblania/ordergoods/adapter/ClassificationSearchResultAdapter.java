/*
 * Binds a list of HomeDivideData goods records to list rows, showing name, image, badges, a
 * cart/quantity strip, memo and price. getView inflates the row layout only when no recycled view
 * is passed in, caches its child views in a ViewHolder stored as the view tag, and then refills
 * every row from the item at the given position. The checks set visibility explicitly on both
 * outcomes, because a recycled row keeps whatever state the previous item left on it. Whether
 * prices appear depends on an "isClose" value read from DataStorage on every bind.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class ClassificationSearchResultAdapter extends BaseAdapter {

    private List<HomeDivideBean.HomeDivideData> mList;
    private Context mContext;

    /**
     * Keeps the caller's list reference as given; getCount and getView read it directly, so
     * changes the caller makes to that list appear after notifyDataSetChanged.
     */
    public ClassificationSearchResultAdapter(Context mContext, List<HomeDivideBean.HomeDivideData> mList) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_search_result_list, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_search_result_list_title);
            holder.tvIsNew = (TextView) convertView.findViewById(R.id.tv_search_result_list_is_new);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_search_result_list_which_type);
            holder.tvMonet = (TextView) convertView.findViewById(R.id.tv_search_result_list_money);
            holder.tvMoneyMin = (TextView) convertView.findViewById(R.id.tv_search_result_list_money_min);
            holder.tvMoenyBefore = (TextView) convertView.findViewById(R.id.tv_search_result_list_money_before);
            holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_search_result_list_icon);
            holder.llMoney = (LinearLayout) convertView.findViewById(R.id.ll_classification_search_result_money);
            holder.tvMeno = (TextView) convertView.findViewById(R.id.tv_search_result_list_femo);
            holder.ivCar = (ImageView) convertView.findViewById(R.id.iv_item_search_result_list_car);
            holder.tvCar = (TextView) convertView.findViewById(R.id.tv_item_search_result_list_car);
            holder.llCar = (LinearLayout) convertView.findViewById(R.id.ll_item_search_result_list_car);
            holder.llType = (LinearLayout) convertView.findViewById(R.id.ll_search_result_list_is_new);
            // The strike-through flag is set once, at inflation; it stays on this TextView's paint
            // when the row is recycled, so it is not reapplied on each bind.
            holder.tvMoenyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeDivideBean.HomeDivideData topDatas = mList.get(position);
        // The cart strip has three states: FHasBuy "1" shows it blue with the bought-quantity
        // text; otherwise FHasQty "0" shows it grey with white text; any other combination hides
        // it. Each string field here is checked by calling equals on the getter result, so these
        // fields must be non-null.
        if (topDatas.getFHasBuy().equals("1")) {

            holder.llCar.setVisibility(View.VISIBLE);
            holder.llCar.setBackgroundResource(R.drawable.shape_line_car_blue_bg);
            holder.ivCar.setBackgroundResource(R.drawable.iv_lowerright_car);
            holder.tvCar.setText(topDatas.getFBuyQtyDesc());
            holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.blue_text_color));
        } else {
            if (topDatas.getFHasQty().equals("0")) {
                holder.llCar.setBackgroundResource(R.drawable.shape_line_car_gey_bg);
                holder.llCar.setVisibility(View.VISIBLE);
                holder.ivCar.setBackgroundResource(R.drawable.iv_lowerright_car_grey);
                holder.tvCar.setText(topDatas.getFBuyQtyDesc());
                holder.tvCar.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {

                holder.llCar.setVisibility(View.GONE);
            }

        }
        // An empty memo hides its TextView; otherwise the memo text is shown unchanged.
        if (topDatas.getFmemo().equals("")) {
            holder.tvMeno.setVisibility(View.GONE);
        } else {
            holder.tvMeno.setVisibility(View.VISIBLE);
            holder.tvMeno.setText(topDatas.getFmemo());
        }
        // Any exception from building or setting the image URI is caught and ignored, so the rest
        // of the row is still bound.
        try {
            holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));
        } catch (Exception e) {
        }

        holder.tvName.setText(topDatas.getFName());

        if (topDatas.getFnewGoods().equals("1")) {
            holder.tvIsNew.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsNew.setVisibility(View.GONE);
        }
        // FCxtype codes "1" to "4" each pick a different label string, and "0" hides the label.
        if (topDatas.getFCxtype().equals("0")) {
            holder.tvType.setVisibility(View.GONE);
        } else if (topDatas.getFCxtype().equals("1")) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(mContext.getResources().getString(R.string.buy_now_goods));
        } else if (topDatas.getFCxtype().equals("2")) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(mContext.getResources().getString(R.string.buy_cut_goods));
        } else if (topDatas.getFCxtype().equals("3")) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(mContext.getResources().getString(R.string.buy_send_goods));
        } else if (topDatas.getFCxtype().equals("4")) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(mContext.getResources().getString(R.string.special_goods));
        }
        // Prices are shown only when the stored "isClose" value is "0". In that case the money
        // block is hidden if FPrice is empty, but the price, unit and crossed-out price texts are
        // still set either way.
        if (DataStorage.getData(mContext, "isClose").equals("0")) {
            if (topDatas.getFPrice().equals("")) {
                holder.llMoney.setVisibility(View.GONE);
            } else {
                holder.llMoney.setVisibility(View.VISIBLE);
            }
            holder.tvMonet.setText(topDatas.getFPrice());
            holder.tvMoneyMin.setText(topDatas.getFUnit());
            holder.tvMoenyBefore.setText(topDatas.getFBzkPrice());
        } else {
            holder.llMoney.setVisibility(View.GONE);
        }
        // The badge row collapses only when all three are empty or zero: no memo, FCxtype "0" and
        // FnewGoods "0". For example, memo "", type "2" and new "0" keep it visible for the
        // promotion label.
        if (topDatas.getFmemo().equals("") && topDatas.getFCxtype().equals("0") && topDatas.getFnewGoods().equals("0")) {
            holder.llType.setVisibility(View.GONE);
        } else {
            holder.llType.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches one inflated row's child views; it is created once per new row and attached with
     * setTag, so getView can reuse it without repeated findViewById calls.
     */
    public static class ViewHolder {
        SimpleDraweeView ivIcon;
        ImageView ivCar;
        public TextView tvName, tvIsNew, tvType, tvMonet, tvMoneyMin, tvMoenyBefore, tvMeno;
        public LinearLayout llMoney, llCar, llType;
        public TextView tvCar;
    }
}
