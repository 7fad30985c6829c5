/*
 * Binds a list of order records to list rows, each showing the order number, date and settled
 * amount after a label from the string resources, plus a tappable text that opens the evaluation
 * screen. getView reuses recycled rows through a holder stored in the view's tag and fills it from
 * the item at that position. The context must be an Activity, because the click handler casts it
 * to start the next screen.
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
import com.oblania.ordergoods.bean.AllOrderBean;
import com.oblania.ordergoods.ui.personcenter.SubmitEvaluteActivity;
import com.smart.library.util.IntentUtil;

import java.util.List;

public class OrderEvaluteAdapter extends BaseAdapter {
    /**
     * Shared by every getView call and reassigned on each one, so it only describes the row
     * currently being bound.
     */
    ViewHolder holder;
    AllOrderBean.AllOrderData allOrderData;
    private Context mContext;
    private List<AllOrderBean.AllOrderData> mList;

    public OrderEvaluteAdapter(Context context, List<AllOrderBean.AllOrderData> list) {
        mContext = context;
        mList = list;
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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        // A null convertView means no recycled row is available, so the row is inflated once and
        // its lookups are cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_evalute, null);
            holder.tvOrderNo = (TextView) convertView.findViewById(R.id.tv_item_order_evalute_no);
            holder.tvData = (TextView) convertView.findViewById(R.id.tv_item_order_evalute_data);
            holder.tvTotalMoey = (TextView) convertView.findViewById(R.id.tv_item_order_evalute_total_money);
            holder.tvGoEvalute = (TextView) convertView.findViewById(R.id.tv_item_order_go_evalute);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        allOrderData = mList.get(position);
        holder.tvOrderNo.setText(mContext.getResources().getString(R.string.evalute_no) + allOrderData.getFOrderNo());
        holder.tvData.setText(mContext.getResources().getString(R.string.evalute_data) + allOrderData.getFOrderDate());
        holder.tvTotalMoey.setText(mContext.getResources().getString(R.string.evalute_total) + allOrderData.getFSettleAmount());
        // A new listener is attached on each bind, so a recycled row always opens the order at its
        // current position.
        holder.tvGoEvalute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The list is read again when the tap happens, so the item at that position at tap
                // time supplies the interid.
                bundle.putString("interid", mList.get(position).getFInterID());
                IntentUtil.mStartActivityWithBundle((Activity) mContext, SubmitEvaluteActivity.class, bundle);
            }
        });
        return convertView;
    }

    public static class ViewHolder {

        public TextView tvOrderNo;
        public TextView tvData;
        public TextView tvTotalMoey;
        public TextView tvGoEvalute;
    }
}
