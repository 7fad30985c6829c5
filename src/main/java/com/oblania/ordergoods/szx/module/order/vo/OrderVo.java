/*
 * Holds one order as String fields for status, number, amounts, time, delivery details and remark,
 * plus several int fields. It also keeps a PayTypeVo and a list of OrderGoodsVo lines, the type
 * OrderGoodsAdapter renders per row. It has no logic, and each field stays null or 0 until its
 * setter runs.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import java.util.List;

public class OrderVo {
    private String FStatus;
    private String FOrderNo;
    /**
     * An int, separate from the FPaymentMode object below. The two are set independently, and
     * nothing here keeps them consistent.
     */
    private int FPaymentID;
    /**
     * Order and payment amounts are Strings, so any sum or comparison needs parsing first. Nothing
     * here checks their format.
     */
    private String FOrderAmount;
    private String FOrderTime;
    private String FDeliveryStyle;
    private String FDeliveryTime;
    private String FDeliveryAddress;
    private String FDeliveryPhone;
    private String FPayMentAmount;

    /**
     * These five values are Strings stored without parsing, so an empty string and null stay
     * distinct for callers that test them.
     */
    private String FDerate;
    private String FRemark;
    private String FCoupon;
    private String FVRMoney;
    private String FBalPayMent;
    private String FYfBal;
    /**
     * An int with no fixed set of values enforced here; 0 is its default.
     */
    private int FDeleted;
    /**
     * The same PayTypeVo type that OrderSubmitVo holds as FPayList. Its getter sits before
     * FDeleted's accessors and its setter after FCopyButtonVisible's.
     */
    private PayTypeVo FPaymentMode;
    /**
     * Returned as stored by its getter, so a caller sees and shares the same OrderGoodsVo
     * instances this order holds.
     */
    private List<OrderGoodsVo> FGoodsList;
    /**
     * Three int values, each 0 unless set. Callers decide how a value maps to showing or hiding a
     * button.
     */
    private int FEditButtonVisible;
    private int FPayButtonVisible;
    private int FCopyButtonVisible;

    public PayTypeVo getFPaymentMode() {
        return FPaymentMode;
    }

    public int getFDeleted() {
        return FDeleted;
    }

    public void setFDeleted(int FDeleted) {
        this.FDeleted = FDeleted;
    }

    public int getFCopyButtonVisible() {
        return FCopyButtonVisible;
    }

    public void setFCopyButtonVisible(int FCopyButtonVisible) {
        this.FCopyButtonVisible = FCopyButtonVisible;
    }

    public void setFPaymentMode(PayTypeVo FPaymentMode) {
        this.FPaymentMode = FPaymentMode;
    }

    public String getFStatus() {
        return FStatus;
    }

    public void setFStatus(String FStatus) {
        this.FStatus = FStatus;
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

    public String getFOrderTime() {
        return FOrderTime;
    }

    public void setFOrderTime(String FOrderTime) {
        this.FOrderTime = FOrderTime;
    }

    public String getFDeliveryStyle() {
        return FDeliveryStyle;
    }

    public void setFDeliveryStyle(String FDeliveryStyle) {
        this.FDeliveryStyle = FDeliveryStyle;
    }

    public String getFDeliveryTime() {
        return FDeliveryTime;
    }

    public void setFDeliveryTime(String FDeliveryTime) {
        this.FDeliveryTime = FDeliveryTime;
    }

    public String getFDeliveryAddress() {
        return FDeliveryAddress;
    }

    public void setFDeliveryAddress(String FDeliveryAddress) {
        this.FDeliveryAddress = FDeliveryAddress;
    }

    public String getFDeliveryPhone() {
        return FDeliveryPhone;
    }

    public void setFDeliveryPhone(String FDeliveryPhone) {
        this.FDeliveryPhone = FDeliveryPhone;
    }

    public String getFRemark() {
        return FRemark;
    }

    public void setFRemark(String FRemark) {
        this.FRemark = FRemark;
    }

    public String getFCoupon() {
        return FCoupon;
    }

    public void setFCoupon(String FCoupon) {
        this.FCoupon = FCoupon;
    }

    public String getFVRMoney() {
        return FVRMoney;
    }

    public void setFVRMoney(String FVRMoney) {
        this.FVRMoney = FVRMoney;
    }

    public String getFBalPayMent() {
        return FBalPayMent;
    }

    public void setFBalPayMent(String FBalPayMent) {
        this.FBalPayMent = FBalPayMent;
    }

    public String getFYfBal() {
        return FYfBal;
    }

    public void setFYfBal(String FYfBal) {
        this.FYfBal = FYfBal;
    }

    public String getFDerate() {
        return FDerate;
    }

    public void setFDerate(String FDerate) {
        this.FDerate = FDerate;
    }

    public String getFPayMentAmount() {
        return FPayMentAmount;
    }

    public void setFPayMentAmount(String FPayMentAmount) {
        this.FPayMentAmount = FPayMentAmount;
    }

    public int getFEditButtonVisible() {
        return FEditButtonVisible;
    }

    public void setFEditButtonVisible(int FEditButtonVisible) {
        this.FEditButtonVisible = FEditButtonVisible;
    }

    public int getFPayButtonVisible() {
        return FPayButtonVisible;
    }

    public void setFPayButtonVisible(int FPayButtonVisible) {
        this.FPayButtonVisible = FPayButtonVisible;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }

    public void setFPaymentID(int FPaymentID) {
        this.FPaymentID = FPaymentID;
    }

    public List<OrderGoodsVo> getFGoodsList() {
        return FGoodsList;
    }

    public void setFGoodsList(List<OrderGoodsVo> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }
}
