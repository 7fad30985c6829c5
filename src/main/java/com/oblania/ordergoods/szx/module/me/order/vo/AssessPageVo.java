/*
 * Holds one row of order-assessment data: a date, a money value, an order number and an order
 * amount. All four are kept as strings, exactly as set, with no parsing.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

public class AssessPageVo {
    private String FDate;
    private String FVRMoney;
    private String FOrderNo;
    private String FOrderAmount;

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }

    public String getFVRMoney() {
        return FVRMoney;
    }

    public void setFVRMoney(String FVRMoney) {
        this.FVRMoney = FVRMoney;
    }

    public String getFOrderNo() {
        return FOrderNo;
    }

    public void setFOrderNo(String FOrderNo) {
        this.FOrderNo = FOrderNo;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public void setFOrderAmount(String FOrderAmount) {
        this.FOrderAmount = FOrderAmount;
    }
}
