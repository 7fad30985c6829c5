/*
 * Carries a coupon response: success and message strings plus a TopCouponData payload, which holds
 * two summary strings and a list of TopCouponMessage entries, one per coupon. Every type here is a
 * plain Serializable holder with getters and setters and no logic, so values arrive only through
 * the setters and come back unchanged.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class TopCouponBean implements Serializable{
	/**
	 * Kept as a string, not a boolean, so callers compare its text rather than test it directly.
	 */
	private String success;
	private String message;
	/**
	 * No initializer, so getResult returns null until setResult is called; nothing here builds a
	 * default payload.
	 */
	private TopCouponData result;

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

	public TopCouponData getResult() {
		return result;
	}

	public void setResult(TopCouponData result) {
		this.result = result;
	}


	/**
	 * Static nested, so it can be created without a TopCouponBean instance, unlike
	 * TopCouponMessage below.
	 */
	public static class TopCouponData implements Serializable {
		private String FQtys = "";
		private String FYhAmount = "";
		/**
		 * Has no initializer, so getFCouponList returns null until a list is set, while the two
		 * strings above start empty.
		 */
		private List<TopCouponMessage> FCouponList;

		public String getFQtys() {
			return FQtys;
		}

		public void setFQtys(String fQtys) {
			this.FQtys = fQtys;
		}

		public String getFYhAmount() {
			return FYhAmount;
		}

		public void setFYhAmount(String fYhAmount) {
			this.FYhAmount = fYhAmount;
		}

		public List<TopCouponMessage> getFCouponList() {
			return FCouponList;
		}

		public void setFCouponList(List<TopCouponMessage> fCouponList) {
			this.FCouponList = fCouponList;
		}
	}
	/**
	 * Declared without static, so every instance is tied to an enclosing TopCouponBean and needs
	 * one to be created.
	 */
	public class TopCouponMessage implements Serializable {
		private String FRemainDays;
		public String getFRemainDays() {
			return FRemainDays;
		}
		public void setFRemainDays(String fRemainDays) {
			this.FRemainDays = fRemainDays;
		}
		/**
		 * FRemainDays and FQty start null, while the five fields declared below start as empty
		 * strings.
		 */
		private String FQty;

		public String getFQty() {
			return FQty;
		}

		public void setFQty(String fQty) {
			this.FQty = fQty;
		}

		private String FValue = "";//优惠券金额
		private String FMinBuy = "";//满多少可用
		private String FLimitDate = "";//优惠券过期时间
		private String FRemark1 = "";//可用区域
		private String FRemark2 = "";//可用商品
		public String getFValue() {
			return FValue;
		}
		public void setFValue(String fValue) {
			FValue = fValue;
		}
		public String getFMinBuy() {
			return FMinBuy;
		}
		public void setFMinBuy(String fMinBuy) {
			this.FMinBuy = fMinBuy;
		}
		public String getFLimitDate() {
			return FLimitDate;
		}
		public void setFLimitDate(String fLimitDate) {
			this.FLimitDate = fLimitDate;
		}
		public String getFRemark1() {
			return FRemark1;
		}
		public void setFRemark1(String fRemark1) {
			this.FRemark1 = fRemark1;
		}
		public String getFRemark2() {
			return FRemark2;
		}
		public void setFRemark2(String fRemark2) {
			this.FRemark2 = fRemark2;
		}
	}
}
