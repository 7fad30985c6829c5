/*
 * Shares images, web links, WeChat mini programs and files to WeChat, WeChat Moments and QQ,
 * mostly through the Umeng share SDK. init configures Umeng and registers the WeChat and QQ app
 * ids and keys read from string resources. Methods aimed at one platform first check that its app
 * is installed and show a toast if not, then build a ShareAction around a UMImage, UMWeb or UMMin.
 * shareFile1 and shareDia instead open a share panel limited to QQ, WeChat and Moments. shareFile
 * skips Umeng and sends a file straight to a WeChat chat through the WeChat SDK.
 */
package com.oblania.ordergoods.szx.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.oblania.ordergoods.R;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.ui.manager.ToastManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXFileObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class Umeng {
    public static void init(Context context) {
        // Besides this Umeng setup, only the WeChat and QQ platforms receive ids and keys from the
        // app's string resources.
        UMConfigure.init(context, "", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(context.getString(R.string.app_id_wechat), context.getString(R.string.app_key_wechat));
        PlatformConfig.setQQZone(context.getString(R.string.app_id_qq), context.getString(R.string.app_key_qq));
    }

    /**
     * 分享朋友圈,url为图片路径
     */
    public static void shareWechatCircle(String imgUrl, Activity mContext) {
        // Installation is checked by package name; when it is missing the share is skipped and
        // only a toast is shown.
        if (!AppUtils.checkAppExist("com.tencent.mm")) {
            ToastManager.show("请先安装微信");
        } else {
            // Shares a single image built from imgUrl, with no title or link, straight to Moments;
            // of the callbacks only onError does anything, and it just logs.
            new ShareAction(mContext)
                    .withMedia(new UMImage(mContext, imgUrl))
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            PLog.e(throwable.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        }
    }

    /**
     * QQ分享网页链接
     */
    public static void shareQQ(String title, String content, String imgUrl, String linkUrl, Activity mContext) {
        // The install check is done here rather than in share, so share itself never checks
        // whether the app is installed.
        if (!AppUtils.checkAppExist("com.tencent.mobileqq")) {
            ToastManager.show("请先安装QQ");
        } else {
            share(title, content, imgUrl, linkUrl, SHARE_MEDIA.QQ, mContext);
        }
    }

    /**
     * 微信分享网页链接
     */
    public static void shareWechat(String title, String content, String imgUrl, String linkUrl, Activity mContext) {
        if (!AppUtils.checkAppExist("com.tencent.mm")) {
            ToastManager.show("请先安装微信");
        } else {
            share(title, content, imgUrl, linkUrl, SHARE_MEDIA.WEIXIN, mContext);
        }
    }

    /**
     * Common path for shareQQ and shareWechat: wraps the link, title, thumbnail and text in a
     * UMWeb card and shares it directly to the given platform, logging only errors.
     */
    private static void share(String title, String content, String imgUrl, String linkUrl, SHARE_MEDIA platform, Activity mContext) {
        new ShareAction(mContext)
                .withMedia(getUmWeb(linkUrl, title, imgUrl, content, mContext))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        PLog.e(throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).setPlatform(platform)
                .share();
    }

    //分享文件
    public static void shareFile(File file, Bitmap bitmap,
                                 Activity mContext) {
        WXFileObject fileObj = new WXFileObject();
        // The whole file is read into memory as bytes, and its path is also set on the same
        // object.
        fileObj.fileData = FileUtils.inputStreamToByte(file.getPath());
        fileObj.filePath = file.getPath();
        WXMediaMessage msg = new WXMediaMessage(fileObj);
        msg.title = file.getName();
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the file to a single chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A new API object is created with the WeChat app id from resources, and the boolean from
        // sendReq is discarded, so callers get no signal of success.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext,
                mContext.getString(R.string.app_id_wechat), false);
        msgApi.sendReq(req);
    }

    /**
     * Opens a share panel offering QQ, WeChat and Moments with the file shared as an image; unlike
     * the other listeners here, every callback logs its platform or error.
     */
    public static void shareFile1(File file, Activity mContext) {
        new ShareAction(mContext)
                .withMedia(new UMImage(mContext, file))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        PLog.e(share_media.toString());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        PLog.e(share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        PLog.e(throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        PLog.e(share_media.toString());
                    }
                })
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();

    }

    /**
     * Same link card as share, but the user picks the platform from a panel and no install check
     * is made.
     */
    public static void shareDia(String title, String content, String imgUrl, String linkUrl, Activity mActivity) {
        new ShareAction(mActivity)
                .withMedia(getUmWeb(linkUrl, title, imgUrl, content, mActivity))
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        PLog.e(throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }

    /**
     * Builds the link card: linkUrl is the target, imgUrl becomes the thumbnail image and content
     * the description.
     */
    private static UMWeb getUmWeb(String linkUrl, String title, String imgUrl, String content, Activity mContext) {
        UMWeb umWeb = new UMWeb(linkUrl);
        umWeb.setTitle(title);
        umWeb.setThumb(new UMImage(mContext, imgUrl));
        umWeb.setDescription(content);
        return umWeb;
    }


    /**
     * Sends a mini program card to a WeChat chat only after confirming WeChat is installed; errors
     * are logged, other callbacks do nothing.
     */
    public static void shareMin(String title, String imgUrl, String content, String path, String id, Activity mContext) {
        if (!AppUtils.checkAppExist("com.tencent.mm")) {
            ToastManager.show("请先安装微信");
        } else {
            new ShareAction(mContext)
                    .withMedia(getUmMin(title, imgUrl, content, path, id, mContext))
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            PLog.e(throwable.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();
        }
    }

    private static UMMin getUmMin(String title, String imgUrl, String content, String path, String id, Activity mContext) {
        // path is passed both to the constructor and to setPath, so the same value is used twice.
        UMMin umMin = new UMMin(path);
        umMin.setThumb(new UMImage(mContext, imgUrl));
        umMin.setTitle(title);
        umMin.setDescription(content);
        umMin.setPath(path);
        //微信小程序原始id
        umMin.setUserName(id);
        return umMin;
    }
}
