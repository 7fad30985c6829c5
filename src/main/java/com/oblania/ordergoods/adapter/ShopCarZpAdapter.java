/*
 * Shopping cart gift list that behaves exactly like Zpadapter, to which the constructor passes its
 * context and list.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;

import com.oblania.ordergoods.bean.ShopingCarChildZpListBean;

import java.util.List;

/**
 * 购物车赠品列表(同 Zpadapter)
 */
public class ShopCarZpAdapter extends Zpadapter {

	public ShopCarZpAdapter(Context context, List<ShopingCarChildZpListBean> list) {
		super(context, list);
	}
}
