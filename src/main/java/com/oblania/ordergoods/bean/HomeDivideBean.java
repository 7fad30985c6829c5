/*
 * Holds a list response: String success and message, and a result list of HomeDivideData items,
 * each describing one goods entry with names, prices, image, memo, purchase state and several
 * numeric fields. The outer result starts as an empty ArrayList, so getResult() returns a non-null
 * list unless setResult(null) is called. Accessors only store and return fields, and nothing
 * converts between the String and numeric forms of similar values.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeDivideBean {
  private String success = "";
  private String message = "";
  /**
   * setResult replaces this reference rather than copying or appending, so later changes to the
   * passed list show through getResult().
   */
  private List<HomeDivideData> result = new ArrayList<>();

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

  public List<HomeDivideData> getResult() {
    return result;
  }

  public void setResult(List<HomeDivideData> result) {
    this.result = result;
  }

  /**
   * Static nested, so items can be created without a HomeDivideBean instance; the same type is
   * also the list element in DzcxResultBean.
   */
  public static class HomeDivideData {
    /**
     * The String fields from here through FIsPreSend, plus FBuyQtyDesc, start as "", so their
     * getters return an empty string rather than null on a fresh item.
     */
    private String FItemID = "";
    private String FName = "";
    private String FBzkPrice = "";
    private String FPrice = "";
    private String FImageUrl = "";
    private String Fmemo = "";
    private String FHasBuy = "";
    private String FHasQty = "";
    private String FCxtype = "";
    private String FSubClass = "";
    private String FUnit = "";
    /**
     * FnewGoods (String) and FNewGoods (int) are separate fields whose names differ only by case,
     * each with its own getter and setter; setting one leaves the other unchanged.
     */
    private String FnewGoods = "";
    private String FCxBuyAmount = "";
    private String FCxRtnAmount = "";
    private String FIsImage = "";
    /**
     * FItemsCount is a String, and FItemCount below is a separate int field with its own
     * accessors.
     */
    private String FItemsCount = "";
    private String FIsPreSend = "";
    /**
     * The numeric fields default to 0 or 0.0, and FPreSendList and FBuyQty are the only Strings
     * left null until set.
     */
    private double FPackage;
    private int FSdyhBillID;
    private String FBuyQtyDesc = "";
    private int FCxTypeID;
    private String FPreSendList;
    private int FItemCount;
    /**
     * FSalePrice and FSaleBzkPrice are doubles held apart from the String FPrice and FBzkPrice;
     * nothing here keeps the two forms in step.
     */
    private double FSalePrice;
    private double FSaleBzkPrice;
    private double FAllowSaleQty;
    private String FBuyQty;
    private int FNewGoods;

    public String getFBuyQty() {
      return FBuyQty;
    }

    public void setFBuyQty(String FBuyQty) {
      this.FBuyQty = FBuyQty;
    }

    public double getFAllowSaleQty() {
      return FAllowSaleQty;
    }

    public void setFAllowSaleQty(double FAllowSaleQty) {
      this.FAllowSaleQty = FAllowSaleQty;
    }

    public double getFSaleBzkPrice() {
      return FSaleBzkPrice;
    }

    public void setFSaleBzkPrice(double FSaleBzkPrice) {
      this.FSaleBzkPrice = FSaleBzkPrice;
    }

    public double getFSalePrice() {
      return FSalePrice;
    }

    public void setFSalePrice(double FSalePrice) {
      this.FSalePrice = FSalePrice;
    }

    public double getFPackage() {
      return FPackage;
    }

    public void setFPackage(double FPackage) {
      this.FPackage = FPackage;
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

    public String getFBuyQtyDesc() {
      return FBuyQtyDesc;
    }

    /**
     * The parameter starts with a lowercase f, so the field is assigned without this.; a parameter
     * named FBuyQtyDesc would shadow the field and turn this assignment into a no-op.
     */
    public void setFBuyQtyDesc(String fBuyQtyDesc) {
      FBuyQtyDesc = fBuyQtyDesc;
    }

    public int getFItemCount() {
      return FItemCount;
    }

    public void setFItemCount(int FItemCount) {
      this.FItemCount = FItemCount;
    }

    public String getFPreSendList() {
      return FPreSendList;
    }

    public void setFPreSendList(String FPreSendList) {
      this.FPreSendList = FPreSendList;
    }

    public int getFNewGoods() {
      return FNewGoods;
    }

    public void setFNewGoods(int FNewGoods) {
      this.FNewGoods = FNewGoods;
    }

    public String getFIsPreSend() {
      return FIsPreSend;
    }

    /**
     * Same pattern as setFBuyQtyDesc: the lowercase parameter lets the assignment reach FIsPreSend
     * directly.
     */
    public void setFIsPreSend(String fIsPreSend) {
      FIsPreSend = fIsPreSend;
    }

    public String getFCxBuyAmount() {
      return FCxBuyAmount;
    }

    public void setFCxBuyAmount(String FCxBuyAmount) {
      this.FCxBuyAmount = FCxBuyAmount;
    }

    public String getFCxRtnAmount() {
      return FCxRtnAmount;
    }

    public void setFCxRtnAmount(String FCxRtnAmount) {
      this.FCxRtnAmount = FCxRtnAmount;
    }

    public String getFIsImage() {
      return FIsImage;
    }

    public void setFIsImage(String FIsImage) {
      this.FIsImage = FIsImage;
    }

    public String getFItemsCount() {
      return FItemsCount;
    }

    public void setFItemsCount(String FItemsCount) {
      this.FItemsCount = FItemsCount;
    }

    public String getFCxtype() {
      return FCxtype;
    }

    public void setFCxtype(String FCxtype) {
      this.FCxtype = FCxtype;
    }

    public String getFnewGoods() {
      return FnewGoods;
    }

    public void setFnewGoods(String FnewGoods) {
      this.FnewGoods = FnewGoods;
    }

    public String getFUnit() {
      return FUnit;
    }

    public void setFUnit(String FUnit) {
      this.FUnit = FUnit;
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

    public String getFHasBuy() {
      return FHasBuy;
    }

    public void setFHasBuy(String FHasBuy) {
      this.FHasBuy = FHasBuy;
    }

    public String getFHasQty() {
      return FHasQty;
    }

    public void setFHasQty(String FHasQty) {
      this.FHasQty = FHasQty;
    }

    public String getFSubClass() {
      return FSubClass;
    }

    public void setFSubClass(String FSubClass) {
      this.FSubClass = FSubClass;
    }

  }
}
