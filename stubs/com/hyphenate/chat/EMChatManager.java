// Stand-in for Hyphenate's com.hyphenate.chat.EMChatManager (conversations and message listeners, in memory; nothing is sent out).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 聊天管理: 会话只保存在内存里, 发出的消息记入会话, 不连任何服务 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** 发送: 记入与接收方的会话 */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).messages.add(message);
    }

    /** 与 username 的会话 (没有时新建) */
    public EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** 全部会话的未读消息数 */
    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
