// Stand-in for ChipsLayoutManager (not served): a RecyclerView.LayoutManager that lays the items out left to right
// in rows, starting a new row when the next item does not fit (the rows layout: orientation 1, the one callers use).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private boolean scrollingEnabled = true;

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        /** 只有行布局（调用方传的1） */
        public Builder setOrientation(int orientation) {
            // The orientation argument is ignored, so this stub always lays out rows, while the
            // library also offers a column layout.
            return this;
        }

        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            ChipsLayoutManager.this.scrollingEnabled = scrollingEnabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is laid out at once with no recycling, and scrollVerticallyBy is not
        // overridden, so nothing scrolls here even when canScrollVertically is true.
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > getPaddingLeft()) {
                // 换行
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
