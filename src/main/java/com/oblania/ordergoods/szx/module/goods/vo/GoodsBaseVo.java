/*
 * Holds a goods item's integer id and its name as a plain object with getters and setters.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

/**
 * 商品基础信息
 */
public class GoodsBaseVo {
    //商品id
    private int FItemID;
    //商品名称
    private String FName;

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
}
