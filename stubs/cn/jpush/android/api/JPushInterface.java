// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service): keeps tags and alias in memory, gives the device a
// registration id on init and broadcasts it as JPush does; delivers a custom message only when a run's own call hands it one.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** 推送: 只在内存里记下标签和别名, 不连任何服务; 注册号和自定义消息以极光的广播发给本应用的接收者 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final Set<String> tags = new LinkedHashSet<String>();
    private static final String registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    /** 初始化: 本设备得到注册号 (REGISTRATION 广播) */
    public static void init(Context context) {
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /**
     * 推送平台把自定义消息 (message, 附加字段 extra 的 JSON) 发给注册号 to 的设备: 只在运行者自己调用时才有;
     * to 是本设备的注册号时以 MESSAGE_RECEIVED 广播交给本应用的接收者
     */
    public static void push(Context context, String to, String message, String extra) {
        if (registrationId.equals(to)) {
            context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                    .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extra));
        }
    }
}
