// Stand-in for com.smart.library.manager.AppManager (the legacy screens' activity stack).
package com.smart.library.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/** Activity 栈: 添加, 结束当前/指定/全部 Activity, 退出应用 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<Activity>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /** 添加 Activity 到栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 当前 Activity (栈顶), 栈空时为 null */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束当前 Activity (栈顶) */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /** 结束指定的 Activity */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /** 结束指定类名的 Activity */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** 结束所有 Activity */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /** 退出应用程序: 结束所有 Activity (宿主进程不在这里结束) */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
