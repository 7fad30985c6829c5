/*
 * Builds a tabbed screen: a SlidingTabLayout header is linked to a ViewPager whose pages come from
 * the subclass. onCreate first takes the titles from initTabTitles, then creates an empty fragment
 * list that initTabFragment must fill. It then installs a pager adapter that reads both
 * collections by position. The number of pages follows the fragment list, so each fragment index
 * needs a matching title.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.oblania.ordergoods.R;

import java.util.ArrayList;

/**
 * 带Tab页面的基类
 * onCreate中会依次调用initTabTitles和initTabFragment
 */
public abstract class TabAct extends BaseAct {
    @BindView(R.id.tl_head)
    protected SlidingTabLayout tlHead;
    @BindView(R.id.vp_content)
    protected ViewPager vpContent;

    protected String[] titles;
    /**
     * Created in onCreate just before initTabFragment runs, so subclasses add to it there and
     * should not use it earlier.
     */
    protected ArrayList<Fragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.act_tab_viewpage;
    }

    /**
     * 初始化Tab选项标题栏
     */
    public abstract String[] initTabTitles();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = initTabTitles();
        fragments = new ArrayList<>();
        initTabFragment();

        // getCount comes from fragments while getPageTitle indexes titles, so with 3 fragments and
        // only 2 titles, asking for the third title throws ArrayIndexOutOfBoundsException.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Called after the adapter is set, because the tab layout builds its tabs from the pager's
        // adapter.
        tlHead.setViewPager(vpContent);
    }

    /**
     * 初始化分页内容，必须考虑与titles对应相关，如果与titles不一致，会有异常
     */
    public abstract void initTabFragment();
}
