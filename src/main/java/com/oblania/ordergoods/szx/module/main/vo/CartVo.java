/*
 * Models the cart page: order and sum amounts as Strings, a minimum order amount, a time limit
 * int, the cart's goods and the promotions that apply to it. No totals are computed here, so any
 * arithmetic on the amount Strings has to parse them first.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import java.util.List;

public class CartVo {

    /**
     * The amount fields are Strings rather than numbers, so whatever text is set is stored and
     * returned unchanged.
     */
    private String FOrderAmount;
    private String FOrderAmountV;
    private String FSumBzkAmountdbl;
    private String FSumAmountdbl;

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public void setFOrderAmount(String FOrderAmount) {
        this.FOrderAmount = FOrderAmount;
    }

    public String getFOrderAmountV() {
        return FOrderAmountV;
    }

    public void setFOrderAmountV(String FOrderAmountV) {
        this.FOrderAmountV = FOrderAmountV;
    }

    public String getFSumBzkAmountdbl() {
        return FSumBzkAmountdbl;
    }

    public void setFSumBzkAmountdbl(String FSumBzkAmountdbl) {
        this.FSumBzkAmountdbl = FSumBzkAmountdbl;
    }

    public String getFSumAmountdbl() {
        return FSumAmountdbl;
    }

    public void setFSumAmountdbl(String FSumAmountdbl) {
        this.FSumAmountdbl = FSumAmountdbl;
    }

    private String FMinOrderAmount;
    /**
     * An int with no unit stated in this class; it is stored and returned as set.
     */
    private int FLimitTime;
    public String getFMinOrderAmount() {
        return FMinOrderAmount;
    }

    public void setFMinOrderAmount(String FMinOrderAmount) {
        this.FMinOrderAmount = FMinOrderAmount;
    }

    public int getFLimitTime() {
        return FLimitTime;
    }

    public void setFLimitTime(int FLimitTime) {
        this.FLimitTime = FLimitTime;
    }

    private List<GoodsVo> FGoodsList;
    /**
     * Same property name as CartPromotionVo.FZpList but a different element type: here each entry
     * is a whole promotion that carries its own goods list.
     */
    private List<CartPromotionVo> FZpList;

    private String FSumAmount;
    private String FSumYh;//优惠
    /**
     * A separate int, not derived from FGoodsList, so it can differ from the list size when the
     * two are set independently.
     */
    private int FItemsCount;
    private int FZpMustSelect;

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public String getFSumYh() {
        return FSumYh;
    }

    public void setFSumYh(String FSumYh) {
        this.FSumYh = FSumYh;
    }

    public int getFItemsCount() {
        return FItemsCount;
    }

    public void setFItemsCount(int FItemsCount) {
        this.FItemsCount = FItemsCount;
    }

    public int getFZpMustSelect() {
        return FZpMustSelect;
    }

    public void setFZpMustSelect(int FZpMustSelect) {
        this.FZpMustSelect = FZpMustSelect;
    }

    public List<CartPromotionVo> getFZpList() {
        return FZpList;
    }

    public void setFZpList(List<CartPromotionVo> FZpList) {
        this.FZpList = FZpList;
    }

    public List<GoodsVo> getFGoodsList() {
        return FGoodsList;
    }

    public void setFGoodsList(List<GoodsVo> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }
}
