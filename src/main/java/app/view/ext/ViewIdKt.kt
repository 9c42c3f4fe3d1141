/*
 * Gives views generated ids. On the main thread a plain counter counts down from MAX_VIEW_ID - 1.
 * Off the main thread it uses View.generateViewId on API 17 and later, or otherwise an atomic
 * counter counting up from 1.
 */
package app.view.ext

import android.os.Build
import android.view.View
import app.thread.MainThread
import java.util.concurrent.atomic.AtomicInteger

internal fun View.assignNewId(): Int {
    val id = generateViewId()
    this.id = id
    // Turns off state saving so the view's state is not saved or restored under a generated id.
    isSaveEnabled = false
    return id
}

private fun generateViewId(): Int {
    return if (MainThread.mainThread == Thread.currentThread()) {
        val result = nextNonMainId
        // Counting down, 5 yields 5 and leaves 4, while 1 yields 1 and resets the counter to
        // MAX_VIEW_ID - 1.
        nextNonMainId = (if (result == 1) MAX_VIEW_ID else result) - 1
        result
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        View.generateViewId()
    } else {
        generateIdCompat()
    }
}

private var nextNonMainId = MAX_VIEW_ID - 1

private val sNextCompatId = AtomicInteger(1)

private fun generateIdCompat(): Int {
    while (true) {
        val result: Int = sNextCompatId.get()
        var newValue = result + 1
        if (newValue > MAX_VIEW_ID) {
            newValue = 1 // Roll over to 1, not 0.
        }
        // Retries if another thread changed the counter between get and compareAndSet.
        if (sNextCompatId.compareAndSet(result, newValue)) {
            return result
        }
    }
}

/**
 * Keeps an existing id and generates one only when the id is NO_ID.
 */
internal fun View.getOrCreateId(): Int {
    var id = id
    if (id == View.NO_ID) {
        id = assignNewId()
    }
    return id
}

private const val MAX_VIEW_ID = 0x00FFFFFF
