/*
 * Models a response with a text success flag, a message and a HomeTopData result that pairs a
 * caption with a list of TopDatas goods entries. Every string starts empty and the list starts
 * empty, so a freshly made bean yields no nulls until a setter is given one. Getters return the
 * stored objects, not copies.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeTopBean {

	private String success = "";
	/**
	 * Capitalised unlike the success field, but still reached through getMessage and setMessage.
	 */
	private String Message = "";
	private HomeTopData result = new HomeTopData();

	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public HomeTopData getResult() {
		return result;
	}
	public void setResult(HomeTopData result) {
		this.result = result;
	}

	public static class HomeTopData {
		
		private String FCaption = "";
		/**
		 * Has no access modifier, so code in the same package can read or replace it directly as
		 * well as through the accessors.
		 */
		List<TopDatas> FGoodsList = new ArrayList<TopDatas>();
		
		public String getFCaption() {
			return FCaption;
		}
		public void setFCaption(String fCaption) {
			FCaption = fCaption;
		}
		public List<TopDatas> getFGoodsList() {
			return FGoodsList;
		}
		public void setFGoodsList(List<TopDatas> fGoodsList) {
			FGoodsList = fGoodsList;
		}
		
	}
	
	/**
	 * Inner rather than static, so each instance needs an enclosing HomeTopBean, created as
	 * bean.new TopDatas().
	 */
	public class TopDatas{
		private String FItemID = "";
		private String FName = "";
		/**
		 * Both prices are kept as text; nothing here parses or compares them.
		 */
		private String FBzkPrice = "";
		private String FPrice = "";
		private String FImageUrl = "";
		private String Fmemo = "";
		private String FSaleDesc = "";
		private String FUnit = "";
		
		public String getFUnit() {
			return FUnit;
		}
		public void setFUnit(String fUnit) {
			FUnit = fUnit;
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
		public String getFSaleDesc() {
			return FSaleDesc;
		}
		public void setFSaleDesc(String fSaleDesc) {
			FSaleDesc = fSaleDesc;
		}
	}

}
