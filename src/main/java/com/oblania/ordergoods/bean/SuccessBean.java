/*
 * Holds a plain operation reply: a success flag, a message and a result that is itself just text.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 操作结果: 成功标志, 提示, 结果文字
 */
public class SuccessBean implements Serializable {
    private String success;
    private String message;
    private String result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
