/*
 * Shows a cancelable prompt saying shortcut creation is not enabled and asking the user to open
 * system settings. onCreate configures a titleless, transparent window, sets the lazily inflated
 * binding as content, builds the message and listeners, and logs a show event. Both buttons log a
 * click with their own label and then dismiss, and only confirm runs the optional executor.
 */
package app.shortcut

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import shortcuts.ActionCallback

import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DialogShortcutPermissionTipsBinding

import app.analytics3.AnalyticsEvents
import app.analytics.toColor
import app.analytics3.setupRichText

class ShortcutTipsDialog(context: Context, val gameId: String, val executor: ActionCallback? = null) : Dialog(context) {
    /**
     * Inflated on first access, so onCreate and the click handlers all share one binding instance.
     */
    val binding by lazy {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        DialogShortcutPermissionTipsBinding.inflate(inflater)
    }

    private fun onCancelClick(view: View) {
        AnalyticsEvents.trackShotcutIconDialogBClick(gameId, binding.cancelTv.text.toString())
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        AnalyticsEvents.trackShotcutIconDialogBClick(gameId, binding.positiveTv.text.toString())
        executor?.execute()
        dismiss()
    }

    fun setupViews() {
        // Builds the message from three spans in secondary, theme and secondary colors, which
        // highlights the middle phrase.
        binding.contentTv.setupRichText {
            addText("检测到星舟盒子未开启") {
                setTitleColor(R.color.text_secondary.toColor())
            }
            addText("创建图标快捷方式") {
                setTitleColor(R.color.text_theme.toColor())
            }
            addText("，请前往系统设置开启") {
                setTitleColor(R.color.text_secondary.toColor())
            }
        }

        binding.cancelTv.setOnClickListener(::onCancelClick)
        binding.positiveTv.setOnClickListener(::onConfirmClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, which is when window features must be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps dismiss the dialog without logging a click event.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)

        setupViews()
        AnalyticsEvents.trackShotcutIconDialogBShow(gameId)
    }

}
