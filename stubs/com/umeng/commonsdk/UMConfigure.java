// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (statistics init): keeps the settings it is given, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

/** 友盟初始化: 只记下参数 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
