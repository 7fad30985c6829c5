/*
 * Holds one line of a goods detail, used as the element type of GoodsDetailBean.GoodDetail's
 * FData. All seven fields are Strings, including quantity, price and amounts, so any arithmetic
 * needs the caller to parse them first. Each field is null until set.
 */
package com.oblania.ordergoods.bean;

public class GoodDetailList {
    private String FIsPreSend;
    private String FImageUrl;
    private String FName;
    private String FQty;
    private String FPrice;
    private String FAmount;
    /**
     * Declared last but given the first accessor pair; it has no default and reads null until
     * setFRecommerAmount is called.
     */
    private String FRecommerAmount;

    public String getFRecommerAmount() {
        return FRecommerAmount;
    }

    public void setFRecommerAmount(String FRecommerAmount) {
        this.FRecommerAmount = FRecommerAmount;
    }

    public String getFIsPreSend() {
        return FIsPreSend;
    }

    public void setFIsPreSend(String FIsPreSend) {
        this.FIsPreSend = FIsPreSend;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFQty() {
        return FQty;
    }

    public void setFQty(String FQty) {
        this.FQty = FQty;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFAmount() {
        return FAmount;
    }

    public void setFAmount(String FAmount) {
        this.FAmount = FAmount;
    }
}
