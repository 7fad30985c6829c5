/*
 * Page model with two summary strings and a list of UnsettleBillVo rows, whose class is annotated
 * for the SmartTable library so a table can be built straight from the list. Only the five FCol
 * fields carry @SmartColumn, so FInterID and FTrantype travel with each row without showing as
 * columns. The column ids 1 to 5 set the column order.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.util.List;

public class UnsettleBillPageVo {

    private String FValue1;	//未结算金额
    private String FValue2;	//已结算金额
    private List<UnsettleBillVo> FValue3;

    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public List<UnsettleBillVo> getFValue3() {
        return FValue3;
    }

    public void setFValue3(List<UnsettleBillVo> FValue3) {
        this.FValue3 = FValue3;
    }
    /**
     * count = false turns off SmartTable's statistics row for this table.
     */
    @SmartTable(count = false)
    public static class UnsettleBillVo {

        /**
         * Not annotated, so the table never shows it; it stays on the row object for code that
         * handles a selected row, as FTrantype does too.
         */
        private int FInterID; //单据ID
        private int FTrantype; //单据类型
        /**
         * fixed = true keeps the date column pinned while the other four columns scroll
         * horizontally.
         */
        @SmartColumn(id = 1,name = "日期" ,fixed = true )
        private String FCol1;  //日期
        @SmartColumn(id = 2,name = "单据类型" )
        private String FCol2;  //单据类型
        @SmartColumn(id = 3,name = "未结算金额" )
        private String FCol3;  //未结算金额
        @SmartColumn(id = 4,name = "单号" )
        private String FCol4;  //单号
        @SmartColumn(id = 5,name = "备注" )
        private String FCol5;  //备注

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

        public int getFInterID() {
            return FInterID;
        }

        public void setFInterID(int FInterID) {
            this.FInterID = FInterID;
        }

        public int getFTrantype() {
            return FTrantype;
        }

        public void setFTrantype(int FTrantype) {
            this.FTrantype = FTrantype;
        }
    }

}
