/*
 * Category or goods list response. Here success is an int, not a string as in most beans, so it is
 * compared as a number. result is null until it is set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类列表 / 商品列表
 */
public class ClassificationBean implements Serializable {
    private int success;
    private String message;
    private List<ResultBean> result;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }
}
