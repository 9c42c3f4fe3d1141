package app.util2

/** A callback with no value: something is done. */
fun interface VoidCallback {
    fun onComplete()
}
