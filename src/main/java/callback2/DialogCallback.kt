/*
 * Declares a callback with a cancel path and a boolean result path.
 */
package callback2

interface DialogCallback {
    fun onCancel()
    fun onResult(value: Boolean)
}
