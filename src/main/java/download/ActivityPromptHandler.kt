/*
 * Shows the game's permission dialog and, once it calls back, hands the same arguments to the next
 * handler or ends the chain through the shared callback.
 */
package download

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.gamedetail.PermissionDialog
import com.gh.gamecenter.feature.entity.GameEntity

class ActivityPromptHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // The context must be an AppCompatActivity; any other Context makes this cast throw.
        PermissionDialog.show(context as AppCompatActivity, gameEntity, gameEntity.info) {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
    }
}
