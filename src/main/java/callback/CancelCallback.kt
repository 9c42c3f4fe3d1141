/*
 * Single-method listener that reports a cancellation to whoever implements it.
 */
package callback

interface CancelCallback {
    fun onCancel()
}
