/*
 * Holds a response of success and message strings plus a ShareData carrying a title, text, an
 * attacher string and three URL strings. Every field starts as an empty string or a fresh
 * ShareData, so a new bean yields no nulls until a setter stores one.
 */
package com.oblania.ordergoods.bean;

public class ShareBean {
	private String success="";
	private String message="";
	/**
	 * Replaced wholesale by setResult; changes made through an earlier getResult() reference stay
	 * on the old object.
	 */
	private ShareData result = new ShareData();
	
	/**
	 * 返回成功或失败标志
	 * @return
	 */
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	/**
	 * 返回失败时的提示文字
	 * @return
	 */
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ShareData getResult() {
		return result;
	}
	public void setResult(ShareData result) {
		this.result = result;
	}
	/**
	 * Static nested, so it can be built without a ShareBean; each field has a plain getter and
	 * setter with no validation.
	 */
	public static class ShareData{
		private String FEwmImageUrl="";
		private String FTitle="";
		private String FText="";
		private String FAttacher="";
		private String FLinkPageUrl="";
		private String FSharedImageUrl="";
		public String getFEwmImageUrl() {
			return FEwmImageUrl;
		}
		public void setFEwmImageUrl(String fEwmImageUrl) {
			FEwmImageUrl = fEwmImageUrl;
		}
		public String getFTitle() {
			return FTitle;
		}
		public void setFTitle(String fTitle) {
			FTitle = fTitle;
		}
		public String getFAttacher() {
			return FAttacher;
		}
		public void setFAttacher(String fAttacher) {
			FAttacher = fAttacher;
		}
		public String getFText() {
			return FText;
		}
		public void setFText(String fText) {
			FText = fText;
		}
		public String getFSharedImageUrl() {
			return FSharedImageUrl;
		}
		public void setFSharedImageUrl(String fSharedImageUrl) {
			FSharedImageUrl = fSharedImageUrl;
		}
		public String getFLinkPageUrl() {
			return FLinkPageUrl;
		}
		public void setFLinkPageUrl(String fLinkPageUrl) {
			FLinkPageUrl = fLinkPageUrl;
		}
		
		
		
	}
}
