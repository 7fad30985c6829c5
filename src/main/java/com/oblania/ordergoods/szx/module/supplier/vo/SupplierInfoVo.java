/*
 * Carries a supplier's basic-info response: a top-level text value and a list of name/content
 * items. Both classes expose getters only, so their fields must be filled reflectively by field
 * name, for example by Gson.
 */
package com.oblania.ordergoods.szx.module.supplier.vo;

import java.util.List;

/**
 * 供应商基础信息
 */
public class SupplierInfoVo {
    private String FValue1;         //企业简介；联系方式时为坐标 "经度,纬度"
    private List<InfoVo> FValue2;   //信息项

    public String getFValue1() {
        return FValue1;
    }

    public List<InfoVo> getFValue2() {
        return FValue2;
    }

    public static class InfoVo {
        private String FValue1;     //名称
        private String FValue2;     //内容

        public String getFValue1() {
            return FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }
    }
}
