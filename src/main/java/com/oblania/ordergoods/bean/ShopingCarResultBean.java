/*
 * Groups a cart response: a goods list, a second row list, a list of
 * HomeDivideBean.HomeDivideData, and summary strings for totals, discounts, item count and a
 * select-required flag. The three lists, the item count and the flag have no initializer and stay
 * null until set, while the remaining strings start empty.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
* 查看购物车的返回数据
*
*/
public class ShopingCarResultBean implements Serializable{
	/**
	 * All three lists may be null on a fresh instance, so callers must null-check before
	 * iterating.
	 */
	private List<ShopingCarListBean> FGoodsList;//商品列表
	private List<ShopingCarZpListBean> FZpList;//赠品列表 
	private List<HomeDivideBean.HomeDivideData> FFavorite;//喜好组解析
	private String FSumAmount="";//总计金额
	private String FSumBzkAmount="";//标准总计金额
	private String FSumYh="";//商品优惠里按次Label显示优惠券使用金额
	/**
	 * Item count is a string, not an int, so numeric use needs parsing and fails while it is still
	 * null.
	 */
	private String FItemsCount;//总行数
	private String FLimitTime="";//凑单故事名称
	private String FSumProfit="";//去购物车,参加买赠满赠满减活动后,享受的优惠
	/**
	 * Stays null until set; writing the test as "1".equals(getFZpMustSelect()) avoids a null
	 * pointer when it is missing.
	 */
	private String FZpMustSelect;//FZpMustSelect: 是否必须选择批次，0：不需要 1：需要
	
	public String getFZpMustSelect() {
		return FZpMustSelect;
	}
	public void setFZpMustSelect(String fZpMustSelect) {
		FZpMustSelect = fZpMustSelect;
	}
	public String getFSumProfit() {
		return FSumProfit;
	}
	public void setFSumProfit(String fSumProfit) {
		FSumProfit = fSumProfit;
	}
	public List<HomeDivideBean.HomeDivideData> getFFavorite() {
		return FFavorite;
	}
	public void setFFavorite(List<HomeDivideBean.HomeDivideData> fFavorite) {
		FFavorite = fFavorite;
	}
	public List<ShopingCarListBean> getFGoodsList() {
		return FGoodsList;
	}
	public void setFGoodsList(List<ShopingCarListBean> fGoodsList) {
		FGoodsList = fGoodsList;
	}
	public List<ShopingCarZpListBean> getFZpList() {
		return FZpList;
	}
	public void setFZpList(List<ShopingCarZpListBean> fZpList) {
		FZpList = fZpList;
	}
	public String getFSumAmount() {
		return FSumAmount;
	}
	public void setFSumAmount(String fSumAmount) {
		FSumAmount = fSumAmount;
	}
	public String getFSumBzkAmount() {
		return FSumBzkAmount;
	}
	public void setFSumBzkAmount(String fSumBzkAmount) {
		FSumBzkAmount = fSumBzkAmount;
	}
	public String getFSumYh() {
		return FSumYh;
	}
	public void setFSumYh(String fSumYh) {
		FSumYh = fSumYh;
	}
	public String getFItemsCount() {
		return FItemsCount;
	}
	public void setFItemsCount(String fItemsCount) {
		FItemsCount = fItemsCount;
	}
	public String getFLimitTime() {
		return FLimitTime;
	}
	public void setFLimitTime(String fLimitTime) {
		FLimitTime = fLimitTime;
	}
	@Override
	public String toString() {
		// Omits FFavorite, FSumProfit and FZpMustSelect, and prints the nested lists through their
		// elements' own toString.
		return "ShopingCarResultBean [FGoodsList=" + FGoodsList + ", FZpList="
				+ FZpList + ", FSumAmount=" + FSumAmount + ", FSumBzkAmount="
				+ FSumBzkAmount + ", FSumYh=" + FSumYh + ", FItemsCount="
				+ FItemsCount + ", FLimitTime=" + FLimitTime + "]";
	}
	
	
}
