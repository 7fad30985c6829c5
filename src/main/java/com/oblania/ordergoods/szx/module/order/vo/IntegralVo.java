/*
 * Pairs a String FExAmount with an int FVRMoney through plain accessors; the int reads 0 when
 * never set.
 */
package com.oblania.ordergoods.szx.module.order.vo;

public class IntegralVo {
    private String FExAmount;
    private int FVRMoney;

    public String getFExAmount() {
        return FExAmount;
    }

    public void setFExAmount(String FExAmount) {
        this.FExAmount = FExAmount;
    }

    public int getFVRMoney() {
        return FVRMoney;
    }

    public void setFVRMoney(int FVRMoney) {
        this.FVRMoney = FVRMoney;
    }
}
