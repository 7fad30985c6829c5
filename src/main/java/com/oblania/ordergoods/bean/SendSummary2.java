/*
 * Holds one summary row as strings: two IDs, settle amount, date, buy amount, income, buy
 * quantity, an organisation name and a memo. The only constructor fills the inter ID, date,
 * amount, income and quantity, leaving the other four fields null until their setters run.
 */
package com.oblania.ordergoods.bean;

public class SendSummary2 {
	private String FOrgaID;
	private String FInterID;
	private String FSettleAmount;
	private String FDate;
	private String FBuyAmount;
	private String FInCome;
	private String FBuyQty;
	private String FOrgaName;
	private String FMemo;

	/**
	 * No no-argument constructor is declared, so this is the only way to build the class; FOrgaID,
	 * FSettleAmount, FOrgaName and FMemo are left null here.
	 */
	public SendSummary2(String fInterID, String fDate, String fBuyAmount, String fInCome, String fBuyQty) {
		super();
		FInterID = fInterID;
		FDate = fDate;
		FBuyAmount = fBuyAmount;
		FInCome = fInCome;
		FBuyQty = fBuyQty;
	}

	public String getFSettleAmount() {
		return FSettleAmount;
	}

	public void setFSettleAmount(String fSettleAmount) {
		FSettleAmount = fSettleAmount;
	}

	/**
	 * getFMome and setFMome read and write the same FMemo field as getFMemo and setFMemo, so
	 * either pair sees the other's changes.
	 */
	public String getFMome() {
		return FMemo;
	}

	public void setFMome(String fMome) {
		FMemo = fMome;
	}

	/**
	 * 商家名称
	 * @return
	 */
	public String getFOrgaName() {
		return FOrgaName;
	}
	public void setFOrgaName(String fOrgaName) {
		FOrgaName = fOrgaName;
	}
	/**
	 * 配送id
	 * @return
	 */
	public String getFInterID() {
		return FInterID;
	}
	public void setFInterID(String fInterID) {
		FInterID = fInterID;
	}
	/**
	 * 配送日期
	 * @return
	 */
	public String getFDate() {
		return FDate;
	}
	public void setFDate(String fDate) {
		FDate = fDate;
	}
	/**
	 * 配送金额
	 * @return
	 */
	public String getFBuyAmount() {
		return FBuyAmount;
	}
	public void setFBuyAmount(String fBuyAmount) {
		FBuyAmount = fBuyAmount;
	}
	/**
	 * 配送收入
	 * @return
	 */
	public String getFInCome() {
		return FInCome;
	}
	public void setFInCome(String fInCome) {
		FInCome = fInCome;
	}
	/**
	 * 配送箱数
	 * @return
	 */
	public String getFBuyQty() {
		return FBuyQty;
	}
	public void setFBuyQty(String fBuyQty) {
		FBuyQty = fBuyQty;
	}
	public String getFOrgaID() {
		return FOrgaID;
	}
	public void setFOrgaID(String fOrgaID) {
		FOrgaID = fOrgaID;
	}
	public String getFMemo() {
		return FMemo;
	}
	public void setFMemo(String fMemo) {
		FMemo = fMemo;
	}
}
