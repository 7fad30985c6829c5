// Stand-in for Umeng's com.umeng.socialize.ShareAction (share builder): keeps what it is given, shares nothing and tells the listener the share was cancelled.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/** 分享: 不连任何平台, share()/open() 都按用户取消回调 */
public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** 分享到 setPlatform 的平台 */
    public void share() {
        cancelled(platform);
    }

    /** 打开分享面板 (不选平台就关闭) */
    public void open() {
        cancelled(displayList.length > 0 ? displayList[0] : platform);
    }

    private void cancelled(SHARE_MEDIA media) {
        if (listener != null) {
            listener.onStart(media);
            listener.onCancel(media);
        }
    }
}
