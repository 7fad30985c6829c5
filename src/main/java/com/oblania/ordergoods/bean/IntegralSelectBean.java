/*
 * Models a response with a text success flag, a message and an IntegralSelect result that pairs a
 * string FValue1 with a list of IntegralSelect2 rows of four strings. result, FValue1 and the list
 * stay null until set.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

public class IntegralSelectBean {

	private String success = "";
	private String message = "";
	private IntegralSelect result;
	
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public IntegralSelect getResult() {
		return result;
	}
	public void setResult(IntegralSelect result) {
		this.result = result;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public static class IntegralSelect2{
		private String FDate;
		private String FAdd;
		private String FDec;
		private String FExp;

		public String getFExp() {
			return FExp;
		}

		public void setFExp(String fExp) {
			FExp = fExp;
		}

		/**
		 * The only constructor, so Java gives the class no no-argument constructor, and every row
		 * must be built with all four values, any of which may be null.
		 */
		public IntegralSelect2(String FDate, String FAdd, String FDec, String FExp) {
			this.FDate = FDate;
			this.FAdd = FAdd;
			this.FDec = FDec;
			this.FExp = FExp;
		}

		public String getFDate() {
			return FDate;
		}
		public void setFDate(String fDate) {
			FDate = fDate;
		}
		public String getFAdd() {
			return FAdd;
		}
		public void setFAdd(String fAdd) {
			FAdd = fAdd;
		}
		public String getFDec() {
			return FDec;
		}
		public void setFDec(String fDec) {
			FDec = fDec;
		}
	}
	/**
	 * Inner, so each instance needs an enclosing IntegralSelectBean.
	 */
	public class IntegralSelect{
		private String FValue1;
		private List<IntegralSelect2> FValue2;
		
		public String getFValue1() {
			return FValue1;
		}
		public void setFValue1(String fValue1) {
			FValue1 = fValue1;
		}
		public List<IntegralSelect2> getFValue2() {
			return FValue2;
		}
		public void setFValue2(List<IntegralSelect2> fValue2) {
			FValue2 = fValue2;
		}
	}
}
