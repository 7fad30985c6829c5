/*
 * Holds FBuyAmount and FZsItemsCount as ints, an FZpUnit string and a list of
 * HomeDivideBean.HomeDivideData goods, with getters, setters and a toString.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class ZdDataBean implements Serializable{
	private int FBuyAmount;
	private int FZsItemsCount;
	private String FZpUnit;
	/**
	 * No default, so getFGoodsList returns null until set, and serialization succeeds only if the
	 * list and its elements are serializable.
	 */
	private List<HomeDivideBean.HomeDivideData> FGoodsList;
	
	public int getFBuyAmount() {
		return FBuyAmount;
	}
	public void setFBuyAmount(int fBuyAmount) {
		FBuyAmount = fBuyAmount;
	}
	public int getFZsItemsCount() {
		return FZsItemsCount;
	}
	public void setFZsItemsCount(int fZsItemsCount) {
		FZsItemsCount = fZsItemsCount;
	}
	public String getFZpUnit() {
		return FZpUnit;
	}
	public void setFZpUnit(String fZpUnit) {
		FZpUnit = fZpUnit;
	}
	public List<HomeDivideBean.HomeDivideData> getFGoodsList() {
		return FGoodsList;
	}
	public void setFGoodsList(List<HomeDivideBean.HomeDivideData> fGoodsList) {
		FGoodsList = fGoodsList;
	}
	@Override
	public String toString() {
		// A null list or unit prints as null rather than failing.
		return "ZdDataBean [FBuyAmount=" + FBuyAmount + ", FZsItemsCount="
				+ FZsItemsCount + ", FZpUnit=" + FZpUnit + ", FGoodsList="
				+ FGoodsList + "]";
	}
}
