/*
 * Holds one page of member goods records: FCount, FInCome and FJf as page-level values beside the
 * FData list of MemberGoodsRecordVo rows. Each row carries its own order number, name, date,
 * address, amounts and a goods list of ValueVo entries. The classes only store what their setters
 * receive; no method derives a page value from the rows.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class MemberGoodsRecordPageVo{

    /**
     * Stored independently of FData; nothing here checks it against the list size, and it reads 0
     * until set.
     */
    private int FCount;
    /**
     * Amount-like values are kept as strings, so callers must parse them before any arithmetic,
     * and they get null when a value was never set.
     */
    private String FInCome;
    private String FJf;
    private List<MemberGoodsRecordVo> FData;

    public int getFCount() {
        return FCount;
    }

    public void setFCount(int FCount) {
        this.FCount = FCount;
    }

    public String getFInCome() {
        return FInCome;
    }

    public void setFInCome(String FInCome) {
        this.FInCome = FInCome;
    }

    public String getFJf() {
        return FJf;
    }

    public void setFJf(String FJf) {
        this.FJf = FJf;
    }

    public List<MemberGoodsRecordVo> getFData() {
        return FData;
    }

    public void setFData(List<MemberGoodsRecordVo> FData) {
        this.FData = FData;
    }

    /**
     * Static nested, so a row can be created without a page instance. The row spells its income
     * field FIncome while the page uses FInCome, so bean-style getters expose two different
     * property names.
     */
    public static class MemberGoodsRecordVo {
        private int FInterID;
        private String FOrderNO;
        private String FName;
        /**
         * Plain int with no range check; an unset row reports 0.
         */
        private int FTrantype;
        private String FDate;
        private String FAddress;
        private String FJf;
        private String FIncome;
        private String FSettleAmount;
        private List<ValueVo> FGoodsList;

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

        public String getFOrderNO() {
            return FOrderNO;
        }

        public void setFOrderNO(String FOrderNO) {
            this.FOrderNO = FOrderNO;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getFAddress() {
            return FAddress;
        }

        public void setFAddress(String FAddress) {
            this.FAddress = FAddress;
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

        public String getFSettleAmount() {
            return FSettleAmount;
        }

        public void setFSettleAmount(String FSettleAmount) {
            this.FSettleAmount = FSettleAmount;
        }

        public List<ValueVo> getFGoodsList() {
            return FGoodsList;
        }

        public void setFGoodsList(List<ValueVo> FGoodsList) {
            this.FGoodsList = FGoodsList;
        }
    }
}
