/*
 * Builds and shows the app's modal dialogs from two inflated layouts, an alert layout and a guide
 * layout, and wraps each dialog in a holder that tracks whether a button closed it.
 * buildAlertDialog and buildGuideDialog resolve an Activity, create the Dialog, fill the holder's
 * views, apply DialogOptions, wire the button listeners, run an optional builder lambda for extra
 * styling, and then show the dialog. The many show* functions are presets that pass fixed texts,
 * options and analytics logging into buildAlertDialog. Every button handler calls markHandled
 * before it dismisses. That lets the holder's dismiss dispatch separate a button press from a back
 * press, an outside touch or a plain dismiss, and only those last three run the unhandled-dismiss
 * callback.
 */
package app.analytics

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import app.ui2.EventDialog
import app.util.ActivityStack
import app.util2.VoidCallback

import callback.ActionCallback

import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.databinding.DialogAlertDefaultBinding
import com.gh.gamecenter.common.databinding.DialogGuideBinding
import com.gh.gamecenter.common.databinding.DialogProgressBinding
import com.gh.gamecenter.core.provider.IConfigProvider
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.core.provider.ISettingProvider
import com.gh.gamecenter.core.provider.IUpdateManagerProvider
import com.google.android.material.imageview.ShapeableImageView
import com.fenvifen.view.CheckableLinearLayout

import androidx.annotation.DrawableRes

import download2.DownloadEntity

import java.util.Objects

import kotlin.jvm.JvmStatic

import resources.R

object CommonDialogs {
    /**
     * Layout flags read by the two build functions. titleIcon uses -1 to mean no icon. A null
     * isCancelable or isCanceledOnTouchOutside leaves the Dialog's own setting alone. boldText and
     * textColorLevelBlue are only read when an instance is passed as buildAlertDialog's
     * negativeButtonColor argument, and they style only the cancel button.
     */
    class DialogOptions(
        val hint: String = "",
        private val showCloseIcon: Boolean = false,
        private val centerTitle: Boolean = false,
        private val centerContent: Boolean = false,
        private val showAlternativeCancelStyle: Boolean = false,
        @param:DrawableRes val titleIcon: Int = -1,
        val isCancelable: Boolean? = null,
        val isCanceledOnTouchOutside: Boolean? = null,
        val boldText: Boolean = false,
        val textColorLevelBlue: Boolean = false
    ) {
        /**
         * The four private flags are exposed only through these read-only getters.
         */
        val isCenterTitle: Boolean
            get() = this.centerTitle
        val isShowCloseIcon: Boolean
            get() = this.showCloseIcon
        val isCenterContent: Boolean
            get() = this.centerContent

        val isShowAlternativeCancelStyle: Boolean
            get() = this.showAlternativeCancelStyle

    }

    /**
     * Close-icon handler for alert dialogs. It marks the holder handled before dismissing, so a
     * close-icon tap does not run the unhandled-dismiss callback.
     */
    fun handleAlertClose(binding: AlertDialogHolder, dialog: Dialog, view: View) {
        binding.markHandled()
        dialog.dismiss()
    }

    /**
     * Cancel-button handler for alert dialogs. It marks the holder handled, runs the cancel
     * callback if there is one, and then dismisses. Because the callback runs before dismiss, any
     * dismiss callback fires after it.
     */
    fun handleAlertCancel(binding: AlertDialogHolder, cancelable: Boolean, mtaEvent: String, mtaKey: String, cancelText: String, callback: (() -> Unit)?, dialog: Dialog, view: View) {
        binding.markHandled()
        if (cancelable) {
            "点击$cancelText"
        }
        callback?.invoke()
        dialog.dismiss()
    }

    /**
     * Confirm-button handler for alert dialogs. It uses the same order as the cancel handler: mark
     * handled, run the confirm callback, then dismiss.
     */
    fun handleAlertConfirm(binding: AlertDialogHolder, cancelable: Boolean, mtaEvent: String, mtaKey: String, confirmText: String, callback: (() -> Unit)?, dialog: Dialog, view: View) {
        binding.markHandled()
        if (cancelable) {
            "点击$confirmText"
        }
        callback?.invoke()
        dialog.dismiss()
    }

    /**
     * Used as the Dialog's cancel listener, so a back press or an outside touch on a cancelable
     * dialog runs the cancelListener lambda. Android then dismisses the dialog, and because
     * nothing was marked handled, the unhandled-dismiss callback also runs.
     */
    fun handleCancelDismiss(callback: (() -> Unit)?, di: DialogInterface) {
        callback?.invoke()
    }

    /**
     * Guide-dialog counterpart of handleAlertCancel, with the same mark-handled, callback, dismiss
     * order.
     */
    fun handleGuideCancel(binding: GuideDialogHolder, cancelable: Boolean, mtaEvent: String, mtaKey: String, cancelText: String, callback: (() -> Unit)?, dialog: Dialog, view: View) {
        binding.markHandled()
        if (cancelable) {
            "点击$cancelText"
        }
        callback?.invoke()
        dialog.dismiss()
    }

    /**
     * Guide-dialog counterpart of handleAlertConfirm.
     */
    fun handleGuideConfirm(binding: GuideDialogHolder, cancelable: Boolean, mtaEvent: String, mtaKey: String, confirmText: String, callback: (() -> Unit)?, dialog: Dialog, view: View) {
        binding.markHandled()
        if (cancelable) {
            "点击$confirmText"
        }
        callback?.invoke()
        dialog.dismiss()
    }

    /**
     * Close-icon handler for guide dialogs. It marks the holder handled and dismisses through the
     * holder, so no cancel callback and no unhandled-dismiss callback runs.
     */
    fun handleGuideClose(binding: GuideDialogHolder, view: View) {
        binding.markHandled()
        binding.dismiss()
    }

    /**
     * Click target for the alternative cancel view. It performs a click on cancelTv so the
     * alternative view reuses cancelTv's listener, even though applyGuideOptions has set cancelTv
     * to GONE.
     */
    fun triggerGuideCloseClick(binding: GuideDialogHolder, view: View) {
        binding.cancelTv.performClick()
    }

    /**
     * Named entry for cancel clicks on alert dialogs. It delegates every argument unchanged to
     * handleAlertCancel.
     */
    fun onAlertCancelClick(binding: AlertDialogHolder, cancelable: Boolean, mtaEvent: String, mtaKey: String, cancelText: String, callback: (() -> Unit)?, dialog: Dialog, view: View) {
        handleAlertCancel(binding, cancelable, mtaEvent, mtaKey, cancelText, callback, dialog, view)
    }

    /**
     * Named entry for cancel clicks on guide dialogs. It delegates unchanged to handleGuideCancel.
     */
    fun onGuideCancelClick(binding: GuideDialogHolder, cancelable: Boolean, mtaEvent: String, mtaKey: String, cancelText: String, callback: (() -> Unit)?, dialog: Dialog, view: View) {
        handleGuideCancel(binding, cancelable, mtaEvent, mtaKey, cancelText, callback, dialog, view)
    }

    /**
     * Java-facing wrapper that turns VoidCallback objects into lambdas and centers both the title
     * and the content. A true cancelable makes buildAlertDialog create an EventDialog that carries
     * mtaEvent and mtaKey.
     */
    @JvmStatic
    @Deprecated("Kotlin 中请使用其它方法调用")
    fun showMtaConfirmDialog(
        context: Context,
        title: String,
        content: CharSequence,
        positiveText: String,
        negativeText: String,
        positiveClickCallback: VoidCallback,
        negativeClickCallback: VoidCallback,
        cancelable: Boolean = false,
        mtaEvent: String = "",
        mtaKey: String = ""
    ) {
        buildAlertDialog(
            context = context,
            title = title,
            content = content,
            confirmText = positiveText,
            cancelText = negativeText,
            confirmClickCallback = { positiveClickCallback.onComplete() },
            cancelClickCallback = { negativeClickCallback.onComplete() },
            cancelable = cancelable,
            mtaEvent = mtaEvent,
            mtaKey = mtaKey,
            options = DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    /**
     * Parses content as HTML into a Spanned before it reaches the content TextView, so tags become
     * styling rather than literal text.
     */
    @JvmStatic
    fun showHtmlDialog(
        context: Context,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        confirmCallback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null
    ) {
        val webContent: Spanned = Html.fromHtml(content)
        buildAlertDialog(
            context = context,
            title = title,
            content = webContent,
            confirmText = confirmText,
            cancelText = cancelText,
            confirmClickCallback = confirmCallback,
            cancelClickCallback = cancelCallback,
            dismissCallback = dismissCallback
        )
    }

    /**
     * One-button notice: an empty cancelText makes buildAlertDialog hide the cancel button and the
     * divider.
     */
    @JvmStatic
    fun showOldVersionDialog(context: Context, confirmCallback: (() -> Unit)? = null) {
        buildAlertDialog(
            context = context,
            title = "温馨提示",
            content = "您已安装较高版本，若要安装历史版本需先卸载再安装\n",
            confirmText = "我知道了",
            cancelText = "",
            confirmClickCallback = { confirmCallback?.invoke() }
        )
    }

    /**
     * Shows the mobile-data warning. Only a confirm press reaches onDownloadConfirm, and with it
     * listener.onAction.
     */
    @JvmStatic
    fun showDownloadWarning(context: Context, listener: ActionCallback) {
        val title = "下载提示"
        val content = "您当前使用的网络为2G/3G/4G，开始下载将会消耗移动流量，确定下载？"

        CommonDialogs.showSingleButtonDialog(context, title, content) {
            onDownloadConfirm(listener)
        }
    }

    /**
     * Forwards the confirm press to the caller's ActionCallback.
     */
    fun onDownloadConfirm(listener: ActionCallback) {
        listener.onAction()
    }

    /**
     * One-button dialog whose builder restyles the confirm button as a filled button with margins
     * of 24, 24, 24 and 26 and hides the separator line. The builder runs after the default
     * listeners are set, so these styles override the layout defaults.
     */
    @JvmStatic
    fun showGiftCodeDialog(context: Context, isHideHint: Boolean, hintClickCallback: VoidCallback) {
        buildAlertDialog(
            context = context,
            title = "查看礼包码",
            content = "游戏礼包可通过参与活动获取",
            confirmText = "我知道了",
            cancelText = "",
            options = DialogOptions(centerTitle = true),
            builder = { binding ->
                val hintTv = binding.hintTv
                if (isHideHint) {
                    // With isHideHint true the hint row takes no space at all, which is why GONE
                    // is used here instead of INVISIBLE.
                    hintTv.visibility = View.GONE
                } else {
                    // Turns the hint into a tappable link with an icon below it. Tapping it calls
                    // hintClickCallback without dismissing the dialog.
                    hintTv.visibility = View.VISIBLE
                    hintTv.text = "查看活动详情"
                    hintTv.setTextColor(getColor(R.color.hint_accent, context))
                    hintTv.setCompoundDrawableBottomRes(R.drawable.hint_icon)
                    hintTv.compoundDrawablePadding = dpToPx(4f)
                    hintTv.setOnClickListener { hintClickCallback.onComplete() }
                }
                binding.lineView.visibility = View.GONE
                val confirmLp = binding.confirmTv.layoutParams as ViewGroup.MarginLayoutParams
                confirmLp.leftMargin = dpToPx(24f)
                confirmLp.topMargin = dpToPx(24f)
                confirmLp.rightMargin = dpToPx(24f)
                confirmLp.bottomMargin = dpToPx(26f)
                binding.confirmTv.layoutParams = confirmLp
                binding.confirmTv.setBackgroundResource(R.drawable.filled_button_background)
                binding.confirmTv.setTextColor(getColor(R.color.filled_button_text, context))
            }
        )
    }

    /**
     * Logs the show event to both Analytics and EventLogger before the dialog appears. Each close
     * path then logs its own label: the confirm label, cancel, or closing the popup. A back press,
     * an outside touch or a plain dismiss reaches dismissCallback only because the buttons mark
     * the holder handled.
     */
    @JvmStatic
    fun showPluginInstallDialog(
        context: Context,
        pluginName: String? = null,
        gameId: String = "",
        gameName: String = "",
        gameType: String = "",
        platform: String = "",
        confirmCallback: (() -> Unit)? = null
    ) {
        Analytics.logPluginInstallDialogShow(gameId, gameName, gameType, platform)
        EventLogger.logPluginInstallPopShow(gameId, gameName, platform)
        // A null pluginName falls back to a fixed default name. The title, the content and the
        // confirm text all concatenate this one name, so they always agree.
        val name = pluginName ?: "插件"
        buildAlertDialog(
            context = context,
            title = name + "化安装",
            content = "您将进行" + name + "化安装以实现" + name + "功能，此过程将卸载当前使用的版本并安装" + name + "版本",
            confirmText = "确认，开始" + name + "化",
            cancelText = "取消",
            confirmClickCallback = {
                confirmCallback?.invoke()
                Analytics.logPluginInstallDialogClick("开始$name" + "化", gameId, gameName, gameType, platform)
                val trackingEvent = "开始$name" + "化"
                EventLogger.logPluginInstallPopClick(gameId, gameName, platform, trackingEvent)
            },
            cancelClickCallback = {
                Analytics.logPluginInstallDialogClick("取消", gameId, gameName, gameType, platform)
                EventLogger.logPluginInstallPopClick(gameId, gameName, platform, "取消")
            },
            dismissCallback = {
                Analytics.logPluginInstallDialogClick("关闭弹窗", gameId, gameName, gameType, platform)
                EventLogger.logPluginInstallPopClick(gameId, gameName, platform, "关闭弹窗")
            },
            options = DialogOptions(hint = "注意：卸载前请妥善保存游戏账号与密码"),
            builder = TextColorApplier
        )
    }

    /**
     * Texts come from string resources. The confirm action is a no-op unless the context is a
     * FragmentActivity.
     */
    @JvmStatic
    fun showFeatureNotStartedDialog(context: Context) {
        val title = context.getString(R.string.feature_dialog_title)
        val content = context.getString(R.string.feature_dialog_hint)
        val confirmText = context.getString(R.string.feature_dialog_confirm_text)
        val cancelText = context.getString(R.string.feature_dialog_cancel_text)
        buildAlertDialog(
            context = context,
            title = title,
            content = content,
            confirmText = confirmText,
            cancelText = cancelText,
            confirmClickCallback = {
                if (context is FragmentActivity) {
                    // Looks up the update-manager service through ARouter. The safe cast yields
                    // null if the route resolves to something else or nothing, and then
                    // checkUpdate is skipped.
                    val provider = ARouter.getInstance().build("/services/updateManager").navigation() as? IUpdateManagerProvider
                    provider?.checkUpdate(context, false)
                }
            },
            cancelClickCallback = NoOpAction,
            options = DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    /**
     * The confirm action picks a settings provider by route. On Lollipop or later it uses the
     * compose settings route when that route resolves to a non-null object, and otherwise the
     * older settings route. It asks the chosen provider for the update-settings intent.
     */
    @JvmStatic
    fun showUpgradeDialog(context: Context) {
        buildAlertDialog(
            context = context,
            title = "提示",
            content = "当前版本暂不支持该功能，\n建议您升级到最新版本体验哦",
            confirmText = "检查升级",
            cancelText = "取消",
            confirmClickCallback = {
                val isComposeSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (ARouter.getInstance().build("/composeSetting/composeSetting").navigation() != null)
                val intent = if (isComposeSupported) {
                    ARouter.getInstance().build("/composeSetting/composeSetting").navigation() as? ISettingProvider
                } else {
                    ARouter.getInstance().build("/settings/setting").navigation() as? ISettingProvider
                }?.getUpdateSettingIntent(context, true)
                context.startActivity(intent)
            },
            builder = CenterGravityApplier
        )
    }

    /**
     * Plain one-button notice with default options, so the dialog keeps its own cancel behaviour.
     */
    fun showVideoUnsupportedDialog(context: Context) {
        buildAlertDialog(
            context = context,
            title = "提示",
            content = "抱歉，您当前系统版本过低，暂不支持视频功能",
            confirmText = "我知道了",
            cancelText = ""
        )
    }

    /**
     * Builds a small, untitled progress dialog that is shown at once and returned, so the caller
     * keeps it and dismisses it when the work ends. It skips resolveActivity, so the given context
     * is used as is.
     */
    @JvmStatic
    fun showProgressDialog(
        context: Context,
        content: String,
        builder: ((DialogProgressBinding) -> Unit)? = null
    ): Dialog {
        val dialog = Dialog(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DialogProgressBinding.inflate(inflater)
        binding.contentTv.text = content
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Outside touches do not close it. The back key still follows the Dialog's default
        // cancelable setting, because setCancelable is never called here.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(R.drawable.progress_dialog_background)
        val window = dialog.window
        val layoutParams = dialog.window?.attributes
        if (layoutParams != null) {
            // attributes is a copy held by the window. Assigning it back on the next line is what
            // applies the width of dpToPx(160f).
            layoutParams.width = dpToPx(160f)
        }
        window?.attributes = layoutParams
        // The builder runs after layout and sizing but before show, so it can adjust binding views
        // before they first draw.
        builder?.invoke(binding)
        dialog.show()
        return dialog
    }

    /**
     * Two-button dialog with the default button texts and no options, so the title and content
     * keep the layout's own gravity.
     */
    @JvmStatic
    fun showTwoButtonDialog(
        context: Context,
        title: String,
        msg: CharSequence,
        cancelText: String = "取消",
        confirmText: String = "确定",
        confirmCallback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null
    ) {
        buildAlertDialog(
            context = context,
            title = title,
            content = msg,
            confirmText = confirmText,
            cancelText = cancelText,
            confirmClickCallback = confirmCallback,
            cancelClickCallback = cancelCallback
        )
    }

    /**
     * Two buttons: [cancelText] runs [cancelCallback], [confirmText] runs [confirmCallback].
     */
    @JvmStatic
    fun showLegacyDialog(
        context: Context,
        title: String,
        msg: CharSequence,
        cancelText: String,
        confirmText: String,
        cancelCallback: (() -> Unit)?,
        confirmCallback: (() -> Unit)?
    ) {
        // Note the argument order: showLegacyDialog takes cancelCallback before confirmCallback,
        // and this call swaps them into showTwoButtonDialog's confirm-first order.
        showTwoButtonDialog(context, title, msg, cancelText, confirmText, confirmCallback, cancelCallback)
    }

    /**
     * Like showMtaConfirmDialog, but touchOutsideCallback becomes the dismissCallback. It
     * therefore runs on any dismiss that no button handled, not only on outside touches.
     */
    @JvmStatic
    @JvmOverloads
    @Deprecated("Kotlin 中请使用其它方法调用")
    fun showMtaDialogWithTouch(
        context: Context,
        title: String,
        content: CharSequence,
        positiveText: String,
        negativeText: String,
        positiveClickCallback: VoidCallback,
        negativeClickCallback: VoidCallback,
        touchOutsideCallback: VoidCallback? = null
    ) {
        buildAlertDialog(
            context = context,
            title = title,
            content = content,
            confirmText = positiveText,
            cancelText = negativeText,
            confirmClickCallback = { positiveClickCallback.onComplete() },
            cancelClickCallback = { negativeClickCallback.onComplete() },
            dismissCallback = { touchOutsideCallback?.onComplete() },
            options = DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    /**
     * Two-button dialog with centered title and content. The other centered presets mostly route
     * through this function or use the same options.
     */
    @JvmStatic
    fun showCallbackDialog(
        context: Context,
        title: String,
        msg: CharSequence,
        cancelText: String = "取消",
        confirmText: String = "确定",
        confirmCallback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null
    ) {
        buildAlertDialog(
            context = context,
            title = title,
            content = msg,
            confirmText = confirmText,
            cancelText = cancelText,
            confirmClickCallback = confirmCallback,
            cancelClickCallback = cancelCallback,
            options = DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    /**
     * Passes only the confirm callback, so showCallbackDialog's default cancel and confirm texts
     * apply and a cancel press runs no callback.
     */
    @JvmStatic
    fun showSingleButtonDialog(context: Context, title: String, msg: CharSequence, confirmClickCallback: VoidCallback) {
        showCallbackDialog(context, title, msg, confirmCallback = { confirmClickCallback.onComplete() })
    }

    /**
     * The content resource is parsed as HTML so its markup becomes text styling.
     */
    @JvmStatic
    fun showFollowCancelDialog(
        context: Context,
        confirmCallback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null
    ) {
        val content: Spanned = Html.fromHtml(context.getString(R.string.unfollow_dialog_content))
        buildAlertDialog(
            context = context,
            title = "取消关注",
            content = content,
            confirmText = "确定取消",
            cancelText = "暂不取消",
            confirmClickCallback = confirmCallback,
            cancelClickCallback = cancelCallback,
            options = DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    /**
     * Both services are looked up through ARouter and cast without a null check, so a missing
     * route throws before any dialog is built. The confirm action hands the number shown in the
     * content to the direct provider.
     */
    @JvmStatic
    fun showQqContactDialog(context: Context) {
        val configProvider = ARouter.getInstance().build("/services/config").navigation() as IConfigProvider
        val directProvider = ARouter.getInstance().build("/services/directUtils").navigation() as IDirectProvider
        val supportQq = configProvider.getUserAgreementUrl()
        buildAlertDialog(
            context = context,
            title = "警告",
            content = "您当前网络环境异常，下载地址可能被运营商恶意替换（网络劫持），如多次下载失败，请联系客服获取正确的下载地址（客服QQ：$supportQq）",
            confirmText = "前往QQ",
            cancelText = "取消",
            confirmClickCallback = { directProvider.directToPost(context, supportQq) },
            options = DialogOptions(centerTitle = true)
        )
    }

    /**
     * Logs the show event and then one click label per close path: uninstall, cancel, or closing
     * the popup. The builder recolors the hint, which DialogOptions.hint has already made visible.
     */
    @JvmStatic
    fun showUninstallDialog(
        context: Context,
        gameId: String = "",
        gameName: String = "",
        gameType: String = "",
        confirmCallback: (() -> Unit)? = null
    ) {
        Analytics.logUninstallDialogShow(gameId, gameName, gameType)
        buildAlertDialog(
            context = context,
            title = "温馨提示",
            content = "检测到安装包与已安装应用的签名不一致，需要卸载后才能安装，是否立即卸载",
            confirmText = "卸载",
            cancelText = "取消",
            confirmClickCallback = {
                confirmCallback?.invoke()
                Analytics.logUninstallDialogClick("卸载", gameId, gameName, gameType)
            },
            cancelClickCallback = { Analytics.logUninstallDialogClick("取消", gameId, gameName, gameType) },
            dismissCallback = { Analytics.logUninstallDialogClick("关闭弹窗", gameId, gameName, gameType) },
            options = DialogOptions(hint = "注意：卸载会让游戏数据丢失，请提前做好备份"),
            builder = { binding -> binding.hintTv.setTextColor(getColor(R.color.hint_accent, context)) }
        )
    }

    @JvmStatic
    fun showReversibleDialog(
        context: Context,
        title: String,
        msg: CharSequence,
        confirmText: String,
        cancelText: String,
        confirmClickCallback: VoidCallback?,
        cancelClickCallback: VoidCallback?,
        isReverse: Boolean
    ) {
        // Example: with isReverse true, confirmText "A" and cancelText "B", the confirm slot shows
        // "B" and runs cancelClickCallback, and the cancel slot shows "A" and runs
        // confirmClickCallback. The emphasis color follows the confirm action's text, which is now
        // in the cancel slot.
        val leftText = if (isReverse) cancelText else confirmText
        val rightText = if (isReverse) confirmText else cancelText
        val holder = buildAlertDialog(
            context = context,
            title = title,
            content = msg,
            confirmText = leftText,
            cancelText = rightText,
            confirmClickCallback = {
                (if (isReverse) cancelClickCallback else confirmClickCallback)?.onComplete()
            },
            cancelClickCallback = {
                (if (isReverse) confirmClickCallback else cancelClickCallback)?.onComplete()
            },
            options = DialogOptions(centerTitle = true, centerContent = true),
            builder = { binding ->
                val cancelColorRes = if (isReverse) R.color.emphasis_text else R.color.normal_text
                val confirmColorRes = if (isReverse) R.color.normal_text else R.color.emphasis_text
                binding.cancelTv.setTextColor(getColor(cancelColorRes, context))
                binding.confirmTv.setTextColor(getColor(confirmColorRes, context))
            }
        )
        // Replaces the cancel listener that buildAlertDialog installed, because a Dialog keeps
        // only one. A back press then runs the caller's original cancelClickCallback, whatever
        // isReverse is. If buildAlertDialog returned null, nothing is registered.
        holder?.setOnCancelListener { di -> handleReverseDismiss(cancelClickCallback, di) }
    }

    /**
     * Cancel listener for reversible dialogs. It ignores the DialogInterface and only completes
     * the callback.
     */
    fun handleReverseDismiss(callback: VoidCallback?, di: DialogInterface) {
        callback?.onComplete()
    }

    /**
     * Two-button confirm-to-delete dialog. The cancel press only dismisses the dialog.
     */
    fun showDeleteDialog(context: Context, content: String, confirmClickCallback: () -> Unit) {
        buildAlertDialog(
            context = context,
            title = "提示",
            content = content,
            confirmText = "删除",
            cancelText = "取消",
            confirmClickCallback = confirmClickCallback,
            options = DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    /**
     * Central alert builder that every alert preset above reaches. It returns null without showing
     * anything when no Activity can be resolved or the Activity is finishing. Otherwise it returns
     * the shown holder so callers can attach more listeners.
     */
    @JvmOverloads
    fun buildAlertDialog(
        context: Context,
        title: String,
        content: CharSequence,
        confirmText: String,
        cancelText: String,
        confirmClickCallback: (() -> Unit)? = null,
        cancelClickCallback: (() -> Unit)? = null,
        cancelListener: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null,
        options: DialogOptions? = null,
        builder: ((AlertDialogHolder) -> Unit)? = null,
        cancelable: Boolean = false,
        mtaEvent: String = "",
        mtaKey: String = "",
        negativeButtonColor: DialogOptions? = null
    ): AlertDialogHolder? {
        // resolveActivity throws on a null context and returns null when neither the context nor
        // the activity stack supplies an Activity.
        val solidContext = resolveActivity(context) ?: return null
        if (solidContext is Activity && solidContext.isFinishing) return null

        // A true cancelable selects EventDialog, which receives mtaEvent and mtaKey. Otherwise a
        // plain Dialog is used. Both use the common_dialog style.
        val dialog = if (cancelable) {
            EventDialog(solidContext, R.style.common_dialog, mtaEvent, mtaKey)
        } else {
            Dialog(solidContext, R.style.common_dialog)
        }

        val inflater = LayoutInflater.from(solidContext)
        val binding = DialogAlertDefaultBinding.inflate(inflater)
        // Creating the holder registers its dismiss dispatcher on the dialog immediately. Code
        // after this point must not call dialog.setOnDismissListener, or the handled and unhandled
        // routing is lost.
        val holder = AlertDialogHolder(dialog, binding)

        val rootView = holder.view
        holder.contentTv.text = content
        holder.titleTv.text = title
        // A null options value skips all of these; the hint, close icon and title icon then keep
        // their layout defaults.
        options?.let {
            if (it.hint.isNotEmpty()) {
                holder.hintTv.visibility = View.VISIBLE
                holder.hintTv.text = it.hint
            }
            if (it.isCenterTitle) {
                holder.titleTv.gravity = Gravity.CENTER
            }
            if (it.isCenterContent) {
                holder.contentTv.gravity = Gravity.CENTER
            }
            if (it.isShowCloseIcon) {
                holder.closeContainer.visibility = View.VISIBLE
                enlargeTouchArea(holder.closeContainer)
                holder.closeContainer.setOnClickListener { holder2 -> handleAlertClose(holder, dialog, holder2) }
            }
            // -1 is the "no icon" sentinel, so any other resource id is drawn at the start of the
            // title.
            if (it.titleIcon != -1) {
                holder.titleTv.setCompoundDrawableStartRes(it.titleIcon)
            }
            // Unset flags leave the dialog's own cancel behaviour.
            it.isCancelable?.let { cancelable -> dialog.setCancelable(cancelable) }
            it.isCanceledOnTouchOutside?.let { outside -> dialog.setCanceledOnTouchOutside(outside) }
        }
        // An empty cancelText turns this into a one-button dialog by hiding both the cancel button
        // and the divider between the buttons.
        if (cancelText.isEmpty()) {
            holder.cancelTv.visibility = View.GONE
            holder.centerDivider.visibility = View.GONE
        }

        holder.cancelTv.text = cancelText
        holder.confirmTv.text = confirmText
        // Only the two cancel-button style flags are read from this DialogOptions instance; its
        // other fields are ignored here.
        negativeButtonColor?.let {
            if (it.boldText) holder.cancelTv.setTypeface(null, Typeface.BOLD)
            if (it.textColorLevelBlue) holder.cancelTv.setTextColor(getColor(R.color.text_theme, solidContext))
        }
        // Each listener captures the texts and callbacks by value at build time, so changing a
        // button's text later through the holder does not change what gets passed to the handlers.
        holder.cancelTv.setOnClickListener { holder2 -> onAlertCancelClick(holder, cancelable, mtaEvent, mtaKey, cancelText, cancelClickCallback, dialog, holder2) }
        holder.confirmTv.setOnClickListener { holder2 -> handleAlertConfirm(holder, cancelable, mtaEvent, mtaKey, confirmText, confirmClickCallback, dialog, holder2) }
        // AlertDismissListener wraps dismissCallback as the holder's unhandled-dismiss callback.
        // It only runs when the dialog closes without a button marking the holder handled.
        holder.setOnUnhandledDismissCallback(AlertDismissListener(dismissCallback))
        // The builder runs after the default texts and listeners are set, so it can override
        // either. It runs before the cancel listener below is set, so a cancel listener set inside
        // the builder would be replaced.
        builder?.invoke(holder)
        dialog.setOnCancelListener { di -> handleCancelDismiss(cancelListener, di) }

        // The no-title feature must be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(rootView)
        // Swaps the style's window background for a transparent one, so only the inflated layout
        // draws the dialog's visible surface.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        return holder
    }

    /**
     * Guide-layout version of buildAlertDialog with the same null returns and the same dialog-type
     * choice. It returns the Dialog rather than the holder, has no cancelListener, and applies
     * options through applyGuideOptions.
     */
    fun buildGuideDialog(
        context: Context,
        title: String,
        content: CharSequence,
        confirmText: String,
        cancelText: String,
        confirmClickCallback: (() -> Unit)? = null,
        cancelClickCallback: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null,
        options: DialogOptions? = null,
        builder: ((GuideDialogHolder) -> Unit)? = null,
        cancelable: Boolean = false,
        mtaEvent: String = "",
        mtaKey: String = ""
    ): Dialog? {
        val solidContext = resolveActivity(context) ?: return null
        if (solidContext is Activity && solidContext.isFinishing) return null

        val dialog = if (cancelable) {
            EventDialog(solidContext, R.style.common_dialog, mtaEvent, mtaKey)
        } else {
            Dialog(solidContext, R.style.common_dialog)
        }

        val inflater = LayoutInflater.from(solidContext)
        val binding = DialogGuideBinding.inflate(inflater)
        val holder = GuideDialogHolder(dialog, binding)
        val rootView = holder.view
        holder.contentTv.text = content
        holder.titleTv.text = title

        applyGuideOptions(holder, options)

        // Unlike the alert layout, only the cancel button is hidden when cancelText is empty. The
        // guide layout has no divider.
        if (cancelText.isEmpty()) {
            holder.cancelTv.visibility = View.GONE
        }
        holder.cancelTv.text = cancelText
        holder.confirmTv.text = confirmText
        holder.cancelTv.setOnClickListener { holder2 -> onGuideCancelClick(holder, cancelable, mtaEvent, mtaKey, cancelText, cancelClickCallback, dialog, holder2) }
        holder.confirmTv.setOnClickListener { holder2 -> handleGuideConfirm(holder, cancelable, mtaEvent, mtaKey, confirmText, confirmClickCallback, dialog, holder2) }
        // Here the builder runs before the unhandled-dismiss callback is set. A builder that sets
        // its own unhandled-dismiss callback is overwritten by the next line.
        builder?.invoke(holder)
        holder.setOnUnhandledDismissCallback(GuideDismissListener(dismissCallback))

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(rootView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Callers get the plain Dialog, so the holder and its markHandled state stay reachable
        // only through the listeners wired above.
        return dialog
    }

    /**
     * Logs the show event with the entity's id, name and category. The cancel and dismiss paths
     * get action objects bound to downloadEntity. No confirm callback is passed, so the confirm
     * button only dismisses unless the builder, which runs after the default listeners are set,
     * installs its own listener.
     */
    fun showMiuiWarningDialog(
        context: Context,
        downloadEntity: DownloadEntity,
        onHintClick: () -> Unit,
        onConfirmClick: (AlertDialogHolder) -> Unit
    ) {
        Analytics.logMiuiWarningDialogShow(downloadEntity.gameId, downloadEntity.name, getCategoryChinese(downloadEntity))
        val title = context.getString(R.string.miui_warning_dialog_title)
        val contentStr = context.getString(R.string.miui_warning_dialog_content)
        val spannable = SpannableStringBuilder(contentStr)
        // Bolds characters 10 through 14 (end index 15 is exclusive). The resource string must
        // have at least 15 characters, or setSpan throws.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 10, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val confirmText = context.getString(R.string.miui_warning_dialog_confirm)
        val cancelText = context.getString(R.string.miui_warning_dialog_cancel)
        // Default DialogOptions leave the hint hidden and the cancel behaviour untouched.
        buildAlertDialog(
            context = context,
            title = title,
            content = spannable,
            confirmText = confirmText,
            cancelText = cancelText,
            cancelClickCallback = DownloadLaterAction(downloadEntity),
            dismissCallback = CloseDialogAction(downloadEntity),
            options = DialogOptions(),
            builder = DialogBindingInitializer(context, downloadEntity, onHintClick, onConfirmClick)
        )
    }

    // Falls back to the top activity when the given context is not an activity.
    fun resolveActivity(context: Context?): Context? {
        // Throws NullPointerException with this message when context is null, so the build
        // functions never get past this line with a null context.
        Objects.requireNonNull(context, "dialog context is null")
        // Any non-Activity context, such as an application context, is replaced by the top of
        // ActivityStack. That can itself be null, and the callers then return without showing
        // anything.
        return context as? Activity ?: ActivityStack.getInstance().topActivity
    }

    /**
     * Applies DialogOptions to the guide layout. A null options value changes nothing.
     * isCancelable and isCanceledOnTouchOutside are not read here, so guide dialogs keep the
     * Dialog defaults.
     */
    fun applyGuideOptions(holder: GuideDialogHolder, options: DialogOptions?) {
        options?.let {
            if (it.hint.isNotEmpty()) {
                holder.hintTv.visibility = View.VISIBLE
                holder.hintTv.text = it.hint
            }
            if (it.isCenterTitle) {
                // The guide title sits in a ConstraintLayout, so it is centered by cloning the
                // constraints, setting titleTv's horizontal bias to 0.5, and applying them back,
                // rather than by changing gravity.
                val cs = ConstraintSet()
                cs.clone(holder.rootContainer)
                cs.setHorizontalBias(R.id.titleTv, 0.5f)
                cs.applyTo(holder.rootContainer)
            }
            if (it.isCenterContent) {
                holder.contentTv.gravity = Gravity.CENTER
            }
            if (it.isShowCloseIcon) {
                holder.closeContainer.visibility = View.VISIBLE
                enlargeTouchArea(holder.closeContainer)
                holder.closeContainer.setOnClickListener { holder2 -> handleGuideClose(holder, holder2) }
            }
            // Swaps the regular cancel button for the alternative one. Tapping the alternative
            // view still runs the cancel handler through cancelTv, including markHandled and the
            // cancel callback.
            if (it.isShowAlternativeCancelStyle) {
                holder.cancelTv.visibility = View.GONE
                holder.alternativeCancelTv.visibility = View.VISIBLE
                holder.alternativeCancelTv.setOnClickListener { holder2 -> triggerGuideCloseClick(holder, holder2) }
            }
            // Uses the same -1 "no icon" sentinel as the alert path.
            if (it.titleIcon != -1) {
                holder.titleTv.setCompoundDrawableStartRes(it.titleIcon)
            }
        }
    }

    /**
     * Pairs a Dialog with its view binding and routes its dismiss events. handled starts false,
     * and the button handlers set it to true just before they dismiss. dispatchDismiss runs the
     * unhandled callback only while handled is false and always runs the general dismiss callback
     * afterwards.
     */
    abstract class DialogHolder<T : ViewBinding>(
        val dialog: Dialog,
        val binding: T
    ) {
        val root: View = binding.root
        /**
         * Never reset, so one holder distinguishes only a single dismiss. A dialog shown again
         * after a button press would not report its next unhandled dismiss.
         */
        private var handled = false

        private var onDismissCallback: ((DialogHolder<T>) -> Unit)? = null

        /**
         * Set by the build functions from the caller's dismissCallback, wrapped in
         * AlertDismissListener or GuideDismissListener.
         */
        private var onUnhandledDismissCallback: ((DialogHolder<T>) -> Unit)? = null

        val view: View
            get() = this.root

        init {
            // Registered at construction, so every dismiss of this dialog goes through
            // dispatchDismiss unless someone later replaces the dialog's dismiss listener.
            dialog.setOnDismissListener { v -> dispatchDismiss(v) }
        }

        // The unhandled callback only runs when no button marked the dialog as handled.
        private fun dispatchDismiss(dialog: DialogInterface?) {
            if (!handled) {
                onUnhandledDismissCallback?.invoke(this)
            }
            // Runs for every dismiss, button-driven or not, and after the unhandled callback when
            // both apply.
            onDismissCallback?.invoke(this)
        }

        fun setCancelable(cancelable: Boolean) {
            dialog.setCancelable(cancelable)
        }

        /**
         * Replaces the dialog's single cancel listener, including the one buildAlertDialog
         * installed. showReversibleDialog relies on this.
         */
        fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
            dialog.setOnCancelListener(listener)
        }

        fun dismiss() {
            dialog.dismiss()
        }

        /**
         * Must be called before dismiss in the same click for dispatchDismiss to see it. The
         * button handlers keep that order.
         */
        fun markHandled() {
            handled = true
        }

        /**
         * General dismiss hook that runs regardless of the handled flag. None of the shown build
         * functions set it, so it is left to callers.
         */
        fun setOnDismissCallback(callback: ((DialogHolder<T>) -> Unit)?) {
            onDismissCallback = callback
        }

        fun setOnUnhandledDismissCallback(callback: ((DialogHolder<T>) -> Unit)?) {
            onUnhandledDismissCallback = callback
        }
    }

    /**
     * Typed view accessors over the alert layout binding. Each getter reads the binding at call
     * time and holds no state of its own.
     */
    class AlertDialogHolder(dialog: Dialog, binding: DialogAlertDefaultBinding) : DialogHolder<DialogAlertDefaultBinding>(dialog, binding) {
        val closeContainer: RelativeLayout
            get() = binding.closeContainer

        val hintTv: TextView
            get() = binding.hintTv

        val titleTv: TextView
            get() = binding.titleTv

        val contentTv: TextView
            get() = binding.contentTv

        val extraContentView: View
            get() = binding.extraContentView

        val extraContentTv: TextView
            get() = binding.extraContentTv

        val cancelTv: TextView
            get() = binding.cancelTv

        val confirmTv: TextView
            get() = binding.confirmTv

        val centerDivider: View
            get() = binding.centerDivider

        val lineView: View
            get() = binding.lineView

    }

    /**
     * Typed view accessors over the guide layout binding. rootContainer is exposed as a
     * ConstraintLayout because applyGuideOptions edits its constraints to center the title.
     */
    class GuideDialogHolder(dialog: Dialog, binding: DialogGuideBinding) : DialogHolder<DialogGuideBinding>(dialog, binding) {
        val rootContainer: ConstraintLayout
            get() = binding.rootContainer

        val closeContainer: View
            get() = binding.closeContainer

        val closeIv: ImageView
            get() = binding.closeIv

        val extraHintIv: ImageView
            get() = binding.extraHintIv

        val headIv: ShapeableImageView
            get() = binding.headIv

        val selectorContainer: CheckableLinearLayout
            get() = binding.selectorContainer

        val titleTv: TextView
            get() = binding.titleTv

        val hintTv: TextView
            get() = binding.hintTv

        val contentTv: TextView
            get() = binding.contentTv

        val cancelTv: TextView
            get() = binding.cancelTv

        val confirmTv: TextView
            get() = binding.confirmTv

        val alternativeCancelTv: TextView
            get() = binding.alternativeCancelTv

    }
}
