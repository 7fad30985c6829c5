/*
 * Receives DialogUtil.updatePawd input as it changes, then ok() on confirm.
 */
package com.oblania.ordergoods.utils.yzfutils.dialog;

public interface PasswordDialogListener {
    /**
     * 输入的密码(每次改动都会回调)
     */
    void pawdString(String result);

    void ok();
}
