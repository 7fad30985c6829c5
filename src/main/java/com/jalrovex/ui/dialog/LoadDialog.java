/*
 * Keeps one app-wide loading dialog in a static field. show replaces any existing dialog with a
 * new translucent box that holds a spinner and a text. close dismisses that dialog and forgets it.
 */
package com.jalrovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 全局加载中对话框
 */
public class LoadDialog {

    private static Dialog dialog;

    public static void show(Context context) {
        // Returns early when the current dialog is showing and its context equals the argument.
        if (dialog != null && dialog.isShowing() && dialog.getContext() == context) {
            return;
        }
        close();
        // A finishing Activity cannot host a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dp2px(20);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(DimenUtils.dp2px(8));
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText("加载中...");
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, DimenUtils.dp2px(10), 0, 0);
        content.addView(tvMsg);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Outside taps do not dismiss it. Cancelable is left at its default, so the back key still
        // can.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets only the rounded box show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public static void close() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared so the next show builds a fresh dialog; does nothing when no dialog exists.
            dialog = null;
        }
    }
}
