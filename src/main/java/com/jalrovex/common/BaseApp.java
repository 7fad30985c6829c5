/*
 * Keeps the running Application in a static field for utilities that need a Context, and registers
 * ActivityManager for activity lifecycle callbacks at startup.
 */
package com.jalrovex.common;

import android.app.Application;

import com.jalrovex.common.manager.ActivityManager;

/**
 * 应用基类：保存全局实例供各工具类使用，并登记Activity栈
 */
public class BaseApp extends Application {

    /**
     * Set in onCreate, so it is null for any code that runs before that.
     */
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityManager());
    }
}
