/*
 * Serves a fixed list of ready-made Views as ViewPager pages. Each page is added to the container
 * when needed and removed when the pager drops it. The View itself is the page key, so
 * isViewFromObject is a plain identity test.
 */
package com.oblania.ordergoods.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 的页面适配器: 每页是一个现成的 View
 */
public class MyPagerAdapter extends PagerAdapter {
    private List<View> mListViews;

    public MyPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same View instance is reused each time, so it must have no parent when the pager
        // asks for it; addView throws if it is already attached.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
