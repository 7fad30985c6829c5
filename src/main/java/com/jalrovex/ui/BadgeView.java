/*
 * Badge TextView that hides itself when its text is empty or exactly 0 and attaches to a target
 * view: it joins the target's FrameLayout parent at the top-right corner, or first wraps the
 * target in a new FrameLayout that takes its place and layout params.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 角标：贴在目标View的右上角显示数字，内容为空或0时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // END|TOP gravity puts the badge in the top-right of whichever FrameLayout it joins;
        // setBadgeMargin casts to this params type.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(DimenUtils.dp2px(5), DimenUtils.dp2px(1), DimenUtils.dp2px(5), DimenUtils.dp2px(1));
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#D3321B"));
        bg.setCornerRadius(DimenUtils.dp2px(9));
        setBackground(bg);
        // Shows 0, which the setText override turns into GONE.
        setBadgeCount(0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // setText(CharSequence) also ends here; only exact 0 hides the badge, so 00 or -1 stay
        // visible.
        setVisibility(text == null || text.length() == 0 || "0".equals(text.toString()) ? View.GONE : View.VISIBLE);
        super.setText(text, type);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    /**
     * 角标边距（像素）
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    /**
     * 把角标放到目标View上：目标的父布局是FrameLayout时直接加入，否则用一个FrameLayout包住目标
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move between targets; a null target leaves it detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // A target wrapped by an earlier call already has a FrameLayout parent, so the badge joins
        // it directly.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            // Same index and params, so the container takes the target's slot; the badge is added
            // last and draws above the target.
            parent.addView(container, index, targetParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(target);
            container.addView(this);
        }
    }
}
