/*
 * Pager transformer that shrinks pages at or left of center toward their middle and shifts every
 * page right by a fraction of its width.
 */
package com.jalrovex.ui.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 切换动画：离开的页缩小退到后面，进入的页从右侧盖上来
 */
public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        float height = page.getHeight();
        float scale = Math.min(position > 0 ? 1f : Math.abs(1f + position), 1f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(width * 0.5f);
        page.setPivotY(height * 0.5f);
        // With width 1000, position -0.4 gives scale 0.6 and a shift of +100px; position 0.6 gives
        // scale 1 and a shift of +600px.
        page.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }
}
