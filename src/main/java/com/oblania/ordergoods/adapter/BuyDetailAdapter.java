/*
 * Three-column table adapter for the purchase, payment and income record pages. generateView
 * inflates a row and keeps its three TextViews in a holder stored in the tag, and fillData reads
 * that holder back. Row 0 gets header labels, and every other row gets three values from mData at
 * the same index. type picks the column set for both the header and the data rows.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.base.adapter.VBaseAdapter;
import com.oblania.ordergoods.bean.SendSummary2;
import com.oblania.ordergoods.ui.personcenter.mx.BuyDetailActivity;

/**
 * 业绩明细 / 付款记录 / 进货记录: 第 0 行是表头, 三列内容按页面类型不同
 */
public class BuyDetailAdapter extends VBaseAdapter<SendSummary2> {
    /**
     * Page kind, compared with the BuyDetailActivity constants. TYPE_ONE and TYPE_THREE share the
     * merchant, amount and income columns. Any value that matches none of the branches gets date,
     * amount and quantity.
     */
    private int type;

    public BuyDetailAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
    }

    @Override
    public View generateView(int i) {
        View v = mLayoutInflater.inflate(R.layout.item_buy_detail, null, false);
        ViewHolder vh = new ViewHolder();
        vh.first = (TextView) v.findViewById(R.id.tv_item_buy_detail_first);
        vh.second = (TextView) v.findViewById(R.id.tv_item_buy_detail_second);
        vh.third = (TextView) v.findViewById(R.id.tv_item_buy_detail_third);
        v.setTag(vh);
        return v;
    }

    @Override
    public void fillData(int i, View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        // The colour is chosen on every call, grey for the header row and the default text colour
        // for data rows, so each row gets the colour that fits its position.
        int color = mContext.getResources().getColor(i == 0 ? R.color.grey : R.color.defalute_text_color);
        vh.first.setTextColor(color);
        vh.second.setTextColor(color);
        vh.third.setTextColor(color);
        if (i == 0) {// 表头
            if (type == BuyDetailActivity.TYPE_ONE || type == BuyDetailActivity.TYPE_THREE) {
                setRow(vh, "商家", "购买金额", "收入");
            } else if (type == BuyDetailActivity.TYPE_TWO) {
                setRow(vh, "日期", "购买金额", "收入");
            } else if (type == BuyDetailActivity.TYPE_FORTH) {
                setRow(vh, "日期", "付款金额", "备注");
            } else {
                setRow(vh, "日期", "金额", "数量");
            }
            return;
        }
        // The index is used as is, so entry 0 of mData is never shown; its slot is taken by the
        // header.
        SendSummary2 data = mData.get(i);
        if (type == BuyDetailActivity.TYPE_ONE || type == BuyDetailActivity.TYPE_THREE) {
            setRow(vh, data.getFOrgaName(), data.getFBuyAmount(), data.getFInCome());
        } else if (type == BuyDetailActivity.TYPE_TWO) {
            setRow(vh, data.getFDate(), data.getFBuyAmount(), data.getFInCome());
        } else if (type == BuyDetailActivity.TYPE_FORTH) {
            setRow(vh, data.getFDate(), data.getFSettleAmount(), data.getFMemo());
        } else {
            setRow(vh, data.getFDate(), data.getFBuyAmount(), data.getFBuyQty());
        }
    }

    /**
     * Puts the three strings into the row's three columns in order.
     */
    private void setRow(ViewHolder vh, String first, String second, String third) {
        vh.first.setText(first);
        vh.second.setText(second);
        vh.third.setText(third);
    }

    class ViewHolder {
        TextView first, second, third;
    }
}
