/*
 * Shows the download dialog for the game's first valid APK and then continues the chain.
 */
package download

import android.content.Context
import app.analytics.getOrNullSafe
import app.analytics3.DownloadDialogHelper
import com.gh.gamecenter.feature.entity.GameEntity

class ApkDownloadHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // If no APK comes back for index 0, the handler returns without calling next or the
        // callback, so the chain ends silently.
        val apk = getOrNullSafe(gameEntity.validApkList, 0) ?: return

        DownloadDialogHelper.showDownloadDialog(context, gameEntity, apk) {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
    }
}
