/*
 * Stores two small settings in shared preferences. One is a goods layout type kept per supplier,
 * and the other is a "tip already shown" flag kept per version string.
 */
package com.oblania.ordergoods.szx.model;

import com.jalrovex.common.manager.SPManager;

public class ConfigModel {

    /**
     * Reads from the preferences named by supplierId. Returns 1 when nothing has been saved.
     */
    public static int getGoodsArrayType(String supplierId) {
        return SPManager.getPre(supplierId).getInt("goodsArrayType", 1);
    }

    public static void setGoodsArrayType(int goodsArrayType, String supplierId) {
        SPManager.getPreEditor(supplierId).putInt("goodsArrayType", goodsArrayType).commit();
    }

    /**
     * The version string itself is the key. Returns false until setVersionTips has been called for
     * that version.
     */
    public static boolean getVersionTips(String version) {
        return SPManager.getDefaultPre().getBoolean(version, false);
    }

    public static void setVersionTips(String version) {
        SPManager.getDefaultPreEditor().putBoolean(version, true).commit();
    }
}
