// Stand-in for com.smart.library.prt.PullToRefreshBase (pull-to-refresh container around a scrolling view).
package com.smart.library.prt;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载: 包住一个可滚动的 View (getRefreshableView); 在顶部下拉或在底部上拉超过一段距离后松手,
 * 进入刷新状态并回调监听器, 直到 onRefreshComplete. 布局里写在它里面的子 View 加到可滚动的 View 里.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** 本次刷新的方向 */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END
    }

    /** 允许的拉动方向 */
    public enum PtrMode {
        DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mPullDistance;
    private PtrMode mMode = PtrMode.BOTH;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addIndicators(mRefreshableView, (View) mHeader.getParent(), (View) mFooter.getParent());
    }

    /** 提示文字放在一个 FrameLayout 里: 文字隐藏时不占高度 */
    private static TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(Color.GRAY);
        indicator.setPadding(0, 24, 0, 24);
        indicator.setVisibility(View.GONE);
        new FrameLayout(context).addView(indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return indicator;
    }

    /** 摆放顶部提示, 可滚动 View, 底部提示 (默认上下排列) */
    protected void addIndicators(T refreshableView, View header, View footer) {
        addViewInternal(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addViewInternal(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 加到自己里面 (不转给可滚动 View) */
    protected final void addViewInternal(View child, LayoutParams params) {
        super.addView(child, -1, params);
    }

    /** 创建被包住的可滚动 View */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可滚动 View 已在顶部 */
    protected abstract boolean isReadyForPullStart();

    /** 可滚动 View 已在底部 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** 布局里的子 View 加到可滚动的 View 里 */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public void setMode(PtrMode mode) {
        mMode = mode;
    }

    public Mode getCurrentMode() {
        return mCurrentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** 刷新结束, 收起提示 */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(View.GONE);
        mFooter.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfPulled(ev.getY());
                }
                if (mBeingDragged) {
                    boolean enough = Math.abs(ev.getY() - mDownY) >= mPullDistance;
                    if (mCurrentMode == Mode.PULL_FROM_START) {
                        mHeader.setText(enough ? "松开刷新" : "下拉刷新");
                    } else {
                        mFooter.setText(enough ? "松开加载更多" : "上拉加载更多");
                    }
                }
                return mBeingDragged;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getY() - mDownY) >= mPullDistance) {
                    startRefresh();
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        return false;
    }

    private void startDragIfPulled(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && (mMode == PtrMode.BOTH || mMode == PtrMode.PULL_DOWN_TO_REFRESH) && isReadyForPullStart()) {
            mCurrentMode = Mode.PULL_FROM_START;
            mBeingDragged = true;
            mHeader.setVisibility(View.VISIBLE);
        } else if (dy < -mTouchSlop && (mMode == PtrMode.BOTH || mMode == PtrMode.PULL_UP_TO_REFRESH) && isReadyForPullEnd()) {
            mCurrentMode = Mode.PULL_FROM_END;
            mBeingDragged = true;
            mFooter.setVisibility(View.VISIBLE);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            mHeader.setText("正在刷新...");
        } else {
            mFooter.setText("正在加载...");
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
