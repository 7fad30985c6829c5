// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (the WeChat app interface).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** 发给微信; 没有发出时为 false */
    boolean sendReq(BaseReq req);

    /** 把微信回到 WXPayEntryActivity 的答复交给 handler; 不是微信的答复时为 false */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
