/*
 * Converts between dp and pixels with the app's display density, rounding to nearest by adding 0.5
 * before truncating: 10dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package com.jalrovex.common.utils;

import com.jalrovex.common.BaseApp;

public class DimenUtils {

    public static int dp2px(float dp) {
        float density = BaseApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(float px) {
        float density = BaseApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
