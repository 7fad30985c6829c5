/*
 * Holds the data for one page: an image URL and a list of BrandVo entries. Each entry can hold its
 * own BrandVo list, so the entries form a tree with no fixed depth. The class only stores values:
 * it has no validation and makes no copies, and each list stays null until its setter is called.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import java.util.List;

public class BrandPageDataVo {
    private String FImageUrl;
    private List<BrandVo> FGoodsGroup;

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public List<BrandVo> getFGoodsGroup() {
        return FGoodsGroup;
    }

    public void setFGoodsGroup(List<BrandVo> FGoodsGroup) {
        this.FGoodsGroup = FGoodsGroup;
    }

    /**
     * One tree node. FValue3 holds the child nodes, and a leaf's FValue3 may be null or empty, so
     * any code that walks the tree must check both. The isSelect flag starts as false and nothing
     * here links it to other nodes, so selecting one node leaves its parent and its children
     * unchanged.
     */
    public static class BrandVo{
        private int FValue1;
        private String FValue2;
        private List<BrandVo> FValue3;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getFValue1() {
            return FValue1;
        }

        public void setFValue1(int FValue1) {
            this.FValue1 = FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }

        public void setFValue2(String FValue2) {
            this.FValue2 = FValue2;
        }

        public List<BrandVo> getFValue3() {
            return FValue3;
        }

        public void setFValue3(List<BrandVo> FValue3) {
            this.FValue3 = FValue3;
        }
    }
}
