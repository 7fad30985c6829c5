/*
 * Carries a success string, a message and an OrderDetailPayData result that holds four
 * payment-option strings; callers reach those strings through getResult and then its getters.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class ShowPayBean implements Serializable{
	private String success;
	private String message;
	/**
	 * Null until setResult is called, so check it before reading the payment fields.
	 */
	private OrderDetailPayData result;
	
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

	public OrderDetailPayData getResult() {
		return result;
	}

	public void setResult(OrderDetailPayData result) {
		this.result = result;
	}



	/**
	 * Static and Serializable, so a ShowPayBean holding a result can be serialized with it; each
	 * field starts as an empty string, so its getter returns non-null unless a setter was passed
	 * null.
	 */
	public static class OrderDetailPayData implements Serializable{
		private String FUseWechat = "";
		private String FUseAlipay = "";
		private String FUseUnionpay = "";
		private String FUseOffline = "";

		public String getFUseWechat() {
			return FUseWechat;
		}

		public void setFUseWechat(String fUseWechat) {
			this.FUseWechat = fUseWechat;
		}

		public String getFUseAlipay() {
			return FUseAlipay;
		}

		public void setFUseAlipay(String fUseAlipay) {
			this.FUseAlipay = fUseAlipay;
		}

		public String getFUseUnionpay() {
			return FUseUnionpay;
		}

		public void setFUseUnionpay(String fUseUnionpay) {
			this.FUseUnionpay = fUseUnionpay;
		}

		public String getFUseOffline() {
			return FUseOffline;
		}

		public void setFUseOffline(String fUseOffline) {
			this.FUseOffline = fUseOffline;
		}
	}

}
