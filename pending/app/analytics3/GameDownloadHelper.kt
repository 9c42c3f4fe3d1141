package app.analytics3

import android.content.Context
import android.view.View
import app.analytics.Analytics
import app.download4.GameDownloadDialog
import app.util2.PageParamHolder
import callback.CancelCallback
import com.gh.common.filter.RegionSetting
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.teenagermode.TeenagerModeActivity

object GameDownloadHelper {

    /**
     * Used as an install-check callback: it shows the download dialog, then the size confirmation,
     * and only after both steps does the download go ahead. The extra argument is not used.
     */
    class InstallCheckAction(private val context: Context, private val gameEntity: GameEntity, private val apk: ApkEntity, private val entrance: String, private val location: String, private val traceEvent: ExposureEvent?) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, extra: Any?) {
            DownloadDialogHelper.showDownloadDialog(context, gameEntity, apk) {
                DialogHelper.showSizeConfirmDialog(context, apk.size, gameEntity.gameId, gameEntity.displayName, gameEntity.categoryLabel) { resume ->
                    handleDownloadAfterConfirm(context, gameEntity, entrance, location, isUpdate, resume, traceEvent)
                }
            }
        }
    }

    class PauseDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, abortWaiting: Any?) {
            // abortWaiting is cast straight to Boolean, so a null or non-Boolean value throws
            // ClassCastException or NullPointerException.
            handleDownloadButtonClick(context, gameEntity, view, entrance, location, isUpdate, abortWaiting as Boolean, traceEvent)
        }
    }

    class ResumeDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, reuse: Any?) {
            // reuse must be a non-null Boolean; the cast fails otherwise.
            handleDownloadButtonClick(context, gameEntity, view, entrance, location, isUpdate, reuse as Boolean, traceEvent)
        }
    }

    class CancelDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, force: Any?) {
            // force must be a non-null Boolean; the cast fails otherwise.
            handleDownloadButtonClick(context, gameEntity, view, entrance, location, isUpdate, force as Boolean, traceEvent)
        }
    }

    class RetryDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent) : (Boolean, Any?) -> Unit {
        override fun invoke(@Suppress("UNUSED_PARAMETER") isUpdate: Boolean, reuse: Any?) {
            // The update flag is ignored because the retry path does not take it.
            handleRetryDownload(context, gameEntity, view, entrance, location, reuse as Boolean, traceEvent)
        }
    }

    class DialogCancelListener(private val gameEntity: GameEntity) : CancelCallback {
        override fun onCancel() {
            // A null displayName is sent as an empty string so the event is still recorded.
            AnalyticsEvents.trackAppointmentCancelDialogClick("关闭弹窗", gameEntity.gameId, gameEntity.displayName ?: "")
        }
    }

    class OpenPathAction(private val context: Context, private val path: String) : () -> Unit {
        override fun invoke() {
            // Despite the class name, this uninstalls by the given path.
            InstallHelper.uninstallByPath(context, path)
        }
    }

    class ExitTeenagerModeAction(private val context: Context, private val gameEntity: GameEntity) : () -> Unit {
        override fun invoke() {
            // Starts the teenager mode screen first, then logs the exit event.
            context.startActivity(TeenagerModeActivity.getIntent(context))
            Analytics.trackGameEvent("退出青少年模式", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
        }
    }

    class CloseLogAction(private val gameEntity: GameEntity) : () -> Unit {
        override fun invoke() {
            Analytics.trackGameEvent("关闭", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
        }
    }

    class CloseDialogLogAction(private val gameEntity: GameEntity) : () -> Unit {
        override fun invoke() {
            Analytics.trackGameEvent("关闭弹窗", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
        }
    }

    class RegionFilterAction(private val info: RegionSetting.GameSpecialDownloadInfo, private val context: Context, private val entrance: String?) : () -> Unit {
        override fun invoke() {
            // Does nothing when bbsId is blank. Inside run, this is the bbsId.
            info.bbsId.takeIf { it.isNotBlank() }?.run {
                // top_id is saved only when it is not blank, and it is saved before navigation so
                // the target page can pick it up.
                info.topId.takeIf { it.isNotBlank() }?.let {
                    PageParamHolder.savePendingParams(hashMapOf("top_id" to it))
                }
                GameNavigator.navigateToRegionFilter(context, this, entrance)
            }
        }
    }

    class ExposureClickAction(private val view: View, private val gameEntity: GameEntity, private val traceEvent: ExposureEvent, private val entrance: String?, private val location: String?) : (Boolean, Any?) -> Unit {
        override fun invoke(@Suppress("UNUSED_PARAMETER") isUpdate: Boolean, @Suppress("UNUSED_PARAMETER") extra: Any?) {
            // Both callback arguments are ignored; the dialog is always shown from the view's own
            // context.
            GameDownloadDialog.show(view.context, gameEntity, traceEvent, entrance, location)
        }
    }

    /**
     * Shared stateless callback for places that require an action but need nothing done.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            //no-op
        }
    }
}
