/*
 * Runs one step of the download chain that may pause simulator games behind a dialog.
 * Non-simulator games, and simulator games for which `needsSimulatorDialog` is false, continue at
 * once. Every path continues the same way: to the next handler if present, else `callback(asVGame,
 * null)`.
 */
package download

import android.content.Context
import com.gh.gamecenter.feature.entity.GameEntity
import simulator.download.DownloadRecordHelper

class NetworkCheckHandler : DownloadHandler() {

    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // 先判断是否为模拟器游戏
        if (DownloadRecordHelper.isSimulatorGame(gameEntity)) {
            if (DownloadRecordHelper.needsSimulatorDialog(context)) {
                // The chain resumes only when the dialog invokes this lambda.
                DownloadRecordHelper.showSimulatorDialog(context, gameEntity) {
                    continueDownload(this, context, gameEntity, asVGame)
                }
            } else {
                // With no next handler here the callback reports completion, as in continueDownload.
                if (hasNext()) {
                    next?.handle(context, gameEntity, asVGame)
                } else {
                    callback?.invoke(asVGame, null)
                }
            }
        } else {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
    }

    /**
     * Takes the handler explicitly and applies the same next-or-callback rule as the other
     * branches.
     */
    private fun continueDownload(handler: NetworkCheckHandler, context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        if (handler.hasNext()) {
            handler.next?.handle(context, gameEntity, asVGame)
        } else {
            handler.callback?.invoke(asVGame, null)
        }
    }
}
