package app.analytics3

import android.content.Context
import android.os.Build
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.util2.VoidCallback

object DownloadDialogHelper {

    /**
     * Shows the matching download-confirmation dialog for the given [apkEntity] before
     * starting a download.
     *
     * A rule matches when each non-empty filter among packageName / models / androidVersions
     * matches the current device/app state. A rule whose appVersions exclude the current app
     * version ends the search without a dialog.
     *
     * [callback] is invoked when no dialog matches or when the user chose to continue; it is
     * not invoked when the user cancels or closes the dialog.
     */
    @JvmStatic
    fun showDownloadDialog(
        context: Context,
        gameEntity: GameEntity,
        apkEntity: ApkEntity,
        callback: VoidCallback,
    ) {
        val matchedDialog = findMatchingDialog(gameEntity, apkEntity)
        if (matchedDialog == null) {
            callback.onComplete()
            return
        }

        // Analytics: dialog exposure
        Analytics.logDownloadDialogShow(gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)

        CommonDialogs.showHtmlDialog(
            context,
            matchedDialog.title,
            matchedDialog.content,
            "继续下载",
            "取消",
            {
                // Continue download
                Analytics.logDownloadDialogClick("继续下载", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
                // Only the continue button goes on with the download; cancel and close just log.
                callback.onComplete()
            },
            {
                // Cancel
                Analytics.logDownloadDialogClick("取消", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
            },
            {
                // Close
                Analytics.logDownloadDialogClick("关闭弹窗", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
            }
        )
    }

    /**
     * Returns the first [GameEntity.Dialog] whose rule matches the current device/app state,
     * or `null` when no dialog should be shown.
     */
    fun findMatchingDialog(gameEntity: GameEntity, apkEntity: ApkEntity): GameEntity.Dialog? {
        // The dialog list comes from the mirror game when mirror info applies; a null mirror game
        // means no dialog.
        val dialogList = if (gameEntity.resolveUseMirrorInfo()) {
            gameEntity.mirrorGame?.downloadDialog
        } else {
            gameEntity.downloadDialog
        }

        if (dialogList.isNullOrEmpty()) return null

        for (dialog in dialogList) {
            val rule = dialog.rule

            // Check appVersions; a mismatch ends the search for all dialogs
            val currentAppVersion = PackageUtils.getAppVersionName()
            // A version mismatch on any rule returns null for the whole list, so dialogs after it
            // are never checked, even ones with no version filter.
            if (rule.appVersions.isNotEmpty() && !rule.appVersions.contains(currentAppVersion)) {
                return null
            }

            // Truth table for rule matching (P / M / A: the field is non-empty, 空: empty):
            //
            // | packageName | models | androidVersions | match condition |
            // | 空           | 空      | 空               | always match    |
            // | P           | 空      | 空               | pkg match       |
            // | 空           | M      | 空               | model match     |
            // | 空           | 空      | A               | android match   |
            // | P           | M      | 空               | pkg + model     |
            // | P           | 空      | A               | pkg + android   |
            // | 空           | M      | A               | model + android |
            // | P           | M      | A               | all three       |

            val pkgEmpty = rule.packageName.isEmpty()
            val modelsEmpty = rule.models.isEmpty()
            val androidEmpty = rule.androidVersions.isEmpty()
            // Each match flag is worked out for every rule but only counts when its filter is
            // non-empty, as the when below chooses.
            val pkgMatch = rule.packageName == apkEntity.packageName
            val modelMatch = rule.models.contains(Build.MODEL)
            val androidMatch = rule.androidVersions.contains(Build.VERSION.RELEASE)

            // Taken together, the branches mean that each non-empty filter must match and empty
            // filters are ignored. For example, models ["X"] and an empty package name match any
            // package on model X.
            val matches = when {
                // All conditions empty → always match
                pkgEmpty && modelsEmpty && androidEmpty -> true

                // Only one condition filled
                !pkgEmpty && modelsEmpty && androidEmpty -> pkgMatch
                pkgEmpty && !modelsEmpty && androidEmpty -> modelMatch
                pkgEmpty && modelsEmpty && !androidEmpty -> androidMatch

                // Two conditions filled
                !pkgEmpty && !modelsEmpty && androidEmpty -> pkgMatch && modelMatch
                !pkgEmpty && modelsEmpty && !androidEmpty -> pkgMatch && androidMatch
                pkgEmpty && !modelsEmpty && !androidEmpty -> modelMatch && androidMatch

                // All three filled
                else -> pkgMatch && modelMatch && androidMatch
            }

            // The first matching dialog in list order wins, so put more specific rules earlier.
            if (matches) return dialog
        }

        return null
    }
}
