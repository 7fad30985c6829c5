/*
 * Queries the package manager, through the application context, for whether a package is installed
 * and for this app's own version code, version name and package name. Each method swallows lookup
 * failures and returns a fallback: false, 0 or an empty string.
 */
package com.jalrovex.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jalrovex.common.BaseApp;

public class AppUtils {

    public static boolean checkAppExist(String packageName) {
        boolean ret = false;
        // A null or empty name skips the lookup and returns false.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm = BaseApp.getInstance().getPackageManager();
                // getApplicationInfo throws NameNotFoundException for an unknown package, which
                // leaves ret false. The GET_UNINSTALLED_PACKAGES flag also matches packages that
                // were removed but kept their data.
                pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                ret = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return ret;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getAppVersionCode() {
        int versionCode = 0;
        try {
            PackageManager pm = BaseApp.getInstance().getPackageManager();
            PackageInfo info = pm.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
            // If the lookup throws, the result stays 0.
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pm = BaseApp.getInstance().getPackageManager();
            PackageInfo info = pm.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
            versionName = info.versionName;
            // Turns a null versionName into an empty string, so this method never returns null.
            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前应用的包名
     */
    public static String getAppPackageName() {
        String packageName = "";
        try {
            PackageManager pm = BaseApp.getInstance().getPackageManager();
            PackageInfo info = pm.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
            // Reads the name back from this app's own PackageInfo, so on success it equals
            // getPackageName(); a null value becomes an empty string.
            packageName = info.packageName;
            if (TextUtils.isEmpty(packageName)) {
                packageName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }
}
