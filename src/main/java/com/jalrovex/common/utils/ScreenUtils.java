/*
 * Reads the screen width and height in pixels from the application's display metrics, not from any
 * one Activity.
 */
package com.jalrovex.common.utils;

import com.jalrovex.common.BaseApp;

public class ScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        return BaseApp.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return BaseApp.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
