/*
 * Shows a guide dialog when extracting a downloaded package fails. The dialog offers to open
 * unknown-sources settings and then, depending on the Android version, either restarts the app or
 * opens game feedback. Every call logs the trigger to both analytics services, even when no new
 * dialog appears. A weak reference to the last dialog keeps a second dialog from stacking over a
 * visible one owned by the same activity. Before the permission request or a restart, the activity
 * class name and download URL are written to settings.
 */
package app.unzip

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.underline
import androidx.core.view.updateLayoutParams
import activityresult2.ActivityResultHelper
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.StoragePermissionHelper
import app.analytics.dpToPx
import app.analytics.getCategoryChinese
import app.analytics.getColor
import app.analytics.setDrawableEnd
import app.analytics3.AnalyticsEvents
import app.helpfeedback.HelpAndFeedbackHelper
import app.util2.SettingsStore
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import download2.DownloadEntity
import java.lang.ref.WeakReference

object ItemOperations {
    // 使用 WeakReference 存储当前弹窗
    private var dialogRef: WeakReference<Dialog>? = null

    /**
     * 显示解压失败对话框
     * @param isManualTrigger true 为手动触发，false 为自动触发（用于埋点）
     */
    fun showUnzipFailureDialog(
        context: Context,
        downloadEntity: DownloadEntity,
        isManualTrigger: Boolean
    ) {
        // 埋点触发
        val triggerSource = if (isManualTrigger) "手动触发" else "自动触发"
        AnalyticsEvents.trackTriggerEvent(triggerSource, downloadEntity.gameId, downloadEntity.name)
        Analytics.logUnzipDialogShow(downloadEntity.gameId, downloadEntity.name, downloadEntity.getCategoryChinese())

        // 当前已显示的弹窗
        val dialog = dialogRef?.get()
        // 构建弹窗内容
        val useRebootStyle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        // On Android 12 (API 31, S) and later, the text drops the feedback sentence, because
        // feedback moves to an underlined link added in the builder and the second button restarts
        // the app instead.
        val content =
            if (useRebootStyle) "未授权允许未知来源安装、数据包格式、设备兼容性…等均可能导致解压失败。"
            else "未授权允许未知来源安装、数据包格式、设备兼容性…等均可能导致解压失败。\n如果开启权限后仍未能解决，请提交反馈帮助我们改进。"

        val actionTitle1 = "开启权限"
        // The first button always asks for permission; the second is "restart" from API 31 on and
        // "feedback" below it.
        val actionTitle2 = if (useRebootStyle) "重启助手" else "提交反馈"

        // 防重复弹窗逻辑
        if (dialog != null && dialog.isShowing && context == dialog.ownerActivity) {
            // A dialog is suppressed only if it still exists, is showing, and its owner activity
            // is this context; a visible dialog from another activity does not block a new one.
            return
        } else {
            // The builder may return null; that null is still wrapped and stored below, which
            // clears the duplicate guard.
            val newDialog = CommonDialogs.buildGuideDialog(
                context = context,
                title = "",
                content = content,
                confirmText = actionTitle1,
                cancelText = actionTitle2,
                confirmClickCallback = {
                    if (context is AppCompatActivity) {
                        // Only AppCompatActivity contexts get a result callback; a plain Activity
                        // just opens settings with no follow-up, and other contexts do nothing.
                        val intent = StoragePermissionHelper.getUnknownAppSourcesIntent(context)
                        AnalyticsEvents.trackGameTriggerEvent(actionTitle1, false, downloadEntity.gameId, downloadEntity.name)
                        Analytics.logUnzipDialogClick(actionTitle1, downloadEntity.gameId, downloadEntity.name, downloadEntity.getCategoryChinese())

                        // 存储当前 Activity 与下载地址
                        SettingsStore.putString("xapk_unzip_activity", context.javaClass.name)
                        // Written before leaving for settings, so both values are already stored
                        // if the result callback restarts the process.
                        SettingsStore.putString("xapk_url", downloadEntity.url)

                        val helper = ActivityResultHelper(context)
                        // Only RESULT_OK counts as a grant. From API 31 the app restarts, matching
                        // the hint that a restart is required; below that, installation of this
                        // entity is retried directly.
                        helper.startActivityForResult(intent) { resultCode, _ ->
                            if (resultCode == Activity.RESULT_OK) {
                                AnalyticsEvents.trackGameTriggerEvent(actionTitle1, true, downloadEntity.gameId, downloadEntity.name)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    restartApplication(context)
                                } else {
                                    XApkInstaller.installDownloadEntity(context, downloadEntity, true)
                                }
                            }
                        }
                    } else if (context is Activity) {
                        StoragePermissionHelper.openUnknownSourcesSettings(context)
                    }
                },
                cancelClickCallback = {
                    if (useRebootStyle) {
                        // 存储当前 Activity 与下载地址
                        SettingsStore.putString("xapk_unzip_activity", context.javaClass.name)
                        // Stores the same two keys as the permission path, because this button
                        // also ends the process.
                        SettingsStore.putString("xapk_url", downloadEntity.url)
                        Analytics.logUnzipDialogClick(actionTitle2, downloadEntity.gameId, downloadEntity.name, downloadEntity.getCategoryChinese())
                        restartApplication(context)
                    } else {
                        // Below API 31 this button is the only feedback entry, since no link is
                        // added there.
                        reportDownloadFailure(context, downloadEntity)
                    }
                },
                dismissCallback = {
                    // 弹窗关闭回调
                    Analytics.logUnzipDialogClick("关闭弹窗", downloadEntity.gameId, downloadEntity.name, downloadEntity.getCategoryChinese())
                },
                options = CommonDialogs.DialogOptions(centerTitle = true),
                builder = { binding ->
                    // 自定义弹窗样式
                    binding.headIv.setBackgroundResource(R.drawable.dialog_unzip_failure_head_background)
                    binding.titleTv.visibility = View.GONE
                    binding.closeIv.setColorFilter(Color.WHITE)
                    binding.contentTv.setLineSpacing(dpToPx(5f).toFloat(), 1f)
                    binding.closeContainer.setOnClickListener {
                        // This replaces the close listener. The dismiss is not marked handled, so
                        // it also runs the close callback above.
                        binding.dismiss()
                        AnalyticsEvents.trackGameTriggerEvent("关闭", false, downloadEntity.gameId, downloadEntity.name)
                        Analytics.logUnzipDialogClick("关闭", downloadEntity.gameId, downloadEntity.name, downloadEntity.getCategoryChinese())
                    }

                    if (useRebootStyle) {
                        // In restart style, feedback moves to this underlined link with an arrow,
                        // because the second button is taken by restart.
                        val span = SpannableStringBuilder()
                            .append("未能解决问题？点击 ")
                            .underline { append("提交反馈") }
                            .append(" ")
                        binding.alternativeCancelTv.visibility = View.VISIBLE
                        binding.alternativeCancelTv.text = span
                        binding.alternativeCancelTv.setTextColor(getColor(R.color.text_secondary, context))
                        binding.alternativeCancelTv.setDrawableEnd(R.drawable.ic_right_arrow_xapk)
                        binding.alternativeCancelTv.setOnClickListener {
                            reportDownloadFailure(context, downloadEntity)
                        }
                        // 显示提示文案
                        binding.hintTv.text = "开启权限后请务必重启星桥盒子，再进行安装"
                        binding.hintTv.setTextColor(getColor(R.color.text_theme, context))
                        binding.hintTv.setTextAppearance(R.style.TextCaption1)
                        binding.hintTv.visibility = View.VISIBLE
                        // The hint sits 8dp below the preceding view and the confirm button 16dp
                        // below it; the layout params are cast to ConstraintLayout, so these views
                        // must live in a ConstraintLayout.
                        binding.hintTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = dpToPx(8f)
                        }

                        // 调整确认按钮上边距
                        binding.confirmTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = dpToPx(16f)
                        }
                    }
                }
            )

            // 关联 Activity
            if (context is Activity) {
                // The duplicate check compares this owner with the context. A non-activity context
                // leaves it unset, so such dialogs never suppress a later one.
                newDialog?.ownerActivity = context
            }
            // A weak reference does not keep a closed dialog, or its activity, alive; once
            // collected, get() returns null and the next call builds a new dialog.
            dialogRef = WeakReference(newDialog)
        }
    }

    /**
     * 提交游戏反馈
     */
    private fun reportDownloadFailure(context: Context, downloadEntity: DownloadEntity) {
        // Opens game feedback with the failure text filled in, passing an empty icon string when
        // the entity has none, then logs the click to both analytics services.
        HelpAndFeedbackHelper.openFeedbackForGame(
            context,
            SuggestType.GAME,
            null,
            "游戏安装包解压失败，问题反馈：",
            SimpleGameEntity(downloadEntity.gameId, downloadEntity.name, downloadEntity.icon ?: "")
        )
        // 埋点：提交反馈
        AnalyticsEvents.trackGameTriggerEvent("提交反馈", false, downloadEntity.gameId, downloadEntity.name)
        Analytics.logUnzipDialogClick(
            "提交反馈",
            downloadEntity.gameId,
            downloadEntity.name,
            downloadEntity.getCategoryChinese()
        )
    }

    /**
     * 重启应用（包括重启进程）
     */
    private fun restartApplication(context: Context) {
        // makeRestartActivityTask starts the launcher component as the root of a fresh task;
        // exit(0) then ends this process, so the app comes back in a new one.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        context.startActivity(Intent.makeRestartActivityTask(intent!!.component))
        Runtime.getRuntime().exit(0)
    }
}
