/*
 * Transformers for Flowable and Observable chains, applied with compose, that subscribe and
 * dispose on the io scheduler and deliver results on the Android main thread.
 */
package com.jalrovex.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import io.reactivex.ObservableSource;

/**
 * 线程切换：在io线程执行，在主线程回调
 */
public class RxHelper {

    public static <T> FlowableTransformer<T, T> handle() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn moves upstream work to io, unsubscribeOn runs disposal there as
                // well, and observeOn comes last so everything downstream of compose runs on the
                // main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> handle_() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
