/*
 * Binds product records to rows of item_often_buy_list, showing name, memo, image, a bought
 * marker, prices and a promotion label. Whether prices appear depends on a stored "isClose" value
 * read from DataStorage on every bind. Which text the promotion label carries depends on the
 * isOften flag given at construction, because the two modes map promotion type codes to different
 * labels. The list reference is kept as given and read on each call.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ResultBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.view.PinnedHeaderExpandableListView;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class OftenBuyAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResultBean> mList;
    private LayoutInflater inflater;
    private PinnedHeaderExpandableListView pinnedHeaderExpandableListView;
    /**
     * Chooses between the two promotion-code mappings in getView and stays fixed for the adapter's
     * lifetime.
     */
    private boolean isOften;


    public OftenBuyAdapter(Context context, List<ResultBean> list, PinnedHeaderExpandableListView pinnedHeaderExpandableListView, boolean isOften) {
        mContext = context;
        mList = list;
        this.isOften = isOften;
        this.pinnedHeaderExpandableListView = pinnedHeaderExpandableListView;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count comes from the live list, so after changing the list the caller must call
        // notifyDataSetChanged for the view to refresh.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_often_buy_list, null);
            holder.NameTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_name);
            holder.ContentTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_content);
            holder.PriceTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_price);
            holder.PriceMinTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_price_min);
            holder.preferentialTv = (TextView) convertView.findViewById(R.id.tv_cct_child_list_preferential);
            holder.priviceBeforeTv = (TextView) convertView.findViewById(R.id.tv_cct_cct_child_list_price_before);
            holder.ImgIv = (SimpleDraweeView) convertView.findViewById(R.id.tv_cct_child_list_img);
            holder.ImgCar = (ImageView) convertView.findViewById(R.id.tv_cct_child_list_car);
            holder.priceType = (TextView) convertView.findViewById(R.id.tv_cct_child_list_price_type);
            // Strike-through is applied only when the row is first inflated; recycled rows keep it
            // because the same TextView is reused.
            holder.priviceBeforeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.NameTv.setText(mList.get(position).getFName());
        holder.ContentTv.setText(mList.get(position).getFmemo());

        // Every branch here and below sets visibility explicitly, so a recycled row that showed
        // the cart marker, prices or label for a previous item does not keep them.
        if (mList.get(position).getFHasBuy() == 1) {
            holder.ImgCar.setVisibility(View.VISIBLE);
        } else {
            holder.ImgCar.setVisibility(View.GONE);
        }
        // Prices show only when the stored value equals "0"; any other value hides the price type,
        // price, unit and old-price views. In the hidden branch their texts are not updated, only
        // hidden.
        if(DataStorage.getData(mContext,"isClose").equals("0")){  //显示价格
            holder.priceType.setVisibility(View.VISIBLE);
            holder.PriceTv.setVisibility(View.VISIBLE);
            holder.PriceMinTv.setVisibility(View.VISIBLE);
            holder.priviceBeforeTv.setVisibility(View.VISIBLE);
            holder.PriceMinTv.setText(mList.get(position).getFUnit());
            holder.priviceBeforeTv.setText(mList.get(position).getFBzkPrice());
            holder.PriceTv.setText(mList.get(position).getFPrice());
        }else { //隐藏价格
            holder.priceType.setVisibility(View.GONE);
            holder.PriceTv.setVisibility(View.GONE);
            holder.PriceMinTv.setVisibility(View.GONE);
            holder.priviceBeforeTv.setVisibility(View.GONE);
        }

        // The Uri returned by FrescoUtils.setUri is handed to the SimpleDraweeView, which loads
        // the image asynchronously.
        holder.ImgIv.setImageURI(FrescoUtils.setUri(mList.get(position).getFImageUrl()));

        // In often-buy mode, codes 1 to 4 map to the buy-now, cut, send and special labels. Code 0
        // hides the label even when the item is new, because it is tested first. The new-goods
        // label appears only for codes outside 0 to 4 when FnewGoods is 1. For example, code 2
        // shows buy_cut_goods here.
        if(isOften){
            //常购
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
            } else if (mList.get(position).getFnewGoods() == 1) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.new_goods));
            } else {
                holder.preferentialTv.setVisibility(View.GONE);
            }

        }else {
            //普购
            if (mList.get(position).getFCxtype() == 0) {
                // In ordinary mode the codes shift: 1 is new, 2 special, 3 buy-now, 4 cut and 5
                // send, so the code 2 that shows buy_cut_goods in often-buy mode shows
                // special_goods here. The new-goods fallback applies only to codes outside 0 to 5.
                holder.preferentialTv.setVisibility(View.GONE);
            } else if (mList.get(position).getFCxtype() == 1) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.new_goods));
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
            } else if (mList.get(position).getFnewGoods() == 1) {
                holder.preferentialTv.setVisibility(View.VISIBLE);
                holder.preferentialTv.setText(mContext.getResources().getString(R.string.new_goods));
            } else {
                holder.preferentialTv.setVisibility(View.GONE);
            }

        }


        return convertView;
    }

    /**
     * Holds the row's views so getView looks them up only once per inflated row.
     */
    public static class ViewHolder {
        public TextView NameTv;
        public TextView ContentTv;
        public TextView PriceTv;
        public TextView PriceMinTv;
        public TextView preferentialTv;
        public TextView priviceBeforeTv;
        public ImageView ImgCar;
        SimpleDraweeView ImgIv;
        public TextView priceType;
    }
}
