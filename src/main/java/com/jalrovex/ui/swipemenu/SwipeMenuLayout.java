/*
 * Lays out a horizontal swipe-to-reveal row and drives it by touch. onMeasure sizes the layout
 * from the first child alone and measures every later child at that child's height, summing their
 * widths into menuWidth. onLayout then places all children side by side, so the later children sit
 * past the right edge. Horizontal drags change scrollX, kept between 0 and menuWidth, to slide
 * them into view. downX, lastX and dragging are shared by onInterceptTouchEvent and onTouchEvent.
 * Either method may start a drag, and lifting the finger animates the row fully open or fully
 * closed.
 */
package com.jalrovex.ui.swipemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：第一个子View为内容，其余子View为菜单排在内容右侧，向左滑动露出菜单
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Horizontal distance in pixels, from ViewConfiguration, that a finger must travel before a
     * gesture counts as a drag.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * Sum of the widths and horizontal margins of the non-GONE children after the first, rebuilt
     * on each measure; it is the largest scrollX a drag may reach.
     */
    private int menuWidth;
    /**
     * X where the current gesture went down; only the slop test uses it.
     */
    private float downX;
    /**
     * X of the previous event, so each MOVE scrolls by the change since the last event rather than
     * since DOWN.
     */
    private float lastX;
    /**
     * Becomes true once the slop is passed and stays true until UP or CANCEL, which use it to
     * decide whether to settle the row.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A clickable view's onTouchEvent returns true for DOWN, so the layout keeps getting the
        // rest of the gesture even when no child takes it.
        setClickable(true);
    }

    /**
     * 是否允许侧滑，不允许时收起菜单
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Closes the row at once, with no animation, so a disabled row never stays open.
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Reset first because the second loop adds to it.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the first child sets the content size. If that child is GONE, width and height
            // stay 0 and the later children are measured 0 tall.
            if (i == 0) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int contentHeight = height;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 菜单与内容等高
            int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(contentHeight - lp.topMargin - lp.bottomMargin, 0), MeasureSpec.EXACTLY);
            // The parent spec is UNSPECIFIED, so a fixed lp.width becomes an exact width, while
            // wrap_content or match_parent leave the child free to take its natural width.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), lp.leftMargin + lp.rightMargin, lp.width);
            child.measure(childWidthSpec, childHeightSpec);
            // Two such children 60 and 80 px wide with no margins give menuWidth 140.
            menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        // Only the content width counts toward the layout's own width, which keeps the later
        // children outside the visible bounds until the layout scrolls.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            // Tops line up under the top padding, and each later child starts right after the
            // previous child's right margin; content 300 px wide with no padding puts the next
            // child at x 300.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, interception falls back to the ViewGroup default and no drag state
        // is touched.
        if (!swipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every DOWN so state left over from an earlier gesture cannot carry into
                // this one.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel is tested. Returning true sends the rest of the gesture
                // to onTouchEvent and cancels the touched child, and the disallow request stops an
                // ancestor such as a list from taking the gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 菜单展开时点击内容收起菜单
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothTo(0);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN arrives here only when no child consumed it.
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which raises scrollX and uncovers
                // more of the later children.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                // The slop test is repeated here because, once this layout is the touch target,
                // MOVE events come straight to onTouchEvent without passing through interception.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Clamps scrollX to 0..menuWidth; with menuWidth 140, scrollX 130 and dx 20,
                    // the result is 140.
                    int x = (int) Math.max(0, Math.min(menuWidth, getScrollX() + dx));
                    scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // 拉出超过一半则展开，否则收起
                    smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                    // Consuming the release keeps the drag from also counting as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Animates scrollX from its current value to x over 200 ms, calling scrollTo on each frame; 0
     * means closed and menuWidth means fully open.
     */
    private void smoothTo(int x) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    /**
     * The casts to MarginLayoutParams in onMeasure and onLayout depend on these overrides.
     * checkLayoutParams rejects any other type, so generateLayoutParams(LayoutParams) wraps it
     * before the child is added.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
