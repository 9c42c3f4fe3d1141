/*
 * Ignores the result code and bundle, and always posts qqAppId and userId via
 * MiniGameStore.postQqPlay.
 */
package app.analytics3

import android.os.Bundle
import app.search2.MiniGameStore

class QqLoginCallback(
    private val qqAppId: String,
    private val userId: String
) : (Int, Bundle?) -> Unit {
    override fun invoke(code: Int, bundle: Bundle?) {
        MiniGameStore.postQqPlay(qqAppId, userId)
    }
}
