/*
 * TextView helpers: set text and hide the view when it is empty, and turn strikethrough, underline
 * or fake bold on the view's Paint on and off.
 */
package com.jalrovex.common.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 设置文字，内容为空时隐藏
     */
    public static void setText(TextView tv, String text) {
        // A plain %s format shows the text as is.
        setText(tv, text, "%s");
    }

    /**
     * 按格式设置文字，内容为空时隐藏
     */
    public static void setText(TextView tv, String text, String format) {
        if (TextUtils.isEmpty(text)) {
            tv.setText(null);
            tv.setVisibility(View.GONE);
        } else {
            // text is the only format argument: format Total %s with text 12 shows Total 12.
            tv.setText(String.format(format, text));
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 中划线
     */
    public static void setTextViewCenterLine(TextView tv) {
        // OR keeps the Paint's existing flags; anti-aliasing is added to smooth the line.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 下划线
     */
    public static void setTextViewUnderLine(TextView tv) {
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 加粗
     */
    public static void setTextViewBold(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        // Changing the Paint alone does not redraw the view, so invalidate is called.
        tv.invalidate();
    }

    /**
     * 取消加粗
     */
    public static void setTextViewNormal(TextView tv) {
        tv.getPaint().setFakeBoldText(false);
        tv.invalidate();
    }
}
