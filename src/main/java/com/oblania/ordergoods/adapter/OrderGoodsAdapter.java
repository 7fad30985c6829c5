/*
 * Binds each ordered-goods record in the list to a row showing name, quantity, image and, for
 * records whose FIsPresend flag is "0", unit price and line total, using a view holder so recycled
 * rows skip the view lookups. For flag "1" the ivZenPin image is shown and both money fields are
 * hidden, while flag "0" hides that image and shows each money field only when its string is
 * non-empty.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.OrderDetailPayBean;
import com.smart.library.util.FrescoUtils;

import java.util.List;

/**
 * 下单商品详情
 */
public class OrderGoodsAdapter extends BaseAdapter {
    /**
     * Rows are read straight from this list on every call, so changes to it appear after the list
     * view refreshes.
     */
    private List<OrderDetailPayBean.OrderDetailGoodsData> mList;
    private Context mContext;

    public OrderGoodsAdapter(Context mContext, List<OrderDetailPayBean.OrderDetailGoodsData> mList) {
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
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // child views are cached once in the holder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_order_goods_title);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_item_order_goods_num);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_order_goods_money);
            holder.tvTotalMoney = (TextView) convertView.findViewById(R.id.tv_item_order_goods_total_money);
            holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_order_goods_icon);
            holder.ivZenPin = (ImageView) convertView.findViewById(R.id.iv_order_goods_zenpin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailPayBean.OrderDetailGoodsData topDatas = mList.get(position);
        holder.tvNum.setText(topDatas.getFQty());
        holder.tvTitle.setText(topDatas.getFName());
        // INVISIBLE keeps the money fields' space in the row, so row layout stays the same as a
        // priced row.
        if (topDatas.getFIsPresend().equals("1")) {
            holder.ivZenPin.setVisibility(View.VISIBLE);
            holder.tvMoney.setVisibility(View.INVISIBLE);
            holder.tvTotalMoney.setVisibility(View.INVISIBLE);
        } else if (topDatas.getFIsPresend().equals("0")) {
            holder.ivZenPin.setVisibility(View.GONE);
            // An empty price string hides the field entirely rather than showing the prefix alone;
            // for example "" gives GONE, while "12.5" shows the jiaobiao string followed by 12.5.
            if (topDatas.getFPrice().equals("")) {
                holder.tvMoney.setVisibility(View.GONE);
            } else {
                holder.tvMoney.setVisibility(View.VISIBLE);
                holder.tvMoney.setText(mContext.getResources().getString(R.string.jiaobiao) + topDatas.getFPrice());
            }
            if (topDatas.getFAmount().equals("")) {
                holder.tvTotalMoney.setVisibility(View.GONE);
            } else {
                holder.tvTotalMoney.setVisibility(View.VISIBLE);
                holder.tvTotalMoney.setText(mContext.getResources().getString(R.string.jiaobiao) + topDatas.getFAmount());
            }
        }

        // The image URI is set on every bind, so a recycled row never keeps the previous record's
        // picture.
        holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));
        return convertView;
    }

    /**
     * Holds the child views looked up once per inflated row and reused on later binds.
     */
    public static class ViewHolder {
        public TextView tvNum;
        public TextView tvTitle;
        public TextView tvMoney;
        public TextView tvTotalMoney;
        SimpleDraweeView ivIcon;
        ImageView ivZenPin;
    }
}
