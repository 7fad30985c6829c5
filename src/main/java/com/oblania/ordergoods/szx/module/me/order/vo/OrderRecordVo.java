/*
 * Holds one order row, the element type of the lists that the order screens load and pass to
 * initData or addData. Amounts and times are strings. The id fields, goods count and
 * confirm-button flag are ints. It nests an OrderExpressVo and two lists of ValueVo.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class OrderRecordVo {
    private String FOrderDate;
    /**
     * Settle amount and order amount are separate string fields; neither is computed from the
     * other here.
     */
    private String FSettleAmount;
    private int FInterID;
    private String FOrderNo;
    private String FOrderAmount;
    private String FOrderTime;
    private List<ValueVo> FConfirmPhoto;
    /**
     * Spelled with a lowercase c, and its getter and setter keep that spelling (getFconfirmMemo).
     */
    private String FconfirmMemo;
    /**
     * Stored independently of FGoodsList, so it need not equal that list's size.
     */
    private int FGoodsCount;
    private String FCheckTime;
    private String FOutTime;
    private String FConfirmTime;
    private String FDeliveryStyle;
    /**
     * Goods are ValueVo entries here, unlike the Data lines in ConfirmReceiptPageVo.
     */
    private List<ValueVo> FGoodsList;
    private int FPaymentID;
    /**
     * Null until set, so callers reading shipping details from it must check first.
     */
    private OrderExpressVo FOutStock;
    /**
     * An int flag that stays 0 when never set.
     */
    private int FShowConfirmButton;

    public List<ValueVo> getFConfirmPhoto() {
        return FConfirmPhoto;
    }

    public void setFConfirmPhoto(List<ValueVo> FConfirmPhoto) {
        this.FConfirmPhoto = FConfirmPhoto;
    }

    public String getFconfirmMemo() {
        return FconfirmMemo;
    }

    public void setFconfirmMemo(String fconfirmMemo) {
        // The parameter name differs in case from the field, so the assignment reaches the field
        // without this.
        FconfirmMemo = fconfirmMemo;
    }

    public int getFGoodsCount() {
        return FGoodsCount;
    }

    public void setFGoodsCount(int FGoodsCount) {
        this.FGoodsCount = FGoodsCount;
    }

    public String getFSettleAmount() {
        return FSettleAmount;
    }

    public void setFSettleAmount(String FSettleAmount) {
        this.FSettleAmount = FSettleAmount;
    }

    public String getFOrderDate() {
        return FOrderDate;
    }

    public void setFOrderDate(String FOrderDate) {
        this.FOrderDate = FOrderDate;
    }

    public OrderExpressVo getFOutStock() {
        return FOutStock;
    }

    public void setFOutStock(OrderExpressVo FOutStock) {
        this.FOutStock = FOutStock;
    }

    public int getFShowConfirmButton() {
        return FShowConfirmButton;
    }

    public void setFShowConfirmButton(int FShowConfirmButton) {
        this.FShowConfirmButton = FShowConfirmButton;
    }

    public String getFCheckTime() {
        return FCheckTime;
    }

    public void setFCheckTime(String FCheckTime) {
        this.FCheckTime = FCheckTime;
    }

    public String getFOutTime() {
        return FOutTime;
    }

    public void setFOutTime(String FOutTime) {
        this.FOutTime = FOutTime;
    }

    public String getFConfirmTime() {
        return FConfirmTime;
    }

    public void setFConfirmTime(String FConfirmTime) {
        this.FConfirmTime = FConfirmTime;
    }

    public int getFInterID() {
        return FInterID;
    }

    public void setFInterID(int FInterID) {
        this.FInterID = FInterID;
    }

    public String getFOrderNo() {
        return FOrderNo;
    }

    public void setFOrderNo(String FOrderNo) {
        this.FOrderNo = FOrderNo;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public void setFOrderAmount(String FOrderAmount) {
        this.FOrderAmount = FOrderAmount;
    }

    public String getFOrderTime() {
        return FOrderTime;
    }

    public void setFOrderTime(String FOrderTime) {
        this.FOrderTime = FOrderTime;
    }

    public String getFDeliveryStyle() {
        return FDeliveryStyle;
    }

    public void setFDeliveryStyle(String FDeliveryStyle) {
        this.FDeliveryStyle = FDeliveryStyle;
    }

    public List<ValueVo> getFGoodsList() {
        return FGoodsList;
    }

    public void setFGoodsList(List<ValueVo> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }

    public void setFPaymentID(int FPaymentID) {
        this.FPaymentID = FPaymentID;
    }
}
