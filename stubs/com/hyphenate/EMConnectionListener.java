// Stand-in for Hyphenate's com.hyphenate.EMConnectionListener (chat connection state).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
