/*
 * Carries one list row: group and item IDs, image, name, unit, price, an int quantity, an int
 * unit-relation flag and a string quantity, plus three view-state fields that start closed, with
 * zero selected and marked as first display. Fields without an initializer read as null or 0 until
 * set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 购物车赠品列表的childBean
 *
 */
public class ShopingCarChildZpListBean implements Serializable{
	private int FGroupID;
	private String FImageUrl;
	private int FItemID;
	private String FName;
	private String FUnit;
	private String FPrice;
	private int FQty;
	/**
	 * isOpen, selectNum and isFirst start false, 0 and true; only setFirst(false) switches isFirst
	 * off, nothing in the class does it on its own.
	 */
	private boolean isOpen=false;
	private int selectNum=0;
	private boolean isFirst =true;//代表数据是第一次显示布局展示出来
	/**
	 * FQty is an int while FZsQty is a string, so comparing the two needs parsing, which fails
	 * while FZsQty is still null.
	 */
	private int FUseAuxUnitCacu; //是否有箱规关系
	private String FZsQty;//赠送数量
	
	
	public int getFUseAuxUnitCacu() {
		return FUseAuxUnitCacu;
	}
	public void setFUseAuxUnitCacu(int fUseAuxUnitCacu) {
		FUseAuxUnitCacu = fUseAuxUnitCacu;
	}
	public String getFZsQty() {
		return FZsQty;
	}
	public void setFZsQty(String fZsQty) {
		FZsQty = fZsQty;
	}
	public boolean isFirst() {
		return isFirst;
	}
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	public int getSelectNum() {
		return selectNum;
	}
	public void setSelectNum(int selectNum) {
		this.selectNum = selectNum;
	}
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public int getFGroupID() {
		return FGroupID;
	}
	public void setFGroupID(int fGroupID) {
		FGroupID = fGroupID;
	}
	public String getFImageUrl() {
		return FImageUrl;
	}
	public void setFImageUrl(String fImageUrl) {
		FImageUrl = fImageUrl;
	}
	public int getFItemID() {
		return FItemID;
	}
	public void setFItemID(int fItemID) {
		FItemID = fItemID;
	}
	public String getFName() {
		return FName;
	}
	public void setFName(String fName) {
		FName = fName;
	}
	public String getFUnit() {
		return FUnit;
	}
	public void setFUnit(String fUnit) {
		FUnit = fUnit;
	}
	public String getFPrice() {
		return FPrice;
	}
	public void setFPrice(String fPrice) {
		FPrice = fPrice;
	}
	public int getFQty() {
		return FQty;
	}
	public void setFQty(int fQty) {
		FQty = fQty;
	}
	
	
}
