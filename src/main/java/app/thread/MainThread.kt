/*
 * Captures the main looper and its thread once, so callers can check which thread they are running
 * on.
 */
package app.thread

import android.os.Looper

object MainThread {
    @JvmField
    val mainLooper: Looper = Looper.getMainLooper()!!
    @JvmField
    val mainThread: Thread = mainLooper.thread
    @JvmStatic
    fun ensureLoaded() {}
    @JvmStatic
    fun currentThread(): Any? = Thread.currentThread()
    @JvmStatic
    fun isMainThread() = mainThread === Thread.currentThread()
}
