/*
 * Payload for EventBusManager.sendEvent; code and data are set only in the constructor and have no
 * setters.
 */
package com.oblania.ordergoods.utils.yzfutils.eventbus;

/**
 * EventBus 消息: code 区分消息, data 带的数据
 */
public class EventBase<T> {
    private int code;
    private T data;

    public EventBase(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
