/*
 * Callback run when a dialog button is tapped, in place of dismissing.
 */
package com.jalrovex.ui.dialog.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
