/*
 * Passes straight through unless shouldShowDialog is true, in which case it shows a "feature not
 * started" dialog instead.
 */
package download

import android.content.Context
import app.analytics.CommonDialogs
import com.gh.gamecenter.feature.entity.GameEntity

class FallbackHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        if (shouldShowDialog()) {
            // After this dialog, neither next nor the callback runs, so the chain ends here.
            CommonDialogs.showFeatureNotStartedDialog(context)
        } else {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
    }

    /**
     * As written this always returns false, so handle always passes on.
     */
    fun shouldShowDialog(): Boolean = false
}
