/*
 * Shows a list of rule strings, one numbered row each, using VBaseAdapter's split between
 * inflating a row and filling it.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.base.adapter.VBaseAdapter;

/**
 * 团队规则: 一行一条规则
 */
public class TeamRuleAdapter extends VBaseAdapter<String> {

    public TeamRuleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View generateView(int i) {
        return mLayoutInflater.inflate(R.layout.item_team_rule, null, false);
    }

    /**
     * Numbers rows from one, so index 0 shows as 1、 followed by its rule.
     */
    @Override
    public void fillData(int i, View v) {
        ((TextView) v.findViewById(R.id.tv_item_team_rule)).setText((i + 1) + "、" + mData.get(i));
    }
}
