/*
 * One grid item on the "me" page: a display name, an int image value, and a tip string for the
 * badge count. The strings start null and image starts 0 until the setters fill them.
 */
package com.oblania.ordergoods.bean;

/**
 * "我的"页面九宫格的一项: 名称, 图标, 角标数字
 */
public class MeBean {
    private String name;
    private int image;
    private String tip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
