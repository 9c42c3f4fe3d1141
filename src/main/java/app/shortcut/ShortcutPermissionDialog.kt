/*
 * Shows a titleless dialog explaining a missing shortcut permission, with close, settings and
 * feedback actions. onCreate inflates the binding, makes it the content view, then wires the three
 * click listeners. The settings and feedback actions each log an analytics click using the tapped
 * view's label before acting, and then dismiss. binding is only assigned in onCreate, so calling
 * openAppSettings or showPermissionTip before the dialog is created throws.
 */
package app.shortcut

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window

import shortcuts.ActionCallback

import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.DialogGameAddShortcutPermissionBinding
import com.gh.gamecenter.feature.entity.GameEntity

import app.analytics3.AnalyticsEvents
import app.helpfeedback.HelpAndFeedbackHelper

class ShortcutPermissionDialog(context: Context, val gameEntity: GameEntity, val executor: ActionCallback? = null) : Dialog(context, R.style.DialogWindowTransparent) {
    lateinit var binding: DialogGameAddShortcutPermissionBinding

    private fun onCloseClick(view: View) = dismiss()

    private fun onSettingsClick(view: View) {
        openAppSettings()
        dismiss()
    }

    /**
     * Sends the user to feedback instead of settings when they report that the permission cannot
     * be set.
     */
    private fun onFailureClick(view: View) {
        showPermissionTip()
        dismiss()
    }

    fun initListeners() {
        binding.closeContainer.setOnClickListener(::onCloseClick)
        binding.goSettingTv.setOnClickListener(::onSettingsClick)
        binding.serviceTv.setOnClickListener(::onFailureClick)
    }

    fun showPermissionTip() {
        AnalyticsEvents.trackShutcupIconDialogClick(
            gameEntity.gameId,
            gameEntity.displayName ?: "",
            binding.serviceTv.text.toString()
        )
        // Opens app-type feedback with a fixed hint saying the shortcut permission could not be
        // set.
        HelpAndFeedbackHelper.openFeedbackWithHint(context, SuggestType.APP, null, "无法正常设置桌面快捷方式权限")
    }

    fun openAppSettings() {
        AnalyticsEvents.trackShutcupIconDialogClick(
            gameEntity.gameId,
            gameEntity.displayName ?: "",
            binding.goSettingTv.text.toString()
        )
        // Without an executor, fall back to the system's app details page
        if (null != executor) {
            executor.execute()
        } else {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package URI makes the system open this app's own details page.
                data = Uri.parse("package:${context.packageName}")
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        DialogGameAddShortcutPermissionBinding.inflate(layoutInflater).apply {
            binding = this
            setContentView(root)
        }

        initListeners()
    }

}
