// Stand-in for Umeng's com.umeng.socialize.media.UMWeb (a web link to share).
package com.umeng.socialize.media;

/** 分享的网页链接 */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
