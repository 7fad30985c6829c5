/*
 * Carries four int values, FUseWechat, FUseAlipay, FUseUnionpay and FUseOffline, through plain
 * accessors. OrderSubmitVo and OrderVo each hold one of these.
 */
package com.oblania.ordergoods.szx.module.order.vo;

public class PayTypeVo {
    /**
     * Each value is 0 until set and no range is enforced, so a caller reading it as on or off must
     * apply its own test.
     */
    private int FUseWechat;
    private int FUseAlipay;
    private int FUseUnionpay;
    private int FUseOffline;

    public int getFUseWechat() {
        return FUseWechat;
    }

    public void setFUseWechat(int FUseWechat) {
        this.FUseWechat = FUseWechat;
    }

    public int getFUseAlipay() {
        return FUseAlipay;
    }

    public void setFUseAlipay(int FUseAlipay) {
        this.FUseAlipay = FUseAlipay;
    }

    public int getFUseUnionpay() {
        return FUseUnionpay;
    }

    public void setFUseUnionpay(int FUseUnionpay) {
        this.FUseUnionpay = FUseUnionpay;
    }

    public int getFUseOffline() {
        return FUseOffline;
    }

    public void setFUseOffline(int FUseOffline) {
        this.FUseOffline = FUseOffline;
    }
}
