/*
 * Holds the values of one save: a unit string, an int count, string price and sum-amount values,
 * and an int FUpdatePrice, all read and written through plain accessors with no logic.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

public class GoodsSaveVo {

    public String getFSumAmountV() {
        return FSumAmountV;
    }

    public void setFSumAmountV(String FSumAmountV) {
        this.FSumAmountV = FSumAmountV;
    }

    public int getFUpdatePrice() {
        return FUpdatePrice;
    }

    public void setFUpdatePrice(int FUpdatePrice) {
        this.FUpdatePrice = FUpdatePrice;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public int getFCount() {
        return FCount;
    }

    public void setFCount(int FCount) {
        this.FCount = FCount;
    }

    private String FUnit;
    /**
     * FCount and FUpdatePrice are primitives and read 0 until set. The price and amount fields are
     * strings, so an unset one reads null.
     */
    private int FCount;
    private String FSumAmount;
    private String FPrice;
    /**
     * FSumAmountV sits beside FSumAmount as a second string for the sum. Each has its own setter,
     * so the two can differ unless the caller sets both.
     */
    private String FSumAmountV;
    private int FUpdatePrice;


}
