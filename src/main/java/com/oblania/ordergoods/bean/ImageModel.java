/*
 * One carousel entry: an image url and a flag marking it as a video. Callers fill it through the
 * setters. url starts null and video starts false.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 轮播图的一张: 图片地址, 是否视频
 */
public class ImageModel implements Serializable {
    private String url;
    private boolean video;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
