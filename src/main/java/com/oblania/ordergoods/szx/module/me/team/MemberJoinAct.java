/*
 * Tab screen listing members who joined through promotion. It has three tabs whose titles and
 * fragments are added in matching order.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.oblania.ordergoods.szx.base.TabAct;
import com.jalrovex.common.utils.DimenUtils;

/**
 * 推广加入成员
 */
public class MemberJoinAct extends TabAct {
    public SlidingTabLayout getTabLayout() {
        return tlHead;
    }

    @Override
    public String[] initTabTitles() {
        String[] titles = {"全部", "直接推广", "间接推广"};
        return titles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("推广加入成员");
        // Runs after super.onCreate; the tab bar is raised to 55dp, and the title views at indices
        // 0 to 2 are allowed to wrap.
        tlHead.getLayoutParams().height = DimenUtils.dp2px(55);
        tlHead.getTitleView(0).setSingleLine(false);
        tlHead.getTitleView(1).setSingleLine(false);
        tlHead.getTitleView(2).setSingleLine(false);
    }

    @Override
    public void initTabFragment() {
        // Types 1, 2 and 3 line up, in order, with the titles for all, direct promotion and
        // indirect promotion.
        fragments.add(MemberJoinFra.newInstance(1));
        fragments.add(MemberJoinFra.newInstance(2));
        fragments.add(MemberJoinFra.newInstance(3));
    }
}
