/*
 * Wraps the brands under a category as a list of entries, each carrying one FValue string; result
 * stays null until filled.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类下的品牌
 */
public class PpBean implements Serializable {
    private List<PpList> result;

    public List<PpList> getResult() {
        return result;
    }

    public static class PpList implements Serializable {
        private String FValue;

        public String getFValue() {
            return FValue;
        }
    }
}
