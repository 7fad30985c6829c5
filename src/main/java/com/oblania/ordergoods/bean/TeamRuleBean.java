/*
 * Holds the team rule reply: a success flag, a message and a result of any shape.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 团队规则页的数据: 页面只看成功标志、提示和有没有结果
 */
public class TeamRuleBean implements Serializable {
    private String success;
    private String message;
    /**
     * Typed as Object, so any result shape is accepted and callers can only test it for null.
     */
    private Object result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
