/*
 * Reserves one pixel under each item of a vertical RecyclerView and paints a #EEEEEE line into
 * that gap. getItemOffsets makes the space and onDraw fills it. The last item also gets a line.
 */
package com.jalrovex.ui.recycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线：每项下方一条1像素的浅灰线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight = 1;
    private final Paint paint;

    public DividerItemDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#EEEEEE"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the one-pixel bottom offset, the last item included, and no other side
        // is changed.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its horizontal padding, not the width of each
        // item.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's current bottom, which lies inside the reserved pixel.
            // onDraw paints beneath the items, so an item that overlaps the gap covers the line.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
