/*
 * Holds a product detail as an envelope of success, message and a result that is created empty up
 * front, so getResult is non-null unless it is replaced with null. The result combines images,
 * promotion entries, user-defined option groups, unit and quantity settings, several prices, stock
 * and purchase-limit flags, and lists of same and matching goods. Related shapes come from
 * FImageData, FCxInfoData, FUserDefInfoData and FChildrenData here, plus UnitBean.PriceData and
 * HomeDivideBean.HomeDivideData. Only FChildrenData implements Serializable; the outer bean and
 * the other nested classes do not. Accessors only read or replace fields, and no price or stock is
 * computed.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品详情
 */
public class ProductDetailBean {
    /**
     * Unlike the order beans, success and message start as "", so they are never null before being
     * set.
     */
    private String success="";
    private String message="";
    private ProductDetailData result=new ProductDetailData();

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ProductDetailData getResult() {
        return result;
    }

    public void setResult(ProductDetailData result) {
        this.result = result;
    }

    /**
     * Every field has a default: Strings start as "", numbers as 0 and lists empty, so an unfilled
     * instance reads as empty text, zeros and size-0 lists and no field starts as null.
     */
    public static class ProductDetailData {
        /**
         * Each entry pairs an image URL with a video URL in FImageData. The list starts empty, so
         * a product with no media gives size 0.
         */
        private List<FImageData> FImageUrlList = new ArrayList<>();  //图片[{"FImageUrl": "图片网址","FVideoUrl": "视频网址"}],
        private String FItemID = "";
        private String FName = "";
        private String FLimitTime = "";//促销时间描述,
        private List<FCxInfoData> FCxInfoList = new ArrayList<>();
        /**
         * Entries are FUserDefInfoData groups, each holding a name, a caption, a price as text and
         * a list of FChildrenData options whose FSelected starts as "0".
         */
        private List<FUserDefInfoData> FUsrDefInfo = new ArrayList<>();   //自定义设置信息[{"Name": "设置名称","Caption": "第一级","Value": [第一级的子集],"DistPrice": "0.00"}...],
        private String FUseAuxUnitInput = "";
        private String FPriceDesc = "";        //数量区间的所有价格描述,
        private String FMarketPriceDesc = "";  //数量区间的单价描述(这里没价格的前缀),
        /**
         * FBzkPrice, FPrice, FSdyhBillID, FCxTypeID, FExchange and FUnitEntryID match the fields
         * of OrderSaveBean by name and type, so each value can be carried into an order line
         * without conversion.
         */
        private double FBzkPrice = 0;         //默认单价（如果默认销售单位数量为0时的单价）,
        private double FPrice = 0;        //促销单价（如果默认销售单位数量为0时的单价）,
        private int FSdyhBillID = 0;         //促销活动指针,
        private int FCxTypeID = 0;        //促销类型,
        /**
         * Stock is a double while FBuyAuxQty and FBuyQty below are Strings, so comparing a
         * purchase against stock means parsing those first.
         */
        private double FStockQty = 0;     //库存量（这里是要换算成基本单位的）,
        /**
         * The 0/1 flags in this block are ints and are compared as numbers. The 是/否 flags further
         * down (FDisEditBaseUnit, FReReadImage, FLimitTimeBuyOk, FNewGoods) are Strings holding
         * text.
         */
        private int FDisZeroStock = 0;    //是否允许零库存销售（0不允许 1允许）,
        private String FBuyAuxQty = "";          //默认销售单位的数量,
        private String FBuyAuxUnit = "";         //默认销售单位,
        private String FBuyQty = "";             //基本单位的数量(不含自动换算),
        private String FUnitName = "";           //库存基本单位,
        /**
         * The only flag that defaults to 1 rather than 0, so an unfilled instance reports this
         * calculation as enabled.
         */
        private int FUseAuxPriceCacu = 1;        //是否启用单位使用辅助属性时的价格计算
        /**
         * The field comment lists three values, 0, 1 or 2. The int is stored as given, so any
         * other number passes through unchanged.
         */
        private int FXsBillAutoApplyPrice = 0;   //销售单自动取最近销售价（0分组时按最高单价 1分组时按最低单价 2分组时按最近一笔销售单）,
        private int FInCollect = 0;              //是否已加入收藏夹（0否 1是）,
        /**
         * Pairs with FLimitBuyQtyDesc, which per its comment stays empty when the limit is not
         * exceeded, so a 0 here goes with "".
         */
        private int FLimitBuyQty = 0;            //商品超出限购数量（0没超过 1超过）,
        private String FLimitBuyQtyDesc = "";   //超出限购数量描述（没超过则没有）,
        private String FBuyAmount = "";          //购买总金额（基本单位）,
        /**
         * Both history prices default to 0, so an unset price cannot be told apart from a genuine
         * zero price.
         */
        private double FWqHisPrice = 0;          //最近销售价,
        private double FWqUnderPrice = 0;        //最低销售价,
        private String FWqBuyDesc = "";
        private String FUnitEntryID = "";        //默认销售单位内码,
        private String FDisEditBaseUnit = "";    //销售订单禁止录入小单位(是 否)
        private String FPriceUnit = "";  //价格区间设置单位,
        /**
         * Entries use UnitBean.PriceData. FPriceUnit names the unit these ranges are set in, per
         * its comment.
         */
        private List<UnitBean.PriceData>FPriceDistance=new ArrayList<>();  //价格区间

        public String getFReReadImage() {
            return FReReadImage;
        }

        public void setFReReadImage(String FReReadImage) {
            this.FReReadImage = FReReadImage;
        }

        /**
         * Several fields are declared after their accessors. Declaration order does not change
         * behaviour.
         */
        private String FReReadImage = "";   //是否重新读取图片（是 否）,

        public String getFLimitTimeBuyOk() {
            return FLimitTimeBuyOk;
        }

        public void setFLimitTimeBuyOk(String FLimitTimeBuyOk) {
            this.FLimitTimeBuyOk = FLimitTimeBuyOk;
        }

        private String FLimitTimeBuyOk = "";  //促销时间可以发货（是 否）,

        public String getFNewGoods() {
            return FNewGoods;
        }

        public void setFNewGoods(String FNewGoods) {
            this.FNewGoods = FNewGoods;
        }

        private String FNewGoods = "";      //是否新品（是 否）,

        public List<UnitBean.PriceData> getFPriceDistance() {
            return FPriceDistance;
        }

        public void setFPriceDistance(List<UnitBean.PriceData> FPriceDistance) {
            this.FPriceDistance = FPriceDistance;
        }

        private String FMarketPrice = "";  //合并后的商品的区间单价描述(这里有价格的前缀),

        public String getFMarketPrice() {
            return FMarketPrice;
        }

        public void setFMarketPrice(String FMarketPrice) {
            this.FMarketPrice = FMarketPrice;
        }

        public String getFPriceUnit() {
            return FPriceUnit;
        }

        public void setFPriceUnit(String FPriceUnit) {
            this.FPriceUnit = FPriceUnit;
        }

        public String getFDisEditBaseUnit() {
            return FDisEditBaseUnit;
        }

        public void setFDisEditBaseUnit(String FDisEditBaseUnit) {
            this.FDisEditBaseUnit = FDisEditBaseUnit;
        }

        public List<FChildrenData> getFBigImageUrlList() {
            return FBigImageUrlList;
        }

        public void setFBigImageUrlList(List<FChildrenData> FBigImageUrlList) {
            this.FBigImageUrlList = FBigImageUrlList;
        }

        /**
         * Reuses FChildrenData, the option type, for image entries, so each big image carries an
         * FValue text and an FSelected flag that defaults to "0".
         */
        private List<FChildrenData> FBigImageUrlList = new ArrayList<>();   //合并后所有商品的大图片

        public String getFUnitEntryID() {
            return FUnitEntryID;
        }

        public void setFUnitEntryID(String FUnitEntryID) {
            this.FUnitEntryID = FUnitEntryID;
        }

        public String getFUseAuxUnitInput() {
            return FUseAuxUnitInput;
        }

        public void setFUseAuxUnitInput(String FUseAuxUnitInput) {
            this.FUseAuxUnitInput = FUseAuxUnitInput;
        }

        public List<FImageData> getFImageUrlList() {
            return FImageUrlList;
        }

        public void setFImageUrlList(List<FImageData> FImageUrlList) {
            this.FImageUrlList = FImageUrlList;
        }

        public String getFItemID() {
            return FItemID;
        }

        public void setFItemID(String FItemID) {
            this.FItemID = FItemID;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFLimitTime() {
            return FLimitTime;
        }

        public void setFLimitTime(String FLimitTime) {
            this.FLimitTime = FLimitTime;
        }

        public List<FCxInfoData> getFCxInfoList() {
            return FCxInfoList;
        }

        public void setFCxInfoList(List<FCxInfoData> FCxInfoList) {
            this.FCxInfoList = FCxInfoList;
        }

        public List<FUserDefInfoData> getFUsrDefInfo() {
            return FUsrDefInfo;
        }

        public void setFUsrDefInfo(List<FUserDefInfoData> FUsrDefInfo) {
            this.FUsrDefInfo = FUsrDefInfo;
        }

        public String getFPriceDesc() {
            return FPriceDesc;
        }

        public void setFPriceDesc(String FPriceDesc) {
            this.FPriceDesc = FPriceDesc;
        }

        public String getFMarketPriceDesc() {
            return FMarketPriceDesc;
        }

        public void setFMarketPriceDesc(String FMarketPriceDesc) {
            this.FMarketPriceDesc = FMarketPriceDesc;
        }

        /**
         * Has no initialiser, but as a primitive double it reads 0.0 until it is set.
         */
        private double FExchange;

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

        public double getFStockQty() {
            return FStockQty;
        }

        public void setFStockQty(double FStockQty) {
            this.FStockQty = FStockQty;
        }

        public int getFDisZeroStock() {
            return FDisZeroStock;
        }

        public void setFDisZeroStock(int FDisZeroStock) {
            this.FDisZeroStock = FDisZeroStock;
        }

        public String getFBuyAuxUnit() {
            return FBuyAuxUnit;
        }

        public void setFBuyAuxUnit(String FBuyAuxUnit) {
            this.FBuyAuxUnit = FBuyAuxUnit;
        }

        public String getFBuyAuxQty() {
            return FBuyAuxQty;
        }

        public void setFBuyAuxQty(String FBuyAuxQty) {
            this.FBuyAuxQty = FBuyAuxQty;
        }

        private String FMemo = "";

        public String getFMemo() {
            return FMemo;
        }

        public void setFMemo(String FMemo) {
            this.FMemo = FMemo;
        }

        public String getFBuyQty() {
            return FBuyQty;
        }

        public void setFBuyQty(String FBuyQty) {
            this.FBuyQty = FBuyQty;
        }

        public String getFUnitName() {
            return FUnitName;
        }

        public void setFUnitName(String FUnitName) {
            this.FUnitName = FUnitName;
        }

        public int getFUseAuxPriceCacu() {
            return FUseAuxPriceCacu;
        }

        public void setFUseAuxPriceCacu(int FUseAuxPriceCacu) {
            this.FUseAuxPriceCacu = FUseAuxPriceCacu;
        }

        public int getFXsBillAutoApplyPrice() {
            return FXsBillAutoApplyPrice;
        }

        public void setFXsBillAutoApplyPrice(int FXsBillAutoApplyPrice) {
            this.FXsBillAutoApplyPrice = FXsBillAutoApplyPrice;
        }

        public int getFInCollect() {
            return FInCollect;
        }

        public void setFInCollect(int FInCollect) {
            this.FInCollect = FInCollect;
        }

        public int getFLimitBuyQty() {
            return FLimitBuyQty;
        }

        public void setFLimitBuyQty(int FLimitBuyQty) {
            this.FLimitBuyQty = FLimitBuyQty;
        }

        public String getFLimitBuyQtyDesc() {
            return FLimitBuyQtyDesc;
        }

        public void setFLimitBuyQtyDesc(String FLimitBuyQtyDesc) {
            this.FLimitBuyQtyDesc = FLimitBuyQtyDesc;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public void setFBuyAmount(String FBuyAmount) {
            this.FBuyAmount = FBuyAmount;
        }

        public double getFWqHisPrice() {
            return FWqHisPrice;
        }

        public void setFWqHisPrice(double FWqHisPrice) {
            this.FWqHisPrice = FWqHisPrice;
        }

        public double getFWqUnderPrice() {
            return FWqUnderPrice;
        }

        public void setFWqUnderPrice(double FWqUnderPrice) {
            this.FWqUnderPrice = FWqUnderPrice;
        }

        public String getFWqBuyDesc() {
            return FWqBuyDesc;
        }

        public void setFWqBuyDesc(String FWqBuyDesc) {
            this.FWqBuyDesc = FWqBuyDesc;
        }

        public List<HomeDivideBean.HomeDivideData> getFSameGoodsList() {
            return FSameGoodsList;
        }

        public void setFSameGoodsList(List<HomeDivideBean.HomeDivideData> FSameGoodsList) {
            this.FSameGoodsList = FSameGoodsList;
        }

        public List<HomeDivideBean.HomeDivideData> getFMatingGoodsList() {
            return FMatingGoodsList;
        }

        public void setFMatingGoodsList(List<HomeDivideBean.HomeDivideData> FMatingGoodsList) {
            this.FMatingGoodsList = FMatingGoodsList;
        }

        /**
         * Both lists hold HomeDivideBean.HomeDivideData entries and start empty. Their setters
         * swap the reference, so passing null makes the getter return null.
         */
        private List<HomeDivideBean.HomeDivideData> FSameGoodsList = new ArrayList<>();   //相同商品列表
        private List<HomeDivideBean.HomeDivideData> FMatingGoodsList = new ArrayList<>(); //配套商品列表
    }


    /**
     * Media entry pairing an image URL with a video URL, both defaulting to "".
     */
    public static class FImageData {
        private String FImageUrl = "";
        private String FVideoUrl = "";

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFVideoUrl() {
            return FVideoUrl;
        }

        public void setFVideoUrl(String FVideoUrl) {
            this.FVideoUrl = FVideoUrl;
        }
    }

    /**
     * Promotion entry holding a type text and a subject, both defaulting to "".
     */
    public static class FCxInfoData {
        private String FCxType = "";
        private String FSubject = "";

        /**
         * The accessors spell the name FCxtype while the field is FCxType, so a tool that maps by
         * accessor sees a differently named property from one that maps by field.
         */
        public String getFCxtype() {
            return FCxType;
        }

        public void setFCxtype(String FCxtype) {
            this.FCxType = FCxtype;
        }

        public String getFSubject() {
            return FSubject;
        }

        public void setFSubject(String FSubject) {
            this.FSubject = FSubject;
        }
    }

    /**
     * One option group made of a name, a caption, a price held as text and its child options,
     * which start as an empty list.
     */
    public static class FUserDefInfoData {
        private String FName = "";
        private String FCaption = "";
        private String FDistPrice = "";
        private List<FChildrenData> FChildrenList = new ArrayList<>();

        public List<FChildrenData> getFChildrenList() {
            return FChildrenList;
        }

        public void setFChildrenList(List<FChildrenData> FChildrenList) {
            this.FChildrenList = FChildrenList;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFCaption() {
            return FCaption;
        }

        public void setFCaption(String FCaption) {
            this.FCaption = FCaption;
        }

        public String getFDistPrice() {
            return FDistPrice;
        }

        public void setFDistPrice(String FDistPrice) {
            this.FDistPrice = FDistPrice;
        }
    }

    /**
     * Option value with a selection flag, and the only nested class here that implements
     * Serializable. Its instances can be serialized on their own even though the group holding
     * them cannot.
     */
    public static class FChildrenData implements Serializable {
        private String FValue = "";
        /**
         * Defaults to the text "0" rather than "", unlike the other String fields here, so an
         * unset option reads as "0" and checks must compare strings, not test a boolean.
         */
        private String FSelected = "0";

        public String getFSelected() {
            return FSelected;
        }

        public void setFSelected(String FSelected) {
            this.FSelected = FSelected;
        }

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
        }
    }
}
