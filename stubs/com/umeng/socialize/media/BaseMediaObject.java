// Stand-in for Umeng's com.umeng.socialize.media.BaseMediaObject (title, description, thumb of shared media).
package com.umeng.socialize.media;

/** 分享内容的公共部分: 标题, 描述, 缩略图 */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
