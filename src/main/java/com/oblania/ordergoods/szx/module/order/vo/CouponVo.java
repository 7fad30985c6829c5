/*
 * Describes one coupon with an id, a value, a minimum, remaining days, a limit date and a
 * selection flag. All accessors are plain.
 */
package com.oblania.ordergoods.szx.module.order.vo;

public class CouponVo {
    private int FCouponID; // 优惠券标识
    private int FValue;//优惠金额
    /**
     * FMinBuy is a String while FValue is an int, so comparing the two needs a parse first.
     */
    private String FMinBuy;
    private int FRemainDays;//优惠券失效剩余天数
    private String FLimitDate;//有效时间
    /**
     * Defaults to false. It is changed only through setSelect, and nothing here ties it to the
     * other fields.
     */
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getFCouponID() {
        return FCouponID;
    }

    public void setFCouponID(int FCouponID) {
        this.FCouponID = FCouponID;
    }

    public int getFValue() {
        return FValue;
    }

    public void setFValue(int FValue) {
        this.FValue = FValue;
    }

    public String getFMinBuy() {
        return FMinBuy;
    }

    public void setFMinBuy(String FMinBuy) {
        this.FMinBuy = FMinBuy;
    }

    public int getFRemainDays() {
        return FRemainDays;
    }

    public void setFRemainDays(int FRemainDays) {
        this.FRemainDays = FRemainDays;
    }

    public String getFLimitDate() {
        return FLimitDate;
    }

    public void setFLimitDate(String FLimitDate) {
        this.FLimitDate = FLimitDate;
    }
}
