// Stand-in for the Android support library's GridLayoutManager (not served): lays the items out in rows (columns when horizontal) of spanCount equal cells, each item taking its SpanSizeLookup's span.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {
    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return getOrientation() == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is measured and placed, however many there are; the real manager lays out
        // only the rows that fill the visible area.
        boolean vertical = getOrientation() == VERTICAL;
        int total = vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossPadding = vertical ? getPaddingLeft() : getPaddingTop();
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        int count = state.getItemCount();
        List<View> row = new ArrayList<>();
        List<int[]> cells = new ArrayList<>();
        int i = 0;
        while (i < count) {
            row.clear();
            cells.clear();
            int spanIndex = 0;
            while (i < count) {
                // A span larger than spanCount is cut down to it and one below 1 is raised to 1;
                // the real manager throws IllegalArgumentException for a span above spanCount.
                int span = Math.min(Math.max(1, mSpanSizeLookup.getSpanSize(i)), mSpanCount);
                if (spanIndex + span > mSpanCount) {
                    break;
                }
                int cellStart = total * spanIndex / mSpanCount;
                int cellEnd = total * (spanIndex + span) / mSpanCount;
                View child = recycler.getViewForPosition(i);
                measureInCell(child, cellEnd - cellStart, vertical, -1);
                row.add(child);
                cells.add(new int[]{cellStart, cellEnd - cellStart});
                spanIndex += span;
                i++;
            }
            int rowSize = 0;
            for (View child : row) {
                rowSize = Math.max(rowSize, mainSize(child, vertical));
            }
            for (int n = 0; n < row.size(); n++) {
                View child = row.get(n);
                ViewGroup.MarginLayoutParams lp = margins(child);
                if ((vertical ? lp.height : lp.width) == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // a match_parent item takes the full height (width) of its row
                    measureInCell(child, cells.get(n)[1], vertical, rowSize);
                }
                int crossStart = crossPadding + cells.get(n)[0];
                int main = mainSize(child, vertical);
                int cross = crossSize(child, vertical);
                if (vertical) {
                    layoutDecoratedWithMargins(child, crossStart, offset, crossStart + cross, offset + main);
                } else {
                    layoutDecoratedWithMargins(child, offset, crossStart, offset + main, crossStart + cross);
                }
            }
            offset += rowSize;
        }
    }

    /** Measures the child in a cell of the given size; mainExact >= 0 fixes its size along the list's direction. */
    private void measureInCell(View child, int cellSize, boolean vertical, int mainExact) {
        Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
        ViewGroup.MarginLayoutParams lp = margins(child);
        int horizontalPad = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int verticalPad = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        int crossSpec = getChildMeasureSpec(cellSize, View.MeasureSpec.EXACTLY, vertical ? horizontalPad : verticalPad,
                vertical ? lp.width : lp.height, false);
        int mainSpec;
        if (mainExact >= 0) {
            mainSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, mainExact - (vertical ? verticalPad : horizontalPad)), View.MeasureSpec.EXACTLY);
        } else if (vertical) {
            mainSpec = getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + verticalPad,
                    lp.height, canScrollVertically());
        } else {
            mainSpec = getChildMeasureSpec(getWidth(), getWidthMode(), getPaddingLeft() + getPaddingRight() + horizontalPad,
                    lp.width, canScrollHorizontally());
        }
        child.measure(vertical ? crossSpec : mainSpec, vertical ? mainSpec : crossSpec);
    }

    /** Decorated size with margins along the list's direction. */
    private int mainSize(View child, boolean vertical) {
        ViewGroup.MarginLayoutParams lp = margins(child);
        return vertical ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    /** Decorated size with margins across the list's direction. */
    private int crossSize(View child, boolean vertical) {
        ViewGroup.MarginLayoutParams lp = margins(child);
        return vertical ? getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
                : getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
