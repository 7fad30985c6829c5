/*
 * Holds the supplier list, each entry with its id, server address, image address and saved login
 * name and password. Only success and message are read when the same shape answers other calls.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 本机的供应商列表(登录页轮播)；删除购物车、修改密码也只读 success/message
 */
public class SupplierBean {
	/**
	 * success and message start as "", so reading them never yields null unless a parsed value
	 * replaces that.
	 */
	private String success = "";
	private String message = "";
	private List<SupplierData> result;

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public List<SupplierData> getResult() {
		return result;
	}

	public static class SupplierData {
		private String FSupplierID = "";//供应商id(ydhid)
		private String FServerAddress = "";//供应商服务地址
		private String FImageUrl = "";//轮播图
		private String FUserName = "";//上次登录的账号
		/**
		 * Like the other entry fields, this starts as "" rather than null.
		 */
		private String FPwd = "";

		public String getFSupplierID() {
			return FSupplierID;
		}

		public String getFServerAddress() {
			return FServerAddress;
		}

		public String getFImageUrl() {
			return FImageUrl;
		}

		public String getFUserName() {
			return FUserName;
		}

		public String getFPwd() {
			return FPwd;
		}
	}
}
