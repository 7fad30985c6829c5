/*
 * Opens WeChat payment from a prepay order made by the server, using fixed partner and app ids
 * from WxPayKey. The outcome arrives elsewhere, not through this class.
 */
package com.oblania.ordergoods.pay.wxpay;

import android.app.Activity;

import com.oblania.ordergoods.szx.component.PayHelper;

/**
 * 微信支付: 用服务器下单得到的预支付单调起微信, 结果在 WXPayEntryActivity
 */
public class Wxpay {
    private final Activity mActivity;

    public Wxpay(Activity activity) {
        mActivity = activity;
    }

    public void genPayReq(String prepayId, String nonceStr, String timeStamp, String sign) {
        // Only prepayId, nonceStr, timeStamp and sign vary per call; the package value
        // "Sign=WXPay" and the WxPayKey ids are fixed.
        PayHelper.weChat(WxPayKey.PARTNER_ID, prepayId, "Sign=WXPay", nonceStr, timeStamp, sign, WxPayKey.APP_ID, 0, mActivity);
    }
}
