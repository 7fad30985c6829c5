/*
 * Binds a list of team member records to rows of the item_my_team layout. The caller supplies the
 * list at construction and the adapter reads it directly, so later changes to that list appear the
 * next time rows are requested. Each row shows the member, the join date, a success count, income,
 * latest activity, and a progress bar driven by the record's rate.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.MyTeamBean;

import java.util.List;

public class MyTeamAdapter extends BaseAdapter {
    /**
     * Shared across calls and overwritten on every getView, so it only points at the holder of the
     * row currently being bound.
     */
    private ViewHolder holder = null;
    private Context mContext;
    private List<MyTeamBean.TeamData> mList;
    private MyTeamBean.TeamData teamData;

    public MyTeamAdapter(Context context, List<MyTeamBean.TeamData> list) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so one is inflated, its views are
        // looked up once and cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_team, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_my_team_name);
            holder.tvData = (TextView) convertView.findViewById(R.id.tv_item_my_team_join_time);
            holder.tvSuccess = (TextView) convertView.findViewById(R.id.tv_item_my_team_success_num);
            holder.tvTotal = (TextView) convertView.findViewById(R.id.tv_item_my_team_get_total);
            holder.tvActivity = (TextView) convertView.findViewById(R.id.tv_item_my_team_near_activity);
            holder.sbJd = (ProgressBar) convertView.findViewById(R.id.sb_item_my_team_seekbar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        teamData = mList.get(position);
        holder.tvName.setText(teamData.getFMember());
        holder.tvData.setText(mContext.getResources().getString(R.string.my_team_data) + teamData.getFInDate());
        holder.tvSuccess.setText(mContext.getResources().getString(R.string.my_team_success) + teamData.getFTimes());
        // An empty income string shows the money label followed by "0" without the my_team_jiang
        // suffix; any other value is shown with that suffix appended.
        if (teamData.getFInCome().equals("")) {
            holder.tvTotal.setText(mContext.getResources().getString(R.string.my_team_money) + "0");
        } else {
            holder.tvTotal.setText(mContext.getResources().getString(R.string.my_team_money) + teamData.getFInCome() + mContext.getResources().getString(R.string.my_team_jiang));
        }
        // An empty last date shows the my_team_none text after the activity label instead of a
        // date.
        if (teamData.getFLastDate().equals("")) {
            holder.tvActivity.setText(mContext.getResources().getString(R.string.my_team_activity) + mContext.getResources().getString(R.string.my_team_none));
        } else {
            holder.tvActivity.setText(mContext.getResources().getString(R.string.my_team_activity) + teamData.getFLastDate());
        }
        // The rate string is parsed as a fraction and scaled to a whole percentage, e.g. "0.375"
        // becomes 37.5 and is truncated to 37; a non-numeric string makes parseDouble throw
        // NumberFormatException.
        holder.sbJd.setProgress((int) (Double.parseDouble(teamData.getFRate()) * 100));
        return convertView;
    }

    public class ViewHolder {

        public TextView tvName;
        public TextView tvData;
        public TextView tvSuccess;
        public TextView tvTotal;
        public TextView tvActivity;
        public ProgressBar sbJd;
    }
}
