/*
 * Puts an optional landing-page address dialog into the chain. Games that don't need it pass
 * straight on, and the others go through the download guard and the dialog before the chain
 * continues.
 */
package download

import android.app.Activity
import android.content.Context
import app.analytics3.ApkDownloadGuard
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import com.gh.gamecenter.feature.entity.GameEntity

class AddressDialogHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // When no dialog is due, the chain moves on at once with unchanged arguments.
        if (!gameEntity.isShowLandPageAddressDialog()) {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
            return
        }

        ApkDownloadGuard.checkAndDownload(gameEntity) {
            // A finishing activity can't show the dialog, so the chain stops here without calling
            // next or the callback.
            if (context is Activity && context.isFinishing) return@checkAndDownload

            DialogHelper.showLandPageAddressDialog(context, gameEntity) {
                // If the landing page is not enabled (show_only not true), the link opens instead
                // and the chain ends there.
                if (gameEntity.landPageAddressDialog?.showOnly == true) {
                    if (hasNext()) {
                        next?.handle(context, gameEntity, asVGame)
                    } else {
                        callback?.invoke(asVGame, null)
                    }
                } else {
                    // This branch relies on the dialog config and its link being non-null, because
                    // the !! operators throw otherwise.
                    GameNavigator.openLink(context, gameEntity.landPageAddressDialog!!.link!!)
                }
            }
        }
    }
}
