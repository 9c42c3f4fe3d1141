/*
 * When `asVGame` is true, the chain is handed to `VHelper` and continues only when it invokes the
 * closure; otherwise the chain continues immediately.
 */
package download

import android.content.Context
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.vspace.VHelper

class VSpaceDownloadHandler : DownloadHandler() {

    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        val closure = VSpaceDownloadClosure {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
        if(asVGame) {
            VHelper.startInstallWithCallback(context, gameEntity.firstApkLink, gameEntity, closure)
        } else {
            closure()
        }
    }

    /**
     * Wraps a lambda in a named class that simply forwards each invoke to it.
     */
    class VSpaceDownloadClosure(private val closure: () -> Unit): () -> Unit {
        override fun invoke() {
            closure()
        }
    }
}
