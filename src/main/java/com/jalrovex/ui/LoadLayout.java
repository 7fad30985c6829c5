/*
 * Wraps this layout's XML children in a pull-to-refresh container and covers it with loading,
 * error and empty views, showing one state at a time. onFinishInflate moves the children into the
 * SwipeRefreshLayout and stacks the three overlay views above it. It then applies the stored
 * status and refresh flag. setStatus only toggles visibilities. The pull gesture works only while
 * both refreshable and the view's enabled flag are true, and setRefreshable, setEnabled and
 * onFinishInflate each recompute that. Taps on the error and empty tips go to this layout's own
 * click listener.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载布局：包住页面内容，按状态显示 加载中/内容/出错/无数据，内容可下拉刷新，出错时点击重试
 * 状态：1 加载中，3 显示内容，4 出错，5 无数据
 */
public class LoadLayout extends FrameLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONTENT = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_EMPTY = 5;

    private SwipeRefreshLayout refreshLayout;
    private View loadingView;
    private TextView errorView;
    private TextView emptyView;

    /**
     * Starts on content. A status set before inflation finishes is kept here and applied again at
     * the end of onFinishInflate.
     */
    private int currentStatus = STATUS_CONTENT;
    private boolean refreshable = true;

    /**
     * Only creates the container and the overlays. None of them is attached until onFinishInflate
     * runs, so this view is meant to be inflated from XML.
     */
    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        loadingView = createLoadingView(context);
        errorView = createTipView(context, "加载失败，点击重试");
        emptyView = createTipView(context, "暂无数据");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局中的子View都作为内容放进下拉刷新中
        View content;
        // A single child is moved as it is. Zero or several children are wrapped in a new
        // FrameLayout, so the SwipeRefreshLayout always gets exactly one content view.
        if (getChildCount() == 1) {
            content = getChildAt(0);
            removeView(content);
        } else {
            FrameLayout frameLayout = new FrameLayout(getContext());
            // Taking index 0 after each removal moves the children across in their original order.
            while (getChildCount() > 0) {
                View child = getChildAt(0);
                removeView(child);
                frameLayout.addView(child);
            }
            content = frameLayout;
        }
        if (content != null) {
            refreshLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added before the overlays, which draw above it in this FrameLayout because they are
        // added later.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(currentStatus);
        refreshLayout.setEnabled(refreshable && isEnabled());
    }

    private View createLoadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Clickable, so touches during loading stop at the overlay instead of reaching the content
        // beneath.
        layout.setClickable(true);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextColor(Color.parseColor("#999999"));
        layout.addView(tv);
        return layout;
    }

    private TextView createTipView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setBackgroundColor(Color.WHITE);
        // 点击提示即点击本布局（出错时重试）
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tips use this handler, so tapping the empty tip also fires the layout's
                // click listener, not just the error tip.
                performClick();
            }
        });
        return tv;
    }

    /**
     * @param status 1 加载中，3 显示内容，4 出错，5 无数据
     */
    public void setStatus(int status) {
        currentStatus = status;
        // Any value other than the four constants hides every overlay and leaves the content
        // invisible, so a status of 2 shows a blank area.
        loadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the content measured and laid out while an overlay
        // covers it.
        refreshLayout.setVisibility(status == STATUS_CONTENT ? VISIBLE : INVISIBLE);
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        refreshLayout.setEnabled(refreshable && isEnabled());
    }

    public boolean getRefreshable() {
        return refreshable;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 可用时才能下拉刷新（列表不在顶部时禁用）
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Guards against calls that arrive before the constructor has created refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshable && enabled);
        }
    }
}
