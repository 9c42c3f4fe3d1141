/*
 * Callbacks through which ShortcutHelper reports the outcome of one shortcut request.
 */
package app.shortcut

import shortcuts.ActionCallback

interface ShortcutListener {
    fun onGranted()
    fun onRejected()
    fun onResult(result: ActionCallback?)
    fun onAlreadyPinned()
}
