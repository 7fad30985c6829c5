/*
 * Tab bar whose unread badge shows a number only when the count is positive; zero or any negative
 * count hides the badge instead of drawing the parent's dot.
 */
package com.jalrovex.ui.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * CommonTabLayout：消息数大于0时显示数字角标，为0时不显示（原控件为0时显示小红点）
 */
public class CustCommonTabLayout extends CommonTabLayout {

    public CustCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showMsg(int position, int num) {
        // Counts of 0 or less go to hideMsg and never reach super.showMsg.
        if (num > 0) {
            super.showMsg(position, num);
        } else {
            hideMsg(position);
        }
    }
}
