/*
 * Describes one trial supplier account per industry: its display name and image, the supplier
 * server's id and address, the trial customer, and the WeChat mini-program id. The fields have
 * getters only, so values arrive by field name from JSON, and the int fields stay 0 when the
 * source omits them.
 */
package com.oblania.ordergoods.szx.module.supplier.vo;

/**
 * 体验账号（按行业的测试供应商）
 */
public class SupplierTestVo {
    private String FName;           //行业名称
    private String FImageUrl;       //行业图片
    private String FYdhID;          //供应商服务器ID
    private String FServerUrl;      //供应商服务器地址
    private String FOrgaID;         //体验客户ID
    private String FOrgaName;       //体验客户名称
    /**
     * Read as an int flag; a missing value reads as 0.
     */
    private int FTempUser;          //是否游客
    private int FGroupType;
    private String FLogoImageUrl;
    private String FXcxProgID;      //微信小程序ID

    public String getFName() {
        return FName;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public String getFYdhID() {
        return FYdhID;
    }

    public String getFServerUrl() {
        return FServerUrl;
    }

    public String getFOrgaID() {
        return FOrgaID;
    }

    public String getFOrgaName() {
        return FOrgaName;
    }

    public int getFTempUser() {
        return FTempUser;
    }

    public int getFGroupType() {
        return FGroupType;
    }

    public String getFLogoImageUrl() {
        return FLogoImageUrl;
    }

    public String getFXcxProgID() {
        return FXcxProgID;
    }
}
