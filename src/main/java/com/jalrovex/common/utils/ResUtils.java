/*
 * Looks up a mipmap resource id by name through Resources.getIdentifier in the app's own package.
 */
package com.jalrovex.common.utils;

import com.jalrovex.common.BaseApp;

public class ResUtils {

    /**
     * 按名称取mipmap资源id，没有时为0
     */
    public static int getMipmapResource(String name) {
        return BaseApp.getInstance().getResources().getIdentifier(name, "mipmap", BaseApp.getInstance().getPackageName());
    }
}
