package tracker

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Times a load: the clock starts when the timer is made and stops at the first value its
 * observer receives.
 */
class ResourceTimer<T> {
    val startTime: Long = SystemClock.elapsedRealtime()
}

/**
 * Reports the first value once, with the time it took, while the owner is not destroyed.
 */
class ResourceTimeObserver<T>(private val timer: ResourceTimer<T>, private val owner: LifecycleOwner) {
    private var firstData: ((T?) -> Unit)? = null
    private var loadFinished: ((T?, Long) -> Unit)? = null
    private var reported = false

    fun onFirstData(block: (T?) -> Unit): ResourceTimeObserver<T> {
        firstData = block
        return this
    }

    /**
     * The block gets the value and the milliseconds from the timer's start.
     */
    fun onLoadFinished(block: (T?, Long) -> Unit): ResourceTimeObserver<T> {
        loadFinished = block
        return this
    }

    fun onChanged(value: T?) {
        if (reported || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        reported = true
        firstData?.invoke(value)
        loadFinished?.invoke(value, SystemClock.elapsedRealtime() - timer.startTime)
    }
}

fun <T> ResourceTimer<T>.withOwner(owner: LifecycleOwner): ResourceTimeObserver<T> = ResourceTimeObserver(this, owner)

fun <T> ResourceTimeObserver<T>.asObserver(): Observer<T> = Observer { onChanged(it) }
