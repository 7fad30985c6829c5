/*
 * Draws the image clipped to a circle centred in the view, with a diameter equal to the shorter of
 * its width and height, so any part outside the circle is left undrawn.
 */
package com.jalrovex.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片：按宽高中较小的一边裁成圆形
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The radius comes from the shorter side. A 200x120 view gets radius 60, centred at
        // (100,60), so the image shows only between x 40 and 160.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Save and restore keep the clip to the image pass. Without them, anything drawn on this
        // canvas afterwards would also be cut to the circle.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
