// Stand-in for the Android support library's LinearLayoutManager (not served): stacks every item one after another, vertically or horizontally (reverse layout is not supported: no caller asks for it).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean vertical = mOrientation == VERTICAL;
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        // Every item is measured and placed, however long the list; the real manager lays out only
        // what fills the visible area.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            ViewGroup.MarginLayoutParams lp = margins(child);
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                layoutDecoratedWithMargins(child, getPaddingLeft(), offset, getPaddingLeft() + w, offset + h);
                offset += h;
            } else {
                layoutDecoratedWithMargins(child, offset, getPaddingTop(), offset + w, getPaddingTop() + h);
                offset += w;
            }
        }
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false);
    }

    /** The first or last child whose decorated bounds lie wholly between the list's paddings. */
    private int findVisible(boolean first) {
        boolean vertical = mOrientation == VERTICAL;
        int start = vertical ? getPaddingTop() : getPaddingLeft();
        int end = vertical ? mRecyclerView.getHeight() - getPaddingBottom() : mRecyclerView.getWidth() - getPaddingRight();
        int count = getChildCount();
        for (int n = 0; n < count; n++) {
            View child = getChildAt(first ? n : count - 1 - n);
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            // Margins are left out of the child's extent; the real check includes them, so an item
            // whose margin crosses a padding counts as completely visible only in this stub.
            int childStart = vertical ? child.getTop() - insets.top : child.getLeft() - insets.left;
            int childEnd = vertical ? child.getBottom() + insets.bottom : child.getRight() + insets.right;
            if (childStart >= start && childEnd <= end) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
