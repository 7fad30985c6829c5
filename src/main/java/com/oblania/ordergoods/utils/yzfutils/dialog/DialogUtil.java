/*
 * Builds two AlertDialogs whose button presses are reported through listener interfaces: a
 * confirm/cancel prompt and a password prompt.
 */
package com.oblania.ordergoods.utils.yzfutils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;

import com.oblania.ordergoods.view.widget.yzf.SimpleTextWatcher;

public class DialogUtil {

    /**
     * 确认/取消对话框
     */
    public static void normalDialog(Activity activity, String title, String msg, final NormalDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title leaves the dialog without a title.
        if (title != null && !title.equals("")) {
            builder.setTitle(title);
        }
        // The dialog stays cancelable, so the back key or an outside tap closes it without calling
        // either listener method; listener must be non-null because it is called unchecked.
        builder.setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ok();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }

    /**
     * 输入密码对话框
     */
    public static void updatePawd(Activity activity, final PasswordDialogListener listener) {
        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint("请输入密码");
        // Sends the full current text after every change, so the listener holds the latest input;
        // ok() carries no text, so the caller uses what pawdString last delivered.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.pawdString(s.toString());
            }
        });
        // Resets the listener's value before the dialog opens, so confirming without typing
        // reports an empty password rather than earlier input.
        listener.pawdString("");
        new AlertDialog.Builder(activity)
                .setTitle("请输入密码")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ok();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
