// Stand-in for Hyphenate's com.hyphenate.chat.EMMessage (a text chat message kept in memory).
package com.hyphenate.chat;

/** 聊天消息 (文字): 发送方, 接收方, 内容, 是否未读 */
public class EMMessage {
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private boolean unread;

    EMMessage(String from, String to, EMMessageBody body, boolean unread) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.unread = unread;
    }

    /** 发给 to 的文字消息 */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, new EMTextMessageBody(content), false);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
