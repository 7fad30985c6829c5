/*
 * Wraps a reply listing BuyTimeData entries, each giving an ID, start and end time, a status code,
 * a memo and a short start-time label, all held as strings that start empty.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class BuyTimeBean implements Serializable {

	/**
	 * The envelope fields have no initial value, so they read null until a setter runs.
	 */
	private String success;
	private String message;
	private List<BuyTimeData> result;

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

	public List<BuyTimeData> getResult() {
		return result;
	}

	public void setResult(List<BuyTimeData> result) {
		this.result = result;
	}

	/**
	 * Static nested class, so entries can be created without an enclosing BuyTimeBean, unlike the
	 * inner classes of the other reply beans here.
	 */
	public static class BuyTimeData implements Serializable {
		private String FInterID = "";//主表ID
		private String FBegTime = "";//采购起始时间
		private String FStatus = "";//状态,允许采购:2未开始采购:3 采购结束: 4
		private String FMemo = "";
		private String FEndTime = "";//结束时间
		private String FBegTimeShort="";//时间轴简要版本(根据日期显示简要日期)

		public String getFInterID() {
			return FInterID;
		}

		public void setFInterID(String fInterID) {
			FInterID = fInterID;
		}

		public String getFBegTimeShort() {
			return FBegTimeShort;
		}

		public void setFBegTimeShort(String FBegTimeShort) {
			this.FBegTimeShort = FBegTimeShort;
		}

		public String getFBegTime() {
			return FBegTime;
		}

		public void setFBegTime(String fBegTime) {
			FBegTime = fBegTime;
		}

		public String getFStatus() {
			return FStatus;
		}

		public void setFStatus(String fStatus) {
			FStatus = fStatus;
		}

		public String getFMemo() {
			return FMemo;
		}

		public void setFMemo(String fMemo) {
			FMemo = fMemo;
		}

		public String getFEndTime() {
			return FEndTime;
		}

		public void setFEndTime(String fEndTime) {
			FEndTime = fEndTime;
		}
	}

}
