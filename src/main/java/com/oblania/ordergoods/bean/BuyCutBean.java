/*
 * Models a grouped reply: the outer bean carries the success flag, the message and a list of
 * BuyCutData groups, and each group carries its own values plus a list of BuyCutGoods items. Every
 * value, success included, is a String, so whoever reads amounts and prices must parse them;
 * nothing here checks or converts them.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer fields have no initial value, so getSuccess, getMessage and getResult return null
 * until set, whereas the nested classes' fields start as empty strings.
 */
public class BuyCutBean implements Serializable {
	/**
	 * {"success":true,"message":"","result":[{"FInterID":"1","FCxBuyAmount":"8","FCxRtnAmount":"1",
	 * "FGoodsList":[{"FItemID":"8","FName":"1234","FPrice":"5","FHasBuy":"1785585讴歌","FUnit":"箱","FImageUrl":"","FEnabled":"1",
	 * "FCaption":"1312","FHasQty":"2"}]},{"FInterID":"2","FCxBuyAmount":"12","FCxRtnAmount":"1",
	 * "FGoodsList":[{"FItemID":"7","FName":"用于BB机","FPrice":"4.4","FHasBuy":"222.00兆瓦","FUnit":"袋","FImageUrl":"","FEnabled":"0",
	 * "FCaption":"测试远程地方","FHasQty":"2"},{"FItemID":"9","FName":"用于BB机","FPrice":"4","FHasBuy":"200.00兆瓦","FUnit":"袋","FImageUrl":"","FEnabled":"0",
	 * "FCaption":"测试了","FHasQty":"2"}]}]}
	 */

	private String success;
	private String message;
	/**
	 * getResult hands out the stored list, not a copy, so edits made through it change this bean.
	 */
	private List<BuyCutData> result;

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

	public List<BuyCutData> getResult() {
		return result;
	}

	public void setResult(List<BuyCutData> result) {
		this.result = result;
	}

	/**
	 * Non-static inner class: each group holds a hidden reference to an enclosing BuyCutBean, so
	 * it is created as outer.new BuyCutData(), and serializing it also writes that outer bean.
	 */
	public class BuyCutData implements Serializable {
		private String FInterID = "";// 主表ID
		/**
		 * BuyCutGoods declares fields with these same two names; each level keeps its own values,
		 * so setting a group's amount never changes an item's.
		 */
		private String FCxBuyAmount = "";
		private String FCxRtnAmount = "";
		private String FBuyQty = "";
		private String FZsItemsCount = "";
		private String FSubject = "";
		private String FJoinText = "";
		private String FEqually = "";
		/**
		 * Starts as an empty list so a new group's getFGoodsList is never null; setFGoodsList
		 * stores the given list itself, so passing null undoes that.
		 */
		private List<BuyCutGoods> FGoodsList = new ArrayList<BuyCutBean.BuyCutGoods>();
		
		

		public String getFBuyQty() {
			return FBuyQty;
		}

		public void setFBuyQty(String fBuyQty) {
			FBuyQty = fBuyQty;
		}

		public String getFZsItemsCount() {
			return FZsItemsCount;
		}

		public void setFZsItemsCount(String fZsItemsCount) {
			FZsItemsCount = fZsItemsCount;
		}

		public String getFSubject() {
			return FSubject;
		}

		public void setFSubject(String fSubject) {
			FSubject = fSubject;
		}

		public String getFJoinText() {
			return FJoinText;
		}

		public void setFJoinText(String fJoinText) {
			FJoinText = fJoinText;
		}

		public String getFEqually() {
			return FEqually;
		}

		public void setFEqually(String fEqually) {
			FEqually = fEqually;
		}

		public String getFInterID() {
			return FInterID;
		}

		public void setFInterID(String fInterID) {
			FInterID = fInterID;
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

		public List<BuyCutGoods> getFGoodsList() {
			return FGoodsList;
		}

		public void setFGoodsList(List<BuyCutGoods> fGoodsList) {
			FGoodsList = fGoodsList;
		}

	}

	/**
	 * Also a non-static inner class of BuyCutBean, with the same enclosing-instance rule. Sample
	 * keys such as FEnabled and FCaption have no field here, so this class has nowhere to keep
	 * them.
	 */
	public class BuyCutGoods implements Serializable {
		/**
		 * Each field starts as an empty string, so a getter returns "" rather than null for a
		 * value never set.
		 */
		private String FItemID = "";
		private String FName = "";
		private String FPrice = "";
		private String FUnit = "";
		private String FImageUrl = "";
		private String FHasBuy = "";
		private String FnewGoods = "";
		private String FCxBuyAmount = "";
		private String FCxRtnAmount = "";
		private String FHasQty = "";
		private String FCxtype = "";
		private String FBuyQtyDesc = "";
		
		public String getFHasQty() {
			return FHasQty;
		}

		public void setFHasQty(String fHasQty) {
			FHasQty = fHasQty;
		}

		public String getFBuyQtyDesc() {
			return FBuyQtyDesc;
		}

		public void setFBuyQtyDesc(String fBuyQtyDesc) {
			FBuyQtyDesc = fBuyQtyDesc;
		}

		public String getFCxtype() {
			return FCxtype;
		}

		public void setFCxtype(String fCxtype) {
			FCxtype = fCxtype;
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

		public String getFHasBuy() {
			return FHasBuy;
		}

		public void setFHasBuy(String fHasBuy) {
			FHasBuy = fHasBuy;
		}

		public String getFnewGoods() {
			return FnewGoods;
		}

		public void setFnewGoods(String fnewGoods) {
			FnewGoods = fnewGoods;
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

	}
}
