/*
 * Page model holding a list of Data amount options, several string settings and a list of
 * ValueStrVo entries. The limits FMinValue and FMaxValue are strings, so callers can compare them
 * only after parsing, and nothing here checks that the minimum is not above the maximum. Both
 * lists are kept by reference and are null until set.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class PayPageVo {

    private List<Data> FAmountList;
    private String FRule; //结算规则
    private String FBal; //可用余额
    private String FSkr;     // 收款人
    private String FMinValue; //起充金额
    private String FMaxValue; //封顶金额
    /**
     * Held as a String, so a check on this flag must compare text such as "1", not an int.
     */
    private String FFixedValue; //定额充值(0:不允许定额；1：允许定额)
    /**
     * Stored as given, with no ordering or validation of its entries.
     */
    private List<ValueStrVo> FFreeCzRate;
    private String FFreeCzMemo;//赠送说明
    public String getFRule() {
        return FRule;
    }

    public void setFRule(String FRule) {
        this.FRule = FRule;
    }

    public String getFSkr() {
        return FSkr;
    }

    public void setFSkr(String FSkr) {
        this.FSkr = FSkr;
    }

    public List<Data> getFAmountList() {
        return FAmountList;
    }

    public void setFAmountList(List<Data> FAmountList) {
        this.FAmountList = FAmountList;
    }

    public String getFBal() {
        return FBal;
    }

    public void setFBal(String FBal) {
        this.FBal = FBal;
    }

    public List<ValueStrVo> getFFreeCzRate() {
        return FFreeCzRate;
    }

    public void setFFreeCzRate(List<ValueStrVo> FFreeCzRate) {
        this.FFreeCzRate = FFreeCzRate;
    }

    public String getFFreeCzMemo() {
        return FFreeCzMemo;
    }

    public void setFFreeCzMemo(String FFreeCzMemo) {
        this.FFreeCzMemo = FFreeCzMemo;
    }

    public String getFMinValue() {
        return FMinValue;
    }

    public void setFMinValue(String FMinValue) {
        this.FMinValue = FMinValue;
    }

    public String getFMaxValue() {
        return FMaxValue;
    }

    public void setFMaxValue(String FMaxValue) {
        this.FMaxValue = FMaxValue;
    }

    public String getFFixedValue() {
        return FFixedValue;
    }

    public void setFFixedValue(String FFixedValue) {
        this.FFixedValue = FFixedValue;
    }

    /**
     * One selectable amount option in FAmountList. All four fields are strings, so any total of
     * FSumAmount and FZsAmount has to be parsed and added by the caller.
     */
    public static class Data {

        private String FMainText;
        private String FSlaveText;
        private String FSumAmount;
        private String FZsAmount; //赠送金额


        public String getFMainText() {
            return FMainText;
        }

        public void setFMainText(String FMainText) {
            this.FMainText = FMainText;
        }

        public String getFSlaveText() {
            return FSlaveText;
        }

        public void setFSlaveText(String FSlaveText) {
            this.FSlaveText = FSlaveText;
        }

        public String getFSumAmount() {
            return FSumAmount;
        }

        public void setFSumAmount(String FSumAmount) {
            this.FSumAmount = FSumAmount;
        }

        public String getFZsAmount() {
            return FZsAmount;
        }

        public void setFZsAmount(String FZsAmount) {
            this.FZsAmount = FZsAmount;
        }
    }

}
