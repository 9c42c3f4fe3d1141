/*
 * Shows the install-tracker confirm dialog and continues or ends the chain from its callback.
 */
package download

import android.content.Context
import apk.server.InstallTrackerHolder
import com.gh.gamecenter.feature.entity.GameEntity

class ConfirmDialogHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // Force is set for virtual-game runs or XAPK games, so asVGame false with isXapk true
        // still gives true.
        val force = asVGame || gameEntity.isXapk
        InstallTrackerHolder.showConfirmDialog(context, gameEntity, force) {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
    }
}
