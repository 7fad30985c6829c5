/*
 * Hooks a network request reports to, typed by payload T: start, success as a bare value or as a
 * ResponseVo, failure, error, complete and end.
 */
package com.oblania.ordergoods.szx.net;

import com.jalrovex.rx.http.ResponseVo;

/**
 * @description 网络请求回调接口类
 */
public interface INetCallBack<T> {
    void start();

    void doSuccess(T t);

    void doSuccess(ResponseVo<T> t);

    void doFail(ResponseVo<T> error);

    void doError(Throwable t);

    void complete();

    void end();
}
