/*
 * Error logging that reaches Logcat only in debug mode: init builds an adapter whose check returns
 * the given flag, and log builds one from Common.isDebug on first use if init was never called.
 */
package com.jalrovex.common.component;

import android.util.Log;

import com.jalrovex.common.Common;
import com.jalrovex.common.log.LogAdapter;
import com.jalrovex.common.log.LogStrategy;

/**
 * 日志输出，调试模式下才打印
 */
public class PLog {

    private static final String TAG = "PLog";

    private static LogAdapter logAdapter;

    public static void init(final boolean isDebug) {
        final LogStrategy logStrategy = new LogStrategy() {
            @Override
            public void log(int priority, String tag, String message) {
                Log.println(priority, tag, message);
            }
        };
        logAdapter = new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Priority and tag are ignored; the captured flag alone decides.
                return isDebug;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logStrategy.log(priority, tag, message);
            }
        };
    }

    public static void e(String msg) {
        log(Log.ERROR, TAG, msg);
    }

    public static void ee(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (logAdapter == null) {
            init(Common.isDebug);
        }
        if (logAdapter.isLoggable(priority, tag)) {
            // A null message is replaced with the text null before it reaches Log.println.
            logAdapter.log(priority, tag, msg == null ? "null" : msg);
        }
    }
}
