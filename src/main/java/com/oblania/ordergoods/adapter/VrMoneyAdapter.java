/*
 * Lists coin ledger entries: type, source, date, value, balance after the entry, and an optional
 * memo. Views are recycled through a holder in the tag, and every field is rewritten on each bind.
 * The memo line is hidden when the memo has no text.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.VrMoneyBean;

import java.util.List;

/**
 * 江湖币明细: 类型, 来源, 日期, 金额, 结余, 备注
 */
public class VrMoneyAdapter extends BaseAdapter {
    private Context mContext;
    private List<VrMoneyBean.ListData> mList;

    public VrMoneyAdapter(Context context, List<VrMoneyBean.ListData> list) {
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
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vrmoney, null);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_item_vrmoney_type);
            holder.tvSource = (TextView) convertView.findViewById(R.id.tv_item_vrmoney_source);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_item_vrmoney_date);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_item_vrmoney_value);
            holder.tvEndVal = (TextView) convertView.findViewById(R.id.tv_item_vrmoney_endval);
            holder.tvMemo = (TextView) convertView.findViewById(R.id.tv_item_vrmoney_memo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VrMoneyBean.ListData data = mList.get(position);
        holder.tvType.setText(data.getFType());
        holder.tvSource.setText("来源：" + data.getFSource());
        holder.tvDate.setText(data.getFDate());
        // The value is shown as the bean returns it, with no sign or unit added.
        holder.tvValue.setText(data.getFValue());
        holder.tvEndVal.setText("结余：" + data.getFEndVal());
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the memo line.
        if (TextUtils.isEmpty(data.getFMemo())) {
            holder.tvMemo.setVisibility(View.GONE);
        } else {
            // VISIBLE is restored here because a recycled row may have had its memo hidden.
            holder.tvMemo.setVisibility(View.VISIBLE);
            holder.tvMemo.setText("备注：" + data.getFMemo());
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvType;
        public TextView tvSource;
        public TextView tvDate;
        public TextView tvValue;
        public TextView tvEndVal;
        public TextView tvMemo;
    }
}
