/*
 * Adds an overseas-address dialog to the chain. Games where it isn't visible pass straight on, and
 * the others go through the download guard and the dialog, continuing once the dialog calls back.
 */
package download

import android.app.Activity
import android.content.Context
import app.analytics3.ApkDownloadGuard
import app.analytics3.DialogHelper
import com.gh.gamecenter.feature.entity.GameEntity

class StartGameHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // With the address hidden, the same arguments go to the next handler or to the callback.
        if (!gameEntity.isOverseasAddressVisible) {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
            return
        }

        ApkDownloadGuard.checkAndDownload(gameEntity) {
            // A finishing activity can't show the dialog, so the chain ends here without a
            // callback.
            if (context is Activity && context.isFinishing) return@checkAndDownload

            DialogHelper.showOverseasAddressDialog(context, gameEntity) {
                if (hasNext()) {
                    next?.handle(context, gameEntity, asVGame)
                } else {
                    callback?.invoke(asVGame, null)
                }
            }
        }
    }
}
