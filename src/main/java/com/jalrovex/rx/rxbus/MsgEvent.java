/*
 * Event carried by RxBus: an int code, which RxBus.register filters on, plus optional key, value
 * and flag strings.
 */
package com.jalrovex.rx.rxbus;

/**
 * RxBus传递的消息：code区分消息类型，key/value/flag为附带内容
 */
public class MsgEvent {

    private int code;
    private String key;
    private String value;
    private String flag;

    public MsgEvent(int code) {
        this.code = code;
    }

    /**
     * Argument order is value, key, code, unlike the four-argument constructor, which starts with
     * key.
     */
    public MsgEvent(String value, String key, int code) {
        this.value = value;
        this.key = key;
        this.code = code;
    }

    public MsgEvent(String key, String value, String flag, int code) {
        this.key = key;
        this.value = value;
        this.flag = flag;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
