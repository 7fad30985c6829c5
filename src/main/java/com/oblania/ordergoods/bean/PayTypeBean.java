/*
 * Records the payment method chosen for one order in a list: the order bill id, the payment type
 * as a string, and the int position. Serializable so it can go into an Intent or Bundle. position
 * defaults to 0, which is also the first valid index.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 订单列表中选择的支付方式
 */
public class PayTypeBean implements Serializable {
	private String orderbillid;
	private String payType;
	private int position;

	public String getOrderbillid() {
		return orderbillid;
	}

	public void setOrderbillid(String orderbillid) {
		this.orderbillid = orderbillid;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
