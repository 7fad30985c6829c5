/*
 * Login response: success and message strings plus a result holding the customer id and the
 * Easemob chat ids and names for both the user and customer service. result is created when the
 * bean is constructed, and every inner string defaults to "". Fields that are absent therefore
 * read as empty strings rather than throwing.
 */
package com.oblania.ordergoods.bean;

/**
 * 登录返回：客户id 与环信账号
 */
public class LoginBean {
	private String success = "";
	private String message = "";
	private LoginData result = new LoginData();

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public LoginData getResult() {
		return result;
	}

	public static class LoginData {
		private String FOrgaID = "";//客户id
		private String FEasemobID = "";//环信账号
		private String FEasemobName = "";
		private String FEasemobServiceID = "";//客服环信账号
		private String FEasemobServiceName = "";

		public String getFOrgaID() {
			return FOrgaID;
		}

		public String getFEasemobID() {
			return FEasemobID;
		}

		public String getFEasemobName() {
			return FEasemobName;
		}

		public String getFEasemobServiceID() {
			return FEasemobServiceID;
		}

		public String getFEasemobServiceName() {
			return FEasemobServiceName;
		}
	}
}
