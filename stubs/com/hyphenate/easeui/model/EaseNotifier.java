// Stand-in for Hyphenate's com.hyphenate.easeui.model.EaseNotifier (new-message notification): counts messages, shows no notification.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

/** 新消息提醒: 不弹通知, 只计数 */
public class EaseNotifier {
    private int notifyCount;

    /**
     * Only counts the message; the EaseUI notifier also sounds, vibrates or shows a notification.
     */
    public synchronized void onNewMsg(EMMessage message) {
        notifyCount++;
    }
}
