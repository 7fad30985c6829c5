/*
 * Describes one link entry inside a home page row (HomeItemVo.FLinkContext): an id, image, page
 * title, link type and memo, plus two goods lists and a list-mode int. It only stores values, and
 * nothing here interprets FLinkType or FGoodsListMode.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import java.util.List;

public class HomeItemLinkVo {

    private int FDetailID;
    private String FImageUrl;
    private String FPageTitle;
    private int FLinkType;
    /**
     * Shares its name with HomeItemVo.FLinkContext but holds GoodsVo items, one level below the
     * HomeItemLinkVo list there.
     */
    private List<GoodsVo> FLinkContext;
    /**
     * A second, independent GoodsVo list, so setting one list leaves the other unchanged.
     */
    private List<GoodsVo> FLimitBuyGoodsList;
    private int FGoodsListMode;
    private String FMemo;
    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public int getFGoodsListMode() {
        return FGoodsListMode;
    }

    public void setFGoodsListMode(int FGoodsListMode) {
        this.FGoodsListMode = FGoodsListMode;
    }

    public List<GoodsVo> getFLimitBuyGoodsList() {
        return FLimitBuyGoodsList;
    }

    public void setFLimitBuyGoodsList(List<GoodsVo> FLimitBuyGoodsList) {
        this.FLimitBuyGoodsList = FLimitBuyGoodsList;
    }

    public int getFDetailID() {
        return FDetailID;
    }

    public void setFDetailID(int FDetailID) {
        this.FDetailID = FDetailID;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public int getFLinkType() {
        return FLinkType;
    }

    public void setFLinkType(int FLinkType) {
        this.FLinkType = FLinkType;
    }

    public String getFPageTitle() {
        return FPageTitle;
    }

    public void setFPageTitle(String FPageTitle) {
        this.FPageTitle = FPageTitle;
    }

    public List<GoodsVo> getFLinkContext() {
        return FLinkContext;
    }

    public void setFLinkContext(List<GoodsVo> FLinkContext) {
        this.FLinkContext = FLinkContext;
    }
}
