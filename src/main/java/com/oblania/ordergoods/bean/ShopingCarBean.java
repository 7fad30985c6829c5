/*
 * Wraps the shopping cart reply, whose whole content is one ShopingCarResultBean under result.
 */
package com.oblania.ordergoods.bean;

/**
 * 购物车
 */
public class ShopingCarBean {
	private ShopingCarResultBean result;

	public ShopingCarResultBean getResult() {
		return result;
	}
}
