/*
 * Reads and writes login settings (account, password, auto-login, remember-password) in the
 * preferences file named by pre. Each getter has a default, and each setter commits its one key at
 * once.
 */
package com.oblania.ordergoods.szx.model;

import com.jalrovex.common.manager.SPManager;

public class SPStorage {

    public static String getAccount(String pre) {
        // Returns an empty string when no account is stored.
        return SPManager.getPre(pre).getString("account", "");
    }

    public static void setAccount(String pre, String value) {
        SPManager.getPreEditor(pre).putString("account", value).commit();
    }

    public static String getPsw(String pre) {
        return SPManager.getPre(pre).getString("psw", "");
    }

    public static void setPsw(String pre, String value) {
        SPManager.getPreEditor(pre).putString("psw", value).commit();
    }

    /**
     * Removes the key rather than blanking it, so getPsw afterwards returns its "" default.
     */
    public static void clearPsw(String pre) {
        SPManager.getPreEditor(pre).remove("psw").commit();
    }

    public static int getAutoLogin(String pre) {
        // Defaults to 0 when the flag has never been set.
        return SPManager.getPre(pre).getInt("autoLogin", 0);
    }

    public static void setAutoLogin(String pre, int value) {
        SPManager.getPreEditor(pre).putInt("autoLogin", value).commit();
    }

    public static int getRememberPsw(String pre) {
        return SPManager.getPre(pre).getInt("rememberPsw", 0);
    }

    public static void setRememberPsw(String pre, int value) {
        SPManager.getPreEditor(pre).putInt("rememberPsw", value).commit();
    }
}
