/*
 * Models a response with a text success flag, a message and an IntegralExchange result holding an
 * int FValue1 and a list of IntegralExchange2 goods entries. Unlike the strings, result and that
 * list have no initial value, so both are null until set and callers must check before use. Each
 * goods entry also carries a selectNum counter kept next to the fields that describe it.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

public class IntegralExchangeBean {

	private String success = "";
	private String message = "";
	private IntegralExchange result;
	
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public IntegralExchange getResult() {
		return result;
	}
	public void setResult(IntegralExchange result) {
		this.result = result;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Static, so entries can be made without an enclosing bean; numeric fields read 0 and string
	 * fields null until set.
	 */
	public static class IntegralExchange2{
		private int selectNum;
		public int getSelectNum() {
			return selectNum;
		}
		public void setSelectNum(int selectNum) {
			this.selectNum = selectNum;
		}
		private int FItemID;
		private String FName;
		private String FImageUrl;
		private String FUnitname;
		private int FUseAuxUnit;
		private double FExchange;
		private int FJf;
		/**
		 * Price is held both as a double and as separate text in FPriceTxt; the class does not
		 * keep the two in step.
		 */
		private double FPrice;
		private String FPriceTxt;
		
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
		public String getFImageUrl() {
			return FImageUrl;
		}
		public void setFImageUrl(String fImageUrl) {
			FImageUrl = fImageUrl;
		}
		public String getFUnitname() {
			return FUnitname;
		}
		public void setFUnitname(String fUnitname) {
			FUnitname = fUnitname;
		}
		public int getFUseAuxUnit() {
			return FUseAuxUnit;
		}
		public void setFUseAuxUnit(int fUseAuxUnit) {
			FUseAuxUnit = fUseAuxUnit;
		}
		public double getFExchange() {
			return FExchange;
		}
		public void setFExchange(double fExchange) {
			FExchange = fExchange;
		}
		public int getFJf() {
			return FJf;
		}
		public void setFJf(int fJf) {
			FJf = fJf;
		}
		public String getFPriceTxt() {
			return FPriceTxt;
		}
		public void setFPriceTxt(String fPriceTxt) {
			FPriceTxt = fPriceTxt;
		}
		public double getFPrice() {
			return FPrice;
		}
		public void setFPrice(double fPrice) {
			FPrice = fPrice;
		}
	}
	/**
	 * Inner rather than static, so it can only be created through an existing
	 * IntegralExchangeBean, as bean.new IntegralExchange().
	 */
	public class IntegralExchange{
		private int FValue1;
		private List<IntegralExchange2> FValue2;
		
		public int getFValue1() {
			return FValue1;
		}
		public void setFValue1(int fValue1) {
			FValue1 = fValue1;
		}
		public List<IntegralExchange2> getFValue2() {
			return FValue2;
		}
		public void setFValue2(List<IntegralExchange2> fValue2) {
			FValue2 = fValue2;
		}
	}
}
