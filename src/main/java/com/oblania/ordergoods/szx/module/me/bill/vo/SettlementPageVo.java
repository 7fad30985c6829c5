/*
 * Carries the settlement page: summary strings, two int flags and a list of SettlementVo rows that
 * each also keep a selected state. A smaller SettlementVo1 holds just FTrantype, FInterID and
 * FAmount. SettlementVo mixes values set from page data with isSelect, which changes only through
 * setSelect. SettlementVo1 can be filled in one step through its constructor.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

public class SettlementPageVo {

    private String FRemark;
    private String FCount;
    /**
     * FShowBal and FUsePayMent are ints that read 0 when never set, and this class checks no
     * meaning for them.
     */
    private int FShowBal;
    private String FJhAmount;
    private String FFkAmount;
    private String FBal;
    private int FUsePayMent;

    public String getFRemark() {
        return FRemark;
    }

    public void setFRemark(String FRemark) {
        this.FRemark = FRemark;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    public int getFShowBal() {
        return FShowBal;
    }

    public void setFShowBal(int FShowBal) {
        this.FShowBal = FShowBal;
    }

    public String getFJhAmount() {
        return FJhAmount;
    }

    public void setFJhAmount(String FJhAmount) {
        this.FJhAmount = FJhAmount;
    }

    public String getFFkAmount() {
        return FFkAmount;
    }

    public void setFFkAmount(String FFkAmount) {
        this.FFkAmount = FFkAmount;
    }

    public String getFBal() {
        return FBal;
    }

    public void setFBal(String FBal) {
        this.FBal = FBal;
    }

    public int getFUsePayMent() {
        return FUsePayMent;
    }

    public void setFUsePayMent(int FUsePayMent) {
        this.FUsePayMent = FUsePayMent;
    }

    /**
     * Declared after the accessors above but still a normal instance field; it is null until
     * setFData runs.
     */
    private List<SettlementVo> FData;

    public List<SettlementVo> getFData() {
        return FData;
    }

    public void setFData(List<SettlementVo> FData) {
        this.FData = FData;
    }

    /**
     * One settlement row; it is static, so rows exist without a page instance.
     */
    public static class SettlementVo {

        private int FTrantype;
        private int FInterID;
        private String FBillNo;
        private String FType;
        private String FDate;
        private String FAmount;
        /**
         * FAmountUnCpl and FAmountUnCplV are separate Strings, and neither is computed here from
         * FAmount or from the other.
         */
        private String FAmountUnCpl;
        private String FRemark;
        private String FAmountUnCplV;
        /**
         * The only field without the F prefix. It is false by default and changes only through
         * setSelect, so a fresh row starts unselected.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The setter is named setSelect and pairs with isSelect(), which makes the bean property
         * name select rather than isSelect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getFTrantype() {
            return FTrantype;
        }

        public void setFTrantype(int FTrantype) {
            this.FTrantype = FTrantype;
        }

        public int getFInterID() {
            return FInterID;
        }

        public void setFInterID(int FInterID) {
            this.FInterID = FInterID;
        }

        public String getFBillNo() {
            return FBillNo;
        }

        public void setFBillNo(String FBillNo) {
            this.FBillNo = FBillNo;
        }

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

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }

        public String getFAmountUnCpl() {
            return FAmountUnCpl;
        }

        public void setFAmountUnCpl(String FAmountUnCpl) {
            this.FAmountUnCpl = FAmountUnCpl;
        }

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
        }

        public String getFAmountUnCplV() {
            return FAmountUnCplV;
        }

        public void setFAmountUnCplV(String FAmountUnCplV) {
            this.FAmountUnCplV = FAmountUnCplV;
        }
    }

    /**
     * Three-field form holding FTrantype, FInterID and FAmount, the same names as in SettlementVo.
     * It is filled either by setters or by the three-argument constructor.
     */
    public static class SettlementVo1 {

        private int FTrantype;
        private int FInterID;
        private String FAmount;

        /**
         * Declaring the three-argument constructor removes the implicit no-arg one, so this empty
         * constructor keeps new SettlementVo1() working. Its fields then stay 0 and null.
         */
        public SettlementVo1() {
        }

        public SettlementVo1(int FTrantype, int FInterID, String FAmount) {
            this.FTrantype = FTrantype;
            this.FInterID = FInterID;
            this.FAmount = FAmount;
        }

        public int getFTrantype() {
            return FTrantype;
        }

        public void setFTrantype(int FTrantype) {
            this.FTrantype = FTrantype;
        }

        public int getFInterID() {
            return FInterID;
        }

        public void setFInterID(int FInterID) {
            this.FInterID = FInterID;
        }

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }
    }
}
