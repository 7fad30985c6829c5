// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage (a message to share to WeChat).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** 缩略图转成 PNG 字节 */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }

    /** 消息的内容 (文件, 网页...) */
    public interface IMediaObject {
    }
}
