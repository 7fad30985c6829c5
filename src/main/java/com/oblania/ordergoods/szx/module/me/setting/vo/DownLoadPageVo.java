/*
 * Plain data holder for a download page: six string fields, each read and written only through its
 * own getter and setter, with no checks or conversion, so any value including null is stored
 * exactly as given.
 */
package com.oblania.ordergoods.szx.module.me.setting.vo;

public class DownLoadPageVo {

    /**
     * FEwmImageUrl : string
     * FTitle : string
     * FAttacher : string
     * FText : string
     * FSharedImageUrl : string
     * FLinkPageUrl : string
     */

    private String FEwmImageUrl;
    private String FTitle;
    private String FAttacher;
    private String FText;
    private String FSharedImageUrl;
    private String FLinkPageUrl;

    /**
     * Getter and setter names repeat each field name exactly, leading capital F included, matching
     * the key list in the comment block above.
     */
    public String getFEwmImageUrl() {
        return FEwmImageUrl;
    }

    public void setFEwmImageUrl(String FEwmImageUrl) {
        this.FEwmImageUrl = FEwmImageUrl;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFAttacher() {
        return FAttacher;
    }

    public void setFAttacher(String FAttacher) {
        this.FAttacher = FAttacher;
    }

    public String getFText() {
        return FText;
    }

    public void setFText(String FText) {
        this.FText = FText;
    }

    public String getFSharedImageUrl() {
        return FSharedImageUrl;
    }

    public void setFSharedImageUrl(String FSharedImageUrl) {
        this.FSharedImageUrl = FSharedImageUrl;
    }

    public String getFLinkPageUrl() {
        return FLinkPageUrl;
    }

    public void setFLinkPageUrl(String FLinkPageUrl) {
        this.FLinkPageUrl = FLinkPageUrl;
    }
}
