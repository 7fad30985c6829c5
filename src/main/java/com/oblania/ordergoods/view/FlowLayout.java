/*
 * ViewGroup whose measuring and layout are done by AutoRadioGroup.measureFlow and layoutFlow; this
 * class forwards to them and gives every child MarginLayoutParams.
 */
package com.oblania.ordergoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalrovex.ui.radio.AutoRadioGroup;

/**
 * 流式布局: 子 View 从左到右排列, 一行放不下时换行 (与 AutoRadioGroup 同一排列)
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureFlow returns the width at index 0 and the height at index 1.
        int[] size = AutoRadioGroup.measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the left and right bounds are passed on.
        AutoRadioGroup.layoutFlow(this, l, r);
    }

    /**
     * Used when children are inflated from XML, so layout_margin attributes are read.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts params that fail checkLayoutParams, such as those passed to addView with another
     * type, keeping margins when the source already has them.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /**
     * Any type other than this class's LayoutParams is rejected and converted by
     * generateLayoutParams(ViewGroup.LayoutParams).
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
