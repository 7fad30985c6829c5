/*
 * Process-wide event bus on a serialized PublishProcessor: post pushes any object, and register
 * yields only the MsgEvent objects whose code matches.
 */
package com.jalrovex.rx.rxbus;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：post发出消息，register按code接收
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * Subscribers receive only events posted after they subscribe; toSerialized lets post be
     * called from several threads at once.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 接收指定code的消息
     */
    public Flowable<MsgEvent> register(final int code) {
        return bus.ofType(MsgEvent.class).filter(new Predicate<MsgEvent>() {
            @Override
            public boolean test(MsgEvent msgEvent) throws Exception {
                return msgEvent.getCode() == code;
            }
        }).onBackpressureBuffer();
    }
}
