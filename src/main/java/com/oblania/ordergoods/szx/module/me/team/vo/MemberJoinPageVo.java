/*
 * Bundles a member join listing: FValue1 holds a single ValueStrVo and FValue2 holds a list of
 * MemberVo entries. Each entry describes one member with contact fields, a photo URL, first and
 * last time strings, login and buy counts, an organisation id and a read value. Both classes are
 * mutable holders with no logic, so all fields start as null or 0 until set.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

/**
 * 会员加入记录
 */
public class MemberJoinPageVo {
    /**
     * A single value object kept next to the list; nothing here relates it to the list's contents.
     */
    private ValueStrVo FValue1;
    private List<MemberVo> FValue2;

    public ValueStrVo getFValue1() {
        return FValue1;
    }

    public void setFValue1(ValueStrVo FValue1) {
        this.FValue1 = FValue1;
    }

    public List<MemberVo> getFValue2() {
        return FValue2;
    }

    public void setFValue2(List<MemberVo> FValue2) {
        this.FValue2 = FValue2;
    }

    /**
     * Static nested, so a MemberVo can be built and filled on its own before being added to
     * FValue2.
     */
    public static class MemberVo {
        private String FName;
        private String FPhone;
        private String FAddress;
        private String FWxNo;
        private String FPhotoUrl;
        private String FFirstTime;
        private String FLastTime;
        /**
         * Counts are kept as strings here, not ints, so they need parsing before comparison; a
         * sort on the raw text would put "10" before "9".
         */
        private String FLoginTimes;
        private String FBuyTimes;
        /**
         * Only the two int fields default to 0 rather than null when a member is built without
         * them.
         */
        private int FOrgaID;
        //未读%
        private int FRead;

        public int getFOrgaID() {
            return FOrgaID;
        }

        public void setFOrgaID(int FOrgaID) {
            this.FOrgaID = FOrgaID;
        }

        public int getFRead() {
            return FRead;
        }

        public void setFRead(int FRead) {
            this.FRead = FRead;
        }

        public String getFFirstTime() {
            return FFirstTime;
        }

        public void setFFirstTime(String FFirstTime) {
            this.FFirstTime = FFirstTime;
        }

        public String getFPhotoUrl() {
            return FPhotoUrl;
        }

        public void setFPhotoUrl(String FPhotoUrl) {
            this.FPhotoUrl = FPhotoUrl;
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

        public String getFWxNo() {
            return FWxNo;
        }

        public void setFWxNo(String FWxNo) {
            this.FWxNo = FWxNo;
        }

        public String getFLastTime() {
            return FLastTime;
        }

        public void setFLastTime(String FLastTime) {
            this.FLastTime = FLastTime;
        }

        public String getFLoginTimes() {
            return FLoginTimes;
        }

        public void setFLoginTimes(String FLoginTimes) {
            this.FLoginTimes = FLoginTimes;
        }

        public String getFBuyTimes() {
            return FBuyTimes;
        }

        public void setFBuyTimes(String FBuyTimes) {
            this.FBuyTimes = FBuyTimes;
        }
    }

}
