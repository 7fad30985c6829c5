/*
 * Draws grid dividers for a RecyclerView. getItemOffsets reserves a bottom gap under every item
 * and a right gap after every item that is not in the last column. onDraw paints those same gaps
 * with one fill paint. The span count comes from a GridLayoutManager, or is 1 for any other
 * layout.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 分类网格分割线：每个格子的右边和下边画线，每行最后一个不画右边线
 */
public class ClassGridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerWidth;
    private Paint paint;

    /**
     * @param dp 分割线宽度
     */
    public ClassGridDividerItemDecoration(int dp) {
        // The pixel width comes from DimenUtils.dp2px and is reused for both the offsets and the
        // drawn rectangles.
        dividerWidth = DimenUtils.dp2px(dp);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#EEEEEE"));
        paint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any non-grid layout counts as one column, so every item is last in its row and gets no
        // right line.
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 give (position + 1) % 3 == 0 and get no right gap. A
        // child with no adapter position (-1) is treated the same way.
        boolean isLastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, isLastColumn ? 0 : dividerWidth, dividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // onDraw paints beneath the children, so the lines show only in the gaps left by
        // getItemOffsets. The bottom line runs dividerWidth past the right edge to fill the corner
        // where the two lines meet.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            //下边线
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + dividerWidth, child.getBottom() + dividerWidth, paint);
            //右边线
            if ((position + 1) % spanCount != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom(), paint);
            }
        }
    }
}
