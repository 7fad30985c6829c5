/*
 * Binds a list of PurchasedetailsFdataBean statement rows to a list row layout, choosing which
 * fields appear by comparing each row's FType with localized string resources. getView reuses rows
 * through a ViewHolder stored in the view's tag and fills each label by joining a resource prefix
 * with a bean value. It also sets up a detail link that opens BilldetailActivity with the row's
 * bill id and a type flag. The constructor keeps the caller's list rather than a copy, so changes
 * to that list appear once the list view redraws.
 */
package com.oblania.ordergoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.ui.personcenter.mx.BilldetailActivity;
import com.oblania.ordergoods.ui.personcenter.mx.PurchasedetailsFdataBean;
import com.smart.library.util.IntentUtil;

import java.util.List;

public class CurrentBillAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing rows from the caller. getCount, getItem and getView all index this list directly.
     */
    private List<PurchasedetailsFdataBean> mList;
    public CurrentBillAdapter(Context mContext, List<PurchasedetailsFdataBean> list) {
        this.mContext = mContext;
        this.mList = list;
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
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its child views are cached in a ViewHolder set as the tag. A recycled row keeps
        // whatever the previous position set, which is why each type branch below sets visibility
        // as well as text.
        if (convertView==null)
        {
            holder = new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_current_bill,null);
            holder.tvName=(TextView)convertView.findViewById(R.id.tv_item_bill_name);
            holder.tvData=(TextView)convertView.findViewById(R.id.tv_item_bill_date);
            holder.tvNo=(TextView)convertView.findViewById(R.id.tv_item_bill_date_or_no);
            holder.tvMoney=(TextView)convertView.findViewById(R.id.tv_item_bill_money);
            holder.tvNum=(TextView)convertView.findViewById(R.id.tv_item_bill_qty);
            holder.tvQty=(TextView)convertView.findViewById(R.id.tv_item_bill_auxqty);
            holder.tvPay=(TextView)convertView.findViewById(R.id.tv_item_bill_type);
            holder.tvDetail=(TextView)convertView.findViewById(R.id.tv_item_bill_detail);
            holder.vLine=convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        }else
        {
            holder= (ViewHolder) convertView.getTag();
        }
        PurchasedetailsFdataBean purchasedetailsFdataBean=mList.get(position);
        holder.tvName.setText(purchasedetailsFdataBean.getFType());
        // The bill number line is filled for every type, as the current_bill_no prefix followed by
        // FBillNo.
        holder.tvNo.setText(mContext.getResources().getString(R.string.current_bill_no)+purchasedetailsFdataBean.getFBillNo());
        // Goods-type rows (current_bill_buy, current_bill_tui and current_bill_order) show the
        // divider and the amount, quantity and auxiliary quantity lines, and hide the pay line.
        if (purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_buy))||
                purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_tui))||
                purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_order)))
        {
            holder.vLine.setVisibility(View.VISIBLE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvQty.setVisibility(View.VISIBLE);
            holder.tvData.setText(mContext.getResources().getString(R.string.current_bill_data)+purchasedetailsFdataBean.getFDate());
            holder.tvMoney.setText(mContext.getResources().getString(R.string.current_bill_money)+purchasedetailsFdataBean.getFAmount());
            holder.tvNum.setText(mContext.getResources().getString(R.string.current_bill_quty)+purchasedetailsFdataBean.getFQty());
            holder.tvQty.setText(mContext.getResources().getString(R.string.current_bill_num)+purchasedetailsFdataBean.getFAuxQty());

        }else if (purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_buy_money))||
                purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_tui_money)))
        {
            // Payment and refund rows hide the divider and the amount line. In these rows the
            // amount goes into tvNum, and tvQty shows the current_bill_moling value.
            holder.vLine.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvMoney.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvQty.setVisibility(View.VISIBLE);
            // An empty FOddMent is shown as "0", so the line reads the prefix plus 0 instead of a
            // bare prefix.
            if (purchasedetailsFdataBean.getFOddMent().equals(""))
            {
                holder.tvQty.setText(mContext.getResources().getString(R.string.current_bill_moling)+"0");
            }else
            {
                holder.tvQty.setText(mContext.getResources().getString(R.string.current_bill_moling)+purchasedetailsFdataBean.getFOddMent());
            }
            // Within this pair, current_bill_buy_money uses the payment labels and the other type
            // uses the refund labels. Both put FAcctDesc in tvPay.
            if (purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_buy_money)))
            {
                holder.tvNum.setText(mContext.getResources().getString(R.string.current_bill_should_pay_new_new)+purchasedetailsFdataBean.getFAmount());
                holder.tvData.setText(mContext.getResources().getString(R.string.current_bill_pay_data)+purchasedetailsFdataBean.getFDate());
                holder.tvPay.setText(mContext.getResources().getString(R.string.current_bill_remark)+purchasedetailsFdataBean.getFAcctDesc());
            }else
            {
                holder.tvNum.setText(mContext.getResources().getString(R.string.current_bill_tui_monet)+purchasedetailsFdataBean.getFAmount());
                holder.tvData.setText(mContext.getResources().getString(R.string.current_bill_tui_data)+purchasedetailsFdataBean.getFDate());
                holder.tvPay.setText(mContext.getResources().getString(R.string.current_bill_tui_account)+purchasedetailsFdataBean.getFAcctDesc());
            }
        }else if (purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_car_money)))
        {
            // current_bill_car_money rows show the date, the amount under the
            // current_bill_other_car_money label and FAcctDesc under the current_bill_car_conmpay
            // label. Both quantity lines are hidden.
            holder.vLine.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvQty.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);
            holder.tvData.setText(mContext.getResources().getString(R.string.current_bill_data)+purchasedetailsFdataBean.getFDate());
            holder.tvMoney.setText(mContext.getResources().getString(R.string.current_bill_other_car_money)+purchasedetailsFdataBean.getFAmount());
            holder.tvPay.setText(mContext.getResources().getString(R.string.current_bill_car_conmpay)+purchasedetailsFdataBean.getFAcctDesc());
        }else if (purchasedetailsFdataBean.getFType().equals(mContext.getResources().getString(R.string.current_bill_other)))
        {
            // current_bill_other rows use the same visibility as the previous branch but the plain
            // money and remark labels.
            holder.vLine.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvQty.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);
            holder.tvData.setText(mContext.getResources().getString(R.string.current_bill_data)+purchasedetailsFdataBean.getFDate());
            holder.tvMoney.setText(mContext.getResources().getString(R.string.current_bill_money)+purchasedetailsFdataBean.getFAmount());
            holder.tvPay.setText(mContext.getResources().getString(R.string.current_bill_remark)+purchasedetailsFdataBean.getFAcctDesc());
        }
        // The detail link is visible only when FShowDetailButton is exactly "1". Any other value
        // hides it.
        if (purchasedetailsFdataBean.getFShowDetailButton().equals("1"))
        {
            holder.tvDetail.setVisibility(View.VISIBLE);
        }else
        {
            holder.tvDetail.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and replaces the one from the row's previous
        // position. It reads mList at click time, using the position captured for this bind.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("_billid",""+mList.get(position).getFBillID());
                if (mList.get(position).getFType().equals(mContext.getResources().getString(R.string.current_bill_order)))
                {
                    // Order rows pass _type "1" and every other type passes "2".
                    // BilldetailActivity receives this flag together with _billid.
                    bundle.putString("_type","1");
                }else
                {
                    bundle.putString("_type","2");
                }
                // The cast requires the adapter to be built with an Activity as its Context. Any
                // other Context throws ClassCastException here when the link is clicked.
                IntentUtil.mStartActivityWithBundle((Activity) mContext, BilldetailActivity.class,bundle);
            }
        });
        return convertView;
    }
    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    public class ViewHolder
    {
        public TextView tvName;
        public TextView tvNo;
        public TextView tvData;
        public TextView tvMoney;
        public TextView tvNum;
        public TextView tvQty;
        public TextView tvPay;
        View vLine;
        public TextView tvDetail;
    }
}
