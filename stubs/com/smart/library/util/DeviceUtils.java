// Stand-in for com.smart.library.util.DeviceUtils (screen size, dp/px conversion, device id).
package com.smart.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

/** 设备信息: 屏幕宽高, dp 与 px 换算, 设备唯一标识 */
public class DeviceUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dipToPx(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** 设备唯一标识码 (Android ID) */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
