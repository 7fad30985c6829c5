/*
 * Holds the account returned after a successful login: identity, supplier server address, display
 * and input switches, and a nested Version record with Android update data. Two fields take other
 * JSON names through @SerializedName, loginhome for loginType and orgaid for id, while the rest
 * bind by field name under Gson. The class is Serializable with a fixed serialVersionUID, so Java
 * serialization does not derive one from the class shape.
 */
package com.oblania.ordergoods.szx.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 登陆成功后，用户Vo
 */
public class UserVo implements Serializable {
    /**
     * Changing this value makes objects serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5079062444821591012L;
    /**
     * Filled from the JSON key loginhome; an absent key leaves 0.
     */
    @SerializedName("loginhome")
    private int loginType;     //登陆类型
    /**
     * Filled from orgaid, so getId() returns that key's value, not one named id.
     */
    @SerializedName("orgaid")
    private String id;
    /**
     * Starts at 1 through the implicit no-argument constructor, which Gson uses when present, so a
     * response without FGroupType keeps 1 rather than 0.
     */
    private int FGroupType = 1;

    private String name;    //账号名称
    private String supplierId;

    private String serviceUrl;    //供应商服务器地址的url
    private String FLogoImageUrl;    //logo库图片地址
    private int isTempUser;

    private String FXcxProgID;    //微信公众号ID

    /**
     * This int switch and the ones below stay at 0 when their keys are missing.
     */
    private int FUseTableInput;      //开单是否使用表格录入方式
    /**
     * The field starts with a capital letter, so the JSON key must be exactly InputQtyBtnVisible;
     * the setter assigns it without this because its parameter differs in case.
     */
    private int InputQtyBtnVisible;  //单表录入方式，是否显示录入框

    private int FHidePrice;       //是否隐藏商品的价格

    private int FMustModifyPwd; //是否必须立即修改初始密码
    /**
     * Null when the response has no FAppVer object, so callers of getFAppVer must allow for that.
     */
    private Version FAppVer;
    public Version getFAppVer() {
        return FAppVer;
    }

    public int getFMustModifyPwd() {
        return FMustModifyPwd;
    }

    public void setFMustModifyPwd(int FMustModifyPwd) {
        this.FMustModifyPwd = FMustModifyPwd;
    }

    public void setFAppVer(Version FAppVer) {
        this.FAppVer = FAppVer;
    }

    public int getFHidePrice() {
        return FHidePrice;
    }

    public void setFHidePrice(int FHidePrice) {
        this.FHidePrice = FHidePrice;
    }

    public int getFUseTableInput() {
        return FUseTableInput;
    }

    public void setFUseTableInput(int FUseTableInput) {
        this.FUseTableInput = FUseTableInput;
    }

    public int getInputQtyBtnVisible() {
        return InputQtyBtnVisible;
    }

    public void setInputQtyBtnVisible(int inputQtyBtnVisible) {
        InputQtyBtnVisible = inputQtyBtnVisible;
    }

    public String getFXcxProgID() {
        return FXcxProgID;
    }

    public void setFXcxProgID(String FXcxProgID) {
        this.FXcxProgID = FXcxProgID;
    }

    public String getFLogoImageUrl() {
        return FLogoImageUrl;
    }

    public void setFLogoImageUrl(String FLogoImageUrl) {
        this.FLogoImageUrl = FLogoImageUrl;
    }

    public int getIsTempUser() {
        return isTempUser;
    }

    public void setIsTempUser(int isTempUser) {
        this.isTempUser = isTempUser;
    }

    public int getFGroupType() {
        return FGroupType;
    }

    public void setFGroupType(int FGroupType) {
        this.FGroupType = FGroupType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Static, so an instance holds no reference to a UserVo and can be built on its own, as Gson
     * does for the nested FAppVer object.
     */
    public static class Version {
        private int FAndriodMax;
        private int FAndriodMin;
        private String FAndriodInstallFileUrl;// 安装包下载地址
        private String FAndriodUpdateTxt; // Andriod的自动更新的更新信息
        public String getFAndriodUpdateTxt() {
            return FAndriodUpdateTxt;
        }

        public void setFAndriodUpdateTxt(String FAndriodUpdateTxt) {
            this.FAndriodUpdateTxt = FAndriodUpdateTxt;
        }

        public int getFAndriodMax() {
            return FAndriodMax;
        }

        public void setFAndriodMax(int FAndriodMax) {
            this.FAndriodMax = FAndriodMax;
        }

        public int getFAndriodMin() {
            return FAndriodMin;
        }

        public void setFAndriodMin(int FAndriodMin) {
            this.FAndriodMin = FAndriodMin;
        }

        public String getFAndriodInstallFileUrl() {
            return FAndriodInstallFileUrl;
        }

        public void setFAndriodInstallFileUrl(String FAndriodInstallFileUrl) {
            this.FAndriodInstallFileUrl = FAndriodInstallFileUrl;
        }
    }
}
