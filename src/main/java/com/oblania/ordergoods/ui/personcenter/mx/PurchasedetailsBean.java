/*
 * Server reply for purchase details, payment details and account statements, read only through
 * getters.
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import java.io.Serializable;

/**
 * 进货明细、付款明细、往来账单的返回: success 为 1 时 result 是汇总和明细列表
 */
public class PurchasedetailsBean implements Serializable {
	/**
	 * An int in this bean, so test it against 1, not the string "1".
	 */
	private int success;
	private String message;
	private PurchasedetailsResultBean result;

	public int getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public PurchasedetailsResultBean getResult() {
		return result;
	}
}
