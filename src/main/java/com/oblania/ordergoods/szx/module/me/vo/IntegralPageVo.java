/*
 * Page model holding three summary strings and a list of IntegralRecordVo entries, each a record
 * of six strings. The page's FEndVal and a record's FEndVal are separate fields, and nothing here
 * relates them or derives any value from FInVal or FOutVal. All numbers stay as strings, and the
 * list is kept by reference and is null until set.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import java.util.List;

public class IntegralPageVo {

    private String FEndVal;
    private String FInVal;
    private String FOutVal;
    private List<IntegralRecordVo> FData;

    public String getFEndVal() {
        return FEndVal;
    }

    public void setFEndVal(String FEndVal) {
        this.FEndVal = FEndVal;
    }

    public String getFInVal() {
        return FInVal;
    }

    public void setFInVal(String FInVal) {
        this.FInVal = FInVal;
    }

    public String getFOutVal() {
        return FOutVal;
    }

    public void setFOutVal(String FOutVal) {
        this.FOutVal = FOutVal;
    }

    public List<IntegralRecordVo> getFData() {
        return FData;
    }

    public void setFData(List<IntegralRecordVo> FData) {
        this.FData = FData;
    }

    /**
     * One entry of FData. Every field is a String, so dates and values keep the text they were
     * given, and any sorting or arithmetic must parse them first.
     */
    public static class IntegralRecordVo {

        private String FType;
        private String FDate;
        private String FSource;
        private String FValue;
        private String FEndVal;
        private String FMemo;

        public String getFType() {
            return FType;
        }

        public void setFType(String FType) {
            this.FType = FType;
        }

        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getFSource() {
            return FSource;
        }

        public void setFSource(String FSource) {
            this.FSource = FSource;
        }

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
        }

        public String getFEndVal() {
            return FEndVal;
        }

        public void setFEndVal(String FEndVal) {
            this.FEndVal = FEndVal;
        }

        public String getFMemo() {
            return FMemo;
        }

        public void setFMemo(String FMemo) {
            this.FMemo = FMemo;
        }
    }

}
