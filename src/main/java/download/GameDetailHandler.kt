/*
 * Shows the package-check dialog when needed and resumes the chain from its ActionCallback.
 */
package download

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import callback.ActionCallback
import com.gh.gamecenter.feature.entity.GameEntity
import reserve.PackageCheckDialog

class GameDetailHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // This needs an AppCompatActivity context. onAction is the only way onward, so the chain
        // stalls if it never fires.
        PackageCheckDialog.showIfNeeded(context as AppCompatActivity, gameEntity, object : ActionCallback {
            override fun onAction() {
                if (hasNext()) {
                    next?.handle(context, gameEntity, asVGame)
                } else {
                    callback?.invoke(asVGame, null)
                }
            }
        })
    }
}
