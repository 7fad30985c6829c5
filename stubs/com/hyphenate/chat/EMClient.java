// Stand-in for Hyphenate's com.hyphenate.chat.EMClient (chat client): accounts, login and chat kept in memory, nothing sent out.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 环信客户端: 账号与登录状态只在内存里, 回调在调用线程上 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** 注册账号; 已存在时抛出 203 */
    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (accounts.containsKey(username)) {
            throw new HyphenateException(203, "User already exist");
        }
        accounts.put(username, password);
    }

    /**
     * The callback runs before this method returns, while this client's lock is held, whereas
     * Hyphenate logs in on its own worker thread.
     */
    public synchronized void login(String username, String password, EMCallBack callback) {
        if (currentUser != null) {
            callback.onError(200, "User is already login");
        } else if (!accounts.containsKey(username)) {
            callback.onError(204, "User dosn't exist");
        } else if (!accounts.get(username).equals(password)) {
            callback.onError(202, "username or password is wrong");
        } else {
            currentUser = username;
            callback.onSuccess();
            for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
                listener.onConnected();
            }
        }
    }

    public synchronized void logout(boolean unbindToken) {
        // unbindToken is ignored; only the current user is cleared, and no connection listener is
        // told.
        currentUser = null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }
}
