/*
 * Keeps at most one round progress dialog in a static field. Showing a new dialog first closes the
 * old one, and closing clears the field before dismissing.
 */
package com.oblania.ordergoods.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;

/**
 * 加载中的圆形进度对话框(同一时间只有一个)
 */
public class DialogUtil {
    private static Dialog roundProcessDialog;

    public static void showRoundProcessDialog(Context context, String msg) {
        closeRoundProcessDialog();
        Dialog dialog = new Dialog(context, R.style.RoundProcessDialog);
        View view = View.inflate(context, R.layout.dialog_round_process, null);
        ((TextView) view.findViewById(R.id.tv_round_process_msg)).setText(msg);
        dialog.setContentView(view);
        // The back key can cancel the dialog but outside touches cannot. A cancelled dialog stays
        // in the field until the next close or show, where isShowing is false and dismiss is
        // skipped.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        roundProcessDialog = dialog;
        dialog.show();
    }

    public static void closeRoundProcessDialog() {
        Dialog dialog = roundProcessDialog;
        roundProcessDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
