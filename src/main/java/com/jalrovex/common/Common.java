/*
 * Stores the app-wide debug flag in a static field and passes the same flag on to PLog.init.
 */
package com.jalrovex.common;

import com.jalrovex.common.component.PLog;

public class Common {

    public static boolean isDebug;

    public static void init(boolean isDebug) {
        Common.isDebug = isDebug;
        PLog.init(isDebug);
    }
}
