// Stand-in for FlycoTabLayout's SlidingTabLayout (not served): a scrollable row of tab titles taken from a ViewPager's
// adapter page titles; clicking a tab switches the pager, paging selects the tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int tabPaddingPx;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing in this stub, and no indicator is drawn at all, whereas FlycoTabLayout draws an
     * indicator of this height under the selected tab.
     */
    public void setIndicatorHeight(float indicatorHeight) {
    }

    /**
     * Ignored here: every tab always takes weight 1 and an equal share of the row, whereas in
     * FlycoTabLayout tabs share the width equally only when this is true.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
    }

    public void setTabPadding(float tabPadding) {
        tabPaddingPx = (int) (tabPadding * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(tabPaddingPx, 0, tabPaddingPx, 0);
        }
    }

    /**
     * 以fragments为页面、titles为标题设置ViewPager
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        setViewPager(vp);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabsContainer.removeAllViews();
        int count = vp.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setPadding(tabPaddingPx, 0, tabPaddingPx, 0);
            CharSequence text = vp.getAdapter().getPageTitle(i);
            title.setText(text == null ? "" : text);
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Left empty, so the row neither moves an indicator nor scrolls the selected tab into
            // view while a page is dragged, as FlycoTabLayout does.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        updateTabSelection(vp.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }
}
