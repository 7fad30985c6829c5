/*
 * Supplier list response: success and message strings and a list of suppliers. Each supplier has
 * an id, name, phone, address and image path, all defaulting to "". The list itself has no
 * default, so getResult returns null when it is absent.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 我的供应商列表
 */
public class MySupplierBean {
	private String success = "";
	private String message = "";
	private List<MySupplierData> result;

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public List<MySupplierData> getResult() {
		return result;
	}

	public static class MySupplierData {
		private String FSupplierID = "";
		private String FName = "";
		private String FPhone = "";
		private String FAddress = "";
		private String FImageUrl = "";

		public String getFSupplierID() {
			return FSupplierID;
		}

		public String getFName() {
			return FName;
		}

		public String getFPhone() {
			return FPhone;
		}

		public String getFAddress() {
			return FAddress;
		}

		public String getFImageUrl() {
			return FImageUrl;
		}
	}
}
