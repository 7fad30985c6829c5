/*
 * Generic response wrapper holding a code, a message and a typed data payload, exposed through
 * getters only.
 */
package com.jalrovex.rx.http;

/**
 * 接口返回的统一格式：code为"1"时成功，msg为提示信息，data为数据
 */
public class ResponseVo<T> {

    private String code;
    private String msg;
    private T data;

    /**
     * Leaves all three fields null.
     */
    public ResponseVo() {
    }

    public ResponseVo(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
