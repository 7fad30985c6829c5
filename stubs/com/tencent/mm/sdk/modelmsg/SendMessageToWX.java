// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendMessageToWX (share to a WeChat chat or moments).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        /**
         * Only the chat scene is defined here; the WeChat SDK also has WXSceneTimeline = 1 for
         * moments.
         */
        public static final int WXSceneSession = 0;
        public WXMediaMessage message;
        public int scene;
    }
}
