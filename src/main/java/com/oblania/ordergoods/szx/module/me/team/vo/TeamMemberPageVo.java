/*
 * Holds one page of team members: an int FPersons, FInCome and FJf as page-level values, and
 * FData, a list of TeamMemberVo entries. Each entry carries an item id, name, join time, address,
 * phone, last trade date and trade count. It then has two parallel groups of buy amount, FJf and
 * income suffixed 1 and 2, and its own int FPersons. All members are plain fields with getters and
 * setters; nothing computes, validates or links them.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

public class TeamMemberPageVo{

    /**
     * Int, so an unset page reports 0 persons rather than null; the value is not derived from
     * FData.
     */
    private int FPersons;
    private String FInCome;
    private String FJf;
    private List<TeamMemberVo> FData;

    public int getFPersons() {
        return FPersons;
    }

    public void setFPersons(int FPersons) {
        this.FPersons = FPersons;
    }

    public String getFInCome() {
        return FInCome;
    }

    public void setFInCome(String FInCome) {
        this.FInCome = FInCome;
    }

    public String getFJf() {
        return FJf;
    }

    public void setFJf(String FJf) {
        this.FJf = FJf;
    }

    public List<TeamMemberVo> getFData() {
        return FData;
    }

    public void setFData(List<TeamMemberVo> FData) {
        this.FData = FData;
    }

    public static class TeamMemberVo {
        /**
         * Int key defaulting to 0 when unset; nothing enforces uniqueness across the list.
         */
        private int FItemID;
        private String FName;
        private String FJoinTime;
        private String FAddress;
        private String FPhone;
        /**
         * Dates and trade counts are strings, so ordering by them depends on their text format
         * rather than on a parsed value.
         */
        private String FLastTradeDate;
        private String FTradeTimes;
        /**
         * The fields ending in 1 and those ending in 2 form two independent groups; setting one
         * group leaves the other null, and no code here combines them.
         */
        private String FBuyAmount1;
        private String FJf1;
        private String FInCome1;
        private String FBuyAmount2;
        private String FJf2;
        private String FInCome2;
        /**
         * Shares its name with the page-level FPersons but is a separate value per entry; the page
         * total is not computed from these.
         */
        private int FPersons;

        public int getFItemID() {
            return FItemID;
        }

        public void setFItemID(int FItemID) {
            this.FItemID = FItemID;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFJoinTime() {
            return FJoinTime;
        }

        public void setFJoinTime(String FJoinTime) {
            this.FJoinTime = FJoinTime;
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

        public String getFTradeTimes() {
            return FTradeTimes;
        }

        public void setFTradeTimes(String FTradeTimes) {
            this.FTradeTimes = FTradeTimes;
        }

        public String getFBuyAmount1() {
            return FBuyAmount1;
        }

        public void setFBuyAmount1(String FBuyAmount1) {
            this.FBuyAmount1 = FBuyAmount1;
        }

        public String getFJf1() {
            return FJf1;
        }

        public void setFJf1(String FJf1) {
            this.FJf1 = FJf1;
        }

        public String getFInCome1() {
            return FInCome1;
        }

        public void setFInCome1(String FInCome1) {
            this.FInCome1 = FInCome1;
        }

        public String getFBuyAmount2() {
            return FBuyAmount2;
        }

        public void setFBuyAmount2(String FBuyAmount2) {
            this.FBuyAmount2 = FBuyAmount2;
        }

        public String getFJf2() {
            return FJf2;
        }

        public void setFJf2(String FJf2) {
            this.FJf2 = FJf2;
        }

        public String getFInCome2() {
            return FInCome2;
        }

        public void setFInCome2(String FInCome2) {
            this.FInCome2 = FInCome2;
        }

        public int getFPersons() {
            return FPersons;
        }

        public void setFPersons(int FPersons) {
            this.FPersons = FPersons;
        }

        public String getFLastTradeDate() {
            return FLastTradeDate;
        }

        public void setFLastTradeDate(String FLastTradeDate) {
            this.FLastTradeDate = FLastTradeDate;
        }
    }
}
