/*
 * Describes one line of an order: String fields for memo, check memo, image URL, name, quantity,
 * price and amount, plus an int FIsPresend. OrderVo keeps a list of this type, and
 * OrderGoodsAdapter renders one per row.
 */
package com.oblania.ordergoods.szx.module.order.vo;

public class OrderGoodsVo {
    private String FMemo;
    private String FCheckMemo;
    private String FImageUrl;
    private String FName;
    /**
     * Quantity, price and amount are kept as Strings and are shown as given; no arithmetic is done
     * on them here.
     */
    private String FQty;
    private String FPrice;
    private String FAmount;
    /**
     * OrderGoodsAdapter treats exactly 1 as the gift case and hides price and amount. Any other
     * value, including the default 0, shows them.
     */
    private int FIsPresend;

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public String getFCheckMemo() {
        return FCheckMemo;
    }

    public void setFCheckMemo(String FCheckMemo) {
        this.FCheckMemo = FCheckMemo;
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

    public int getFIsPresend() {
        return FIsPresend;
    }

    public void setFIsPresend(int FIsPresend) {
        this.FIsPresend = FIsPresend;
    }
}
