/*
 * Carries a purchase-state string together with a parent position, a child position and a change
 * flag. The positions default to 0, the flag to false and hasBuy to null.
 */
package com.oblania.ordergoods.bean;

public class BuyBean {

	private String hasBuy;
	private int childPostion;
	private int postion;// 父商品界面展示
	private boolean isChange;
	

	

	public String getHasBuy() {
		return hasBuy;
	}

	public void setHasBuy(String hasBuy) {
		this.hasBuy = hasBuy;
	}

	public int getChildPostion() {
		return childPostion;
	}

	public void setChildPostion(int childPostion) {
		this.childPostion = childPostion;
	}

	public boolean isChange() {
		return isChange;
	}

	public void setChange(boolean isChange) {
		this.isChange = isChange;
	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}
}
