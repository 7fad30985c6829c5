/*
 * Holds the payment parameters returned for a WeChat Pay request; Gson fills them from JSON, and
 * they are exposed only through getters.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WeChatPayVo {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto the packages field.
     */
    @SerializedName("package")
    private String packages;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
