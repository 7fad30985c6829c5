/*
 * Groups new-arrival goods under one subclass name: subclass holds the name and divideList holds
 * the HomeDivideBean.HomeDivideData items sharing it. Both are set through setters, and the list
 * is stored by reference without copying.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 新品速递: 按小类(FSubClass)重组后的一组商品
 */
public class NewGoodsBean {
    private String subclass;
    private List<HomeDivideBean.HomeDivideData> divideList;

    public String getSubclass() {
        return subclass;
    }

    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }

    public List<HomeDivideBean.HomeDivideData> getDivideList() {
        return divideList;
    }

    public void setDivideList(List<HomeDivideBean.HomeDivideData> divideList) {
        this.divideList = divideList;
    }
}
