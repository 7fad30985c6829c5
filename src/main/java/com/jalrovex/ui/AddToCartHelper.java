/*
 * Animates a view into a cart: createAnimLayout puts a transparent full-window layer on the decor
 * view, addViewToAnimLayout gives the view FrameLayout params at its start point, and
 * startAnimation moves it along a quadratic Bezier curve for 600 ms. The end step removes the
 * view's parent from that parent's own parent, so the view must sit directly in the layer.
 */
package com.jalrovex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 加入购物车动画：在窗口最上层放一个透明布局，小图从起点沿二阶贝塞尔曲线飞到购物车
 */
public class AddToCartHelper {

    private static final long DURATION = 600;

    public interface AnimationListener {
        void onAnimationEnd();
    }

    /**
     * 在Activity窗口上加一个铺满的透明动画层
     */
    public static ViewGroup createAnimLayout(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(activity);
        animLayout.setBackgroundColor(Color.TRANSPARENT);
        // The decor view is the window's top view, so the layer covers the whole window and its
        // top-left matches window coordinates.
        rootView.addView(animLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return animLayout;
    }

    /**
     * 把动画层中的view放到location（窗口坐标）处
     *
     * @param wrapContent true 时view按内容大小显示，否则保持原有大小
     */
    public static View addViewToAnimLayout(Activity activity, ViewGroup animLayout, View view, int[] location, boolean wrapContent) {
        ViewGroup.LayoutParams old = view.getLayoutParams();
        int width = wrapContent || old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.width;
        int height = wrapContent || old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.height;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        // Only the params change here; the margins put the view at location once it is a child of
        // a FrameLayout such as the layer.
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 沿 起点(fx,fy) 控制点(mx,my) 终点(tx,ty) 的曲线移动view，结束后移除动画层
     *
     * @param offsetX 整条路径的横向偏移
     * @param offsetY 整条路径的纵向偏移
     */
    public static void startAnimation(final View v, final int offsetX, final int offsetY, final int fx, final int fy,
                                      final int mx, final int my, final int tx, final int ty, final AnimationListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // Accelerating time makes the view start slowly and speed up toward the cart.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                // At t = 0.5 the point is 0.25 of the start, 0.5 of the control and 0.25 of the
                // end: fx 0, mx 200, tx 400 gives x 200.
                float x = (1 - t) * (1 - t) * fx + 2 * t * (1 - t) * mx + t * t * tx;
                float y = (1 - t) * (1 - t) * fy + 2 * t * (1 - t) * my + t * t * ty;
                // Translation is measured from the laid-out position, so subtracting fx leaves
                // only the offsets at t = 0 and ends at tx - fx + offsetX.
                v.setTranslationX(x - fx + offsetX);
                v.setTranslationY(y - fy + offsetY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The layer is removed after the view, so each layer serves a single run.
                v.setVisibility(View.GONE);
                ViewGroup animLayout = (ViewGroup) v.getParent();
                if (animLayout != null) {
                    animLayout.removeView(v);
                    if (animLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) animLayout.getParent()).removeView(animLayout);
                    }
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
