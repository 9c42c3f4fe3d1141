/*
 * Uses check to throw IllegalStateException when called on the wrong thread, naming the current
 * thread.
 */
package app.thread

fun assertMainThread() {
    check(MainThread.isMainThread()) {
        "This should ONLY be called on the main thread! Current: ${MainThread.currentThread()}"
    }
}

fun assertNotMainThread() {
    check(!MainThread.isMainThread()) {
        "This should NEVER be called on the main thread! Current: ${MainThread.currentThread()}"
    }
}
