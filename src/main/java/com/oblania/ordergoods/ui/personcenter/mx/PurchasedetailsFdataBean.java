/*
 * Holds one row of a purchase bill listing as a serializable set of fields with getters and
 * setters. Every String field starts as "" so that an unset field reads as empty rather than null,
 * and FInterID starts at 0. The list fragment shows the bill number, date, amount, quantities and
 * type in a row's text views. It sends FInterID as the "_billid" extra when the row's detail view
 * is tapped.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import java.io.Serializable;

public class PurchasedetailsFdataBean implements Serializable{
	/**
	 * This is the only numeric field. The fragment turns it into a string for the bill-detail
	 * screen, and it reads 0 until it is set.
	 */
	private int FInterID;
	/**
	 * The fragment passes these getters straight to setText, and the "" default keeps that from
	 * receiving null unless a setter is given null.
	 */
	private String FBillNo = "";
	private String FDate = "";
	private String FAmount = "";
	private String FQty = "";
	private String FAuxQty = "";
	private String FType = "";
	private String FOddMent = "";
	private String FAcctDesc = "";
	private String FBillID = "";
	private String FShowDetailButton = "";
	
	public String getFBillID() {
		return FBillID;
	}
	public void setFBillID(String fBillID) {
		FBillID = fBillID;
	}
	public String getFShowDetailButton() {
		return FShowDetailButton;
	}
	public void setFShowDetailButton(String fShowDetailButton) {
		FShowDetailButton = fShowDetailButton;
	}
	public String getFOddMent() {
		return FOddMent;
	}
	public void setFOddMent(String fOddMent) {
		FOddMent = fOddMent;
	}
	public String getFAcctDesc() {
		return FAcctDesc;
	}
	public void setFAcctDesc(String fAcctDesc) {
		FAcctDesc = fAcctDesc;
	}
	public int getFInterID() {
		return FInterID;
	}
	public void setFInterID(int fInterID) {
		FInterID = fInterID;
	}
	public String getFBillNo() {
		return FBillNo;
	}
	public void setFBillNo(String fBillNo) {
		FBillNo = fBillNo;
	}
	public String getFDate() {
		return FDate;
	}
	public void setFDate(String fDate) {
		FDate = fDate;
	}

	public String getFAmount() {
		return FAmount;
	}
	public void setFAmount(String fAmount) {
		FAmount = fAmount;
	}
	public String getFQty() {
		return FQty;
	}
	public void setFQty(String fQty) {
		FQty = fQty;
	}
	public String getFAuxQty() {
		return FAuxQty;
	}
	public void setFAuxQty(String fAuxQty) {
		FAuxQty = fAuxQty;
	}
	public String getFType() {
		return FType;
	}
	public void setFType(String fType) {
		FType = fType;
	}

	
}
