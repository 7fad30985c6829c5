// Stand-in for com.smart.library.prt.PullToRefreshListView (pull-to-refresh around a ListView).
package com.smart.library.prt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** 下拉刷新 / 上拉加载的 ListView, 提示在列表的 header / footer 里 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    /** 提示放进 ListView 的 header / footer (所以 onItemClick 的 position 从 1 开始) */
    @Override
    protected void addIndicators(ListView listView, View header, View footer) {
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
        addViewInternal(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }
}
