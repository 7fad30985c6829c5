/*
 * Holds one goods entry as plain fields: id, name, unit, price, memo, image URL, buy and quantity
 * descriptions, item count, a new-goods value and a list of HomeDivideBean.HomeDivideData entries.
 * The only behavior beyond the accessors is the defaults set in the constructor.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class DzcxResultBean implements Serializable {
    private String FBuyQtyDesc;
    /**
     * FItemID is an int here, while HomeDivideData keeps its FItemID as a String, so copying
     * between the two types needs a conversion.
     */
    private int FItemID;
    private String FName;
    private String FUnit;
    private String FPrice;
    private int FHasBuy;
    private String FHasQty;
    private String FImageUrl;
    private String Fmemo;
    private int FItemCount;
    /**
     * A list of HomeDivideData objects, whereas the FPreSendList inside HomeDivideData is a plain
     * String.
     */
    private List<HomeDivideBean.HomeDivideData> FPreSendList;

    private int FNewGoods;

    /**
     * FHasQty is set to "" so getFHasQty() returns an empty string rather than null on a fresh
     * object. FHasBuy = 0 only repeats the int default, and the other String fields stay null
     * until set.
     */
    public DzcxResultBean() {
        FHasBuy = 0;
        FHasQty = "";
    }

    public String getFHasQty() {
        return FHasQty;
    }

    public void setFHasQty(String FHasQty) {
        this.FHasQty = FHasQty;
    }

    public String getFBuyQtyDesc() {
        return FBuyQtyDesc;
    }

    public void setFBuyQtyDesc(String FBuyQtyDesc) {
        this.FBuyQtyDesc = FBuyQtyDesc;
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

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFmemo() {
        return Fmemo;
    }

    public void setFmemo(String Fmemo) {
        this.Fmemo = Fmemo;
    }

    public int getFHasBuy() {
        return FHasBuy;
    }

    public void setFHasBuy(int FHasBuy) {
        this.FHasBuy = FHasBuy;
    }

    public int getFItemCount() {
        return FItemCount;
    }

    public void setFItemCount(int FItemCount) {
        this.FItemCount = FItemCount;
    }


    public List<HomeDivideBean.HomeDivideData> getFPreSendList() {
        return FPreSendList;
    }

    public void setFPreSendList(List<HomeDivideBean.HomeDivideData> FPreSendList) {
        this.FPreSendList = FPreSendList;
    }

    public int getFNewGoods() {
        return FNewGoods;
    }

    public void setFNewGoods(int FNewGoods) {
        this.FNewGoods = FNewGoods;
    }

}
