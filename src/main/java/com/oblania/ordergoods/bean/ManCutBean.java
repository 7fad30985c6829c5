/*
 * Holds a response made of a success string, a message and one ManCutData result, which carries
 * two lists: FValue1 entries pairing two amount strings, and FValue2 entries holding sixteen
 * string fields for one item. Every value is kept as a String, and each class only stores and
 * returns what its setters are given. FValue1, FValue2 and ManCutData are non-static inner
 * classes, so every instance of them is tied to an enclosing ManCutBean instance.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class ManCutBean implements Serializable{

	/**
	 * FValue1 : FBuyAmount : 需要购买的金额。 FRtnAmount : 对应需要购买金额后减去的的金额。
	 */

	private String success;
	private String message;
	/**
	 * Null until setResult is called; no field in this class is given a default value.
	 */
	private ManCutData result;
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
	public ManCutData getResult() {
		return result;
	}
	public void setResult(ManCutData result) {
		this.result = result;
	}
	/**
	 * Inner rather than static, so creating one in code needs an enclosing instance, as in
	 * bean.new FValue1(); the amounts are text, so any arithmetic on them must parse them first.
	 */
	public class FValue1 implements Serializable{
		private String FBuyAmount;
		private String FRtnAmount;

		public String getFBuyAmount() {
			return FBuyAmount;
		}

		public void setFBuyAmount(String FBuyAmount) {
			this.FBuyAmount = FBuyAmount;
		}

		public String getFRtnAmount() {
			return FRtnAmount;
		}

		public void setFRtnAmount(String FRtnAmount) {
			this.FRtnAmount = FRtnAmount;
		}
	}
	
	/**
	 * Also a non-static inner class; its setters assign fields with no checks, so a null or empty
	 * string is stored exactly as given.
	 */
	public class FValue2 implements Serializable{
		private String FBuyQtyDesc;
		private String FItemID;
		private String FName;
		private String FBzkPrice;
		private String FPrice;
		private String FUnit;
		private String FImageUrl;
		private String Fmemo;
		private String FCxtype;
		private String FCxBuyAmount;
		private String FCxRtnAmount;
		private String FHasQty;
		private String FHasBuy;
		private String FSubClass;
		private String FItemsCount;
		private String FnewGoods;
		
		public String getFBuyQtyDesc() {
			return FBuyQtyDesc;
		}
		public void setFBuyQtyDesc(String fBuyQtyDesc) {
			FBuyQtyDesc = fBuyQtyDesc;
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
		public String getFBzkPrice() {
			return FBzkPrice;
		}
		public void setFBzkPrice(String fBzkPrice) {
			FBzkPrice = fBzkPrice;
		}
		public String getFPrice() {
			return FPrice;
		}
		public void setFPrice(String fPrice) {
			FPrice = fPrice;
		}
		public String getFUnit() {
			return FUnit;
		}
		public void setFUnit(String fUnit) {
			FUnit = fUnit;
		}
		public String getFImageUrl() {
			return FImageUrl;
		}
		public void setFImageUrl(String fImageUrl) {
			FImageUrl = fImageUrl;
		}
		public String getFmemo() {
			return Fmemo;
		}
		public void setFmemo(String fmemo) {
			Fmemo = fmemo;
		}
		public String getFCxtype() {
			return FCxtype;
		}
		public void setFCxtype(String fCxtype) {
			FCxtype = fCxtype;
		}
		public String getFCxBuyAmount() {
			return FCxBuyAmount;
		}
		public void setFCxBuyAmount(String fCxBuyAmount) {
			FCxBuyAmount = fCxBuyAmount;
		}
		public String getFCxRtnAmount() {
			return FCxRtnAmount;
		}
		public void setFCxRtnAmount(String fCxRtnAmount) {
			FCxRtnAmount = fCxRtnAmount;
		}
		public String getFHasQty() {
			return FHasQty;
		}
		public void setFHasQty(String fHasQty) {
			FHasQty = fHasQty;
		}
		public String getFHasBuy() {
			return FHasBuy;
		}
		public void setFHasBuy(String fHasBuy) {
			FHasBuy = fHasBuy;
		}
		public String getFSubClass() {
			return FSubClass;
		}
		public void setFSubClass(String fSubClass) {
			FSubClass = fSubClass;
		}
		public String getFItemsCount() {
			return FItemsCount;
		}
		public void setFItemsCount(String fItemsCount) {
			FItemsCount = fItemsCount;
		}
		public String getFnewGoods() {
			return FnewGoods;
		}
		public void setFnewGoods(String fnewGoods) {
			FnewGoods = fnewGoods;
		}
		
	}

	/**
	 * The field names match the nested type names, so inside this class FValue1 used as a value
	 * means the list field, while List<FValue1> still names the type.
	 */
	public class ManCutData implements Serializable{
		private List<FValue1> FValue1;
		private List<FValue2> FValue2;
		
		public void setFValue1(List<FValue1> FValue1) {
			this.FValue1 = FValue1;
		}
		public List<FValue1> getFValue1() {
			return FValue1;
		}
		public void setFValue2(List<FValue2> FValue2) {
			this.FValue2 = FValue2;
		}
		public List<FValue2> getFValue2() {
			return FValue2;
		}
	}
}
