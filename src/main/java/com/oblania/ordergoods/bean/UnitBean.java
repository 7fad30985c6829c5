/*
 * Groups a success string, a message and a list of UnitData entries, each holding a unit name, an
 * entry ID, an FAuxUnit string and an FExchange factor. It also declares PriceData, a standalone
 * record of prices, quantity bounds and IDs. All members are getter/setter pairs with no checks.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

public class UnitBean {
	private String success = "";
	private String message = "";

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

	/**
	 * Starts empty, so getResult is non-null until setResult(null); the getter returns the live
	 * list, not a copy.
	 */
	private List<UnitData> result = new ArrayList<UnitData>();

	public List<UnitData> getResult() {
		return result;
	}

	public void setResult(List<UnitData> result) {
		this.result = result;
	}


	/**
	 * Static, so it can be created without a UnitBean; FMinQty and FMaxQty are plain ints with no
	 * check that the minimum is at most the maximum.
	 */
	public static class PriceData {
		public int getFMinQty() {
			return FMinQty;
		}

		public void setFMinQty(int fMinQty) {
			FMinQty = fMinQty;
		}

		public int getFMaxQty() {
			return FMaxQty;
		}

		public void setFMaxQty(int fMaxQty) {
			FMaxQty = fMaxQty;
		}

		public String getFPriceUnit() {
			return FPriceUnit;
		}

		public void setFPriceUnit(String fPriceUnit) {
			FPriceUnit = fPriceUnit;
		}

		/**
		 * Prices are doubles while FMarketPrice is a string, so arithmetic on the market price
		 * needs parsing first; the string fields start empty and the numbers start at zero.
		 */
		private double FBzkPrice;
		private double FPrice;
		private String FPriceDesc = "";
		private String FMarketPrice = "";
		private int FSdyhBillID;

		public double getFBzkPrice() {
			return FBzkPrice;
		}

		public void setFBzkPrice(double fBzkPrice) {
			this.FBzkPrice = fBzkPrice;
		}

		public double getFPrice() {
			return FPrice;
		}

		public void setFPrice(double fPrice) {
			this.FPrice = fPrice;
		}

		public String getFPriceDesc() {
			return FPriceDesc;
		}

		public void setFPriceDesc(String fPriceDesc) {
			this.FPriceDesc = fPriceDesc;
		}

		public String getFMarketPrice() {
			return FMarketPrice;
		}

		public void setFMarketPrice(String fMarketPrice) {
			this.FMarketPrice = fMarketPrice;
		}
		private int FCxTypeID;
		private String FPriceUnit = "";
		private int FMinQty;
		private int FMaxQty;

		public int getFSdyhBillID() {
			return FSdyhBillID;
		}

		public void setFSdyhBillID(int fSdyhBillID) {
			this.FSdyhBillID = fSdyhBillID;
		}

		public int getFCxTypeID() {
			return FCxTypeID;
		}

		public void setFCxTypeID(int fCxTypeID) {
			this.FCxTypeID = fCxTypeID;
		}
	}

	/**
	 * Not static: each UnitData belongs to an enclosing UnitBean, so outside code must write
	 * bean.new UnitData(), and anything that builds it reflectively needs that outer instance.
	 */
	public class UnitData {
		private String FAuxUnit = "";
		private double FExchange;
		private String FUnitName = "";
		private String FUnitEntryID = "";

		public String getFAuxUnit() {
			return FAuxUnit;
		}

		public void setFAuxUnit(String fAuxUnit) {
			FAuxUnit = fAuxUnit;
		}

		public double getFExchange() {
			return FExchange;
		}

		public void setFExchange(double fExchange) {
			this.FExchange = fExchange;
		}

		public String getFUnitName() {
			return FUnitName;
		}

		public void setFUnitName(String fUnitName) {
			FUnitName = fUnitName;
		}

		public String getFUnitEntryID() {
			return FUnitEntryID;
		}

		public void setFUnitEntryID(String fUnitEntryID) {
			FUnitEntryID = fUnitEntryID;
		}
	}
}
