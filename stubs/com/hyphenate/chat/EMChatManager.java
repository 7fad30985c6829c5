// Stand-in for Hyphenate's com.hyphenate.chat.EMChatManager (conversations and message listeners, in memory; nothing is sent out).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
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

    /** 对方 (如客服) 发来一条文字消息: 只在运行者自己调用时才有 (本替身不会自己发消息); 记入会话并通知监听者 */
    public void receive(String from, String content) {
        EMMessage message = new EMMessage(from, EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(content), true);
        getConversation(from).messages.add(message);
        for (EMMessageListener listener : new ArrayList<EMMessageListener>(listeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    /** 与 username 的会话 (没有时新建) */
    public EMConversation getConversation(String username) {
        // An unknown name gets a new, empty conversation that is kept, whereas Hyphenate's
        // getConversation(String) returns null when no such conversation exists.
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
