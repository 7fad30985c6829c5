/*
 * Implemented by RecyclerTouchListener to receive touch events from the host screen.
 */
package com.oblania.ordergoods.view;

import android.view.MotionEvent;

/**
 * 页面把触摸事件交给列表(判断触摸是否落在列表外)
 */
public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
