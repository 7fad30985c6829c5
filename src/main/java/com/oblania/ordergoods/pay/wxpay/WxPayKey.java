package com.oblania.ordergoods.pay.wxpay;

/**
 * 当前微信支付的参数(下单接口返回后设置)
 */
public class WxPayKey {
    /** 微信开放平台的应用 id */
    public static String APP_ID = "";
    /** 商户号 */
    public static String PARTNER_ID = "";
    /** 正在支付的订单 */
    public static String ORDER_BILLID = "";
}
