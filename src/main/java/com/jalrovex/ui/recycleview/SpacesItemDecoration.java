/*
 * Adds a fixed gap below each item of a vertical RecyclerView and the same gap above the first
 * item, so the list has even spacing at the top and between items.
 */
package com.jalrovex.ui.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 竖直列表项之间的间隙，第一项上方也留同样的间隙
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The gap is stored in pixels, converted once from the dp value given to the constructor.
     */
    private int space;

    /**
     * @param space 间隙 dp 值
     */
    public SpacesItemDecoration(float space) {
        this.space = DimenUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // Only the item at adapter position 0 gets the top gap, so gaps between items stay single.
        // A view with no adapter position (-1) gets only the bottom gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
