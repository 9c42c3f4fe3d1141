package app.analytics3

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.widget.EditText
import androidx.core.util.Consumer
import app.analytics.CommonDialogs
import app.analytics.NetworkUtils2
import app.reserve.LoadingCallback
import app.util2.ActivityTracker
import app.util2.ToastUtils
import callback.ActionCallback
import callback.CancelCallback
import com.gh.common.filter.RegionSetting
import com.gh.gamecenter.entity.ReserveReminderEntity
import com.gh.gamecenter.entity.TrackableEntity
import com.gh.gamecenter.feature.entity.Badge
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity
import reserve.ReserveSuccessDialog
import java.lang.ref.WeakReference

/**
 * The app's own dialogs: confirmations, badges, loading, reports, download and install notices.
 * Each is an alert built by [CommonDialogs.buildAlertDialog] unless it has a layout of its own.
 */
object DialogHelper {

    private var loadingDialog: WeakReference<Dialog>? = null

    // ---------------------------------------------------------------- loading

    /**
     * Shows a loading dialog with [text] over [context] (a fragment's host, else the screen in
     * front); the caller dismisses it (or [dismissDialog] does).
     */
    @JvmStatic
    fun showLoadingDialog(context: Context?, text: String): Dialog {
        val dialog = CommonDialogs.showProgressDialog(requireNotNull(context ?: ActivityTracker.currentActivity), text)
        loadingDialog = WeakReference(dialog)
        return dialog
    }

    /** Dismisses the loading dialog last shown over [context], if it is still showing. */
    @JvmStatic
    fun dismissDialog(context: Context) {
        val dialog = loadingDialog?.get() ?: return
        if (dialog.context == context || (dialog.context as? android.content.ContextWrapper)?.baseContext == context) {
            if (dialog.isShowing) dialog.dismiss()
            loadingDialog = null
        }
    }

    // ---------------------------------------------------------------- confirmations

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        confirmCallback: ActionCallback?,
        cancelCallback: CancelCallback?
    ) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = title,
            content = content,
            confirmText = confirmText,
            cancelText = cancelText,
            confirmClickCallback = { confirmCallback?.onAction() },
            cancelClickCallback = { cancelCallback?.onCancel() },
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, content: String, confirm: Runnable) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = title,
            content = content,
            confirmText = "确定",
            cancelText = "取消",
            confirmClickCallback = { confirm.run() },
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    /** Asks to confirm [content]; [confirm] runs only on the confirm button. */
    @JvmStatic
    fun showConfirmDialog(context: Context, content: String?, confirm: Runnable) =
        showConfirmDialog(context, "提示", content ?: "", confirm)

    /** Confirms that the player no longer wants update reminders for [content] (game and platform). */
    @JvmStatic
    fun showNeverRemindDialog(context: Context, content: String, confirm: Runnable) =
        showConfirmDialog(context, "不再提醒", "关闭后，$content 有更新时将不再提醒，确定关闭吗？", confirm)

    /**
     * Runs [action] when [key] (the user's id or badge the action is about) is present; an item
     * whose user is missing does nothing.
     */
    @JvmStatic
    fun checkThenRun(context: Context, key: Any?, action: Runnable) {
        if (key == null || (key is CharSequence && key.isEmpty())) return
        action.run()
    }

    /** A prompt with two buttons whose texts and actions the caller gives, tracked by [trackEntity]. */
    @JvmStatic
    @JvmOverloads
    fun showFeedbackDialog(
        context: Context,
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String,
        positiveAction: Runnable,
        negativeAction: CancelCallback? = null,
        trackEntity: TrackableEntity? = null,
        cancelable: Boolean = false
    ) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = title,
            content = message,
            confirmText = positiveButton,
            cancelText = negativeButton,
            confirmClickCallback = { positiveAction.run() },
            cancelClickCallback = { negativeAction?.onCancel() },
            cancelable = cancelable,
            mtaEvent = trackEntity?.event ?: "",
            mtaKey = trackEntity?.key ?: ""
        )
    }

    @JvmStatic
    @JvmOverloads
    fun showContactServiceDialog(
        context: Context,
        cancelable: Boolean,
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String,
        positiveAction: Runnable,
        negativeAction: CancelCallback? = null,
        trackEntity: TrackableEntity? = null
    ) = showFeedbackDialog(context, title, message, positiveButton, negativeButton, positiveAction, negativeAction, trackEntity, cancelable)

    /** Asks to go and turn the setting on (login for the play-time statistics). */
    @JvmStatic
    fun showGoSettingsDialog(context: Context, confirmCallback: ActionCallback, cancelCallback: CancelCallback?) =
        showConfirmDialog(context, "开启游戏时长统计", "登录后即可开启游戏时长统计，是否前往开启？", "去开启", "暂不开启", confirmCallback, cancelCallback)

    @JvmStatic
    fun showLoginDialog(context: Context, confirmCallback: ActionCallback, cancelCallback: CancelCallback?) =
        showConfirmDialog(context, "提示", "该操作需要登录，是否前往登录？", "去登录", "取消", confirmCallback, cancelCallback)

    /** Asks whether to leave the phone binding unfinished; [confirm] runs when the player leaves. */
    @JvmStatic
    fun showBindPhoneDialog(context: Context, confirm: Runnable): Dialog =
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "提示",
            content = "手机号尚未绑定完成，确定退出吗？",
            confirmText = "退出",
            cancelText = "继续绑定",
            confirmClickCallback = { confirm.run() }
        )?.dialog ?: Dialog(context)

    /** The bbs certification needs a verified account: tells the player to verify first. */
    @JvmStatic
    fun showCertDialog(context: Context) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "提示",
            content = "请先完成实名认证后再申请社区身份认证",
            confirmText = "我知道了",
            cancelText = ""
        )
    }

    // ---------------------------------------------------------------- privacy

    @JvmStatic
    fun showPrivacyDialog(context: Context, confirm: Runnable, cancel: CancelCallback) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "用户协议与隐私政策",
            content = "请你阅读并同意《用户协议》和《隐私政策》后继续使用",
            confirmText = "同意",
            cancelText = "不同意",
            confirmClickCallback = { confirm.run() },
            cancelClickCallback = { cancel.onCancel() }
        )
    }

    /** Shown when the privacy policy was refused: the app cannot be used; [reviewAction] shows the policy again. */
    @JvmStatic
    fun showPrivacyRejectDialog(activity: Activity, reviewAction: Runnable) {
        CommonDialogs.buildAlertDialog(
            context = activity,
            title = "温馨提示",
            content = "需要同意《用户协议》和《隐私政策》才能继续使用，若不同意，将退出应用",
            confirmText = "查看协议",
            cancelText = "退出应用",
            confirmClickCallback = { reviewAction.run() },
            cancelClickCallback = { activity.finish() }
        )
    }

    // ---------------------------------------------------------------- badges

    /** The user's badge; "view" runs [action] (usually the badge wall or the user's page). */
    @JvmStatic
    @JvmOverloads
    fun showBadgeDialog(context: Context, badge: Badge?, action: Runnable? = null) {
        if (badge == null) return
        CommonDialogs.buildAlertDialog(
            context = context,
            title = badge.name,
            content = "佩戴中的徽章",
            confirmText = if (action == null) "我知道了" else "查看",
            cancelText = if (action == null) "" else "关闭",
            confirmClickCallback = { action?.run() },
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    @JvmStatic
    fun showBadgeDialog(context: Context, badge: Badge?, callback: ActionCallback) =
        showBadgeDialog(context, badge, Runnable { callback.onAction() })

    // ---------------------------------------------------------------- ratings and servers

    /** A game's rating note (why some ratings are folded or protected), titled with the game. */
    @JvmStatic
    fun showRatingTipDialog(context: Context, content: String?, gameName: String?) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = if (gameName.isNullOrEmpty()) "评分说明" else gameName,
            content = content ?: "",
            confirmText = "我知道了",
            cancelText = "",
            options = CommonDialogs.DialogOptions(centerTitle = true)
        )
    }

    /**
     * A list of report reasons; [onChosen] gets the reason and, when the last one ("其他原因")
     * is picked, the description typed in a second dialog.
     */
    @JvmStatic
    fun showReportDialog(context: Context, reasons: ArrayList<String>, onChosen: (String, String) -> Unit) {
        val activity = CommonDialogs.resolveActivity(context) ?: return
        AlertDialog.Builder(activity)
            .setTitle("选择举报原因")
            .setItems(reasons.toTypedArray()) { _, which ->
                val reason = reasons[which]
                if (reason == "其他原因") {
                    val input = EditText(activity)
                    AlertDialog.Builder(activity)
                        .setTitle(reason)
                        .setView(input)
                        .setPositiveButton("提交") { _, _ ->
                            val desc = input.text.toString().trim()
                            if (desc.isEmpty()) ToastUtils.showToast("请填写举报原因") else onChosen(reason, desc)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                } else {
                    onChosen(reason, "")
                }
            }
            .show()
    }

    // ---------------------------------------------------------------- downloads

    /**
     * Before a download of [size] on mobile data, asks whether to download now or wait for Wi-Fi;
     * [callback] gets true when the download is to wait for Wi-Fi. On Wi-Fi it answers false at once.
     */
    @JvmStatic
    fun checkDownloadNetwork(context: Context, size: String?, gameId: String?, gameName: String?, gameCategory: String?, callback: Consumer<Boolean>) {
        if (!NetworkUtils2.isMobileNetwork(context)) {
            callback.accept(false)
            return
        }
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "流量提醒",
            content = "当前使用移动网络，下载《${gameName ?: ""}》将消耗${if (size.isNullOrEmpty()) "" else " $size "}流量，是否立即下载？",
            confirmText = "立即下载",
            cancelText = "WiFi下自动下载",
            confirmClickCallback = { callback.accept(false) },
            cancelClickCallback = { callback.accept(true) },
            options = CommonDialogs.DialogOptions(centerTitle = true)
        )
    }

    /** An update asks to confirm before it downloads; [confirm] starts it. */
    @JvmStatic
    fun showUpdateConfirmDialog(context: Context, game: GameEntity, confirm: Runnable) =
        showConfirmDialog(context, "更新提示", "确定更新《${game.name ?: ""}》吗？", confirm)

    /** A downloaded package that failed to unpack or install. */
    @JvmStatic
    fun showUnzipFailureDialog(context: Context, downloadEntity: DownloadEntity) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "安装失败",
            content = "《${downloadEntity.name}》安装包解压失败，可能是存储空间不足或安装包已损坏，请清理空间后重新下载",
            confirmText = "我知道了",
            cancelText = "",
            options = CommonDialogs.DialogOptions(centerTitle = true)
        )
    }

    /** The downloaded game is installed already. */
    @JvmStatic
    fun showInstalledDialog(context: Context, downloadEntity: DownloadEntity) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "提示",
            content = "《${downloadEntity.name}》已安装",
            confirmText = "我知道了",
            cancelText = ""
        )
    }

    /** The game is also playable in the browser: play it there or download it. */
    @JvmStatic
    fun showH5DownloadDialog(context: Context, game: GameEntity, h5Download: RegionSetting.GameH5Download) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = game.name ?: "",
            content = "该游戏支持网页版，可直接在线游玩，也可下载安装",
            confirmText = "在线游玩",
            cancelText = "下载游戏",
            confirmClickCallback = { GameNavigator.openWebPage(context, h5Download.h5Link) },
            cancelClickCallback = { GameNavigator.openSpareLink(context, h5Download.downloadLink) }
        )
    }

    /** The game is downloaded from its official landing page; [confirm] goes on. */
    @JvmStatic
    fun showLandPageAddressDialog(context: Context, game: GameEntity, confirm: Runnable) =
        showConfirmDialog(context, "下载提示", "《${game.name ?: ""}》需前往官方页面下载", confirm)

    /** The game's download address is outside the mainland; [confirm] goes on. */
    @JvmStatic
    fun showOverseasAddressDialog(context: Context, game: GameEntity, confirm: Runnable) =
        showConfirmDialog(context, "下载提示", "《${game.name ?: ""}》的下载地址位于境外，下载速度可能较慢，是否继续？", confirm)

    /** The game's publication details (imprint). */
    @JvmStatic
    fun showImprint(context: Context, game: GameEntity, title: String?) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = title ?: "版号信息",
            content = game.name ?: "",
            confirmText = "关闭",
            cancelText = ""
        )
    }

    /** The game needs an emulator that is not installed. */
    @JvmStatic
    fun showSimulatorDialog(context: Context) {
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "提示",
            content = "该游戏需要安装模拟器才能运行，请先下载模拟器",
            confirmText = "我知道了",
            cancelText = ""
        )
    }

    // ---------------------------------------------------------------- reservations

    /** The reservation succeeded: the dialog that offers WeChat and SMS reminders for it. */
    @JvmStatic
    fun showReservationSuccessDialog(context: Context, game: GameEntity?, reminder: ReserveReminderEntity) {
        val activity = CommonDialogs.resolveActivity(context) ?: return
        var dialog: ReserveSuccessDialog? = null
        dialog = ReserveSuccessDialog.create(activity, object : LoadingCallback {
            override fun hideLoading() {}
            override fun showToast(isSuccess: Boolean, message: String) = ToastUtils.showToast(message)
            override fun onRetry() {}
            override fun setEnabled(enable: Boolean) {}
            override fun refresh() {}
            override fun setVisible(isVisible: Boolean) {}
            override fun changeWechatBinding() { dialog?.dismiss() }
            override fun onCancel() { dialog?.dismiss() }
            override fun reset() {}
        })
        dialog.show()
        dialog.setReminder(reminder)
    }
}
