/*
 * A mutable data holder that keeps two sets of fields side by side: group-level ones (an integer
 * ID, a name and two lists) and item-level ones (prices kept as strings, unit, image, memo,
 * promotion type and amounts, stock, purchase and count integers). Two boolean flags, both
 * starting false, sit beside them for expansion state. Every field is read and written only
 * through its plain getter and setter, so nothing here checks or links one value to another.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 *分类列表 
 */
public class ResultBean implements Serializable{
	/**
	 * Group fields; the two lists stay null until a setter assigns them, so callers iterating
	 * getFChild or getFPpList must allow for null.
	 */
	private int FGroupID;
	private String FGroupName;
	private List<FChildBean> FChild;
	private List<FPpListBean> FPpList;
	/**
	 * Both flags start false and change only through setOpen and setOpenNow; by bean naming,
	 * isOpen() and isOpenNow() are their readers.
	 */
	private boolean isOpen=false;//用来区分是否展开
	private boolean isOpenNow =false;

	public String getFBuyQtyDesc() {
		return FBuyQtyDesc;
	}

	public void setFBuyQtyDesc(String FBuyQtyDesc) {
		this.FBuyQtyDesc = FBuyQtyDesc;
	}

	/**
	 * No initial value, so getFBuyQtyDesc returns null until its setter runs.
	 */
	private String FBuyQtyDesc;
	
	
	
	public boolean isOpenNow() {
		return isOpenNow;
	}
	public void setOpenNow(boolean isOpenNow) {
		this.isOpenNow = isOpenNow;
	}
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	/**
	 * Item fields; the String ones have no default and read as null until set, while the int ones
	 * read as 0, so a 0 from a getter may also mean the value was never set.
	 */
	private int FItemID;
	private String FName;
	private String FBzkPrice;
	private String FPrice;
	private String FUnit;
	private String FImageUrl;
	private String Fmemo;
	private int FCxtype;
	private int FCxBuyAmount;
	private int FCxRtnAmount;
	private int FHasQty;
	private int FHasBuy;
	private String FSubClass;
	private int FItemsCount;
	private int FnewGoods;
	public int getFItemID() {
		return FItemID;
	}
	public String getFName() {
		return FName;
	}
	public String getFBzkPrice() {
		return FBzkPrice;
	}
	/**
	 * Prices are held as strings, so any arithmetic or comparison needs parsing by the caller,
	 * which throws on null or non-numeric text.
	 */
	public String getFPrice() {
		return FPrice;
	}
	public String getFUnit() {
		return FUnit;
	}
	public String getFImageUrl() {
		return FImageUrl;
	}
	public String getFmemo() {
		return Fmemo;
	}
	public int getFCxtype() {
		return FCxtype;
	}
	public int getFCxBuyAmount() {
		return FCxBuyAmount;
	}
	public int getFCxRtnAmount() {
		return FCxRtnAmount;
	}
	public int getFHasQty() {
		return FHasQty;
	}
	public int getFHasBuy() {
		return FHasBuy;
	}
	public String getFSubClass() {
		return FSubClass;
	}
	public int getFItemsCount() {
		return FItemsCount;
	}
	public int getFnewGoods() {
		return FnewGoods;
	}
	public void setFItemID(int fItemID) {
		FItemID = fItemID;
	}
	public void setFName(String fName) {
		FName = fName;
	}
	public void setFBzkPrice(String fBzkPrice) {
		FBzkPrice = fBzkPrice;
	}
	public void setFPrice(String fPrice) {
		FPrice = fPrice;
	}
	public void setFUnit(String fUnit) {
		FUnit = fUnit;
	}
	public void setFImageUrl(String fImageUrl) {
		FImageUrl = fImageUrl;
	}
	public void setFmemo(String fmemo) {
		Fmemo = fmemo;
	}
	public void setFCxtype(int fCxtype) {
		FCxtype = fCxtype;
	}
	public void setFCxBuyAmount(int fCxBuyAmount) {
		FCxBuyAmount = fCxBuyAmount;
	}
	public void setFCxRtnAmount(int fCxRtnAmount) {
		FCxRtnAmount = fCxRtnAmount;
	}
	public void setFHasQty(int fHasQty) {
		FHasQty = fHasQty;
	}
	public void setFHasBuy(int fHasBuy) {
		FHasBuy = fHasBuy;
	}
	public void setFSubClass(String fSubClass) {
		FSubClass = fSubClass;
	}
	public void setFItemsCount(int fItemsCount) {
		FItemsCount = fItemsCount;
	}
	public void setFnewGoods(int fnewGoods) {
		FnewGoods = fnewGoods;
	}
	public int getFGroupID() {
		return FGroupID;
	}
	public void setFGroupID(int fGroupID) {
		FGroupID = fGroupID;
	}
	public String getFGroupName() {
		return FGroupName;
	}
	public void setFGroupName(String fGroupName) {
		FGroupName = fGroupName;
	}
	public List<FChildBean> getFChild() {
		return FChild;
	}
	public void setFChild(List<FChildBean> fChild) {
		FChild = fChild;
	}
	
	public List<FPpListBean> getFPpList() {
		return FPpList;
	}
	public void setFPpList(List<FPpListBean> fPpList) {
		FPpList = fPpList;
	}
	@Override
	public String toString() {
		// Only the group ID, name and the two lists appear in this text; item fields and both
		// flags are left out, and the lists print through their elements' own toString.
		return "ResultBean [FGroupID=" + FGroupID + ", FGroupName="
				+ FGroupName + ", FChild=" + FChild + ", FPpList="
				+ FPpList + "]";
	}
	
	
}
