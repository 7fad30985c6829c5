// Stand-in for the Android support library's DividerItemDecoration (not served): the theme's listDivider drawn after each item, vertically or horizontally.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;
    private final int mOrientation;
    private final Rect mBounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect insets = parent.getItemDecorInsetsForChild(child);
            if (mOrientation == VERTICAL) {
                int bottom = child.getBottom() + insets.bottom;
                // Always spans between the paddings, never clips and ignores translationY; the
                // real decoration clips to the paddings only when clipToPadding is set, spans the
                // full width otherwise and adds translationY.
                mBounds.set(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = child.getRight() + insets.right;
                mBounds.set(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.setBounds(mBounds);
            mDivider.draw(c);
        }
    }
}
