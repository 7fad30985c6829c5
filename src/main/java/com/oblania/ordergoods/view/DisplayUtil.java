/*
 * Converts dp to whole pixels using the screen density, rounding to nearest: 3dp at density 1.5
 * gives (int)(4.5 + 0.5) = 5.
 */
package com.oblania.ordergoods.view;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp 转为像素
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
