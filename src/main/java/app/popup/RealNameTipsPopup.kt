/*
 * Shows a real-name tip popup whose description ends in a tappable link. Tapping the link
 * dismisses the popup and calls the loading callback's onCancel. The text comes from a string
 * resource wrapped in a SpannableString, with a ClickableSpan over its last six characters. The
 * factory makes the window focusable and stops outside taps from closing it.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.getColor
import app.analytics.toResString
import app.reserve.LoadingCallback
import app.ui.BasePopupWindow
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.PopRealNameTipsBinding

class RealNameTipsPopup(
    private val binding: PopRealNameTipsBinding,
    private val listener: LoadingCallback
) : BasePopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val context: Context get() = binding.root.context

    init {
        setupText()
    }

    private fun setupText() {
        val s = R.string.reserve_real_name_description.toResString()
        val spannable = SpannableString(s)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                listener.onCancel()
            }

            // super is not called, so the default link styling is not applied. The span text takes
            // the theme color over a transparent background.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = R.color.text_theme.getColor(context)
                ds.bgColor = Color.TRANSPARENT
            }
        }

        // The span covers the last six characters; for a 20-character string that is the range 14
        // to 20. A string shorter than six would give a negative start, and setSpan would throw.
        spannable.setSpan(clickableSpan, s.length - 6, s.length, Spanned.SPAN_MARK_MARK)
        binding.descriptionText.text = spannable
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        // Removes the colored highlight shown while the link is pressed.
        binding.descriptionText.highlightColor = Color.TRANSPARENT

    }

    companion object {
        @JvmStatic
        fun create(context: Context, listener: LoadingCallback): RealNameTipsPopup {
            val inflater = LayoutInflater.from(context)
            val binding = PopRealNameTipsBinding.inflate(inflater)
            return RealNameTipsPopup(binding, listener)
                .apply {
                    isFocusable = true
                    isOutsideTouchable = false
                }
        }
    }
}
