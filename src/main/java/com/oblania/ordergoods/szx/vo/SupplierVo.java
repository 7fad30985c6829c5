/*
 * Carries one supplier's profile, server address, login images and saved credentials as plain
 * getter and setter fields. Under Gson, the three fields tagged @SerializedName are read from the
 * JSON keys FSupplierID, FServerAddress and FLoginImageUrl. Every other field is matched by its
 * own F-prefixed name, so renaming an untagged field changes the key it binds to.
 */
package com.oblania.ordergoods.szx.vo;

import com.google.gson.annotations.SerializedName;

public class SupplierVo {
    private String FImageUrl;     //供应商公众号图片
    private String FScope;     //范围
    private String FGrant;
    private String FDistance;
    /**
     * The Java name differs from the JSON key, so the annotation must stay for the id to be
     * filled; the same holds for serviceUrl and imgUrl below.
     */
    @SerializedName(value = "FSupplierID")
    private String supplierId;     //供应商服务器ID
    @SerializedName(value = "FServerAddress")
    private String serviceUrl;    //供应商服务器地址的url
    @SerializedName(value = "FLoginImageUrl")
    private String imgUrl;     //供应商登录图片的url
    private String FUserName;    //用户名(供应商用户名)
    private String FPassword;    //密码(供应商密码)
    private String FLogoImageUrl;    //logo库图片地址
    private String FAddress;    //供应商地址
    private String FPhone;    //供应商电话
    private String FName;    //供应商名字
    /**
     * An int flag rather than a boolean; when the key is absent Gson leaves it at 0, the int
     * default.
     */
    private int FRemainPwd;  //是否记住密码

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFScope() {
        return FScope;
    }

    public void setFScope(String FScope) {
        this.FScope = FScope;
    }

    public String getFGrant() {
        return FGrant;
    }

    public void setFGrant(String FGrant) {
        this.FGrant = FGrant;
    }

    public String getFDistance() {
        return FDistance;
    }

    public void setFDistance(String FDistance) {
        this.FDistance = FDistance;
    }

    public String getFUserName() {
        return FUserName;
    }

    public void setFUserName(String FUserName) {
        this.FUserName = FUserName;
    }

    public String getFPassword() {
        return FPassword;
    }

    public void setFPassword(String FPassword) {
        this.FPassword = FPassword;
    }

    public String getFLogoImageUrl() {
        return FLogoImageUrl;
    }

    public void setFLogoImageUrl(String FLogoImageUrl) {
        this.FLogoImageUrl = FLogoImageUrl;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    /**
     * Returns the value read from the key FSupplierID, not from a key named supplierId.
     */
    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Login image read from FLoginImageUrl; it is separate from FImageUrl and FLogoImageUrl, which
     * bind to their own keys.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getFRemainPwd() {
        return FRemainPwd;
    }

    public void setFRemainPwd(int FRemainPwd) {
        this.FRemainPwd = FRemainPwd;
    }
}
