/*
 * A plain holder for six String settings with getters and setters and no logic, validation or
 * defaults. Any field never set stays null.
 */
package com.oblania.ordergoods.szx.module.order.vo;

/**
 * Each setter stores the reference it is given and each getter returns it unchanged, so null and
 * empty strings pass through as they are.
 */
public class AliPayVo {
    private String FCompanyKey;
    private String FAliPayPID;
    private String FAliPayAccting;
    private String FAliPayPrivate;
    private String FAliPayPublic;
    private String FCallUrl;

    public String getFCompanyKey() {
        return FCompanyKey;
    }

    public void setFCompanyKey(String FCompanyKey) {
        this.FCompanyKey = FCompanyKey;
    }

    public String getFAliPayPID() {
        return FAliPayPID;
    }

    public void setFAliPayPID(String FAliPayPID) {
        this.FAliPayPID = FAliPayPID;
    }

    public String getFAliPayAccting() {
        return FAliPayAccting;
    }

    public void setFAliPayAccting(String FAliPayAccting) {
        this.FAliPayAccting = FAliPayAccting;
    }

    public String getFAliPayPrivate() {
        return FAliPayPrivate;
    }

    public void setFAliPayPrivate(String FAliPayPrivate) {
        this.FAliPayPrivate = FAliPayPrivate;
    }

    public String getFAliPayPublic() {
        return FAliPayPublic;
    }

    public void setFAliPayPublic(String FAliPayPublic) {
        this.FAliPayPublic = FAliPayPublic;
    }

    public String getFCallUrl() {
        return FCallUrl;
    }

    public void setFCallUrl(String FCallUrl) {
        this.FCallUrl = FCallUrl;
    }
}
