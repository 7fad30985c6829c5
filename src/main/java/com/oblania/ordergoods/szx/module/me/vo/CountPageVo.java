/*
 * Page model with a list of CountVo rows plus two string values, where each CountVo is one row of
 * six string columns. Nothing is computed or converted: every value stays as the text it was set
 * to. The list is stored by reference, so later changes to it show through the getter, and it is
 * null until set.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import java.util.List;

public class CountPageVo {

    /**
     * Null until setFValue1 is called, so code that reads the rows must handle a missing list.
     */
    private List<CountVo> FValue1;
    private String FValue2;//工时
    private String FValue3;//单位

    public List<CountVo> getFValue1() {
        return FValue1;
    }

    public void setFValue1(List<CountVo> FValue1) {
        this.FValue1 = FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public String getFValue3() {
        return FValue3;
    }

    public void setFValue3(String FValue3) {
        this.FValue3 = FValue3;
    }

    /**
     * One row of six plain string columns; amounts in FCol2 are not parsed here and keep whatever
     * format they were given.
     */
    public static class CountVo {
        private String FCol1;//项目
        private String FCol2;//金额
        private String FCol3;
        private String FCol4;
        private String FCol5;
        private String FCol6;

        public String getFCol1() {
            return FCol1;
        }

        public void setFCol1(String FCol1) {
            this.FCol1 = FCol1;
        }

        public String getFCol2() {
            return FCol2;
        }

        public void setFCol2(String FCol2) {
            this.FCol2 = FCol2;
        }

        public String getFCol3() {
            return FCol3;
        }

        public void setFCol3(String FCol3) {
            this.FCol3 = FCol3;
        }

        public String getFCol4() {
            return FCol4;
        }

        public void setFCol4(String FCol4) {
            this.FCol4 = FCol4;
        }

        public String getFCol5() {
            return FCol5;
        }

        public void setFCol5(String FCol5) {
            this.FCol5 = FCol5;
        }

        public String getFCol6() {
            return FCol6;
        }

        public void setFCol6(String FCol6) {
            this.FCol6 = FCol6;
        }
    }

}
