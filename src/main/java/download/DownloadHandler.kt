/*
 * Base of a chain of responsibility. Each handler does its step and then calls next, and the last
 * one reports through callback.
 */
package download

import android.content.Context
import com.gh.gamecenter.feature.entity.GameEntity

abstract class DownloadHandler {

    /**
     * Linked by HandlerChainBuilder.build; null marks the last handler.
     */
    var next: DownloadHandler? = null

    /**
     * Takes asVGame and an optional result.
     */
    var callback: ((Boolean, Any?) -> Unit)? = null

    fun hasNext(): Boolean {
        return next != null
    }

    abstract fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean)
}
