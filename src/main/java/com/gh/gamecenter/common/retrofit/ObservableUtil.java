/*
 * Helpers that run work on an RxJava 2 scheduler and deliver each emitted value on the Android
 * main thread. computation and io differ only in the scheduler the source runs on. None of them
 * passes an error consumer or returns the subscription.
 */
package com.gh.gamecenter.common.retrofit;

import java.util.concurrent.CountDownLatch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

public class ObservableUtil {

    public static <T> void computation(ObservableOnSubscribe<T> observableOnSubscribe, Consumer<T> onNext) {

        // A null onNext is replaced by a no-op so that subscribe still receives a consumer.
        if (onNext == null) {
            onNext = o -> {
            };
        }

        Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * @param observableOnSubscribe param must not null
     * @param onNext                option,if it is null, do nothing
     */
    public static <T> void io(ObservableOnSubscribe<T> observableOnSubscribe, Consumer<T> onNext) {

        if (onNext == null) {
            onNext = o -> {
            };
        }

        Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * An io thread blocks in await until the latch reaches zero, and t is then delivered to onNext
     * on the main thread. With poolSize 3 the caller must call countDown three times; with 0, t is
     * emitted at once. If the wait is interrupted, the interrupt flag is restored, t is not
     * emitted, and the stream still completes.
     */
    public static <T> CountDownLatch latch(int poolSize, Consumer<T> onNext, T t) {
        final CountDownLatch countDownLatch = new CountDownLatch(poolSize);

        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    countDownLatch.await();
                    emitter.onNext(t);
                } catch (Throwable e) {
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);

        return countDownLatch;
    }
}
