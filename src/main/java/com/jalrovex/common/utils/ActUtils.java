package com.jalrovex.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.jalrovex.common.BaseApp;

public class ActUtils {

    public static boolean isRunningForeground() {
        ActivityManager am = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // 描述一些正在运行的任务。通过getRunningTasks 返回最近已运行的任务集。
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(AppUtils.getAppPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isTopActivity(Class<? extends Activity> clazz) {
        ActivityManager am = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String clazzName = cn.getClassName();
        if (!TextUtils.isEmpty(clazzName) && clazzName.equals(clazz.getName())) {
            return true;
        }
        return false;
    }
}
