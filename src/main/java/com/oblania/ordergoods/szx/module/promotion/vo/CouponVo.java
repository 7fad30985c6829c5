/*
 * Carries one coupon entry in five plain fields with getters and setters, and does no processing.
 * GiftPageVo collects these entries in its FValue2 list.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

public class CouponVo {
    private int FCouponTypeID;
    private String FValue;
    private int FQty;
    /**
     * FValue, FMinBuy and FLimitDays are stored as Strings and never parsed here, so a caller that
     * does arithmetic on them must parse them first; the two int fields are 0 if never set.
     */
    private String FMinBuy;
    private String FLimitDays;

    public int getFCouponTypeID() {
        return FCouponTypeID;
    }

    public void setFCouponTypeID(int FCouponTypeID) {
        this.FCouponTypeID = FCouponTypeID;
    }

    public String getFValue() {
        return FValue;
    }

    public void setFValue(String FValue) {
        this.FValue = FValue;
    }

    public int getFQty() {
        return FQty;
    }

    public void setFQty(int FQty) {
        this.FQty = FQty;
    }

    public String getFMinBuy() {
        return FMinBuy;
    }

    public void setFMinBuy(String FMinBuy) {
        this.FMinBuy = FMinBuy;
    }

    public String getFLimitDays() {
        return FLimitDays;
    }

    public void setFLimitDays(String FLimitDays) {
        this.FLimitDays = FLimitDays;
    }
}
