/*
 * Binds one goods line of a bill's detail. It loads the image and shows the name, quantity with
 * unit price, amount and income as labelled text, using the holder that generateView stores in
 * each row's tag.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.base.adapter.VBaseAdapter;
import com.oblania.ordergoods.bean.GoodDetailList;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;

/**
 * 单据详情的商品行: 图片, 名称(赠品标出), 数量, 单价, 金额, 收入
 */
public class GoodsDetailAdapter extends VBaseAdapter<GoodDetailList> {

    public GoodsDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View generateView(int i) {
        View v = mLayoutInflater.inflate(R.layout.item_goods_detail, null, false);
        ViewHolder vh = new ViewHolder();
        vh.img = (ImageView) v.findViewById(R.id.iv_item_goods_detail_img);
        vh.name = (TextView) v.findViewById(R.id.tv_item_goods_detail_name);
        vh.qty = (TextView) v.findViewById(R.id.tv_item_goods_detail_qty);
        vh.amount = (TextView) v.findViewById(R.id.tv_item_goods_detail_amount);
        vh.income = (TextView) v.findViewById(R.id.tv_item_goods_detail_income);
        v.setTag(vh);
        return v;
    }

    @Override
    public void fillData(int i, View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        GoodDetailList goods = mData.get(i);
        ImageUtils.loadImage(mContext, goods.getFImageUrl(), vh.img, R.drawable.iv_defalute_icon);
        // The constant comes first in the equals call, so the gift prefix appears only for exactly
        // "1" and a null flag simply shows the plain name.
        vh.name.setText("1".equals(goods.getFIsPreSend()) ? "[赠品]" + goods.getFName() : goods.getFName());
        // Quantity and unit price share one TextView, split by two spaces.
        vh.qty.setText("数量:" + goods.getFQty() + "  单价:" + goods.getFPrice());
        vh.amount.setText("金额:" + goods.getFAmount());
        vh.income.setText("收入:" + goods.getFRecommerAmount());
    }

    class ViewHolder {
        ImageView img;
        TextView name, qty, amount, income;
    }
}
