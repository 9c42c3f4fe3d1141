/*
 * Wraps a result callback so that the wrapped callback always runs first, and the install-finish
 * subscription for `gameId` follows only on success.
 */
package download

import com.gh.vspace.VHelper

class GameIdCallback(val gameId: String, val callback: (Boolean, Any?) -> Unit) : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, result: Any?) {
        callback.invoke(success, result)
        if (success) {
            VHelper.subscribeInstallFinish(gameId)
        }
    }
}
