/*
 * Order screen for team members, with two tabs for unfinished and finished orders.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;

public class MemberOrderAct extends TabAct {
    @Override
    public String[] initTabTitles() {
        String[] titles = new String[]{"未完成订单", "已完成订单"};
        return titles;
    }

    @Override
    public void initTabFragment() {
        // Fragments must follow the title order: type 1 backs the unfinished tab and type 2 the
        // finished tab.
        fragments.add(MemberOrderFra.newInstance(1));
        fragments.add(MemberOrderFra.newInstance(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员订单");
    }
}
