/*
 * Adds an optional confirmation dialog to the download handler chain. When `hasNoVersionPopup()`
 * returns true, it logs that the dialog was shown and displays the game's `attemptTips`. Only the
 * confirm button runs the continuation. The three action classes wrap the dialog callbacks and log
 * which button was pressed, using the game id, the display name (empty if null) and the category
 * label.
 */
package download

import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.getStringRes
import android.content.Context
import com.gh.gamecenter.common.R
import com.gh.gamecenter.feature.entity.GameEntity

class ConfirmDownloadHandler : DownloadHandler() {

    override fun handle(context: Context, gameEntity: GameEntity, asVGame: Boolean) {
        // The continuation passes to the next handler if one exists; otherwise it reports through
        // `callback` with `asVGame` and a null result.
        val downloadAction = {
            if (hasNext()) {
                next?.handle(context, gameEntity, asVGame)
            } else {
                callback?.invoke(asVGame, null)
            }
        }
        // If `hasNoVersionPopup()` is false, the chain continues at once with no dialog and no
        // analytics.
        if (!gameEntity.hasNoVersionPopup()) {
            downloadAction.invoke()
        } else {
            // 弹窗确认后再继续下载
            Analytics.logDownloadDialogShow(gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
            CommonDialogs.buildAlertDialog(
                context = context,
                title = "温馨提示",
                content = gameEntity.attemptTips,
                confirmText = "继续下载",
                cancelText = getStringRes(R.string.cancel),
                confirmClickCallback = ConfirmCallbackAction(downloadAction, gameEntity),
                cancelClickCallback = CancelDownloadAction(gameEntity),
                dismissCallback = CloseDialogAction(gameEntity),
                options = CommonDialogs.DialogOptions(titleIcon = R.drawable.ic_dialog_tips)
            )
        }
    } 
}


/**
 * The continuation runs before the click is logged, so the next handler or callback is invoked
 * first.
 */
class ConfirmCallbackAction(private val confirmCallback: () -> Unit?, private val gameEntity: GameEntity): () -> Unit {
    override fun invoke() {
        confirmCallback()
        Analytics.logDownloadDialogClick("继续下载", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
    }
}

/**
 * Cancel only logs the click, so the chain does not continue.
 */
class CancelDownloadAction(private val gameEntity: GameEntity): () -> Unit {
    override fun invoke() {
        Analytics.logDownloadDialogClick(getStringRes(R.string.cancel), gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
    }
}

class CloseDialogAction(private val gameEntity: GameEntity): () -> Unit {
    override fun invoke() {
        Analytics.logDownloadDialogClick("关闭弹窗", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
    }
}
