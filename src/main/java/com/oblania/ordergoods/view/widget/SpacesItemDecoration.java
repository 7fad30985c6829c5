/*
 * Spacing for a grid whose items each fill one column: horizontal space is split so every item
 * gives up about the same width, and rows after the first get space above.
 */
package com.oblania.ordergoods.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间隔: 每列左右间隔均分, 第一行以下每行上方留出间隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    /**
     * @param space     间隔(像素)
     * @param spanCount 列数
     */
    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With space 30 and 3 columns, left/right come to 0/20, 10/10 and 20/0, so each item gives
        // up 20px and each gap between columns is 30px.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
