/*
 * Builds and launches WeChat and Alipay payments and reads back their results. weChat fills a
 * PayReq from fields the caller already has, including the sign, and hands it to the WeChat SDK.
 * ali builds a quoted key=value order string, signs it through sign with the given RSA private
 * key, appends the signature and runs PayTask. The raw string that ali returns can then be passed
 * to getAliPayStatus and getAliPayResult, and a numeric status can be turned into a user message
 * with getAliPayMsg.
 */
package com.oblania.ordergoods.szx.component;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.pay.alipay.Base64;
import com.oblania.ordergoods.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class PayHelper {

    /**
     * Maps a pay type code to a drawable id: 1 gives the WeChat icon, 2 the Ali icon, 3 the union
     * icon, 4 the generic pay icon and 5 an empty 8x4 rectangle; any other code returns 0.
     */
    public static int getPayImg(int payType) {
        int imgRes = 0;
        switch (payType) {
            case 1:
                imgRes = R.mipmap.ic_pay_wechat;
                break;
            case 2:
                imgRes = R.mipmap.ic_pay_ali;
                break;
            case 4:
                imgRes = R.mipmap.ic_pay;
                break;
            case 3:
                imgRes = R.mipmap.ic_pay_union;
                break;
            case 5:
                imgRes = R.drawable.rect_empty_8x4;
                break;
        }
        return imgRes;
    }

    public static boolean weChat(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign, String appId, int actionType, Context context) {
        // These static fields are process-wide and are set before the request is sent, so each
        // call overwrites the values left by the previous one.
        WXPayEntryActivity.appId = appId;
        WXPayEntryActivity.actionType = actionType;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId, false);
        // Registering the app id with the API object comes before sendReq, and the same id is also
        // written into the request itself.
        msgApi.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // The boolean only tells whether the request was handed to the WeChat SDK, not whether the
        // payment succeeded.
        return msgApi.sendReq(request);
    }

    public static String ali(String subject, String body, String total_fee, String out_trade_no, String notify_url, String partner, String privateKey, String seller_id, Activity activity) throws UnsupportedEncodingException {
        StringBuilder orderInfoBuilder = new StringBuilder();
        // Every value is wrapped in double quotes and pairs are joined by &; service,
        // payment_type, _input_charset, it_b_pay (30m) and return_url are fixed, the rest come
        // from the caller.
        orderInfoBuilder.append("partner=").append("\"").append(partner).append("\"").append("&seller_id=")
                .append("\"").append(seller_id).append("\"")
                .append("&out_trade_no=").append("\"").append(out_trade_no).append("\"").append("&subject=")
                .append("\"").append(subject).append("\"")
                .append("&body=").append("\"").append(body).append("\"").append("&total_fee=").append("\"")
                .append(total_fee).append("\"")
                .append("&service=").append("\"").append("mobile.securitypay.pay").append("\"")
                .append("&notify_url=").append("\"").append(notify_url).append("\"")
                .append("&payment_type=").append("\"").append("1").append("\"")
                .append("&_input_charset=").append("\"").append("utf-8").append("\"")
                .append("&it_b_pay=").append("\"").append("30m").append("\"")
                .append("&return_url=").append("\"").append("m.alipay.com").append("\"");
        // The signature covers exactly the string built so far, so sign and sign_type must be
        // appended only after this step or the signed text would differ from what is sent; a null
        // from sign makes URLEncoder.encode throw.
        String sign = sign(orderInfoBuilder.toString(),privateKey);
        // The Base64 signature can contain +, / and =, so it is URL-encoded as UTF-8 before being
        // placed inside the quotes.
        sign = URLEncoder.encode(sign, "UTF-8");
        String orderInfo = orderInfoBuilder.append("&sign=")
                .append("\"").append(sign).append("\"")
                .append("&sign_type=")
                .append("\"").append("RSA").append("\"").toString();
        PayTask alipay = new PayTask(activity);
        // Returns the SDK's raw result string unchanged, in the
        // resultStatus={...};memo={...};result={...} form parsed below.
        String result = alipay.pay(orderInfo);
        return result;
    }

    /**
     * 获取ali支付状态
     * 格式: resultStatus={...};memo={...};result={...}
     */
    public static String getAliPayStatus(String payStr) {
        // Example: "resultStatus={9000};memo={};result={x}" splits into three parts; the first
        // starts with resultStatus and the text between "{" and the last "}" gives "9000". Returns
        // null when no part matches.
        String[] split = payStr.split(";");
        for (String s : split) {
            if (s.startsWith("resultStatus")) {
                String s2 = "resultStatus={";
                return s.substring(s.indexOf(s2) + s2.length(), s.lastIndexOf("}"));
            }
        }
        return null;
    }

    /**
     * 获取ali支付状态的相关描述
     */
    public static String getAliPayMsg(int resultStatus) {
        // 9000 means paid, 4000 failed, 6001 cancelled by the user, 6002 network error, while 8000
        // and 6004 ask the user to check the order list because the outcome is unknown; any other
        // code gets a generic error message.
        switch (resultStatus) {
            case 9000:
                return "订单支付成功";
            case 8000:
                return "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
            case 4000:
                return "订单支付失败";
            case 6001:
                return "用户中途取消";
            case 6002:
                return "网络连接出错";
            case 6004:
                return "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
        }
        return "其它支付错误";
    }
    public static String getAliPayResult(String payStr) {
        String[] split = payStr.split(";");
        for (String s : split) {
            // The prefix includes "={" so the resultStatus part, which also starts with "result",
            // is not matched here.
            if (s.startsWith("result={")) {
                String s2 = "result={";
                return s.substring(s.indexOf(s2) + s2.length(), s.lastIndexOf("}"));
            }
        }
        return null;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    private static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            java.security.KeyFactory keyf = java.security.KeyFactory
                    .getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
