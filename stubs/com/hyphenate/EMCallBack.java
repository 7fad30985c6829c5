// Stand-in for Hyphenate's com.hyphenate.EMCallBack (async result of a chat call).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
