/*
 * Holds one grouped entry of shopping-cart data: a group ID, FCxtype and FTitle strings, an
 * FYhAmount kept as text, two further ints and a list of ShopingCarChildZpListBean items. Every
 * member is a plain getter/setter pair, so values go in and come out unchanged.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopingCarZpListBean implements Serializable{
    private int FGroupID;
    private String FCxtype;
    private String FTitle;
    private String FYhAmount;
    private int FAllowSelZp;
    private int FMaxZsQty;
	/**
	 * Starts as an empty ArrayList, so getFZpList returns a usable list until setFZpList is passed
	 * null; the getter returns the live list, so adding to it changes this bean.
	 */
	private List<ShopingCarChildZpListBean> FZpList = new ArrayList<ShopingCarChildZpListBean>();

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

	public String getFCxtype() {
		return FCxtype;
	}

	public void setFCxtype(String fCxtype) {
		FCxtype = fCxtype;
	}

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFYhAmount() {
        return FYhAmount;
    }

    public void setFYhAmount(String FYhAmount) {
        this.FYhAmount = FYhAmount;
    }

    public int getFAllowSelZp() {
        return FAllowSelZp;
    }

    public void setFAllowSelZp(int FAllowSelZp) {
        this.FAllowSelZp = FAllowSelZp;
    }

    public List<ShopingCarChildZpListBean> getFZpList() {
        return FZpList;
    }

    public void setFZpList(List<ShopingCarChildZpListBean> FZpList) {
        this.FZpList = FZpList;
    }

    public int getFMaxZsQty() {
        return FMaxZsQty;
    }

    public void setFMaxZsQty(int FMaxZsQty) {
        this.FMaxZsQty = FMaxZsQty;
    }
}
