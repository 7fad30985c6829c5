/*
 * Holds one submitted order line: two user-defined texts, a unit entry ID, quantities in sales and
 * base units, an FExchange value, two prices and two promotion pointers. Unlike the other beans it
 * does not implement Serializable and has no success/message envelope.
 */
package com.oblania.ordergoods.bean;

/**
 * 提交的订单
 */
public class OrderSaveBean {
    private String FUsrDef1 = "";
    private String FUsrDef2 = "";
    /**
     * Has no "" default, so getFUnitEntryID returns null until it is set. The two FUsrDef texts,
     * by contrast, read as "".
     */
    private String FUnitEntryID;
    private double FAuxQty;//订货数量(销售单位)
    private double FQty;//订货数量(基本单位)
    private double FExchange;
    private double FBzkPrice;
    private double FPrice;//结算单价
    private int FSdyhBillID;//商品促销规则单据的单据指针FItemID
    /**
     * Public, unlike the other fields, so it can be written directly as well as through
     * setFCxTypeID. Both routes reach the same field.
     */
    public int FCxTypeID;//商品促销类型的指针FItemID

    public String getFUsrDef1() {
        return FUsrDef1;
    }

    public void setFUsrDef1(String FUsrDef1) {
        this.FUsrDef1 = FUsrDef1;
    }

    public String getFUsrDef2() {
        return FUsrDef2;
    }

    public void setFUsrDef2(String FUsrDef2) {
        this.FUsrDef2 = FUsrDef2;
    }

    public String getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(String FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public double getFAuxQty() {
        return FAuxQty;
    }

    public void setFAuxQty(double FAuxQty) {
        this.FAuxQty = FAuxQty;
    }

    public double getFQty() {
        return FQty;
    }

    public void setFQty(double FQty) {
        this.FQty = FQty;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public double getFBzkPrice() {
        return FBzkPrice;
    }

    public void setFBzkPrice(double FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    public double getFPrice() {
        return FPrice;
    }

    public void setFPrice(double FPrice) {
        this.FPrice = FPrice;
    }

    public int getFSdyhBillID() {
        return FSdyhBillID;
    }

    public void setFSdyhBillID(int FSdyhBillID) {
        this.FSdyhBillID = FSdyhBillID;
    }

    public int getFCxTypeID() {
        return FCxTypeID;
    }

    public void setFCxTypeID(int FCxTypeID) {
        this.FCxTypeID = FCxTypeID;
    }
}
