/*
 * Holds the values another attribute can take once one attribute value is chosen, as a list of
 * FValue entries.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 选定一个属性值后另一属性的可选值
 */
public class VaueBean {
	private String success = "";
	private String message = "";
	private List<VaueData> result;

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public List<VaueData> getResult() {
		return result;
	}

	public static class VaueData {
		/**
		 * Starts as "", so an entry with no value reads as an empty string.
		 */
		private String FValue = "";

		public String getFValue() {
			return FValue;
		}
	}
}
