/*
 * Runs a network check sized to the game's first valid APK before continuing. With no APK, the
 * handler returns and the chain stops silently.
 */
package download

import android.content.Context
import app.analytics.getOrNullSafe
import app.analytics3.DialogHelper
import com.gh.gamecenter.feature.entity.GameEntity

class ApkInstallHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        val apk = getOrNullSafe(gameEntity.validApkList, 0) ?: return

        DialogHelper.checkDownloadNetwork(context, apk.size, gameEntity.gameId, gameEntity.displayName, gameEntity.categoryLabel) { proceed ->
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                // The proceed value reaches the callback only from the last handler; when a next
                // handler exists, the value is dropped.
                callback?.invoke(asVGame, proceed)
            }
        }
    }
}
