/*
 * Holds shipping details attached to an order: a name, phone, time, package count and bill number,
 * all as strings. OrderRecordVo refers to it through its FOutStock field.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

public class OrderExpressVo {
    private String FName;
    private String FPhone;
    private String FTime;
    /**
     * Package count is kept as a string, not a number.
     */
    private String FPackages;
    private String FBillNo;

    public String getFTime() {
        return FTime;
    }

    public void setFTime(String FTime) {
        this.FTime = FTime;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFBillNo() {
        return FBillNo;
    }

    public void setFBillNo(String FBillNo) {
        this.FBillNo = FBillNo;
    }

    public String getFPackages() {
        return FPackages;
    }

    public void setFPackages(String FPackages) {
        this.FPackages = FPackages;
    }
}
