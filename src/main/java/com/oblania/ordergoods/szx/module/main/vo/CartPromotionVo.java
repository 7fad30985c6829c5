/*
 * Describes one promotion attached to the cart: its group id, type, title and amount text, plus a
 * list of goods entries (CartPromotionGoodsVo) and a list of coupon entries
 * (CartPromotionCouponVo). CartVo holds a list of these in its own FZpList, so the data nests
 * cart, then promotion, then goods or coupons.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.util.List;

public class CartPromotionVo {


    private int FGroupID;
    private String FCxtype;
    private String FTitle;
    private String FYhAmount;
    private int FAllowSelZp;
    /**
     * Setters store the list reference passed in, and the field is null until set, so check it
     * before iterating.
     */
    private List<CartPromotionGoodsVo> FZpList;
    private int FMaxZsQty;

    private List<CartPromotionCouponVo> FCouponList;

    /**
     * Its accessors are isAll()/setAll, the bean naming for a boolean field, and it is false until
     * set.
     */
    private boolean isAll;



    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

    public String getFCxtype() {
        return FCxtype;
    }

    public void setFCxtype(String FCxtype) {
        this.FCxtype = FCxtype;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFYhAmount() {
        return FYhAmount;
    }

    public void setFYhAmount(String FYhAmount) {
        this.FYhAmount = FYhAmount;
    }

    public int getFAllowSelZp() {
        return FAllowSelZp;
    }

    public void setFAllowSelZp(int FAllowSelZp) {
        this.FAllowSelZp = FAllowSelZp;
    }

    public List<CartPromotionGoodsVo> getFZpList() {
        return FZpList;
    }

    public void setFZpList(List<CartPromotionGoodsVo> FZpList) {
        this.FZpList = FZpList;
    }

    public int getFMaxZsQty() {
        return FMaxZsQty;
    }

    public void setFMaxZsQty(int FMaxZsQty) {
        this.FMaxZsQty = FMaxZsQty;
    }

    public List<CartPromotionCouponVo> getFCouponList() {
        return FCouponList;
    }

    public void setFCouponList(List<CartPromotionCouponVo> FCouponList) {
        this.FCouponList = FCouponList;
    }
}
