/*
 * Holds the whole result of a purchase details query: the list of row beans in FData, plus summary
 * totals, a count, a memo and date-range strings. FData is a list of the same type that
 * PurchaseAllFragment.setData accepts. All values are stored as given; nothing here sums or checks
 * them. FData, FSumAmount, FSumQty, FSumAuxQty, FMemo, FSumOddMent and FSettleAmount have no
 * initializer, so they read null until set. FSumFk, FSumJh, FQkBal, FQkBegDate and FQkEndDate
 * start as "".
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import java.io.Serializable;
import java.util.List;

public class PurchasedetailsResultBean implements Serializable {
	/**
	 * getFData returns this same list reference, not a copy, so whoever receives it shares it with
	 * this bean.
	 */
	private List<PurchasedetailsFdataBean> FData;
	private String FSumAmount;
	private String FSumQty;
	private String FSumAuxQty;
	/**
	 * This is a plain int that defaults to 0. Nothing here ties it to the size of FData.
	 */
	private int FCount;
	private String FMemo;
	private String FSumOddMent;
	/**
	 * These string fields start as "" rather than null, unlike the sums declared above them.
	 */
	private String FSumFk = "";
	private String FSumJh = "";
	private String FQkBal ="";
	private String FQkBegDate = "";
	private String FQkEndDate = "";
	private String FSettleAmount;
	
	public String getFSettleAmount() {
		return FSettleAmount;
	}

	public void setFSettleAmount(String fSettleAmount) {
		FSettleAmount = fSettleAmount;
	}

	public String getFQkEndDate() {
		return FQkEndDate;
	}

	public void setFQkEndDate(String fQkEndDate) {
		FQkEndDate = fQkEndDate;
	}

	public String getFQkBegDate() {
		return FQkBegDate;
	}

	public void setFQkBegDate(String fQkBegDate) {
		FQkBegDate = fQkBegDate;
	}

	public String getFQkBal() {
		return FQkBal;
	}

	public void setFQkBal(String fQkBal) {
		FQkBal = fQkBal;
	}

	public String getFSumJh() {
		return FSumJh;
	}

	public void setFSumJh(String fSumJh) {
		FSumJh = fSumJh;
	}

	public String getFSumFk() {
		return FSumFk;
	}

	public void setFSumFk(String fSumFk) {
		FSumFk = fSumFk;
	}

	public String getFSumOddMent() {
		return FSumOddMent;
	}

	public void setFSumOddMent(String fSumOddMent) {
		FSumOddMent = fSumOddMent;
	}

	public String getFMemo() {
		return FMemo;
	}

	public void setFMemo(String fMemo) {
		FMemo = fMemo;
	}

	public int getFCount() {
		return FCount;
	}

	public void setFCount(int fCount) {
		FCount = fCount;
	}

	public String getFSumAuxQty() {
		return FSumAuxQty;
	}

	public void setFSumAuxQty(String fSumAuxQty) {
		FSumAuxQty = fSumAuxQty;
	}

	public String getFSumQty() {
		return FSumQty;
	}

	public void setFSumQty(String fSumQty) {
		FSumQty = fSumQty;
	}

	public String getFSumAmount() {
		return FSumAmount;
	}

	public void setFSumAmount(String fSumAmount) {
		FSumAmount = fSumAmount;
	}

	public List<PurchasedetailsFdataBean> getFData() {
		return FData;
	}

	public void setFData(List<PurchasedetailsFdataBean> fData) {
		FData = fData;
	}
	
}
