/*
 * Flat record for one member order in a dealer organisation list. It holds buyer name and phone,
 * FHy and FHyNo, amount, date, bill number, FJf, income, a payment flag, a read flag and a status
 * text. It has no nested order lines and no logic.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

/**
 * 经销商组织------会员下订单
 */
public class MemberOrderVo {
    private int FInterID;
    private String FName;
    private String FPhone;
    private String FHy;
    private String FHyNo;
    private String FOrderAmount;
    private String FDate;
    private String FBillNo;
    private String FJf;
    private String FIncome;
    /**
     * Spelled FPayMentID here, so bean-style access exposes FPayMentID, not the FPaymentID used by
     * MemberOrderDetailsVo; both default to 0.
     */
    private int FPayMentID;
    /**
     * Int flag with no range check; an unset order reads 0.
     */
    private int FRead;
    private String FStatus;

    /**
     * FInterID is the only int key on this record; FBillNo is kept separately as text.
     */
    public int getFInterID() {
        return FInterID;
    }

    public void setFInterID(int FInterID) {
        this.FInterID = FInterID;
    }

    public String getFStatus() {
        return FStatus;
    }

    public void setFStatus(String FStatus) {
        this.FStatus = FStatus;
    }

    public String getFHy() {
        return FHy;
    }

    public void setFHy(String FHy) {
        this.FHy = FHy;
    }

    public String getFHyNo() {
        return FHyNo;
    }

    public void setFHyNo(String FHyNo) {
        this.FHyNo = FHyNo;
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

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public void setFOrderAmount(String FOrderAmount) {
        this.FOrderAmount = FOrderAmount;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }

    public String getFBillNo() {
        return FBillNo;
    }

    public void setFBillNo(String FBillNo) {
        this.FBillNo = FBillNo;
    }

    public int getFPayMentID() {
        return FPayMentID;
    }

    public void setFPayMentID(int FPayMentID) {
        this.FPayMentID = FPayMentID;
    }

    public String getFJf() {
        return FJf;
    }

    public void setFJf(String FJf) {
        this.FJf = FJf;
    }

    public String getFIncome() {
        return FIncome;
    }

    public void setFIncome(String FIncome) {
        this.FIncome = FIncome;
    }

    public int getFRead() {
        return FRead;
    }

    public void setFRead(int FRead) {
        this.FRead = FRead;
    }
}
