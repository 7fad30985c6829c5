/*
 * Shows one Hyphenate text chat conversation and sends typed messages into it. The user id and the
 * title come from the launch intent. A listener registered in onCreate and removed in onDestroy
 * redraws the list when messages arrive, and sending also redraws it. Every redraw rebuilds the
 * whole list from the stored conversation instead of appending lines.
 */
package com.oblania.ordergoods.im.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服聊天(环信): 与 userId 的会话, 标题为 chatTitle
 */
public class ChatActivity extends BaseActivity {
    private String toChatUsername;
    private String chatTitle;
    private ListView lvChat;
    private EditText etContent;
    private List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Posts refresh to the UI thread because refresh touches the adapter and the list view. The
     * received list itself is ignored, since refresh rereads the whole conversation.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chat);
        // getExtras() must not be null here, so the launcher has to pass both userId and
        // chatTitle.
        toChatUsername = getIntent().getExtras().getString("userId");
        chatTitle = getIntent().getExtras().getString("chatTitle");
        TopUtil.setCenterText(this, chatTitle);
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);

        lvChat = (ListView) findViewById(R.id.lv_chat);
        etContent = (EditText) findViewById(R.id.et_chat_content);
        findViewById(R.id.tv_chat_send).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        lvChat.setAdapter(adapter);
        // Registered only after the adapter exists, because a callback leads to refresh, which
        // uses it.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_chat_send) {
            String content = etContent.getText().toString().trim();
            // Blank or whitespace-only input sends nothing.
            if (content.length() == 0) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            EMClient.getInstance().chatManager().sendMessage(message);
            etContent.setText("");
            // Redraws from the conversation so the message just sent appears in the list.
            refresh();
        }
    }

    /**
     * 显示会话的全部消息并设为已读
     */
    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // With no conversation, the list and its scroll position are left as they are.
        if (conversation == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        messages.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            if (!(message.getBody() instanceof EMTextMessageBody)) {
                continue;
            }
            // Messages from the other user are labelled with chatTitle, and all others with 我.
            String who = toChatUsername.equals(message.getFrom()) ? chatTitle : "我";
            messages.add(who + "：" + ((EMTextMessageBody) message.getBody()).getMessage());
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last line.
        lvChat.setSelection(messages.size() - 1);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that no callback refreshes a destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
