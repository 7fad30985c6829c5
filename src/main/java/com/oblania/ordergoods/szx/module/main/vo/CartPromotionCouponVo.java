/*
 * Holds one coupon entry of a cart promotion as a coupon type id and a quantity, both plain ints
 * stored without checks.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class CartPromotionCouponVo {

    private int FCouponTypeID;
    private int FQty;
    public int getFCouponTypeID() {
        return FCouponTypeID;
    }

    public void setFCouponTypeID(int FCouponTypeID) {
        this.FCouponTypeID = FCouponTypeID;
    }

    public int getFQty() {
        return FQty;
    }

    public void setFQty(int FQty) {
        this.FQty = FQty;
    }
}
