/*
 * Passes autoRoll false to RollHeaderView's protected constructor, so startRoll returns at once
 * and pages move only when swiped.
 */
package com.oblania.ordergoods.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不自动轮播的轮播图(商品详情的图片和视频), 只能手动左右滑动
 */
public class NoRollRollHeaderView extends RollHeaderView {

    public NoRollRollHeaderView(Context context) {
        this(context, null);
    }

    public NoRollRollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
