// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service): keeps tags and alias in memory, sends nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** 推送: 只在内存里记下标签和别名, 不连任何服务 */
public class JPushInterface {
    private static final Set<String> tags = new LinkedHashSet<String>();
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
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
}
