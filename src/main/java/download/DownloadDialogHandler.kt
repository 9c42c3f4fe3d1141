/*
 * Runs the storage-permission check for the game and resumes the chain from its callback.
 */
package download

import android.content.Context
import app.analytics.StoragePermissionHelper
import com.gh.gamecenter.feature.entity.GameEntity

class DownloadDialogHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // A missing display name is sent as an empty string, and the format is null for an empty
        // APK list, so this step doesn't stop on an empty list.
        StoragePermissionHelper.checkStoragePermissionForGame(
            context,
            gameEntity.gameId,
            gameEntity.displayName ?: "",
            gameEntity.categoryLabel,
            gameEntity.validApkList.firstOrNull()?.format
        ) {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
    }
}
