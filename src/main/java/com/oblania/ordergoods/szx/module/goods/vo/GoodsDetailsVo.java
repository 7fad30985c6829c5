/*
 * Holds the data for one goods item as a plain bean: identity and text, media, prices, quantities,
 * int flags and several nested lists. Some prices are held twice, once as a string and once as a
 * double, and each form has its own setter. GoodsAttrVo holds named attributes, GoodsUnitVo holds
 * units, and the inner Price type holds per-unit price entries. ValueVo and ValueStrVo lists hold
 * the rest. Nothing here computes a value; each accessor reads or writes one field.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class GoodsDetailsVo {

    public int getFUseHisPrice() {
        return FUseHisPrice;
    }

    public void setFUseHisPrice(int FUseHisPrice) {
        this.FUseHisPrice = FUseHisPrice;
    }

    public List<ValueStrVo> getFGoodsParaList() {
        return FGoodsParaList;
    }

    public void setFGoodsParaList(List<ValueStrVo> FGoodsParaList) {
        this.FGoodsParaList = FGoodsParaList;
    }

    public int getFExistsPara() {
        return FExistsPara;
    }

    public void setFExistsPara(int FExistsPara) {
        this.FExistsPara = FExistsPara;
    }

    public int getFExistsDetail() {
        return FExistsDetail;
    }

    public void setFExistsDetail(int FExistsDetail) {
        this.FExistsDetail = FExistsDetail;
    }

    public int getFExistsMatch() {
        return FExistsMatch;
    }

    public void setFExistsMatch(int FExistsMatch) {
        this.FExistsMatch = FExistsMatch;
    }

    public int getFExistsSame() {
        return FExistsSame;
    }

    public void setFExistsSame(int FExistsSame) {
        this.FExistsSame = FExistsSame;
    }

    public List<Price> getFPriceDistance() {
        return FPriceDistance;
    }

    public void setFPriceDistance(List<Price> FPriceDistance) {
        this.FPriceDistance = FPriceDistance;
    }

    public int getFUseAuxPriceCacu() {
        return FUseAuxPriceCacu;
    }

    public void setFUseAuxPriceCacu(int FUseAuxPriceCacu) {
        this.FUseAuxPriceCacu = FUseAuxPriceCacu;
    }

    public String getFPriceMemo() {
        return FPriceMemo;
    }

    public void setFPriceMemo(String FPriceMemo) {
        this.FPriceMemo = FPriceMemo;
    }

    public int getFCxtypeID() {
        return FCxtypeID;
    }

    public void setFCxtypeID(int FCxtypeID) {
        this.FCxtypeID = FCxtypeID;
    }

    public String getFBaseUnitName() {
        return FBaseUnitName;
    }

    public void setFBaseUnitName(String FBaseUnitName) {
        this.FBaseUnitName = FBaseUnitName;
    }

    public String getFVideoUrl() {
        return FVideoUrl;
    }

    public void setFVideoUrl(String FVideoUrl) {
        this.FVideoUrl = FVideoUrl;
    }

    public List<ValueVo> getFImageList() {
        return FImageList;
    }

    public void setFImageList(List<ValueVo> FImageList) {
        this.FImageList = FImageList;
    }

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

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public List<GoodsAttrVo> getFUsrDefInfo() {
        return FUsrDefInfo;
    }

    public void setFUsrDefInfo(List<GoodsAttrVo> FUsrDefInfo) {
        this.FUsrDefInfo = FUsrDefInfo;
    }

    public List<GoodsUnitVo> getFUnitList() {
        return FUnitList;
    }

    public void setFUnitList(List<GoodsUnitVo> FUnitList) {
        this.FUnitList = FUnitList;
    }

    public String getFShoppingQty() {
        return FShoppingQty;
    }

    public void setFShoppingQty(String FShoppingQty) {
        this.FShoppingQty = FShoppingQty;
    }

    public String getFBuyAmount() {
        return FBuyAmount;
    }

    public void setFBuyAmount(String FBuyAmount) {
        this.FBuyAmount = FBuyAmount;
    }

    public double getFBzkPriceV() {
        return FBzkPriceV;
    }

    public void setFBzkPriceV(double FBzkPriceV) {
        this.FBzkPriceV = FBzkPriceV;
    }

    public double getFPriceV() {
        return FPriceV;
    }

    public void setFPriceV(double FPriceV) {
        this.FPriceV = FPriceV;
    }

    public String getFStockQty() {
        return FStockQty;
    }

    public void setFStockQty(String FStockQty) {
        this.FStockQty = FStockQty;
    }

    public double getFStockQtyCheck() {
        return FStockQtyCheck;
    }

    public void setFStockQtyCheck(double FStockQtyCheck) {
        this.FStockQtyCheck = FStockQtyCheck;
    }

    public String getFUserMemo() {
        return FUserMemo;
    }

    public void setFUserMemo(String FUserMemo) {
        this.FUserMemo = FUserMemo;
    }

    public List<ValueVo> getFCxInfoList() {
        return FCxInfoList;
    }

    public void setFCxInfoList(List<ValueVo> FCxInfoList) {
        this.FCxInfoList = FCxInfoList;
    }

    public int getFInCollect() {
        return FInCollect;
    }

    public void setFInCollect(int FInCollect) {
        this.FInCollect = FInCollect;
    }

    public int getFSdyhBillID() {
        return FSdyhBillID;
    }

    public void setFSdyhBillID(int FSdyhBillID) {
        this.FSdyhBillID = FSdyhBillID;
    }

    public int getFShowQuickInput() {
        return FShowQuickInput;
    }

    public void setFShowQuickInput(int FShowQuickInput) {
        this.FShowQuickInput = FShowQuickInput;
    }

    public String getFShoppingQtyV() {
        return FShoppingQtyV;
    }

    public void setFShoppingQtyV(String FShoppingQtyV) {
        this.FShoppingQtyV = FShoppingQtyV;
    }

    public String getFBzkPrice() {
        return FBzkPrice;
    }

    public void setFBzkPrice(String FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    public String getFRetailprice() {
        return FRetailprice;
    }

    public void setFRetailprice(String FRetailprice) {
        this.FRetailprice = FRetailprice;
    }

    public String getFOverQtyActionText() {
        return FOverQtyActionText;
    }

    public void setFOverQtyActionText(String FOverQtyActionText) {
        this.FOverQtyActionText = FOverQtyActionText;
    }

    public String getFShoppingQtyMinUnit() {
        return FShoppingQtyMinUnit;
    }

    public void setFShoppingQtyMinUnit(String FShoppingQtyMinUnit) {
        this.FShoppingQtyMinUnit = FShoppingQtyMinUnit;
    }

    public int getFShowPriceAndAmount() {
        return FShowPriceAndAmount;
    }

    public void setFShowPriceAndAmount(int FShowPriceAndAmount) {
        this.FShowPriceAndAmount = FShowPriceAndAmount;
    }

    /**
     * The int fields default to 0 until set. No code here reads them, so what each value means is
     * up to the code that fills this object and the code that reads it.
     */
    private int FUseHisPrice;
    private List<ValueStrVo> FGoodsParaList;
    private int FExistsPara;
    private int FExistsDetail;
    private int FExistsMatch;
    private int FExistsSame;
    /**
     * FPriceV is the double form kept next to the string FPrice. The two have separate setters and
     * nothing keeps them in step, so a caller that changes one must also set the other.
     */
    private double FPriceV;
    private int FUseAuxPriceCacu;
    /**
     * Each Price entry carries its own string prices, a unit name and a double FExchange, so one
     * goods record can hold one price entry per unit. The list is stored and returned by
     * reference.
     */
    private List<Price> FPriceDistance;
    private String FPriceMemo;
    private int FCxtypeID;
    private String FBaseUnitName;
    private String FVideoUrl;
    /**
     * Images are held as ValueVo entries rather than GoodsImageVo. The video is a single string in
     * FVideoUrl. Both stay null until set.
     */
    private List<ValueVo> FImageList;
    private int FItemID;
    private String FName;
    private String FMemo;
    /**
     * Each GoodsAttrVo here carries its own ValueVo list, which gives two levels of lists under
     * this object. Code that walks them has to handle a null list at either level.
     */
    private List<GoodsAttrVo> FUsrDefInfo;
    /**
     * Each GoodsUnitVo entry has its own FSel int and FExchange. The FUnit string below is a
     * separate single value that nothing ties to this list.
     */
    private List<GoodsUnitVo> FUnitList;
    /**
     * Quantities are kept as strings (FShoppingQty, FShoppingQtyV, FShoppingQtyMinUnit,
     * FStockQty). Any arithmetic on them needs parsing first, and a null or non-numeric value is
     * stored without any check.
     */
    private String FShoppingQty;
    private String FBuyAmount;
    /**
     * FBzkPriceV is the double form of the string FBzkPrice. It is set on its own and reads 0.0
     * until assigned.
     */
    private double FBzkPriceV;
    private String FStockQty;
    /**
     * FStockQtyCheck is a double here but a String in GoodsInputVo, so moving it between the two
     * needs a conversion. As a primitive it reads 0.0 until set.
     */
    private double FStockQtyCheck;
    private String FUserMemo;
    private List<ValueVo> FCxInfoList;
    private int FInCollect;
    private int FSdyhBillID;
    private int FShowQuickInput;
    private String FShoppingQtyV;
    private String FBzkPrice;
    private String FPrice;
    private String FUnit;
    private String FRetailprice;
    private String FOverQtyActionText;
    private String FShoppingQtyMinUnit;
    private int FShowPriceAndAmount;

    /**
     * Because it is a static nested class, it can be built without an enclosing GoodsDetailsVo. It
     * reuses the outer names FBzkPrice and FPrice but holds its own separate values. FUnitName and
     * FExchange repeat field names from GoodsUnitVo, but no code here links the two.
     */
    public static class Price {
        private String FBzkPrice;
        private String FUnitName;
        /**
         * As a primitive double, an entry that is never given a value reads 0.0 rather than null.
         */
        private double FExchange;

        public String getFBzkPrice() {
            return FBzkPrice;
        }

        public void setFBzkPrice(String FBzkPrice) {
            this.FBzkPrice = FBzkPrice;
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

        public String getFPrice() {
            return FPrice;
        }

        public void setFPrice(String FPrice) {
            this.FPrice = FPrice;
        }

        /**
         * It is declared after its accessors, as in the outer class. Field placement has no effect
         * on behaviour in Java.
         */
        private String FPrice;
    }
}
