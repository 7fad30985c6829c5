// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXFileObject (a file to share to WeChat).
package com.tencent.mm.sdk.modelmsg;

public class WXFileObject implements WXMediaMessage.IMediaObject {
    public byte[] fileData;
    public String filePath;
}
