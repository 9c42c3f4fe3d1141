// Stand-in for room-rxjava2's RxRoom (not served by any registry): createSingle runs the query on each subscription.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /** A Single that calls the callable when subscribed to and emits its result (an error if it is null). */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                if (result == null) {
                    emitter.tryOnError(new NullPointerException("Query returned null"));
                } else {
                    emitter.onSuccess(result);
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }
}
