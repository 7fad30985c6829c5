// Stand-in for com.smart.library.view.dampHorizontalScrollView (a HorizontalScrollView that stretches with damping past its ends and springs back).
package com.smart.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/** 带阻尼回弹的横向滚动: 滑到两端后继续拖动, 内容以一半的距离跟随, 松手弹回 */
public class dampHorizontalScrollView extends HorizontalScrollView {
    private float lastX;
    private boolean damping;

    public dampHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View inner = getChildCount() > 0 ? getChildAt(0) : null;
        if (inner != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - lastX;
                    lastX = ev.getX();
                    boolean atStart = getScrollX() <= 0;
                    boolean atEnd = getScrollX() >= inner.getWidth() - getWidth();
                    if (damping || (atStart && dx > 0) || (atEnd && dx < 0)) {
                        damping = true;
                        inner.setTranslationX(inner.getTranslationX() + dx / 2);
                        if (inner.getTranslationX() == 0 || (atStart && inner.getTranslationX() < 0)
                                || (atEnd && !atStart && inner.getTranslationX() > 0)) {
                            inner.setTranslationX(0);
                            damping = false;
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (damping) {
                        damping = false;
                        inner.animate().translationX(0).setDuration(200).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
