/*
 * Wraps a list of CouponVo entries together with a String FMaxAmount and an int FMuliUse, through
 * plain accessors.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import java.util.List;

public class CouponPageVo {
    private List<CouponVo> FCouponList;
    private String FMaxAmount;
    private int FMuliUse;

    /**
     * Returns the stored list itself, so a caller's changes to its entries, such as their select
     * flag, are seen through this object.
     */
    public List<CouponVo> getFCouponList() {
        return FCouponList;
    }

    public void setFCouponList(List<CouponVo> FCouponList) {
        this.FCouponList = FCouponList;
    }

    public String getFMaxAmount() {
        return FMaxAmount;
    }

    public void setFMaxAmount(String FMaxAmount) {
        this.FMaxAmount = FMaxAmount;
    }

    public int getFMuliUse() {
        return FMuliUse;
    }

    public void setFMuliUse(int FMuliUse) {
        this.FMuliUse = FMuliUse;
    }
}
