/*
 * Routes lambdas onto the shared executors in AppExecutors. dispatch and runOnIoThread hand work
 * to ioExecutor, while runOnUiThread runs inline on the main thread and posts to uiExecutor from
 * any other thread.
 */
package app.config

import android.os.Looper
import java.util.concurrent.RejectedExecutionException

fun dispatch(background: Boolean = false, useFallback: Boolean = false, f: () -> Unit) {
    if (background) {
        AppExecutors.ioExecutor.execute(f)
    } else {
        // Only this branch catches RejectedExecutionException; in the other two branches it
        // propagates to the caller.
        if (useFallback) {
            // 备用线程池拒绝任务时只打印异常
            try {
                AppExecutors.ioExecutor.execute(f)
            } catch (e: RejectedExecutionException) {
                e.printStackTrace()
            }
        } else {
            AppExecutors.ioExecutor.execute(f)
        }
    }
}

fun runOnUiThread(f: () -> Unit) {
    // Comparing with the main looper's thread lets a call made on the main thread run
    // synchronously, before this function returns.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        f()
    } else {
        AppExecutors.uiExecutor.execute(f)
    }
}

/** Runs the action (a task object such as LaunchGameAction) as runOnUiThread does. */
@JvmName("runActionOnUiThread")
fun (() -> Unit).runOnUiThread() = runOnUiThread(this)

fun runOnIoThread(f: () -> Unit) {
    AppExecutors.ioExecutor.execute(f)
}
