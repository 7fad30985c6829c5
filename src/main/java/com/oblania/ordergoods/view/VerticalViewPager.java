/*
 * ViewPager that pages vertically: a page transformer moves each page from its horizontal slot to
 * a vertical one, and swapXY remaps touches so vertical drags drive the horizontal paging logic.
 */
package com.oblania.ordergoods.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager(商品详情: 上滑看图文详情): 页面按纵向摆放, 触摸的纵向移动当作横向处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向移动, 改为纵向
                page.setTranslationX(page.getWidth() * -position);
                // A page at position 1 is pulled one width left and pushed one height down, so it
                // sits directly below the current page.
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 交换触摸的横纵坐标
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales y into the width range and x into the height range: in a 1080x1920 view, (108,
        // 1728) becomes (972, 192).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the original coordinates, as the same event may still go on to
        // the children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
