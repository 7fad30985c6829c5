/*
 * Soft keyboard helpers. One infers keyboard show, hide and height changes from the window's
 * visible frame on each global layout. The other hides the keyboard.
 */
package com.oblania.ordergoods.utils.yzfutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    public interface OnSoftKeyboardChangeListener {
        /**
         * @param softKeybardHeight 软键盘高度
         * @param visible           是否显示
         */
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    /**
     * 监听软键盘的弹出和收起(根据页面可见区域的变化)
     */
    public static void setKeyboardChangedListener(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Both start as hidden, so no event fires until the keyboard first appears.
            private boolean lastVisible;
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                int keyboardHeight = screenHeight - rect.bottom;
                // The keyboard counts as open only above a quarter of the root height. For
                // example, root 1920 and visible bottom 1100 give 820, which is above 480, so it
                // is visible with height 820.
                boolean visible = keyboardHeight > screenHeight / 4;
                // Fires on each visibility change, and on height changes only while open, so
                // repeated layouts do not repeat events.
                if (visible != lastVisible || (visible && keyboardHeight != lastHeight)) {
                    lastVisible = visible;
                    lastHeight = keyboardHeight;
                    listener.onSoftKeyBoardChange(visible ? keyboardHeight : 0, visible);
                }
            }
        });
    }

    /**
     * 收起软键盘
     */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view so a window token is available even when nothing has focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
