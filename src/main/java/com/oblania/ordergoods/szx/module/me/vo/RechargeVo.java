/*
 * Plain holder for one record with an int id and three strings for amounts and time. The amounts
 * stay as strings, and neither amount field is compared with or derived from the other here.
 * FPayID defaults to 0 when unset.
 */
package com.oblania.ordergoods.szx.module.me.vo;

public class RechargeVo {

    private int FPayID;	//充值ID
    private String FCzAmount;	//充值金额
    private String FSumAmount;	//到账金额
    private String FCreateTime;	//充值时间

    public int getFPayID() {
        return FPayID;
    }

    public void setFPayID(int FPayID) {
        this.FPayID = FPayID;
    }

    public String getFCzAmount() {
        return FCzAmount;
    }

    public void setFCzAmount(String FCzAmount) {
        this.FCzAmount = FCzAmount;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public String getFCreateTime() {
        return FCreateTime;
    }

    public void setFCreateTime(String FCreateTime) {
        this.FCreateTime = FCreateTime;
    }
}
