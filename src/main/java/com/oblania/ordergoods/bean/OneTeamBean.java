/*
 * Holds one response: a success string, a message and a result made of team totals plus a list of
 * per-member rows. Every figure except the member ID and the rate is kept as a string, so no
 * parsing or arithmetic happens here and callers must convert values themselves. Both row types
 * are inner classes, so each of their instances carries a hidden reference to the OneTeamBean that
 * created it.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable needs every field type to be serializable too; both inner classes implement it, and
 * serializing one of them also writes its enclosing OneTeamBean.
 */
public class OneTeamBean implements Serializable {
    /**
     * Kept as a String, not a boolean; nothing here interprets its value.
     */
    private String success;
    private String message;
    /**
     * Null until setResult is called, so getResult returns null on a fresh bean.
     */
    private OneTeam result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OneTeam getResult() {
        return result;
    }

    public void setResult(OneTeam result) {
        this.result = result;
    }

    /**
     * Non-static, so creating it takes an enclosing bean, as in bean.new OneTeam().
     */
    public class OneTeam implements Serializable {
        /**
         * The totals start as empty strings rather than null, so their getters return non-null
         * values until a setter stores null.
         */
        private String FPersons = "";
        private String FBuyTimes = "";
        private String FBuyAmount = "";
        private String FInComes = "";
        /**
         * Starts as an empty mutable list, and getFData returns this same list, so a caller adding
         * rows to it changes the bean directly.
         */
        private List<OneTeam2> FData = new ArrayList<OneTeam2>();

        public String getFPersons() {
            return FPersons;
        }

        public void setFPersons(String FPersons) {
            this.FPersons = FPersons;
        }

        public String getFBuyTimes() {
            return FBuyTimes;
        }

        public void setFBuyTimes(String FBuyTimes) {
            this.FBuyTimes = FBuyTimes;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public void setFBuyAmount(String FBuyAmount) {
            this.FBuyAmount = FBuyAmount;
        }

        public String getFInComes() {
            return FInComes;
        }

        public void setFInComes(String FInComes) {
            this.FInComes = FInComes;
        }

        public List<OneTeam2> getFData() {
            return FData;
        }

        /**
         * Stores the given reference as it is; passing null makes getFData return null.
         */
        public void setFData(List<OneTeam2> FData) {
            this.FData = FData;
        }
    }

    /**
     * Like OneTeam, it needs an enclosing bean instance to be created.
     */
    public class OneTeam2 implements Serializable {
        /**
         * Unlike OneTeam's fields these have no initial values, so the string fields start as
         * null, FOrgaID as 0 and FRate as 0.0.
         */
        private  String FChildBuyAmount;
        private int FOrgaID;
        private String FName;
        private String FInCome;
        private double FRate;
        private String FBuyAmount;
        private String FLastDate;
        /**
         * The lower-case letters in these two names carry into their accessors, getFchildcount and
         * getFbuyTimes.
         */
        private String Fchildcount;
        private String FbuyTimes;
        private String FSumInCome;
        private String FChildInCome;

        public String getFChildBuyAmount() {
            return FChildBuyAmount;
        }

        public void setFChildBuyAmount(String FChildBuyAmount) {
            this.FChildBuyAmount = FChildBuyAmount;
        }

        public int getFOrgaID() {
            return FOrgaID;
        }

        public void setFOrgaID(int FOrgaID) {
            this.FOrgaID = FOrgaID;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFSumInCome() {
            return FSumInCome;
        }

        public void setFSumInCome(String FSumInCome) {
            this.FSumInCome = FSumInCome;
        }

        public String getFInCome() {
            return FInCome;
        }

        public void setFInCome(String FInCome) {
            this.FInCome = FInCome;
        }

        public double getFRate() {
            return FRate;
        }

        public void setFRate(double FRate) {
            this.FRate = FRate;
        }

        public String getFbuyTimes() {
            return FbuyTimes;
        }

        public void setFbuyTimes(String FbuyTimes) {
            this.FbuyTimes = FbuyTimes;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public void setFBuyAmount(String FBuyAmount) {
            this.FBuyAmount = FBuyAmount;
        }

        public String getFLastDate() {
            return FLastDate;
        }

        public void setFLastDate(String FLastDate) {
            this.FLastDate = FLastDate;
        }

        public String getFchildcount() {
            return Fchildcount;
        }

        public void setFchildcount(String Fchildcount) {
            this.Fchildcount = Fchildcount;
        }

        public String getFChildInCome() {
            return FChildInCome;
        }

        public void setFChildInCome(String FChildInCome) {
            this.FChildInCome = FChildInCome;
        }
    }
}
