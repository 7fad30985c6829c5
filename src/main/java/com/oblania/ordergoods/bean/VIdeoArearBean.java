/*
 * Holds a success string, a message and a list of VideoData entries, each made of three strings:
 * FGroupID, FGroupCaption and FValue.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

public class VIdeoArearBean {
	private String success = "";

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	private String message = "";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Starts empty, so callers can loop over getResult without a null check unless setResult was
	 * passed null.
	 */
	private List<VideoData> result = new ArrayList<VideoData>();

	public List<VideoData> getResult() {
		return result;
	}

	public void setResult(List<VideoData> result) {
		this.result = result;
	}

	/**
	 * Static, so entries exist without an outer bean; all three fields start empty, and FValue
	 * being declared after its accessors changes nothing in Java.
	 */
	public static class VideoData {
		private String FGroupID = "";
		private String FGroupCaption = "";

		public String getFGroupID() {
			return FGroupID;
		}

		public void setFGroupID(String fGroupID) {
			FGroupID = fGroupID;
		}

		public String getFGroupCaption() {
			return FGroupCaption;
		}

		public void setFGroupCaption(String fGroupCaption) {
			FGroupCaption = fGroupCaption;
		}

		public String getFValue() {
			return FValue;
		}

		public void setFValue(String fValue) {
			FValue = fValue;
		}

		private String FValue = "";
	}


}
