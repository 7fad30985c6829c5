/*
 * Holds a two-level response: a success string, a message and a list of Level1 entries, each
 * pairing one string with a list of Level2 entries that each carry a single string; the classes
 * only store and return what their setters are given.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class LevelBean {
	private String success = "";
	private String message = "";
	/**
	 * Stays null until setResult is called, unlike the two strings above, which start empty.
	 */
	private List<Level1> result;
	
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
	public List<Level1> getResult() {
		return result;
	}
	public void setResult(List<Level1> result) {
		this.result = result;
	}
	
	public static class Level2 implements Serializable{
		private String FValue;

		public String getFValue() {
			return FValue;
		}

		public void setFValue(String fValue) {
			FValue = fValue;
		}
	}
	
	public static class Level1 implements Serializable{
		private String FValue1 = "";
		private List<Level2> FValue2;
		
		public String getFValue1() {
			return FValue1;
		}
		public void setFValue1(String fValue1) {
			FValue1 = fValue1;
		}
		public List<Level2> getFValue2() {
			return FValue2;
		}
		public void setFValue2(List<Level2> fValue2) {
			FValue2 = fValue2;
		}
		
	}
}
