/*
 * Spaces out RecyclerView items by giving every item half the horizontal gap on its left and right
 * and half the vertical gap on its top and bottom. Two neighbours together then add up to the full
 * gap. Constructors take the gaps in dp or pixels, and both are stored in pixels.
 */
package com.jalrovex.ui.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

public class SpacingItemDecoration  extends RecyclerView.ItemDecoration {
    private int horizontalSpacing=0;
    private int verticalSpacing;

    /**
     * Vertical-only spacing; horizontalSpacing stays 0.
     */
    public SpacingItemDecoration(float verticalSpacing) {
        this.verticalSpacing = DimenUtils.dp2px(verticalSpacing);
    }

    /**
     *
     * @param horizontalSpacing 水平间隙
     * @param verticalSpacing  垂直间隙
     * @param isPx 为 true 时间隙为像素值，否则为 dp 值
     */
    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing,boolean isPx) {
        if(isPx){
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }else{
            this.horizontalSpacing = DimenUtils.dp2px(horizontalSpacing);
            this.verticalSpacing = DimenUtils.dp2px(verticalSpacing);
        }

    }
    public SpacingItemDecoration(float horizontalSpacing, float verticalSpacing) {
        this.horizontalSpacing = DimenUtils.dp2px(horizontalSpacing);
        this.verticalSpacing = DimenUtils.dp2px(verticalSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division loses odd pixels: a 7 px gap gives 3 px per side, so items sit 6 px
        // apart and the list edges get only 3 px.
        outRect.left=horizontalSpacing/2;
        outRect.right=horizontalSpacing/2;
        outRect.top = verticalSpacing/2;
        outRect.bottom = verticalSpacing/2;
    }
}
