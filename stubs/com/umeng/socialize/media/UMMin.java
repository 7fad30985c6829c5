// Stand-in for Umeng's com.umeng.socialize.media.UMMin (a WeChat mini program to share).
package com.umeng.socialize.media;

/** 分享的微信小程序: 兼容网页地址, 页面路径, 小程序原始 id */
public class UMMin extends BaseMediaObject {
    private final String webUrl;
    private String path;
    private String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
