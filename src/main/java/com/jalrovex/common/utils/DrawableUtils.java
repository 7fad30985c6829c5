/*
 * Builds a two-color ColorStateList for selected and unselected views.
 */
package com.jalrovex.common.utils;

import android.content.res.ColorStateList;

public class DrawableUtils {

    /**
     * 选中与未选中两种颜色的ColorStateList
     */
    public static ColorStateList getStateListColor(int selectedColor, int unselectedColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        // The empty state set matches every view, so it stays last as the fallback.
        return new ColorStateList(states, new int[]{selectedColor, unselectedColor});
    }
}
