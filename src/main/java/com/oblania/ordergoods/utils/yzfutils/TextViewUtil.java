/*
 * Shows text in a TextView with one span over the range [start, end): a colour, a strikethrough or
 * a relative size. Each call builds a new SpannableString, so spans from an earlier call are
 * replaced.
 */
package com.oblania.ordergoods.utils.yzfutils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

public class TextViewUtil {

    /**
     * 文字 start 到 end 的颜色
     */
    public static void setTextViewColor(TextView textView, String text, int color, int start, int end) {
        // Requires 0 <= start <= end <= text.length(), or setSpan throws; for "¥12.50" with 0 and
        // 1 only the "¥" is coloured.
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * 文字 start 到 end 加删除线
     */
    public static void setTextViewDelLine(TextView textView, String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * 文字 start 到 end 按比例放大或缩小
     */
    public static void setTextViewSize(TextView textView, String text, float proportion, int start, int end) {
        SpannableString span = new SpannableString(text);
        // A proportion of 1.5f draws the range at 150% of the view's text size, and 0.5f at half.
        span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
