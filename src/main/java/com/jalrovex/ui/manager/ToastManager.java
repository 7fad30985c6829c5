/*
 * Shows short toasts through the application context, cancelling the previous toast first so that
 * only the newest message is on screen.
 */
package com.jalrovex.ui.manager;

import android.widget.Toast;

import com.jalrovex.common.BaseApp;

/**
 * 全局Toast，新的提示替换正在显示的提示
 */
public class ToastManager {

    /**
     * Holds the last toast created, so the next call can cancel it. It is static, so the toast is
     * shared across the whole process.
     */
    private static Toast toast;

    public static void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
