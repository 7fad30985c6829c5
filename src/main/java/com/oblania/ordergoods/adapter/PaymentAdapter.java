/*
 * Fills each row of a list of purchase-detail records with bill number, type, date, amount,
 * account and ment-odd amount, caching the row's text views in a holder kept as the row tag. The
 * type string picks the label set: when it equals the current_bill_buy_money resource string, the
 * date, amount and account use the payment labels, and any other type uses the return labels. The
 * moling line is labelled the same way in both cases.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.ui.personcenter.mx.PurchasedetailsFdataBean;

import java.util.List;

/**
 * 往来明细
 */
public class PaymentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each row is read from this list at bind time, so its size and order set the rows shown.
     */
    private List<PurchasedetailsFdataBean> mList;

    public PaymentAdapter(Context mContext, List<PurchasedetailsFdataBean> mList) {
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
        // Every row reports id 0, so ids cannot distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is passed in, and its text views are
        // looked up once and stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment, null);
            holder.billnoTv = (TextView) convertView.findViewById(R.id.tv_item_payment_billno);
            holder.typeTv = (TextView) convertView.findViewById(R.id.tv_item_payment_type_head);
            holder.dateTv = (TextView) convertView.findViewById(R.id.tv_item_payment_date);
            holder.amountTv = (TextView) convertView.findViewById(R.id.tv_item_payment_amount);
            holder.amountMalingTv = (TextView) convertView.findViewById(R.id.tv_item_payment_amount_maling);
            holder.accountTv = (TextView) convertView.findViewById(R.id.tv_item_payment_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PurchasedetailsFdataBean purchasedetailsFdataBean = mList.get(position);
        // The raw type text is shown as the row heading and also drives the label choice below.
        holder.typeTv.setText(purchasedetailsFdataBean.getFType());
        holder.billnoTv.setText(mContext.getResources().getString(R.string.payment_no) + purchasedetailsFdataBean.getFBillNo());
        // The match is against a localized resource string, so the payment branch is chosen only
        // when the record's type text equals that string in the current locale, and every other
        // value, including an empty one, falls into the return branch.
        if (purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_buy_money))) {
            holder.dateTv.setText(mContext.getResources().getString(R.string.payment_data) + purchasedetailsFdataBean.getFDate());
            holder.amountTv.setText(mContext.getResources().getString(R.string.current_bill_should_pay) + purchasedetailsFdataBean.getFAmount());
            holder.accountTv.setText(mContext.getResources().getString(R.string.current_bill_account_huiru) + purchasedetailsFdataBean.getFAcctDesc());
        } else {
            holder.dateTv.setText(mContext.getResources().getString(R.string.current_bill_tui_data) + purchasedetailsFdataBean.getFDate());
            holder.amountTv.setText(mContext.getResources().getString(R.string.current_bill_tui_monet) + purchasedetailsFdataBean.getFAmount());
            holder.accountTv.setText(mContext.getResources().getString(R.string.current_bill_tui_account) + purchasedetailsFdataBean.getFAcctDesc());
        }
        // Set after the branch so both payment and return rows show the moling amount with the
        // same label.
        holder.amountMalingTv.setText(mContext.getResources().getString(R.string.current_bill_moling) + purchasedetailsFdataBean.getFOddMent());
        return convertView;
    }

    public class ViewHolder {
        public TextView billnoTv;
        public TextView typeTv;
        public TextView dateTv;
        public TextView amountTv;
        public TextView amountMalingTv;
        public TextView accountTv;
    }
}
