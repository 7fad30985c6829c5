/*
 * Models a bill-detail reply whose success is an int, as the sample's 1 shows. It holds totals and
 * a list of goods lines that reuses OrderDetailPayBean.OrderDetailGoodsData. Nothing here has a
 * default, so result and every total stay null until set.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

public class BilldetailBean {

	/**
	 * success : 1
	 * message : 操作成功
	 * result : {"FCount":"6","FSumQty":"30.7995","FSumAuxQty":"32","FData":[{"FItemID":29538,"FName":"肉毒素297.2","FColor":"","FUnit":"袋","FIsSale":0,"FIsNew":false,"FPrice":"140.0000","FRealPrice":"140.0000","FZsRate":0,"FBzkPrice":"140","FHasBuy":"","FQty":"30.7995","FImageUrl":"","FHasQty":0,"FjgRate":"0.7000","FCuxbuy":0,"FCuxxp":0,"FBuyQty":"0.0000","FBuyQtyTo":"0.0000","FMinQty":"0","FRemainQty":17.7995,"FIsSelect":false}]}
	 */

	private int success;
	private String message;
	private BilldetailResultBean result;

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public BilldetailResultBean getResult() {
		return result;
	}

	public void setResult(BilldetailResultBean result) {
		this.result = result;
	}

	/**
	 * Because this inner class is not static, each instance is bound to an enclosing
	 * BilldetailBean and cannot be built without one.
	 */
	public class BilldetailResultBean {
		/**
		 * FCount : 6
		 * FSumQty : 30.7995
		 * FSumAuxQty : 32
		 * FData : [{"FItemID":29538,"FName":"肉毒素297.2","FColor":"","FUnit":"袋","FIsSale":0,"FIsNew":false,"FPrice":"140.0000","FRealPrice":"140.0000","FZsRate":0,"FBzkPrice":"140","FHasBuy":"","FQty":"30.7995","FImageUrl":"","FHasQty":0,"FjgRate":"0.7000","FCuxbuy":0,"FCuxxp":0,"FBuyQty":"0.0000","FBuyQtyTo":"0.0000","FMinQty":"0","FRemainQty":17.7995,"FIsSelect":false}]
		 */

		private String FCount;
		/**
		 * Totals are strings even when numeric, so a value such as "30.7995" must be parsed before
		 * any arithmetic.
		 */
		private String FSumQty;
		private String FSumAuxQty;
		/**
		 * Unlike the other totals, this one has no key in the sample reply above.
		 */
		private String FSumAmount;
		/**
		 * Each entry uses the goods type from OrderDetailPayBean, so changing that type changes
		 * what this list holds.
		 */
		private List<OrderDetailPayBean.OrderDetailGoodsData> FData;

		public String getFCount() {
			return FCount;
		}

		public void setFCount(String FCount) {
			this.FCount = FCount;
		}

		public String getFSumQty() {
			return FSumQty;
		}

		public void setFSumQty(String FSumQty) {
			this.FSumQty = FSumQty;
		}

		public String getFSumAuxQty() {
			return FSumAuxQty;
		}

		public void setFSumAuxQty(String FSumAuxQty) {
			this.FSumAuxQty = FSumAuxQty;
		}

		public String getFSumAmount() {
			return FSumAmount;
		}

		public void setFSumAmount(String FSumAmount) {
			this.FSumAmount = FSumAmount;
		}

		public List<OrderDetailPayBean.OrderDetailGoodsData> getFData() {
			return FData;
		}

		public void setFData(List<OrderDetailPayBean.OrderDetailGoodsData> FData) {
			this.FData = FData;
		}
	}
}
