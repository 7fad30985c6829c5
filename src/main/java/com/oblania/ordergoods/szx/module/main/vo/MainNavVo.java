/*
 * Holds one bottom navigation entry: its type, label, icon URLs for the normal and selected
 * states, text colours kept as strings, and a page ID. It also holds a drawable that is filled in
 * at runtime. The two colour getters parse the stored strings again on every call. The drawable
 * stays null until image loading calls setImg.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 底部导航项
 */
public class MainNavVo {
    private String FType;               //类型：首页 分类 发现 购物车 我
    private String FText;               //显示文字
    private String FImageUrl;           //未选中图标
    private String FImageUrlSel;        //选中图标
    private String FFontColor;          //未选中文字颜色 #RRGGBB
    private String FFontColorSel;       //选中文字颜色 #RRGGBB
    private int FPageID;                //首页、发现对应的页面ID
    /**
     * Marked transient so that serialization which honours the keyword skips it; it stays null
     * until setImg runs.
     */
    private transient Drawable img;     //选中与未选中两态的图标，加载图片后设置

    public String getType() {
        return FType;
    }

    public String getText() {
        return FText;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public String getFImageUrlSel() {
        return FImageUrlSel;
    }

    /**
     * Color.parseColor turns a value such as "#FF0000" into an opaque red int and throws
     * IllegalArgumentException for a string it cannot parse, so a bad colour from the data fails
     * here.
     */
    public int getTextColorSelected() {
        return Color.parseColor(FFontColorSel);
    }

    public int getTextColorUnselected() {
        return Color.parseColor(FFontColor);
    }

    public int getFPageID() {
        return FPageID;
    }

    public Drawable getImg() {
        return img;
    }

    public void setImg(Drawable img) {
        this.img = img;
    }
}
