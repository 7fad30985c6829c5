/*
 * Turns uncaught exceptions into an error log entry holding the thread name and full stack trace,
 * and offers static helpers that format a throwable and gather the app version and Build fields
 * into text for a subclass to report.
 */
package com.jalrovex.common;

import android.os.Build;

import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.AppUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

/**
 * 未捕获异常处理：记录异常信息，子类可上报
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 处理未捕获的异常
     *
     * @param thread    出现异常的线程
     * @param throwable 异常信息
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only logs, and PLog prints only in debug mode, so release builds record nothing unless a
        // subclass overrides this.
        PLog.ee("CrashHandler", thread.getName() + "\n" + getCrashInfo(throwable));
    }

    /**
     * 把异常的stack信息转化成String
     */
    public static String getCrashInfo(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);   // with its "Caused by" chain
        // Closing flushes the PrintWriter into the StringWriter before its text is read.
        printWriter.close();
        return writer.toString();
    }

    /**
     * 收集设备信息：应用版本和Build中的字段
     */
    public static String collectCrashDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("versionName=").append(AppUtils.getAppVersionName()).append("\n");
        sb.append("versionCode=").append(AppUtils.getAppVersionCode()).append("\n");
        // getDeclaredFields lists only fields declared on Build itself; fields of nested classes
        // such as Build.VERSION are not included.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                sb.append(field.getName()).append("=").append(String.valueOf(field.get(null))).append("\n");
            } catch (Exception e) {
                PLog.e(e.toString());
            }
        }
        return sb.toString();
    }
}
