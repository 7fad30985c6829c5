/*
 * TextView that resizes every compound drawable it is given to the dtv_drawableWidth and
 * dtv_drawableHeight attributes; a side given as 0 or less takes the drawable's intrinsic size,
 * and with neither given the bounds stay as the caller set them.
 */
package com.jalrovex.ui.DrawableView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jalrovex.ui.R;

/**
 * 可指定四周图片大小的TextView（drawableWidth/drawableHeight，未指定时用图片自身大小）
 */
public class DrawableTextView extends AppCompatTextView {

    private int drawableWidth;
    private int drawableHeight;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawableWidth = ta.getDimensionPixelSize(R.styleable.DrawableTextView_dtv_drawableWidth, 0);
        drawableHeight = ta.getDimensionPixelSize(R.styleable.DrawableTextView_dtv_drawableHeight, 0);
        ta.recycle();
        Drawable[] drawables = getCompoundDrawables();
        // Drawables set during the super constructor were handled while both sizes were still 0;
        // setting them again applies the sizes.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        resize(left);
        resize(top);
        resize(right);
        resize(bottom);
        // The drawables are drawn with their current bounds, which is why the bounds are set
        // first.
        super.setCompoundDrawables(left, top, right, bottom);
    }

    private void resize(Drawable drawable) {
        if (drawable == null || (drawableWidth <= 0 && drawableHeight <= 0)) {
            return;
        }
        int width = drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth();
        int height = drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight();
        // Bounds are changed on the drawable itself: width 48 with no height on a 64x32 drawable
        // gives 48x32.
        drawable.setBounds(0, 0, width, height);
    }
}
