/*
 * Holds one row of cart goods with most values kept as strings, including item ID, quantity,
 * price, amount, promotion type, discount amount and the new-goods flag. Four int fields
 * (pre-send, invalid, a bill ID and a one-key promotion ID) sit alongside and read 0 until set.
 * Most strings start empty, but FImageUrl and FItemID start null.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 购物车商品列表数据
 */
public class ShopingCarListBean implements Serializable{
	private String FImageUrl;
	/**
	 * Unlike the other strings these two have no initializer, so getFImageUrl and getFItemID
	 * return null on a new instance.
	 */
	private String FItemID;
	private String FName="";
	private String FUsrdef1="";
	private String FUsrdef2="";
	/**
	 * Quantity, price and amount are strings; summing or multiplying them needs parsing, which
	 * throws on the empty default.
	 */
	private String FQty="";
	private String FPrice="";
	private String FAmount="";
	private String FCxType="";//优惠类型 0 =>无优惠 1,满赠 ；2, 满减 ; 3, 超值  4，性价比 5，买赠 6，秒杀 7，限时  8，AB套 9，新品促销 10,首单特惠
	private int FPreSend;
	private int FInvalid;
	private String FYhAmount="";//商品优惠金额，已购买的商品代表已享受了xx优惠，未购买的商品，代表该单笔订单，可享受的优惠
	/**
	 * Defaults to "0" rather than empty, so a row whose setter is never called reads as not new.
	 */
	private String FNewGoods="0";//0，表示不是新品，1，表示是新品
	private int FSdyhBillID;
	/**
	 * Starts at 0 on a new instance, which is the hide case described beside it.
	 */
	private int FOneKeyBuyCxID;//一键下单显示显示出来的促销活动标示，如果为0就不要显示出来，否则就显示出来
	private String FOneKeyCxTitle="";//活动名称
	
	public String getFCxType() {
		return FCxType;
	}
	public void setFCxType(String fCxType) {
		FCxType = fCxType;
	}
	public int getFSdyhBillID() {
		return FSdyhBillID;
	}
	public void setFSdyhBillID(int fSdyhBillID) {
		FSdyhBillID = fSdyhBillID;
	}
	public String getFNewGoods() {
		return FNewGoods;
	}
	public void setFNewGoods(String fNewGoods) {
		FNewGoods = fNewGoods;
	}
	public String getFYhAmount() {
		return FYhAmount;
	}
	public void setFYhAmount(String fYhAmount) {
		FYhAmount = fYhAmount;
	}
	public int getFOneKeyBuyCxID() {
		return FOneKeyBuyCxID;
	}
	public void setFOneKeyBuyCxID(int fOneKeyBuyCxID) {
		FOneKeyBuyCxID = fOneKeyBuyCxID;
	}
	public String getFOneKeyCxTitle() {
		return FOneKeyCxTitle;
	}
	public void setFOneKeyCxTitle(String fOneKeyCxTitle) {
		FOneKeyCxTitle = fOneKeyCxTitle;
	}
	public String getFImageUrl() {
		return FImageUrl;
	}
	public void setFImageUrl(String fImageUrl) {
		FImageUrl = fImageUrl;
	}
	public String getFItemID() {
		return FItemID;
	}
	public void setFItemID(String fItemID) {
		FItemID = fItemID;
	}
	public String getFName() {
		return FName;
	}
	public void setFName(String fName) {
		FName = fName;
	}
	public String getFUsrdef1() {
		return FUsrdef1;
	}
	public void setFUsrdef1(String fUsrdef1) {
		FUsrdef1 = fUsrdef1;
	}
	public String getFUsrdef2() {
		return FUsrdef2;
	}
	public void setFUsrdef2(String fUsrdef2) {
		FUsrdef2 = fUsrdef2;
	}
	public String getFQty() {
		return FQty;
	}
	public void setFQty(String fQty) {
		FQty = fQty;
	}
	public String getFPrice() {
		return FPrice;
	}
	public void setFPrice(String fPrice) {
		FPrice = fPrice;
	}
	public String getFAmount() {
		return FAmount;
	}
	public void setFAmount(String fAmount) {
		FAmount = fAmount;
	}
	public int getFPreSend() {
		return FPreSend;
	}
	public void setFPreSend(int fPreSend) {
		FPreSend = fPreSend;
	}
	public int getFInvalid() {
		return FInvalid;
	}
	public void setFInvalid(int fInvalid) {
		FInvalid = fInvalid;
	}
	@Override
	public String toString() {
		// Leaves out FCxType, FYhAmount, FNewGoods, FSdyhBillID and both one-key fields, so logged
		// output shows no promotion or discount state.
		return "ShopingCarListBean [FImageUrl=" + FImageUrl + ", FItemID="
				+ FItemID + ", FName=" + FName + ", FUsrdef1=" + FUsrdef1
				+ ", FUsrdef2=" + FUsrdef2 + ", FQty=" + FQty + ", FPrice="
				+ FPrice + ", FAmount=" + FAmount + ", FPreSend=" + FPreSend
				+ ", FInvalid=" + FInvalid + "]";
	}
	
	
}
