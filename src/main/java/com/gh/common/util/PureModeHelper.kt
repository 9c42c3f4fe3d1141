/*
 * Decides whether to show a guide dialog asking the user to turn on the system's pure mode or
 * enhanced pure mode before a game flow goes on, then hands control back through the caller's
 * callback. checkAndShowGuide skips users who opted out, other manufacturers and contexts with no
 * activity. It then reads both mode states from secure settings and picks the matching guide from
 * the remote API settings. showHWHintDialog builds the dialog, wires it to the settings screen,
 * the guide link and an opt-out checkbox, and watches activity resumes to close itself once the
 * chosen mode is no longer off. Each shown dialog and each user action is logged through
 * Analytics, split by enhanced or plain mode.
 */
package com.gh.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gh.gamecenter.common.R
import com.gh.gamecenter.entity.NewApiSettingsEntity
import app.config.ApiConfig
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.expandTouchArea
import app.util2.SettingsStore
import app.analytics3.GameNavigator
import app.analytics3.setupRichText
import app.analytics.toColor

/**
 * Helper for the HarmonyOS pure mode guide
 */
object PureModeHelper {

    private const val LOG_TAG = "PureModeHelper"

    /**
     * Compared exactly against Build.MANUFACTURER, so a value with different casing does not
     * match.
     */
    private const val HUAWEI_MANUFACTURER = "HUAWEI"

    // system key
    private const val PURE_MODE_STATE_KEY = "pure_mode_state" // 纯净模式状态
    /**
     * Both keys are read from Settings.Secure; a device lacking them yields STATE_UNKNOWN.
     */
    private const val PURE_ENHANCED_MODE_STATE_KEY = "pure_enhanced_mode_state" // 专属纯净模式状态

    // will get guide info from config
    private const val HARMONY_OS_PURE_MODE_GUIDE_ID = "harmony_os_pure_mode" // 纯净模式引导 key
    /**
     * Matched against Guide.type among the install guides of the remote API settings.
     */
    private const val HARMONY_OS_PURE_ENHANCED_MODE_GUIDE_ID = "harmony_os_pure_enhanced_mode" // 专属纯净模式引导 key

    /**
     * Saved in SettingsStore when the user ticks the opt-out box on a once-only guide; while true,
     * checkAndShowGuide skips every later guide.
     */
    private const val USER_IGNORE_GUIDE_KEY = "user_ignore_guide"

    // state code
    private const val STATE_ON = 1
    private const val STATE_OFF = 0
    /**
     * Returned when the setting is absent or unreadable; it counts as neither on nor off.
     */
    private const val STATE_UNKNOWN = -1

    /**
     * Set by checkAndShowGuide to the mode being guided and read later by the dialog's resume
     * observer, so it is shared across calls rather than held per dialog.
     */
    private var enhancedModeActive = false

    fun checkAndShowGuide(
            context: Context,
            gameId: String,
            gameName: String,
            gameType: String,
            callback: () -> Unit
    ) {
        if (SettingsStore.getBoolean(USER_IGNORE_GUIDE_KEY, false)) {
            // 用户之前忽略过引导
            callback.invoke()
            return
        }

        // 非华为手机不处理
        if (Build.MANUFACTURER != HUAWEI_MANUFACTURER) {
            callback.invoke()
            return
        }

        // A context that cannot be resolved to an activity cannot host the dialog, so the flow
        // goes on at once.
        val activity = CommonDialogs.resolveActivity(context)
        if (activity == null) {
            callback.invoke()
            return
        }

        // 专属纯净模式关闭时，引导开启专属纯净模式
        if (getPureModeState(activity, PURE_ENHANCED_MODE_STATE_KEY) == STATE_OFF) {
            // Enhanced state 0 lands here; enhanced of any value but 1, with plain 0, lands in the
            // next branch; enhanced 1, or plain 1 or -1, calls back with no dialog.
            enhancedModeActive = true
            // A missing settings object, install block or matching guide all lead straight to the
            // callback with no dialog.
            val guide = ApiConfig.getNewApiSettings()?.install?.guides?.find { it.type == HARMONY_OS_PURE_ENHANCED_MODE_GUIDE_ID }
            if (guide != null) {
                showHWHintDialog(activity, guide, gameId, gameName, gameType, true, callback)
            } else {
                callback.invoke()
            }
        } else if (getPureModeState(activity, PURE_ENHANCED_MODE_STATE_KEY) != STATE_ON
                && getPureModeState(activity, PURE_MODE_STATE_KEY) == STATE_OFF) {
            // 如果专属纯净模式关闭了或者没有条件开启，再判断纯净模式是否开启
            enhancedModeActive = false
            val guide = ApiConfig.getNewApiSettings()?.install?.guides?.find { it.type == HARMONY_OS_PURE_MODE_GUIDE_ID }
            if (guide != null) {
                showHWHintDialog(activity, guide, gameId, gameName, gameType, false, callback)
            } else {
                callback.invoke()
            }
        } else {
            // 已开启纯净模式或无法开启
            callback.invoke()
        }
    }

    private fun getPureModeState(context: Context, key: String): Int {
        // Reads an integer from Settings.Secure, falling back to STATE_UNKNOWN when the key is
        // absent or the read throws.
        return try {
            Settings.Secure.getInt(context.contentResolver,
                    key,
                    STATE_UNKNOWN) // 默认值为-1，表示未知状态
        } catch (e: Exception) {
            e.printStackTrace()
            STATE_UNKNOWN
        }
    }

    private fun showHWHintDialog(
            context: Context,
            guide: NewApiSettingsEntity.Guide,
            gameId: String,
            gameName: String,
            gameType: String,
            isEnhancedMode: Boolean,
            callback: () -> Unit
    ) {
        // Both flags are captured by the dialog lambdas: isIgnored mirrors the opt-out checkbox,
        // and isClosed marks that a close handler already ran the callback so the resume observer
        // stops watching.
        var isIgnored = false
        var isClosed = false

        // A finishing activity cannot show a dialog, so the flow goes on without it; the display
        // is logged only after this check.
        if (context is Activity && context.isFinishing) {
            callback.invoke()
            return
        }

        trackGuideDisplay(isEnhancedMode, gameId, gameName, gameType)

        CommonDialogs.buildGuideDialog(context,
                guide.title,
                guide.content,
                guide.buttonTextSettingJump,
                guide.buttonTextClose,
                {
                    // no action
                },
                {
                    // The opt-out is saved only when the guide is once-only and the box is ticked
                    // at the moment of closing.
                    if (guide.dialogFrequency == "once" && isIgnored) {
                        SettingsStore.putBoolean(USER_IGNORE_GUIDE_KEY, true)
                    }

                    // Logs the close button's own label as the action.
                    trackPureModeGuide(isEnhancedMode, gameId, gameName, gameType, guide.buttonTextClose, isIgnored)
                    isClosed = true
                    callback.invoke()
                },
                {
                    if (guide.dialogFrequency == "once" && isIgnored) {
                        SettingsStore.putBoolean(USER_IGNORE_GUIDE_KEY, true)
                    }
                    // This path logs a fixed action label instead of a button label.
                    trackPureModeGuide(isEnhancedMode, gameId, gameName, gameType, "关闭弹窗", isIgnored)
                    isClosed = true
                    callback.invoke()
                },
                options = CommonDialogs.DialogOptions(centerTitle = true),
                builder = { binding ->
                    binding.hintTv.setupRichText {
                        addText(guide.linkTextPrefix)
                        // The link text takes the theme colour and forwards taps to the arrow
                        // icon, so both open the guide link.
                        addText(guide.linkText) {
                            setTitleColor(R.color.text_theme.toColor())
                            onClick(false) { binding.extraHintIv.performClick() }
                        }
                    }

                    binding.extraHintIv.setImageResource(R.drawable.ic_home_head_arrow)
                    binding.extraHintIv.setOnClickListener {
                        // isIgnored is passed by value, so the log records the checkbox state at
                        // the time of the tap.
                        showGuideDialogFrom(context, guide, gameId, gameName, gameType, isEnhancedMode, isIgnored)
                    }
                    binding.extraHintIv.expandTouchArea()


                    binding.extraHintIv.setVisibility(View.VISIBLE)
                    binding.hintTv.setVisibility(View.VISIBLE)

                    binding.selectorContainer.setVisibility(
                            if (guide.dialogFrequency == "once") View.VISIBLE else View.GONE)

                    binding.selectorContainer.setOnClickListener {
                        // The container's checked state is toggled by hand and copied into
                        // isIgnored; the container is visible only for once-only guides, so
                        // isIgnored stays false otherwise.
                        binding.selectorContainer.setChecked(!binding.selectorContainer.isChecked())
                        isIgnored = binding.selectorContainer.isChecked()
                    }

                    binding.confirmTv.setOnClickListener {
                        // Confirm opens settings but neither closes the dialog nor runs the
                        // callback; the resume observer does that when the user returns with the
                        // mode no longer off.
                        openPureModeSettings(context)
                        trackPureModeGuide(isEnhancedMode, gameId, gameName, gameType, guide.buttonTextSettingJump,
                                isIgnored)
                    }

                    if (context is AppCompatActivity) {
                        // Only AppCompatActivity contexts get the observer; for others the dialog
                        // closes only through its close handlers.
                        val lifecycle = context.lifecycle
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                // After a close handler ran, the observer only detaches, so the
                                // callback is not run a second time from here.
                                if (isClosed) {
                                    lifecycle.removeObserver(this)
                                    return
                                }
                                // 专属纯净模式状态改变关闭弹窗，或者没有专属纯净模式专注纯净模式状态改变关闭弹窗
                                if ((enhancedModeActive && getPureModeState(
                                                context,
                                                PURE_ENHANCED_MODE_STATE_KEY) != STATE_OFF)
                                        || (!enhancedModeActive && getPureModeState(
                                                context,
                                                PURE_MODE_STATE_KEY) != STATE_OFF)) {
                                    // Any state other than off counts as done, unknown included;
                                    // for example, enhanced state going from 0 to 1 while the user
                                    // was in settings dismisses the dialog and continues the flow.
                                    binding.dialog.dismiss()
                                    callback.invoke()

                                    lifecycle.removeObserver(this)
                                }
                            }

                            override fun onDestroy(owner: LifecycleOwner) {
                                super.onDestroy(owner)
                                // Detaching on destroy keeps the observer from outliving the
                                // activity.
                                lifecycle.removeObserver(this)
                            }

                        })
                    }
                }
        )
    }

    private fun showGuideDialogFrom(
            context: Context,
            guide: NewApiSettingsEntity.Guide,
            gameId: String,
            gameName: String,
            gameType: String,
            isEnhancedMode: Boolean,
            isIgnored: Boolean
    ) {
        // Opens the guide's link with a fixed entrance label, then logs the tap with the link's
        // url, title and type, blanking any null field.
        GameNavigator.openLink(context, guide.link, "纯净模式弹窗", "")
        val linkUrl = guide.link.link ?: ""
        val linkTitle = guide.link.title ?: ""
        val linkTag = guide.link.type ?: ""
        trackPureModeGuide(isEnhancedMode,
                gameId,
                gameName,
                gameType,
                "跳转链接",
                isIgnored,
                linkUrl,
                linkTitle,
                linkTag)
    }

    private fun openPureModeSettings(context: Context) {
        // Targets the vendor privacy-center pure mode screen directly; if starting it throws, for
        // example when no activity handles the intent, falls back to the general system settings
        // screen.
        try {
            val intent = Intent()
            intent.setPackage("com.huawei.security.privacycenter")
            intent.setAction("com.huawei.securitycenter.PURE_MODE_ACTIVITY")
            intent.putExtra("intent_from_settings", true)
            context.startActivity(intent)
        } catch (e: Exception) {
            openSystemSettings(context)
        }
    }

    private fun openSystemSettings(context: Context) {
        try {
            // A failure here is only printed, leaving the dialog open.
            context.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes a click event to the enhanced or plain mode logger, turning null link fields into
     * empty strings.
     */
    private fun trackPureModeGuide(
            isEnhancedMode: Boolean,
            gameId: String,
            gameName: String,
            gameType: String,
            action: String,
            isIgnored: Boolean,
            linkUrl: String? = null,
            linkTitle: String? = null,
            linkTag: String? = null
    ) {
        if (isEnhancedMode) {
            Analytics.logPureEnhancedModeDialogClick(gameId,
                    gameName,
                    gameType,
                    action,
                    isIgnored,
                    linkUrl ?: "",
                    linkTitle ?: "",
                    linkTag ?: "")
        } else {
            Analytics.logPureModeDialogClick(gameId,
                    gameName,
                    gameType,
                    action,
                    isIgnored,
                    linkUrl ?: "",
                    linkTitle ?: "",
                    linkTag ?: "")
        }
    }

    /**
     * Logs that the guide was shown, choosing the logger by mode.
     */
    private fun trackGuideDisplay(isEnhancedMode: Boolean, gameId: String, gameName: String, gameType: String) {
        if (isEnhancedMode) {
            Analytics.logPureEnhancedModeDialogShow(gameId,
                    gameName,
                    gameType)
        } else {
            Analytics.logPureModeDialogShow(gameId,
                    gameName,
                    gameType)
        }
    }
}
