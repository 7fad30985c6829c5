/*
 * Models one row of the home page for a multi-type RecyclerView adapter. It holds layout values
 * (margins, a background image, ratio text and a show-more int), a row type and the row's link
 * entries. Through MultiItemEntity, getItemType turns FRowType into the view type the adapter uses
 * to choose a row layout.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeItemVo implements MultiItemEntity {


    private int FRowID;

    private String FBackGroundImageUrl;
    private String FImageRadio;//宽高比


    private int FShowMore;
    private int FMarginLeft;
    private int FMarginTop;

    public int getFRowID() {
        return FRowID;
    }

    public void setFRowID(int FRowID) {
        this.FRowID = FRowID;
    }

    public String getFBackGroundImageUrl() {
        return FBackGroundImageUrl;
    }

    public void setFBackGroundImageUrl(String FBackGroundImageUrl) {
        this.FBackGroundImageUrl = FBackGroundImageUrl;
    }

    public String getFImageRadio() {
        return FImageRadio;
    }

    public void setFImageRadio(String FImageRadio) {
        this.FImageRadio = FImageRadio;
    }

    public int getFShowMore() {
        return FShowMore;
    }

    public void setFShowMore(int FShowMore) {
        this.FShowMore = FShowMore;
    }

    public int getFMarginLeft() {
        return FMarginLeft;
    }

    public void setFMarginLeft(int FMarginLeft) {
        this.FMarginLeft = FMarginLeft;
    }

    public int getFMarginTop() {
        return FMarginTop;
    }

    public void setFMarginTop(int FMarginTop) {
        this.FMarginTop = FMarginTop;
    }

    public int getFMarginRight() {
        return FMarginRight;
    }

    public void setFMarginRight(int FMarginRight) {
        this.FMarginRight = FMarginRight;
    }

    public int getFMarginMiddle() {
        return FMarginMiddle;
    }

    public void setFMarginMiddle(int FMarginMiddle) {
        this.FMarginMiddle = FMarginMiddle;
    }

    public int getFRowType() {
        return FRowType;
    }

    public void setFRowType(int FRowType) {
        this.FRowType = FRowType;
    }

    /**
     * Declared after their accessors, which Java permits with no effect at runtime.
     */
    private int FMarginRight;
    private int FMarginMiddle;
    private int FRowType;

    /**
     * Each row holds HomeItemLinkVo entries, and each of those can hold its own GoodsVo lists.
     */
    private List<HomeItemLinkVo> FLinkContext;

    public List<HomeItemLinkVo> getFLinkContext() {
        return FLinkContext;
    }

    public void setFLinkContext(List<HomeItemLinkVo> FLinkContext) {
        this.FLinkContext = FLinkContext;
    }

    @Override
    public int getItemType() {
        // A row type above 15 falls back to 0, so 16 or 40 yields view type 0 while 7 returns 7.
        // Values of 15 or below, including 0 and negatives such as -1, pass through unchanged.
        return getFRowType() > 15 ? 0 : getFRowType();
    }
}
