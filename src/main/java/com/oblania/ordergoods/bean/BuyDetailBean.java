/*
 * Wraps a reply whose result is a list of BuyDetailData rows, each giving an edit flag and three
 * values carried as strings, as in the sample above.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class BuyDetailBean implements Serializable {

	/**
	 * {"success":true,"message":"","result":[{"FAllowEdit":"true",
	 * "FUsrDef1":"0","FUsrDef2":"0","FQty":"2"},{"FAllowEdit":"true","FUsrDef1":"4.4","FUsrDef2":"4.8","FQty":"3"}]}
	 */


	private String success;
	private String message;
	private List<BuyDetailData> result;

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

	public List<BuyDetailData> getResult() {
		return result;
	}

	public void setResult(List<BuyDetailData> result) {
		this.result = result;
	}

	/**
	 * Non-static inner class, so each row holds a reference to its enclosing BuyDetailBean and
	 * must be created through one.
	 */
	public class BuyDetailData implements Serializable {
		/**
		 * Unlike the other three fields it has no initial value, so getFAllowEdit returns null
		 * until set; the sample carries it as the text "true", not a boolean.
		 */
		private String FAllowEdit;//  可否修改
		private String FUsrDef1="";//  根据时间计算的体积
		private String FUsrDef2="";//根据时间计算的重量
		private String FQty="";//    剩余建议采购数量

		public String getFAllowEdit() {
			return FAllowEdit;
		}

		public void setFAllowEdit(String fAllowEdit) {
			FAllowEdit = fAllowEdit;
		}

		public String getFUsrDef1() {
			return FUsrDef1;
		}

		public void setFUsrDef1(String fUsrDef1) {
			FUsrDef1 = fUsrDef1;
		}

		public String getFUsrDef2() {
			return FUsrDef2;
		}

		public void setFUsrDef2(String fUsrDef2) {
			FUsrDef2 = fUsrDef2;
		}

		public String getFQty() {
			return FQty;
		}

		public void setFQty(String fQty) {
			FQty = fQty;
		}
	}
}
