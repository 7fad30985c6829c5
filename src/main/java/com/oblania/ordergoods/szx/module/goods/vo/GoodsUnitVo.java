/*
 * Describes one unit option: a text, an int entry id, a unit name, a double FExchange, an int FSel
 * and a packages string, each read and written through a plain accessor.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

public class GoodsUnitVo {
    private String FText;

    public String getFText() {
        return FText;
    }

    public void setFText(String FText) {
        this.FText = FText;
    }

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public String getFUnitName() {
        return FUnitName;
    }

    public void setFUnitName(String FUnitName) {
        this.FUnitName = FUnitName;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public int getFSel() {
        return FSel;
    }

    public void setFSel(int FSel) {
        this.FSel = FSel;
    }

    public String getFPackages() {
        return FPackages;
    }

    public void setFPackages(String FPackages) {
        this.FPackages = FPackages;
    }

    private   int FUnitEntryID;
    private   String FUnitName;
    /**
     * As primitives, FExchange reads 0.0 and FSel and FUnitEntryID read 0 until set, so an unset
     * entry cannot be told apart from one set to zero. Nothing here rejects a zero or negative
     * FExchange, so code that divides by it must check first.
     */
    private double FExchange;
    private int FSel;
    private   String FPackages;
}
