/*
 * Callbacks for the confirm and cancel buttons of DialogUtil.normalDialog.
 */
package com.oblania.ordergoods.utils.yzfutils.dialog;

public interface NormalDialogListener {
    void ok();

    void cancel();
}
