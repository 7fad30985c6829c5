/*
 * Models a response with a text success flag, a message and a list of ImageData entries, each an
 * image URL with its height and width. All fields start as empty strings or an empty list, so
 * nothing is null until a setter passes null.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailBean {

	private String success = "";
	private String Message = "";
	private List<ImageData> result = new ArrayList<>();
	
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
	public List<ImageData> getResult() {
		return result;
	}
	public void setResult(List<ImageData> result) {
		this.result = result;
	}
	
	public static class ImageData{
		private String FImageUrl = "";
		/**
		 * Height and width are kept as text; callers must parse them to use them as numbers.
		 */
		private String FHeight = "";
		private String FWidth = "";
		
		public String getFImageUrl() {
			return FImageUrl;
		}
		public void setFImageUrl(String fImageUrl) {
			FImageUrl = fImageUrl;
		}
		public String getFHeight() {
			return FHeight;
		}
		public void setFHeight(String fHeight) {
			FHeight = fHeight;
		}
		public String getFWidth() {
			return FWidth;
		}
		public void setFWidth(String fWidth) {
			FWidth = fWidth;
		}
	}
}
