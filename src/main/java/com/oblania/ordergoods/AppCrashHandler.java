/*
 * Handles uncaught exceptions by running the inherited crash handling first, then turning the
 * throwable's stack trace into text and submitting it through Helper as an error log.
 */
package com.oblania.ordergoods;

import com.oblania.ordergoods.szx.component.Helper;
import com.jalrovex.common.CrashHandler;

public class AppCrashHandler extends CrashHandler
{
    /**
     * 处理未捕获的异常
     *
     * @param thread    出现异常的线程
     * @param throwable 异常信息
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        super.uncaughtException(thread, throwable);

        //把异常的stack信息转化成String
        String string = CrashHandler.getCrashInfo(throwable);
        Helper.submitErrorLog(string, "");
    }

}
