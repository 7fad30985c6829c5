/*
 * Holds the whole-order activity reply: a success code, a message and a list of ZdDataBean
 * entries.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 整单活动
 */
public class ZdMainBean implements Serializable {
    /**
     * Unlike the other reply beans, success here is an int, so an unset value reads as 0.
     */
    private int success;
    private String message;
    private List<ZdDataBean> result;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ZdDataBean> getResult() {
        return result;
    }
}
