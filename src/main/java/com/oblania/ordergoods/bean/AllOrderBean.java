/*
 * Models an order-list reply made of a success string, a message and a list of orders. Each order
 * carries amounts, status, button flags, goods images, an outbound-shipment record and a trace of
 * status steps. Field names follow the keys of the sample reply in the class comment, so renaming
 * one breaks the match with that shape. All nested types are static and Serializable, so a whole
 * bean with its ArrayList of orders can be serialized together. Some fields start as empty strings
 * or empty lists while others stay null until set, so callers must check which is which.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllOrderBean implements Serializable{
	/**
	 * {"success":true,"message":"","result":[{"FInterID":"44","FTraceList":[{"FValue1":"19",
	 * "FValue2":"待支付"},{"FValue1":"21","FValue2":"已审核"},{"FValue1":"27","FValue2":"已出库"},{"FValue1":"30","FValue2":"已配送"}],
	 * "FOrderNo":"XS1502034","FOrderAmount":"1550","FStatus":"待支付","FPayMentButtonVisible":"true","FConfirmButtonVisible":"false"},
	 * {"FInterID":"41","FTraceList":[{"FValue1":"18","FValue2":"待审核"},{"FValue1":"21","FValue2":"已审核"},{"FValue1":"27","FValue2":"已出库"},{"FValue1":"30",
	 * "FValue2":"已配送"}],"FOrderNo":"XS1501006","FOrderAmount":"100","FStatus":"待审核","FPayMentButtonVisible":"true","FConfirmButtonVisible":"false"}]}
	 */

	private String success;
	private String message;
	/**
	 * The list starts empty, so getResult returns an empty list rather than null until setResult
	 * replaces it. Passing null to setResult brings null back.
	 */
	private List<AllOrderData> result=new ArrayList<AllOrderBean.AllOrderData>();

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

	public List<AllOrderData> getResult() {
		return result;
	}

	public void setResult(List<AllOrderData> result) {
		this.result = result;
	}
	
	/**
	 * One order. Amounts such as FOrderAmount and FSettleAmount are kept as strings, while
	 * FPayMentAmount and FCplRate are doubles that default to 0.0.
	 */
	public static class AllOrderData implements Serializable{
		private String FInterID="";
		private String FOrderNo="";
		private String FOrderAmount="";
		private String FStatus="";
		/**
		 * Both visibility flags are strings, not booleans. The sample reply carries "true" and
		 * "false" as quoted text, so callers must compare text.
		 */
		private String FPayMentButtonVisible="";//支付
		private String FConfirmButtonVisible="";//确认收货
		private String FOrderDate;//订单年月日
		private String FSettleAmount;//结算金额
		private String FDerate;//运费
		private double FPayMentAmount;//已付款金额
		/**
		 * Unlike FTraceList, the goods list has no default and is null until set.
		 */
		private List<AllImageList> FGoodsList;
		private String FOrderTime;//日期
		/**
		 * Exposed through isOnlyOne and setOnlyOne, so the bean property name is onlyOne. It is
		 * not a key in the sample reply.
		 */
		private boolean isOnlyOne=false;
		private OutStockData FOutStock;//出库信息
		private String FCheck;//是否已经评价过了
		private double FCplRate;
		private String FDeliveryStyle;//配送方式
		private String FConfirmTime;
		private String FOutTime;    //出库时间
		private String FCheckTime;  //审核时间
		
		/**
		 * Starts as an empty list. In the sample each order carries four steps, each pairing a
		 * numeric-looking FValue1 with a text FValue2.
		 */
		private List<AllOrderTrace> FTraceList=new ArrayList<AllOrderBean.AllOrderTrace>();
		
		public String getFCheckTime() {
			return FCheckTime;
		}
		public void setFCheckTime(String fCheckTime) {
			FCheckTime = fCheckTime;
		}
		public String getFOutTime() {
			return FOutTime;
		}
		public void setFOutTime(String fOutTime) {
			FOutTime = fOutTime;
		}
		public String getFConfirmTime() {
			return FConfirmTime;
		}
		public void setFConfirmTime(String fConfirmTime) {
			FConfirmTime = fConfirmTime;
		}
		public String getFDeliveryStyle() {
			return FDeliveryStyle;
		}
		public void setFDeliveryStyle(String fDeliveryStyle) {
			FDeliveryStyle = fDeliveryStyle;
		}
		public double getFCplRate() {
			return FCplRate;
		}
		public void setFCplRate(double fCplRate) {
			FCplRate = fCplRate;
		}
		public String getFCheck() {
			return FCheck;
		}
		public void setFCheck(String fCheck) {
			FCheck = fCheck;
		}
		public OutStockData getFOutStock() {
			return FOutStock;
		}
		public void setFOutStock(OutStockData fOutStock) {
			FOutStock = fOutStock;
		}
		public String getFOrderTime() {
			return FOrderTime;
		}
		public void setFOrderTime(String fOrderTime) {
			FOrderTime = fOrderTime;
		}
		public List<AllImageList> getFGoodsList() {
			return FGoodsList;
		}
		public void setFGoodsList(List<AllImageList> fGoodsList) {
			FGoodsList = fGoodsList;
		}
		public double getFPayMentAmount() {
			return FPayMentAmount;
		}
		public void setFPayMentAmount(double fPayMentAmount) {
			FPayMentAmount = fPayMentAmount;
		}
		public String getFDerate() {
			return FDerate;
		}
		public void setFDerate(String fDerate) {
			FDerate = fDerate;
		}
		public String getFSettleAmount() {
			return FSettleAmount;
		}
		public void setFSettleAmount(String fSettleAmount) {
			FSettleAmount = fSettleAmount;
		}
		public String getFOrderDate() {
			return FOrderDate;
		}
		public void setFOrderDate(String fOrderDate) {
			FOrderDate = fOrderDate;
		}
		public boolean isOnlyOne() {
			return isOnlyOne;
		}
		public void setOnlyOne(boolean isOnlyOne) {
			this.isOnlyOne = isOnlyOne;
		}
		public String getFPayMentButtonVisible() {
			return FPayMentButtonVisible;
		}
		public void setFPayMentButtonVisible(String fPayMentButtonVisible) {
			FPayMentButtonVisible = fPayMentButtonVisible;
		}
		public String getFConfirmButtonVisible() {
			return FConfirmButtonVisible;
		}
		public void setFConfirmButtonVisible(String fConfirmButtonVisible) {
			FConfirmButtonVisible = fConfirmButtonVisible;
		}
		public String getFInterID() {
			return FInterID;
		}
		public void setFInterID(String fInterID) {
			FInterID = fInterID;
		}
		public String getFOrderNo() {
			return FOrderNo;
		}
		public void setFOrderNo(String fOrderNo) {
			FOrderNo = fOrderNo;
		}
		public String getFOrderAmount() {
			return FOrderAmount;
		}
		public void setFOrderAmount(String fOrderAmount) {
			FOrderAmount = fOrderAmount;
		}
		public String getFStatus() {
			return FStatus;
		}
		public void setFStatus(String fStatus) {
			FStatus = fStatus;
		}
		public List<AllOrderTrace> getFTraceList() {
			return FTraceList;
		}
		public void setFTraceList(List<AllOrderTrace> fTraceList) {
			FTraceList = fTraceList;
		}
		
	};
	
	/**
	 * FName    配送员姓名
	 * FPhone   配送员电话
	 * FBillNo  出库单号
	 * FPackages  件数
	 * FX   经度
	 * FY  纬度
	 * */
	public static class OutStockData implements Serializable{
		/**
		 * Only FName defaults to an empty string. FTime, FPhone, FBillNo and FPackages stay null
		 * until set, and FX and FY default to 0.0.
		 */
		private String FTime;
		private String FName = "";
		private String FPhone;
		private String FBillNo;
		private String FPackages;
		private double FX;
		private double FY;
		
		public String getFTime() {
			return FTime;
		}
		public void setFTime(String fTime) {
			FTime = fTime;
		}
		public String getFName() {
			return FName;
		}
		public void setFName(String fName) {
			FName = fName;
		}
		public String getFPhone() {
			return FPhone;
		}
		public void setFPhone(String fPhone) {
			FPhone = fPhone;
		}
		public String getFBillNo() {
			return FBillNo;
		}
		public void setFBillNo(String fBillNo) {
			FBillNo = fBillNo;
		}
		public String getFPackages() {
			return FPackages;
		}
		public void setFPackages(String fPackages) {
			FPackages = fPackages;
		}
		public double getFX() {
			return FX;
		}
		public void setFX(double fX) {
			FX = fX;
		}
		public double getFY() {
			return FY;
		}
		public void setFY(double fY) {
			FY = fY;
		}
		
		
	};

	/**
	 * Wraps a single string per goods entry, so FGoodsList holds a list of these objects rather
	 * than plain strings.
	 */
	public static class AllImageList implements Serializable{
		private String FValue = "";

		public String getFValue() {
			return FValue;
		}

		public void setFValue(String fValue) {
			FValue = fValue;
		}
	}

	/**
	 * One trace step. Both values default to empty strings, so the getters return null only after
	 * a setter passes null.
	 */
	public static class AllOrderTrace implements Serializable{
		private String FValue1="";
		private String FValue2="";
		public String getFValue1() {
			return FValue1;
		}
		public void setFValue1(String fValue1) {
			FValue1 = fValue1;
		}
		public String getFValue2() {
			return FValue2;
		}
		public void setFValue2(String fValue2) {
			FValue2 = fValue2;
		}
		
	}
	
}
