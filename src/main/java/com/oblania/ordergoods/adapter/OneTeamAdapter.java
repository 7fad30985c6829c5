/*
 * Renders one-team records from VBaseAdapter's mData into item_oneteam rows. generateView inflates
 * a row and stores its ViewHolder in the view tag. fillData reads that tag back, so it only works
 * on views produced by generateView.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.base.adapter.VBaseAdapter;
import com.oblania.ordergoods.base.adapter.VBaseViewHolder;
import com.oblania.ordergoods.bean.OneTeamBean;
import com.oblania.ordergoods.utils.yzfutils.TextViewUtil;

public class OneTeamAdapter extends VBaseAdapter<OneTeamBean.OneTeam2> {


    public OneTeamAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void fillData(int i, View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        OneTeamBean.OneTeam2 oneTeam2 = mData.get(i);
        vh.name1.setText(oneTeam2.getFName());
        String s = "合计创收:" + oneTeam2.getFSumInCome();
        // The color range starts at 5, the length of the five-character label, so only the amount
        // is colored red2; e.g. an income of 120 gives an 8-character string colored from index 5
        // to 8.
        TextViewUtil.setTextViewColor(vh.come, s, mContext.getResources().getColor(R.color.red2), 5, s.length());
        vh.cometime.setText("最近成交:" + oneTeam2.getFLastDate());
        // With the maximum at 100, the fractional rate maps to a percent: 0.456 times 100
        // truncates to 45.
        vh.pb.setMax(100);

        vh.pb.setProgress((int) (oneTeam2.getFRate() * 100));
        vh.buy.setText("购买金额:" + oneTeam2.getFBuyAmount() + "     " + "次数:" + oneTeam2.getFbuyTimes() + "     " + "创收:" + oneTeam2.getFInCome());
        vh.childnum.setText("下级人数:" + oneTeam2.getFchildcount());
        vh.childbuy.setText("下级购买:" + oneTeam2.getFChildBuyAmount() + "     " + "下级创收:" + oneTeam2.getFChildInCome());
    }

    @Override
    public View generateView(int i) {
        View v = mLayoutInflater.inflate(R.layout.item_oneteam, null, false);
        ViewHolder vh = new ViewHolder(v);
        v.setTag(vh);
        return v;
    }

    /**
     * Fields are package-private and annotated so the binding class can assign them from the
     * inflated row.
     */
    public class ViewHolder extends VBaseViewHolder {
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.come)
        TextView come;
        @BindView(R.id.cometime)
        TextView cometime;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.childnum)
        TextView childnum;
        @BindView(R.id.childbuy)
        TextView childbuy;
        @BindView(R.id.progressBar)
        ProgressBar pb;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
