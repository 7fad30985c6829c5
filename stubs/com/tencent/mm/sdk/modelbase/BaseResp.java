// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (WeChat's answer: errCode 0 is success).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * Only 0 and -2 are defined in this stub; the WeChat SDK also has other codes, such as -1
     * (ERR_COMM).
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
