/*
 * A touch state machine decides, for each gesture, whether the ListView scrolls normally, a row
 * slides sideways, or an open row is closed. ACTION_DOWN records the start point and the touched
 * row; if a row is already open, the whole gesture only closes it. A mostly horizontal move past
 * the touch slop switches to swiping, which scrolls the touched row's contents left by up to
 * mRightViewWidth. On release the row snaps open or shut, and mShownItem remembers the open row
 * between gestures.
 */
package com.oblania.ordergoods.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.oblania.ordergoods.R;

/**
 * 可左滑的 ListView: 条目向左滑动露出右边宽 right_width 的视图(如删除), 再次触摸列表时收起
 */
public class SwipeListView extends ListView {
    private final int mRightViewWidth;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mStartScrollX;
    private boolean mSwiping;
    private boolean mClosing;
    private View mTouchItem;
    private View mShownItem;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
        // The width comes from the right_width attribute and defaults to 80 dip converted to
        // pixels.
        mRightViewWidth = (int) a.getDimension(R.styleable.SwipeListView_right_width, DisplayUtil.dip2px(context, 80));
        a.recycle();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 右边隐藏视图的宽度
     */
    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mClosing = false;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // getChildAt indexes visible children only, so the adapter position is offset by
                // the first visible one; e.g. position 15 with first visible 12 is child 3.
                mTouchItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (mShownItem != null) {
                    // 已有打开的条目: 这次触摸只用来收起它
                    mShownItem.scrollTo(0, 0);
                    mShownItem = null;
                    mClosing = true;
                    // Intercepting here sends the rest of the gesture to onTouchEvent, where
                    // mClosing swallows it until UP or CANCEL, so the tap that closes a row does
                    // not also click it.
                    return true;
                }
                // Starting from the row's current offset lets the drag continue from wherever the
                // row already sits.
                mStartScrollX = mTouchItem == null ? 0 : mTouchItem.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A move counts as horizontal only past the slop and beyond the vertical distance.
                // E.g. dx 30 and dy 10 with a slop of 8 starts a swipe, while dx 30 and dy 40
                // leaves vertical scrolling.
                if (mTouchItem != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mClosing) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mClosing = false;
            }
            return true;
        }
        if (!mSwiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTouchItem != null) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                mSwiping = true;
                // When the swipe is detected here, the list has already handled DOWN; a synthetic
                // CANCEL makes it drop its pressed state and pending click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises scrollX and reveals the right view; e.g. a start of 0 and a
                // finger moved 50 px left gives 50, clamped to 0..mRightViewWidth.
                int scrollX = (int) (mStartScrollX + mDownX - ev.getX());
                mTouchItem.scrollTo(Math.max(0, Math.min(mRightViewWidth, scrollX)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A row more than half revealed snaps open; e.g. with a width of 240, an offset of
                // 130 opens and an offset of 110 closes.
                if (mTouchItem.getScrollX() > mRightViewWidth / 2) {
                    mTouchItem.scrollTo(mRightViewWidth, 0);
                    mShownItem = mTouchItem;
                } else {
                    mTouchItem.scrollTo(0, 0);
                }
                mSwiping = false;
                return true;
        }
        return true;
    }
}
