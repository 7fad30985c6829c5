/*
 * Turns single taps on a RecyclerView's rows into adapter positions. onTouch remembers the row
 * under each down press and feeds the gesture detector, whose single tap-up reports that row's
 * position to OnRowClickListener. getTouchCoordinates, fed by the host screen, forgets the row
 * when a touch lands outside the list.
 */
package com.oblania.ordergoods.view;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的条目点击: 单击一行时回调 OnRowClickListener; 页面经 getTouchCoordinates 交来的触摸
 * 落在列表外时取消正在进行的点击
 */
public class RecyclerTouchListener implements View.OnTouchListener, OnActivityTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);
    }

    private final RecyclerView mRecyclerView;
    private final GestureDetector mGestureDetector;
    private OnRowClickListener mRowClickListener;
    private View mTouchedView;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mTouchedView != null && mRowClickListener != null) {
                    int position = mRecyclerView.getChildAdapterPosition(mTouchedView);
                    // NO_POSITION when the view no longer maps to an adapter item; such taps are
                    // dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        mRowClickListener.onRowClicked(position);
                    }
                }
                return true;
            }
        });
        // Takes the list's single OnTouchListener slot, replacing any listener set earlier.
        recyclerView.setOnTouchListener(this);
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        mRowClickListener = listener;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchedView = findChildUnder((int) e.getX(), (int) e.getY());
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false lets the RecyclerView still scroll and handle the event.
        return false;
    }

    private View findChildUnder(int x, int y) {
        Rect rect = new Rect();
        // Walks from the last child, which is drawn on top, so overlapping rows resolve to the
        // visible one.
        for (int i = mRecyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = mRecyclerView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void getTouchCoordinates(MotionEvent ev) {
        Rect rect = new Rect();
        mRecyclerView.getGlobalVisibleRect(rect);
        // Raw coordinates are screen-relative, matching the list's global visible rect.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            mTouchedView = null;
        }
    }
}
