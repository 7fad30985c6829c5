// Stand-in for com.smart.library.prt.PullToRefreshAdapterViewBase (pull-to-refresh around a ListView or GridView, passing adapter and listeners to it).
package com.smart.library.prt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** 列表到顶/到底时可以拉动; 适配器和监听器交给里面的列表 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {
    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
