/*
 * Wraps a response with one MyTeamData result made of eight string fields and no list, next to a
 * string success flag and message. Every MyTeamData field defaults to "", so a caller that needs a
 * numeric value such as FBal must parse it and must also allow for "". This MyTeamData is a
 * non-static inner class of MyTeamNewBean and is a different type from the class of the same
 * simple name inside MyTeamBean. Code that uses both must qualify them, for example
 * MyTeamNewBean.MyTeamData.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class MyTeamNewBean implements Serializable {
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
     * Because it is non-static, it is created through an existing bean (bean.new MyTeamData()) and
     * holds a reference to that bean.
     */
    public class MyTeamData {
        private String FVipNo = "";
        private String FMonthIncome = "";
        private String FSumIncome = "";
        private String FSumJh = "";
        private String FSumPay = "";
        private String FBal = "";
        private String FLevel1Persons = "";
        private String FLevel2Persons = "";

        public String getFVipNo() {
            return FVipNo;
        }

        public void setFVipNo(String FVipNo) {
            this.FVipNo = FVipNo;
        }

        public String getFMonthIncome() {
            return FMonthIncome;
        }

        public void setFMonthIncome(String FMonthIncome) {
            this.FMonthIncome = FMonthIncome;
        }

        public String getFSumIncome() {
            return FSumIncome;
        }

        public void setFSumIncome(String FSumIncome) {
            this.FSumIncome = FSumIncome;
        }

        public String getFSumJh() {
            return FSumJh;
        }

        public void setFSumJh(String FSumJh) {
            this.FSumJh = FSumJh;
        }

        public String getFSumPay() {
            return FSumPay;
        }

        public void setFSumPay(String FSumPay) {
            this.FSumPay = FSumPay;
        }

        public String getFBal() {
            return FBal;
        }

        public void setFBal(String FBal) {
            this.FBal = FBal;
        }

        public String getFLevel1Persons() {
            return FLevel1Persons;
        }

        public void setFLevel1Persons(String FLevel1Persons) {
            this.FLevel1Persons = FLevel1Persons;
        }

        public String getFLevel2Persons() {
            return FLevel2Persons;
        }

        public void setFLevel2Persons(String FLevel2Persons) {
            this.FLevel2Persons = FLevel2Persons;
        }
    }


}
