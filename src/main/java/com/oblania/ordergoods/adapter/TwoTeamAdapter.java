/*
 * Shows the people in a second-level team: name, income in a highlighted colour, last deal date, a
 * progress bar for the rate, and buy amount with count. generateView inflates the row and stores a
 * ViewHolder in its tag, and fillData reads the holder back and fills it from mData at that index.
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
import com.oblania.ordergoods.bean.TwoTeamBean;
import com.oblania.ordergoods.utils.yzfutils.TextViewUtil;

/**
 * 二级分销人员
 */
public class TwoTeamAdapter extends VBaseAdapter<TwoTeamBean.OneTeam2> {

    public TwoTeamAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void fillData(int i, View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        TwoTeamBean.OneTeam2 oneTeam2 = mData.get(i);
        vh.name1.setText(oneTeam2.getFName());
        String s = "创收:" + oneTeam2.getFInCome();
        // Offsets 3 to s.length() mark everything after the three-character prefix "创收:", and they
        // are passed to TextViewUtil together with the red2 colour.
        TextViewUtil.setTextViewColor(vh.come, s, mContext.getResources().getColor(R.color.red2), 3, s.length());
        vh.cometime.setText("最近成交:" + oneTeam2.getFLastDate());
        vh.pb.setMax(100);
        // The rate is scaled against a maximum of 100 and truncated by the int cast; 0.456 gives
        // 45.
        vh.pb.setProgress((int) (oneTeam2.getFRate() * 100));
        vh.buy.setText("购买金额:" + oneTeam2.getFBuyAmount() + "     " + "次数:" + oneTeam2.getFbuyTimes());
    }

    @Override
    public View generateView(int i) {
        View v = mLayoutInflater.inflate(R.layout.item_twoteam, null, false);
        // The @BindView fields are assigned by TwoTeamAdapter$ViewHolder_ViewBinding when a
        // binding is made for this holder and row view.
        ViewHolder vh = new ViewHolder(v);
        v.setTag(vh);
        return v;
    }

    public class ViewHolder extends VBaseViewHolder {
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.come)
        TextView come;
        @BindView(R.id.cometime)
        TextView cometime;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.progressBar)
        ProgressBar pb;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
