/*
 * Wraps the gifts a cart promotion can offer as a list of ShopingCarChildZpListBean entries under
 * result.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 购物车促销可选的赠品
 */
public class ShopingCarZpBean {
	private List<ShopingCarChildZpListBean> result;

	public List<ShopingCarChildZpListBean> getResult() {
		return result;
	}
}
