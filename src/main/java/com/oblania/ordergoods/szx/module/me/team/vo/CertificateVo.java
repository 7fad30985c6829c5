/*
 * Carries one dealer's certificate data as plain getter and setter pairs: two image URL strings,
 * identity text, contact fields and a list of brand certificate entries. Nothing is validated or
 * defaulted, so every getter returns null until its setter runs.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

/**
 * 经销商------证书
 */
public class CertificateVo {
    //产品照片URL
    private String FPhoto;
    //营业执照URL
    private String FBackImage;
    //ID证
    private String FID;
    //名字
    private String FName;
    //电话
    private String FPhone;
    //地址
    private String FAddress;
    //品牌证书
    private List<ValueStrVo> FPPList;

    public String getFBackImage() {
        return FBackImage;
    }

    public void setFBackImage(String FBackImage) {
        this.FBackImage = FBackImage;
    }

    public String getFPhoto() {
        return FPhoto;
    }

    public void setFPhoto(String FPhoto) {
        this.FPhoto = FPhoto;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public List<ValueStrVo> getFPPList() {
        return FPPList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getFPPList; a null list stays null.
     */
    public void setFPPList(List<ValueStrVo> FPPList) {
        this.FPPList = FPPList;
    }
}
