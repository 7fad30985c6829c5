/*
 * Answers whether the app process is in the foreground, or whether a given activity class is on
 * top, by querying the system activity service through the application instance.
 */
package com.jalrovex.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import com.jalrovex.common.BaseApp;

public class ActUtils {

    public static boolean isRunningForeground() {
        ActivityManager am = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // 通过getRunningAppProcesses 返回正在运行的进程，判断本应用进程是否处于前台。
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = AppUtils.getAppPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Both foreground importance and a process name equal to the package name are
            // required, so processes with other names never count.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && TextUtils.equals(info.processName, packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTopActivity(Class<? extends Activity> clazz) {
        ActivityManager am = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the first of at most one running task and reads its top activity. An empty task
        // list would throw here.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String clazzName = cn.getClassName();
        // Compares fully qualified class names, so a subclass of clazz sitting on top yields
        // false.
        if (!TextUtils.isEmpty(clazzName) && clazzName.equals(clazz.getName())) {
            return true;
        }
        return false;
    }
}
