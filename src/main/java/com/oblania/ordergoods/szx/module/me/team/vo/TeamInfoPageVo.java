/*
 * Summarises a team view: MyLevel, FPersons, FJf and FInCome as top-level strings, plus FData, a
 * list of TeamInfoVo rows. Each row gives one level's persons, buy amount, buy times, FJf and
 * income. No method sums the rows into the top-level values, so the two agree only as far as the
 * setter calls make them.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

public class TeamInfoPageVo{

    private String MyLevel;
    /**
     * A string here, unlike the int FPersons in TeamMemberPageVo, so the same name carries
     * different types across these pages.
     */
    private String FPersons;
    private String FJf;
    private String FInCome;
    private List<TeamInfoVo> FData;

    public String getMyLevel() {
        return MyLevel;
    }

    /**
     * No "this." is needed because the parameter differs from the field in case.
     */
    public void setMyLevel(String myLevel) {
        MyLevel = myLevel;
    }

    public String getFPersons() {
        return FPersons;
    }

    public void setFPersons(String FPersons) {
        this.FPersons = FPersons;
    }

    public String getFJf() {
        return FJf;
    }

    public void setFJf(String FJf) {
        this.FJf = FJf;
    }

    public String getFInCome() {
        return FInCome;
    }

    public void setFInCome(String FInCome) {
        this.FInCome = FInCome;
    }

    public List<TeamInfoVo> getFData() {
        return FData;
    }

    public void setFData(List<TeamInfoVo> FData) {
        this.FData = FData;
    }

    /**
     * Static nested row type, created independently and then added to FData.
     */
    public static class TeamInfoVo {
        private String FLevel;
        private String FPersons;
        private String FBuyAmount;
        private String FBuyTimes;
        private String FJf;
        private String FIncome;

        public String getFLevel() {
            return FLevel;
        }

        public void setFLevel(String FLevel) {
            this.FLevel = FLevel;
        }

        public String getFPersons() {
            return FPersons;
        }

        public void setFPersons(String FPersons) {
            this.FPersons = FPersons;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public void setFBuyAmount(String FBuyAmount) {
            this.FBuyAmount = FBuyAmount;
        }

        public String getFBuyTimes() {
            return FBuyTimes;
        }

        public void setFBuyTimes(String FBuyTimes) {
            this.FBuyTimes = FBuyTimes;
        }

        public String getFJf() {
            return FJf;
        }

        public void setFJf(String FJf) {
            this.FJf = FJf;
        }

        public String getFIncome() {
            return FIncome;
        }

        public void setFIncome(String FIncome) {
            this.FIncome = FIncome;
        }
    }
}
