/*
 * Carries one goods entry listed under a cart promotion: group and item ids, name, image URL,
 * unit, price and quantities. It has plain getters and setters with no validation, and its
 * instances sit in CartPromotionVo's FZpList.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class CartPromotionGoodsVo {

    private int FGroupID;
    private int FItemID;
    private String FImageUrl;
    private String FName;
    /**
     * Price is a double here, while the cart-level amounts in CartVo are Strings.
     */
    private double FPrice;
    private String FUnit;
    /**
     * FQty is an int, but FZsQty below is a String, so comparing the two needs parsing first.
     */
    private int FQty;
    private String FZsQty;
    /**
     * An int stored exactly as set; nothing in this class reads or interprets it.
     */
    private int FUseAuxUnitCacu;


    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

    public int getFItemID() {
        return FItemID;
    }

    public void setFItemID(int FItemID) {
        this.FItemID = FItemID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public double getFPrice() {
        return FPrice;
    }

    public void setFPrice(double FPrice) {
        this.FPrice = FPrice;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    public int getFQty() {
        return FQty;
    }

    public void setFQty(int FQty) {
        this.FQty = FQty;
    }

    public String getFZsQty() {
        return FZsQty;
    }

    public void setFZsQty(String FZsQty) {
        this.FZsQty = FZsQty;
    }

    public int getFUseAuxUnitCacu() {
        return FUseAuxUnitCacu;
    }

    public void setFUseAuxUnitCacu(int FUseAuxUnitCacu) {
        this.FUseAuxUnitCacu = FUseAuxUnitCacu;
    }
}
