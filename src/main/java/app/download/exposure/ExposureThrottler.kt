/*
 * Filters a stream of visible ranges through a BehaviorSubject. A range equal to the previous one
 * is dropped, and onPreSuccess sees every new range. onSuccess gets only the last range once 300
 * ms pass without another. After dispose, emitted ranges reach no callback.
 */
package app.download.exposure

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class ExposureThrottler(var onSuccess: Consumer<VisibleRange>,
                        var onError: Consumer<Throwable>,
                        onPreSuccess: Consumer<VisibleRange>) {
    private val subject = BehaviorSubject.create<VisibleRange>()
    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    fun emitVisibleState(visibleState: VisibleRange) {
        subject.onNext(visibleState)
    }

    init {
        // For example, (0,5), (0,5) and then (1,6) within 300 ms: the repeat is dropped,
        // onPreSuccess runs for (0,5) and (1,6), and onSuccess receives (1,6) 300 ms after it.
        disposables.add(subject.distinctUntilChanged().doOnNext(onPreSuccess)
                .throttleWithTimeout(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).subscribe(onSuccess, onError))
    }

    class VisibleRange(val firstVisible: Int, val lastVisible: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Value equality is what lets distinctUntilChanged drop repeated ranges.
            if (other == null || VisibleRange::class.java != other::class.java) return false
            other as VisibleRange
            if (firstVisible != other.firstVisible) return false
            if (lastVisible != other.lastVisible) return false
            return true
        }

        override fun hashCode(): Int {
            return firstVisible * 31 + lastVisible
        }
    }

    companion object {
        private const val DEBOUNCE_MILLIS: Long = 300
    }
}
