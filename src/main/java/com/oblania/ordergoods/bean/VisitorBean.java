/*
 * Wraps a success string, a message and one VisitorData result made of four strings: FAllow,
 * FActionText, FOrgaID and FOrgaName.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class VisitorBean {
	private String success = "";
	private String message = "";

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

	/**
	 * Null until setResult is called, so getResult may return null.
	 */
	private VisitorData result;

	public VisitorData getResult() {
		return result;
	}

	public void setResult(VisitorData result) {
		this.result = result;
	}

	/**
	 * Only this nested class is Serializable, not VisitorBean, so the result can be serialized or
	 * passed on by itself while the wrapper cannot; its fields start as empty strings.
	 */
	public static class VisitorData implements Serializable{
		private String FAllow = "";
		private String FActionText = "";
		private String FOrgaID = "";
		private String FOrgaName = "";

		public String getFAllow() {
			return FAllow;
		}

		public void setFAllow(String fAllow) {
			FAllow = fAllow;
		}

		public String getFActionText() {
			return FActionText;
		}

		public void setFActionText(String fActionText) {
			FActionText = fActionText;
		}

		public String getFOrgaID() {
			return FOrgaID;
		}

		public void setFOrgaID(String fOrgaID) {
			FOrgaID = fOrgaID;
		}

		public String getFOrgaName() {
			return FOrgaName;
		}

		public void setFOrgaName(String fOrgaName) {
			FOrgaName = fOrgaName;
		}

	}
}
