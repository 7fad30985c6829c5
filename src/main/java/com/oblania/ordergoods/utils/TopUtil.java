/*
 * Drives the shared title bar through fixed view ids. It toggles which back, title and more pieces
 * show, sets the title and right text, swaps the back icon, and routes clicks on the back and more
 * containers to the screen. Every method looks views up on the activity, so the layout holding
 * those ids must already be set.
 */
package com.oblania.ordergoods.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;

/**
 * 页面顶部标题栏(layout_titlev): 左边返回, 中间标题, 右边更多
 */
public class TopUtil {

    /**
     * 设置标题栏各控件是否显示, 1 显示 0 不显示
     *
     * @param leftImage   返回图标
     * @param leftText    返回文字
     * @param centerImage 标题图片
     * @param centerText  标题文字
     * @param rightImage  右边图标
     * @param rightText   右边文字
     */
    public static void setViewVisiable(Activity activity, int leftImage, int leftText, int centerImage, int centerText, int rightImage, int rightText) {
        // Only 1 shows a view; any other value hides it with GONE.
        activity.findViewById(R.id.iv_top_back).setVisibility(leftImage == 1 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.tv_top_back).setVisibility(leftText == 1 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.iv_top_center_max).setVisibility(centerImage == 1 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.tv_top_center).setVisibility(centerText == 1 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.iv_top_more).setVisibility(rightImage == 1 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.tv_top_more).setVisibility(rightText == 1 ? View.VISIBLE : View.GONE);
        // 两边都没有内容时不可点击
        activity.findViewById(R.id.ll_titlev_back).setVisibility(leftImage == 1 || leftText == 1 ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE, not GONE, so an empty side still takes its room in the bar.
        activity.findViewById(R.id.ll_titlev_more).setVisibility(rightImage == 1 || rightText == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The title shows only if setViewVisiable left centerText on.
     */
    public static void setCenterText(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.tv_top_center)).setText(text);
    }

    public static void setLeftImage(Activity activity, int resId) {
        ((ImageView) activity.findViewById(R.id.iv_top_back)).setImageResource(resId);
    }

    public static void setRightText(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.tv_top_more)).setText(text);
    }

    public static void setRightTextColor(Activity activity, int color) {
        ((TextView) activity.findViewById(R.id.tv_top_more)).setTextColor(color);
    }

    /**
     * 返回和更多的点击交给页面处理(页面实现 View.OnClickListener)
     */
    public static void setViewOnClick(Activity activity) {
        // A screen that does not implement View.OnClickListener gets no listeners at all, and the
        // method returns silently.
        if (!(activity instanceof View.OnClickListener)) {
            return;
        }
        View back = activity.findViewById(R.id.ll_titlev_back);
        View more = activity.findViewById(R.id.ll_titlev_more);
        // The null checks let a screen whose bar lacks one container still get the other listener.
        if (back != null) {
            back.setOnClickListener((View.OnClickListener) activity);
        }
        if (more != null) {
            more.setOnClickListener((View.OnClickListener) activity);
        }
    }
}
