// Stand-in for Hyphenate's com.hyphenate.chat.EMConversation (the messages with one user, kept in memory).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** 与一个用户的会话: 消息按时间顺序保存在内存里 */
public class EMConversation {
    final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation() {
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }
}
