/*
 * Extends GoodsInputVo with the fields for one goods row: an image URL, a unit name and unit entry
 * ID, FExchange, FJf, a quantity, and the price held both as text and as a double. It has no
 * logic, and every member is a plain accessor.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;

public class IntegralGoodsVo extends GoodsInputVo {
    private String FImageUrl;
    private String FUnitname;
    private int FUnitEntryID;
    /**
     * FExchange and FPrice are doubles and carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so round the result before showing it or comparing it for equality.
     */
    private double FExchange;
    private int FJf;
    private int FQty;
    /**
     * The price is held twice, as FPriceTxt and FPrice, and the setters do not keep the two in
     * step. Code that changes one must also update the other.
     */
    private String FPriceTxt;
    private double FPrice;

    public int getFQty() {
        return FQty;
    }

    public void setFQty(int FQty) {
        this.FQty = FQty;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFUnitname() {
        return FUnitname;
    }

    public void setFUnitname(String FUnitname) {
        this.FUnitname = FUnitname;
    }

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public int getFJf() {
        return FJf;
    }

    public void setFJf(int FJf) {
        this.FJf = FJf;
    }

    public String getFPriceTxt() {
        return FPriceTxt;
    }

    public void setFPriceTxt(String FPriceTxt) {
        this.FPriceTxt = FPriceTxt;
    }

    public double getFPrice() {
        return FPrice;
    }

    public void setFPrice(double FPrice) {
        this.FPrice = FPrice;
    }
}
