package download

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.gh.gamecenter.feature.entity.GameEntity
import reserve.PackageCheckDialog

class GameDetailHandler : DownloadHandler() {
    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // This needs an AppCompatActivity context, and the chain resumes only from the
        // package-check dialog callback.
        PackageCheckDialog.show(context as AppCompatActivity, gameEntity) {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
    }
}
