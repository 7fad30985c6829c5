/*
 * Keeps horizontal drags inside this pager when it sits in a scrolling parent: touch down stops
 * the parent from intercepting, and that block is lifted once a drag turns mostly vertical, or on
 * up or cancel.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 嵌在可滑动的父布局中的ViewPager：按下时请求父布局不拦截触摸，左右滑动交给自己
 */
public class InterceptViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public InterceptViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Compares offsets from the down point: moving 30 down and 10 across releases the
                // parent, while equal offsets keep the block.
                if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
