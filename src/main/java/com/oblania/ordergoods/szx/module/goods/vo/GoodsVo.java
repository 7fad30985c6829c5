/*
 * Carries one goods row's display text, prices, unit and promotion codes, cart amounts and status
 * flags, and reports a row type through getItemType for lists with several row layouts. Prices
 * come as a text form and a double form, such as FPrice with FPriceV, so display and arithmetic
 * read different fields. Status flags use 1 for yes; any other value, including the default 0,
 * counts as no.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商品
 */
public class GoodsVo extends GoodsInputVo implements MultiItemEntity {
    //图片地址
    private String FImageUrl;
    //价格
    private String FPrice;
    //价格（数值）
    private double FPriceV;
    //标准价
    private String FBzkPrice;
    //标准价（数值）
    private double FBzkPriceV;
    //价格单位
    private String FUnit;
    //单位id
    private int FUnitEntryID;
    //单位换算率
    private double FExchange;
    //购买单位
    private String FBuyUnit;
    //购买单位说明
    private String FBuyUnitDesc;
    //可切换单位 1->是
    private int FEditUnit;
    //多属性商品 1->是
    private int FMuliAttrib;
    //新品标记 1->是
    private int FNewGoodsImage;
    //促销标记 1->特价 2->买赠 3->满赠 4->打折
    private int FCxImage;
    //促销类型id
    private int FCxTypeID;
    //促销单id
    private int FSdyhBillID;
    //使用历史价 1->是
    private int FUseHisprice;
    //数量备注
    private String FQtyMemo;
    //暂停订货 1->是
    private int FPurchaseingImage;
    //价格显示“起” 1->是
    private int FStartChar;
    //成交信息
    private String FSaleInfo;
    //备注
    private String FMemo;
    //用户备注
    private String FUserMemo;
    //链接值1
    private String FValue1;
    //链接值2
    private String FValue2;
    //购物车数量
    private String FQty;
    //购物车辅助数量
    private String FAuxQty;
    //购物车金额
    private String FAmount;
    //购物车优惠金额
    private String FYhAmount;
    //购物车选中 1->是
    private int FSelected;
    //赠品 1->是
    private int FPreSend;
    //失效 1->是
    private int FInvalid;
    //不可删除 1->是
    private int FDisDel;

    /**
     * 购物车列表类型：1->正常 2->赠品 3->失效 4->编辑（编辑数据带输入数量）
     */
    @Override
    public int getItemType() {
        // Checks run in priority order: a gift row is type 2 even if also invalid, and an invalid
        // row is 3 even when it has an edit quantity.
        if (FPreSend == 1) {
            return 2;
        }
        if (FInvalid == 1) {
            return 3;
        }
        // Any non-null value from the inherited getter selects type 4, whatever it holds.
        if (getFShoppingQtyV() != null) {
            return 4;
        }
        // Everything else, including an object with all flags at their defaults, is a normal row.
        return 1;
    }

    /**
     * FImageUrl, like FEditUnit, FNewGoodsImage and several other fields, has only a getter; no
     * method in this class sets it.
     */
    public String getFImageUrl() {
        return FImageUrl;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public double getFPriceV() {
        return FPriceV;
    }

    public void setFPriceV(double FPriceV) {
        this.FPriceV = FPriceV;
    }

    public String getFBzkPrice() {
        return FBzkPrice;
    }

    public void setFBzkPrice(String FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    public double getFBzkPriceV() {
        return FBzkPriceV;
    }

    public void setFBzkPriceV(double FBzkPriceV) {
        this.FBzkPriceV = FBzkPriceV;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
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

    public String getFBuyUnit() {
        return FBuyUnit;
    }

    public void setFBuyUnit(String FBuyUnit) {
        this.FBuyUnit = FBuyUnit;
    }

    public String getFBuyUnitDesc() {
        return FBuyUnitDesc;
    }

    public void setFBuyUnitDesc(String FBuyUnitDesc) {
        this.FBuyUnitDesc = FBuyUnitDesc;
    }

    public int getFEditUnit() {
        return FEditUnit;
    }

    public int getFMuliAttrib() {
        return FMuliAttrib;
    }

    public void setFMuliAttrib(int FMuliAttrib) {
        this.FMuliAttrib = FMuliAttrib;
    }

    public int getFNewGoodsImage() {
        return FNewGoodsImage;
    }

    public int getFCxImage() {
        return FCxImage;
    }

    public void setFCxImage(int FCxImage) {
        this.FCxImage = FCxImage;
    }

    public int getFCxTypeID() {
        return FCxTypeID;
    }

    public void setFCxTypeID(int FCxTypeID) {
        this.FCxTypeID = FCxTypeID;
    }

    public int getFSdyhBillID() {
        return FSdyhBillID;
    }

    public void setFSdyhBillID(int FSdyhBillID) {
        this.FSdyhBillID = FSdyhBillID;
    }

    public int getFUseHisprice() {
        return FUseHisprice;
    }

    public String getFQtyMemo() {
        return FQtyMemo;
    }

    public void setFQtyMemo(String FQtyMemo) {
        this.FQtyMemo = FQtyMemo;
    }

    public int getFPurchaseingImage() {
        return FPurchaseingImage;
    }

    public int getFStartChar() {
        return FStartChar;
    }

    public String getFSaleInfo() {
        return FSaleInfo;
    }

    /**
     * Spelled getFmemo with a lower-case m, unlike setFMemo.
     */
    public String getFmemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public String getFUserMemo() {
        return FUserMemo;
    }

    public String getFValue1() {
        return FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public String getFQty() {
        return FQty;
    }

    public void setFQty(String FQty) {
        this.FQty = FQty;
    }

    public String getFAuxQty() {
        return FAuxQty;
    }

    public void setFAuxQty(String FAuxQty) {
        this.FAuxQty = FAuxQty;
    }

    public String getFAmount() {
        return FAmount;
    }

    public String getFYhAmount() {
        return FYhAmount;
    }

    public int getFSelected() {
        return FSelected;
    }

    public void setFSelected(int FSelected) {
        this.FSelected = FSelected;
    }

    public int getFPreSend() {
        return FPreSend;
    }

    public int getFInvalid() {
        return FInvalid;
    }

    public int getFDisDel() {
        return FDisDel;
    }
}
