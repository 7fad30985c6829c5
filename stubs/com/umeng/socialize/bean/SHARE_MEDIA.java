// Stand-in for Umeng's com.umeng.socialize.bean.SHARE_MEDIA (share platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
