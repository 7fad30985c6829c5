/*
 * Sets up the application at process start: common library debug mode, a default crash handler and
 * the two component initializers. It also holds an in-memory startChecked flag that screens share
 * through getInstance.
 */
package com.oblania.ordergoods.szx;

import com.oblania.ordergoods.AppCrashHandler;
import com.oblania.ordergoods.BuildConfig;
import com.oblania.ordergoods.szx.component.Jpush;
import com.oblania.ordergoods.szx.component.Umeng;
import com.jalrovex.common.BaseApp;
import com.jalrovex.common.Common;

/**
 * 应用入口
 */
public class App extends BaseApp {
    /**
     * 启动验证是否已进行，每次应用启动只进行一次
     */
    private boolean startChecked;

    /**
     * Casts the BaseApp singleton, so it holds only when the manifest names this class as the
     * application.
     */
    public static App getInstance() {
        return (App) BaseApp.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, with the debug flag from the build, before the handlers and
        // components below are set up.
        Common.init(BuildConfig.DEBUG);
        //未捕获异常上报
        Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler());
        //极光推送
        Jpush.init();
        //友盟统计分享
        Umeng.init(this);
    }

    /**
     * The flag lives only in memory, so it is false again whenever the process restarts.
     */
    public boolean isStartChecked() {
        return startChecked;
    }

    public void setStartChecked(boolean startChecked) {
        this.startChecked = startChecked;
    }
}
