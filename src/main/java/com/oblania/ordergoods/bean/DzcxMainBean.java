/*
 * Goods under a gift-promotion category: success and message as strings, and result as a list of
 * DzcxResultBean. With no defaults or setters, each field is null until it is filled.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单品大赠: 分类下的商品
 */
public class DzcxMainBean implements Serializable {
    private String success;
    private String message;
    private List<DzcxResultBean> result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DzcxResultBean> getResult() {
        return result;
    }
}
