/*
 * ExpandableListView that draws a header for the top visible group over its first rows. The header
 * comes from OnHeaderUpdateListener and is not added as a child: onMeasure and onLayout size it by
 * hand, dispatchDraw paints it after the rows, and dispatchTouchEvent takes taps on it to toggle
 * that group. refreshHeader, run from the scroll callback, tracks the top group, reports changes
 * through MyOnGroupClick, refills the header and slides it up as the next group arrives.
 */
package com.oblania.ordergoods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 组头悬停的 ExpandableListView: 顶部画出第一个可见组的组头(由 OnHeaderUpdateListener 提供),
 * 点击悬停的组头展开或收起该组
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /**
         * 悬停的组头, 为 null 时不悬停
         */
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    public interface MyOnGroupClick {
        /**
         * 第一个可见的组变化或悬停的组头被点击
         */
        void fristGroup(int groupPosition);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private MyOnGroupClick mOnImplGroup;
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    /**
     * -1 means no group is at the top; the header is then neither drawn nor touchable.
     */
    private int mFirstGroup = -1;
    /**
     * Set by a down press inside the header, so a group toggles only when a press starts and ends
     * there.
     */
    private boolean mHeaderTouched;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // The list handles its own scroll callbacks; a later setOnScrollListener call replaces
        // this one and the header stops following the scroll.
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = listener.getPinnedHeader();
        if (mHeaderView != null) {
            // measureChild reads the header's layout params, so they are set here; MATCH_PARENT
            // makes it span the list's width.
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshHeader();
        requestLayout();
    }

    public void setOnImplGroup(MyOnGroupClick onImplGroup) {
        mOnImplGroup = onImplGroup;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Keeps the top that refreshHeader chose, so a relayout does not undo the push-up
            // offset.
            int top = mHeaderView.getTop();
            mHeaderView.layout(0, top, mHeaderWidth, top + mHeaderHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mFirstGroup >= 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event within the header's vertical band is consumed here, so rows beneath it do
        // not receive it.
        if (mHeaderView != null && mFirstGroup >= 0 && ev.getY() <= mHeaderView.getBottom() && ev.getY() >= mHeaderView.getTop()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mHeaderTouched = true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && mHeaderTouched) {
                mHeaderTouched = false;
                int group = mFirstGroup;
                if (isGroupExpanded(group)) {
                    collapseGroup(group);
                } else {
                    expandGroup(group);
                }
                setSelectedGroup(group);
                if (mOnImplGroup != null) {
                    mOnImplGroup.fristGroup(group);
                }
            }
            return true;
        }
        // Events outside the band clear the press, so a press that began on a row and ends on the
        // header toggles nothing.
        mHeaderTouched = false;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 让悬停的组头跟随第一个可见的组, 下一组的组头到达时把它往上推
     */
    protected void refreshHeader() {
        int firstVisiblePos = getFirstVisiblePosition();
        // The group is negative when the first visible row is neither a group nor a child row,
        // such as a list header view.
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        if (getExpandableListAdapter() == null || getExpandableListAdapter().getGroupCount() == 0 || group < 0) {
            mFirstGroup = -1;
            return;
        }
        // MyOnGroupClick is called only when the top group changes, not on every scroll.
        if (group != mFirstGroup) {
            mFirstGroup = group;
            if (mOnImplGroup != null) {
                mOnImplGroup.fristGroup(group);
            }
        }
        if (mHeaderView == null) {
            return;
        }
        // mHeaderView is only set together with the listener, so the listener is non-null here.
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
        int offset = 0;
        View nextGroup = null;
        if (group + 1 < getExpandableListAdapter().getGroupCount()) {
            // Subtracting the first visible flat position turns the next group's row into a child
            // index; zero or less means it is not below the top row.
            int nextGroupPos = getFlatListPosition(getPackedPositionForGroup(group + 1)) - firstVisiblePos;
            nextGroup = nextGroupPos > 0 ? getChildAt(nextGroupPos) : null;
        }
        if (nextGroup != null && nextGroup.getTop() < mHeaderHeight) {
            // Header height 40 and next group row top 25 give offset -15, so the header spans -15
            // to 25 and its bottom meets that row.
            offset = nextGroup.getTop() - mHeaderHeight;
        }
        mHeaderView.layout(0, offset, mHeaderWidth, offset + mHeaderHeight);
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0) {
            refreshHeader();
        }
    }
}
