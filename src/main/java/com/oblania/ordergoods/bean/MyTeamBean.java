/*
 * Wraps a response whose single MyTeamData result holds summary strings plus a list of TeamData
 * rows. The envelope is filled through setResult, MyTeamData through its setters, and its FData
 * list holds the per-row TeamData objects. Both nested types are non-static inner classes, so
 * creating them takes an existing MyTeamBean (outer.new MyTeamData(), outer.new TeamData()), and
 * each keeps a reference to that outer object. The string fields inside them default to "", while
 * success, message and result stay null until set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyTeamBean implements Serializable {
    private String success;
    private String message;
    private MyTeamData result;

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

    public MyTeamData getResult() {
        return result;
    }

    public void setResult(MyTeamData result) {
        this.result = result;
    }

    /**
     * One row of the FData list; every field is a string defaulting to "", so dates, rates and
     * amounts stay unparsed text here.
     */
    public class TeamData{
        private String FMemberID="";
        private String FMember="";
        private String FRate="";
        private String FInDate="";
        /**
         * This FTimes is separate from MyTeamData's Ftimes and FSumTimes, and its getter differs
         * from MyTeamData's only by letter case (getFTimes versus getFtimes).
         */
        private String FTimes="";
        private String FInCome="";
        private String FLastDate="";
        private String FBillNo="";
        private String FDate="";
        private String FAmount="";
        private String FVRMoney="";

        public String getFBillNo() {
            return FBillNo;
        }

        public void setFBillNo(String FBillNo) {
            this.FBillNo = FBillNo;
        }

        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }

        public String getFVRMoney() {
            return FVRMoney;
        }

        public void setFVRMoney(String FVRMoney) {
            this.FVRMoney = FVRMoney;
        }

        public String getFMemberID() {
            return FMemberID;
        }

        public void setFMemberID(String FMemberID) {
            this.FMemberID = FMemberID;
        }

        public String getFMember() {
            return FMember;
        }

        public void setFMember(String FMember) {
            this.FMember = FMember;
        }

        public String getFRate() {
            return FRate;
        }

        public void setFRate(String FRate) {
            this.FRate = FRate;
        }

        public String getFInDate() {
            return FInDate;
        }

        public void setFInDate(String FInDate) {
            this.FInDate = FInDate;
        }

        public String getFTimes() {
            return FTimes;
        }

        public void setFTimes(String FTimes) {
            this.FTimes = FTimes;
        }

        public String getFInCome() {
            return FInCome;
        }

        public void setFInCome(String FInCome) {
            this.FInCome = FInCome;
        }

        public String getFLastDate() {
            return FLastDate;
        }

        public void setFLastDate(String FLastDate) {
            this.FLastDate = FLastDate;
        }
    }

    /**
     * Summary half of the response: aggregate string values stored beside the FData rows and set
     * independently of them.
     */
    public class MyTeamData{
        private String FOrgaName="";
        /**
         * Ftimes and FSumTimes are two separate fields with separate accessors, so setting one
         * leaves the other at its "" default.
         */
        private String Ftimes="";
        private String FSumVRMoney="";
        private String FMembers="";
        private String FSumIncome="";
        private String FSumTimes="";
        /**
         * Starts as an empty ArrayList, so getFData is never null unless setFData is passed null.
         * setFData keeps the given list reference instead of copying it.
         */
        private List<TeamData> FData=new ArrayList<>();

        public String getFSumTimes() {
            return FSumTimes;
        }

        public void setFSumTimes(String FSumTimes) {
            this.FSumTimes = FSumTimes;
        }

        public String getFOrgaName() {
            return FOrgaName;
        }

        public void setFOrgaName(String FOrgaName) {
            this.FOrgaName = FOrgaName;
        }

        public String getFtimes() {
            return Ftimes;
        }

        public void setFtimes(String Ftimes) {
            this.Ftimes = Ftimes;
        }

        public String getFSumVRMoney() {
            return FSumVRMoney;
        }

        public void setFSumVRMoney(String FSumVRMoney) {
            this.FSumVRMoney = FSumVRMoney;
        }

        public String getFMembers() {
            return FMembers;
        }

        public void setFMembers(String FMembers) {
            this.FMembers = FMembers;
        }

        public String getFSumIncome() {
            return FSumIncome;
        }

        public void setFSumIncome(String FSumIncome) {
            this.FSumIncome = FSumIncome;
        }

        public List<TeamData> getFData() {
            return FData;
        }

        public void setFData(List<TeamData> FData) {
            this.FData = FData;
        }
    }


}
