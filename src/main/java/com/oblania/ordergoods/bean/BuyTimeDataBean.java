/*
 * Wraps a reply listing BuyOnTimeData entries, one per item, with begin date, status, memo,
 * FCplRate, image URL, unit, two price fields, a name and two label fields. Every entry field
 * except FCplRate is a String that starts empty; FCplRate is a double that starts at 0, so an
 * unset rate looks the same as a real zero.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

public class BuyTimeDataBean implements Serializable {

    /**
     * success : true
     * message :
     * result : [{"FItemID":"1","FBegtime":"2017-04-26","FStatus":"0","FMemo":"11","FCplRate":"0.7","FImageUrl":"","FUnit":"介","FPrice":"17","FBzkPrice":"0"},{"FItemID":"6","FBegtime":"2017-04-27","FStatus":"0","FMemo":"22","FCplRate":"0.8","FImageUrl":"","FUnit":"袋","FPrice":"0","FBzkPrice":"30"}]
     */

    private String success;
    private String message;
    private List<BuyOnTimeData> result;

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

    public List<BuyOnTimeData> getResult() {
        return result;
    }

    public void setResult(List<BuyOnTimeData> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each entry keeps a reference to an enclosing BuyTimeDataBean and
     * needs one in order to be created.
     */
    public class BuyOnTimeData implements Serializable {
        /**
         * FItemID : 1
         * FBegtime : 2017-04-26
         * FStatus : 0
         * FMemo : 11
         * FCplRate : 0.7
         * FImageUrl :
         * FUnit : 介
         * FPrice : 17
         * FBzkPrice : 0
         */
        private String FItemID="";
        /**
         * Spelled FBegtime with a lower-case t, unlike FBegTime in BuyTimeData, so the two classes
         * use different field names for the begin time; this spelling matches the sample keys
         * above.
         */
        private String FBegtime="";
        private String FStatus="";
        private String FMemo="";
        /**
         * The only numeric field among these beans: the sample sends it as the string "0.7", which
         * must become a double to be stored here, and getFCplRate returns 0 when nothing was ever
         * set.
         */
        private double FCplRate=0;
        private String FImageUrl="";
        private String FUnit="";
        /**
         * In the sample each entry has a non-zero value in only one of FPrice and FBzkPrice (17
         * and 0, then 0 and 30), so a reader cannot assume FPrice alone is filled.
         */
        private String FPrice="";
        private String FBzkPrice="";
        /**
         * FName, FCaption and FEnabled are absent from the sample above; when no value is set they
         * stay empty strings.
         */
        private String FName="";
        private String FCaption="";//海邮配送 标签判别
        private String FEnabled="";//是否有货标签判别

        public String getFCaption() {
            return FCaption;
        }

        public void setFCaption(String FCaption) {
            this.FCaption = FCaption;
        }

        public String getFEnabled() {
            return FEnabled;
        }

        public void setFEnabled(String FEnabled) {
            this.FEnabled = FEnabled;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFItemID() {
            return FItemID;
        }

        public void setFItemID(String FItemID) {
            this.FItemID = FItemID;
        }

        public String getFBegtime() {
            return FBegtime;
        }

        public void setFBegtime(String FBegtime) {
            this.FBegtime = FBegtime;
        }

        public String getFStatus() {
            return FStatus;
        }

        public void setFStatus(String FStatus) {
            this.FStatus = FStatus;
        }

        public String getFMemo() {
            return FMemo;
        }

        public void setFMemo(String FMemo) {
            this.FMemo = FMemo;
        }

        public double getFCplRate() {
            return FCplRate;
        }

        public void setFCplRate(double FCplRate) {
            this.FCplRate = FCplRate;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFUnit() {
            return FUnit;
        }

        public void setFUnit(String FUnit) {
            this.FUnit = FUnit;
        }

        public String getFPrice() {
            return FPrice;
        }

        public void setFPrice(String FPrice) {
            this.FPrice = FPrice;
        }

        public String getFBzkPrice() {
            return FBzkPrice;
        }

        public void setFBzkPrice(String FBzkPrice) {
            this.FBzkPrice = FBzkPrice;
        }
    }
}
