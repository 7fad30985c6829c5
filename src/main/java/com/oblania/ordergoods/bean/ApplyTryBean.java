/*
 * Holds a reply whose payload carries three identifiers as strings. The payload object exists from
 * construction and each of its fields starts empty, so its getters return "" rather than null
 * until set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class ApplyTryBean implements Serializable {
	private String success;
	private String message;
	/**
	 * Success and message stay null until set, but the result is non-null from the start unless
	 * setResult(null) is called.
	 */
	private ApplyTryData result=new ApplyTryData();
	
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

	public ApplyTryData getResult() {
		return result;
	}

	public void setResult(ApplyTryData result) {
		this.result = result;
	}

	public static class ApplyTryData implements Serializable{
		private String FServerUrl="";
		private String FYdhID="";
		private String FOrgaID="";
		public String getFServerUrl() {
			return FServerUrl;
		}
		public void setFServerUrl(String fServerUrl) {
			FServerUrl = fServerUrl;
		}
		public String getFYdhID() {
			return FYdhID;
		}
		public void setFYdhID(String fYdhID) {
			FYdhID = fYdhID;
		}
		public String getFOrgaID() {
			return FOrgaID;
		}
		public void setFOrgaID(String fOrgaID) {
			FOrgaID = fOrgaID;
		}
		
	}
}
