// Stand-in for com.smart.library.util.ToastUtil (one reused toast for the legacy screens).
package com.smart.library.util;

import android.content.Context;
import android.widget.Toast;

/** 提示: 只保留一个 Toast, 新的提示替换旧的 */
public class ToastUtil {
    private static Toast toast;

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        toastCancle();
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }

    /** 取消正在显示的提示 */
    public static void toastCancle() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
