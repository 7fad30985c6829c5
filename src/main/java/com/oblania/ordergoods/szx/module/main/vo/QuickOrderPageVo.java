/*
 * Holds the quick order page data: a minimum order amount, two sum values, a count and the goods
 * list. The amounts and the count are all Strings, so any comparison of the sum with the minimum
 * needs parsing first.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import java.util.List;

public class QuickOrderPageVo {

    private String FMinOrderAmount;


    private String FSumAmountV;
    private String FSumAmount;
    /**
     * This count is a String, unlike CartVo's int FItemsCount.
     */
    private String FCount;

    public String getFMinOrderAmount() {
        return FMinOrderAmount;
    }

    public void setFMinOrderAmount(String FMinOrderAmount) {
        this.FMinOrderAmount = FMinOrderAmount;
    }

    public String getFSumAmountV() {
        return FSumAmountV;
    }

    public void setFSumAmountV(String FSumAmountV) {
        this.FSumAmountV = FSumAmountV;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    public List<GoodsVo> getFGoodsList() {
        return FGoodsList;
    }

    public void setFGoodsList(List<GoodsVo> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }

    /**
     * Declared after its accessors, which Java permits; it stays null until set.
     */
    private List<GoodsVo> FGoodsList;


}
