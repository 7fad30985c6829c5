// Stand-in for com.smart.library.view.AlertDialog (the legacy screens' confirm dialog: title, message, gray and green buttons).
package com.smart.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 确认对话框: 标题, 内容, 灰色(取消)与绿色(确定)按钮; 点按钮后关闭并回调 */
public class AlertDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btnGray;
    private final Button btnGreen;

    public AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 40, 40, 20);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        root.addView(tvTitle);
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, 20, 0, 0);
        tvMessage.setVisibility(View.GONE);
        root.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, 30, 0, 0);
        btnGray = addButton(buttons, Color.LTGRAY);
        btnGreen = addButton(buttons, Color.rgb(0x2e, 0xb8, 0x5c));
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent, int color) {
        Button button = new Button(getContext());
        button.setBackgroundColor(color);
        button.setTextColor(Color.WHITE);
        button.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins(10, 0, 10, 0);
        parent.addView(button, lp);
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }

    /** 灰色按钮 (取消) */
    public void setGrayButtonListener(String text, DialogInterface.OnClickListener listener) {
        bind(btnGray, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    /** 绿色按钮 (确定) */
    public void setGreenButtonListener(String text, DialogInterface.OnClickListener listener) {
        bind(btnGreen, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    private void bind(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(AlertDialog.this, which);
                }
            }
        });
    }
}
