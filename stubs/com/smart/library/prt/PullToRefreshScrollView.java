// Stand-in for com.smart.library.prt.PullToRefreshScrollView (pull-to-refresh around a ScrollView).
package com.smart.library.prt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** 下拉刷新 / 上拉加载的 ScrollView; 布局里写在它里面的子 View 就是 ScrollView 的内容 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View content = scrollView.getChildAt(0);
        return content == null || scrollView.getScrollY() >= content.getHeight() - scrollView.getHeight();
    }
}
