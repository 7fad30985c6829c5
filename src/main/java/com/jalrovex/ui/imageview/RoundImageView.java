/*
 * Draws the image clipped to a rectangle that fills the whole view and has rounded corners. The
 * corner radius is read once, at inflation, from the riv_radius attribute and defaults to 5dp.
 * Each draw rebuilds the clip path from the current size, so the corners follow any resize.
 */
package com.jalrovex.ui.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.ui.R;

/**
 * 圆角图片，圆角大小由 riv_radius 指定（默认5dp）
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * The radius is in pixels. getDimension converts the attribute's unit, and the 5dp default is
     * converted by DimenUtils.dp2px before it is passed in.
     */
    private float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = ta.getDimension(R.styleable.RoundImageView_riv_radius, DimenUtils.dp2px(5));
        // A TypedArray has to be recycled once its values have been read; the radius is already
        // copied into the field at this point.
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The rectangle uses the view's full bounds and ignores padding, so the rounded corners
        // are cut at the view's edge, not at the edge of the drawable.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
