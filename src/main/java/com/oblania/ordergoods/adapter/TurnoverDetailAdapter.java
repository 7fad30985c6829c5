/*
 * Turnover detail list: each row shows the bill number, date, order amount and reward of a team
 * record. Labels come from string resources joined to the raw values. Views are recycled through a
 * holder in the tag, and every field is rewritten on each bind.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.MyTeamBean;

import java.util.List;

/**
 * 成交明细: 单号, 日期, 订单金额, 奖励
 */
public class TurnoverDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyTeamBean.TeamData> mList;

    public TurnoverDetailAdapter(Context context, List<MyTeamBean.TeamData> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_turnover_detail, null);
            holder.tvBillNo = (TextView) convertView.findViewById(R.id.tv_item_turnover_billno);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_item_turnover_date);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_item_turnover_amount);
            holder.tvVrMoney = (TextView) convertView.findViewById(R.id.tv_item_turnover_vrmoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyTeamBean.TeamData teamData = mList.get(position);
        // Each label is the resource string followed directly by the value, with no separator
        // added here.
        holder.tvBillNo.setText(mContext.getResources().getString(R.string.current_bill_no) + teamData.getFBillNo());
        holder.tvDate.setText(mContext.getResources().getString(R.string.current_bill_data) + teamData.getFDate());
        holder.tvAmount.setText(mContext.getResources().getString(R.string.current_bill_money) + teamData.getFAmount());
        // The reward line puts the literal label before the value and the R.string.my_team_jiang
        // text after it.
        holder.tvVrMoney.setText("奖励：" + teamData.getFVRMoney()
                + mContext.getResources().getString(R.string.my_team_jiang));
        return convertView;
    }

    public class ViewHolder {
        public TextView tvBillNo;
        public TextView tvDate;
        public TextView tvAmount;
        public TextView tvVrMoney;
    }
}
