package app.download.exposure

import ry.g_2
import nz.b_2
import java.util.concurrent.TimeUnit

class ExposureThrottler(var onSuccess: g_2<VisibleRange>,
                        var onError: g_2<Throwable>,
                        onPreSuccess: g_2<VisibleRange>) {
    private val subject = b_2.m8<VisibleRange>()
    private val disposables = oy.b_2()

    fun dispose() {
        disposables.e()
    }

    fun emitVisibleState(visibleState: VisibleRange) {
        subject.onNext(visibleState)
    }

    init {
        // The pre-success callback sees every range; the success callback gets only a range
        // followed by 300 ms without a new one.
        disposables.a(subject.J1().W1(onPreSuccess)
                .x6(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .H5(mz.b_2.d()).D5(onSuccess, onError))
    }

    class VisibleRange(val firstVisible: Int, val lastVisible: Int) {

        /**
         * Two ranges are equal when both ends match, so ranges with the same ends count as the
         * same visible state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || VisibleRange::class.java != other::class.java) return false
            other as VisibleRange
            if (firstVisible != other.firstVisible) return false
            if (lastVisible != other.lastVisible) return false
            return true
        }

        override fun hashCode(): Int {
            // For example, a range of 2 to 5 hashes to 2 * 31 + 5 = 67.
            return firstVisible * 31 + lastVisible
        }
    }

    companion object {
        private const val DEBOUNCE_MILLIS: Long = 300
    }
}
