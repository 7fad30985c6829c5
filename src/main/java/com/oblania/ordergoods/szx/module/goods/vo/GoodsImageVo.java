/*
 * Holds one image entry: an image URL, a video URL and an integer width and height, each set and
 * read through plain accessors with no checks.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

public class GoodsImageVo {
    private String FImageUrl;
    private String FVideoUrl;
    /**
     * Width and height are primitives, so they read 0 until set, and nothing rejects a negative
     * value.
     */
    private int FWidth;
    private int FHeight;

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFVideoUrl() {
        return FVideoUrl;
    }

    public void setFVideoUrl(String FVideoUrl) {
        this.FVideoUrl = FVideoUrl;
    }

    public int getFWidth() {
        return FWidth;
    }

    public void setFWidth(int FWidth) {
        this.FWidth = FWidth;
    }

    public int getFHeight() {
        return FHeight;
    }

    public void setFHeight(int FHeight) {
        this.FHeight = FHeight;
    }
}
