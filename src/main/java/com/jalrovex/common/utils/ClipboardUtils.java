/*
 * Puts plain text on the system clipboard under the label "msg", then logs the copied text at
 * error level through PLog.
 */
package com.jalrovex.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalrovex.common.BaseApp;
import com.jalrovex.common.component.PLog;

public class ClipboardUtils {
    public static void copyToClipboard(String str) {
        ClipboardManager manager = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clipData = ClipData.newPlainText("msg", str);
        manager.setPrimaryClip(clipData);
        // The copied string itself is placed inside the logged message.
        PLog.e(String.format("[%s] 已经复制到剪切板啦( •̀ .̫ •́ )✧", str));

    }
}
