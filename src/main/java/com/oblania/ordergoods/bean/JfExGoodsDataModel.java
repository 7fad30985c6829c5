/*
 * Holds one goods line as public numeric fields, each also behind a getter and setter, so callers
 * can use either; all fields read 0 until set.
 */
package com.oblania.ordergoods.bean;

public class JfExGoodsDataModel {
	public int FItemID;
	public int FUseAuxUnit;
	public double FExchange;
	/**
	 * An int, so fractional quantities cannot be stored; nothing here checks the sign.
	 */
	public int FQty;
	public int FJf;
	public double FPrice;
	
	public int getFItemID() {
		return FItemID;
	}
	public void setFItemID(int fItemID) {
		FItemID = fItemID;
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
	public int getFQty() {
		return FQty;
	}
	public void setFQty(int fQty) {
		FQty = fQty;
	}
	public int getFJf() {
		return FJf;
	}
	public void setFJf(int fJf) {
		FJf = fJf;
	}
	public double getFPrice() {
		return FPrice;
	}
	public void setFPrice(double fPrice) {
		FPrice = fPrice;
	}
}
