/*
 * Wraps a reply whose result is a single SendSummary holding one string and one list; success and
 * message start as empty strings, while result stays null until set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class BuyDetailBeanl implements Serializable {
	
	private String success="";
	private String message="";
	private SendSummary result;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public SendSummary getResult() {
		return result;
	}

	public void setResult(SendSummary result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Static nested class whose only constructor takes both values, so it has no no-argument
	 * constructor; its fields are package-private, and the setter for FValue1 is named setFValue.
	 */
	public static class SendSummary implements Serializable {
		String FValue1;
		List<SendSummary2> FValue2;
		
		public SendSummary(String FValue1,List<SendSummary2> FValue2){
			this.FValue1=FValue1;
			this.FValue2=FValue2;
		}

		public List<SendSummary2> getFValue2() {
			return FValue2;
		}

		public void setFValue2(List<SendSummary2> FValue2) {
			this.FValue2 = FValue2;
		}

		public String getFValue1() {
			return FValue1;
		}

		public void setFValue(String fValue1) {
			FValue1 = fValue1;
		}
	}
}
