/*
 * Holds one page of bill detail: the goods lines as OrderGoodsVo items, plus the totals FCount,
 * FSumQty, FSumAuxQty and FSumAmount and a remark. Each value is reachable through a plain getter
 * and setter pair.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import com.oblania.ordergoods.szx.module.order.vo.OrderGoodsVo;

import java.util.List;

public class BillDetailsPageVo {

    private List<OrderGoodsVo> FData;
    /**
     * Counts and totals are Strings, so a caller must parse them before doing arithmetic. It must
     * also allow for null when they were never set.
     */
    private String FCount;
    private String FSumQty;
    private String FSumAuxQty;
    private String FSumAmount;
    private String FRemark;

    public List<OrderGoodsVo> getFData() {
        return FData;
    }

    public void setFData(List<OrderGoodsVo> FData) {
        this.FData = FData;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public void setFSumQty(String FSumQty) {
        this.FSumQty = FSumQty;
    }

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public void setFSumAuxQty(String FSumAuxQty) {
        this.FSumAuxQty = FSumAuxQty;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public String getFRemark() {
        return FRemark;
    }

    public void setFRemark(String FRemark) {
        this.FRemark = FRemark;
    }
}
