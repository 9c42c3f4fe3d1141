/*
 * Base for small option menus in a popup window. A subclass supplies a list of text-and-action
 * entries. show() sets the container width to 128 dp, makes the window focusable and inflates one
 * row per entry, in list order. Each row's click first dismisses the popup and then runs its
 * action. Rows are appended to the container, so each call to show() adds a fresh set.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.BasePopupWindow
import app.util2.ScreenUtil
import com.gh.gamecenter.common.databinding.LayoutPopupContainerBinding
import com.gh.gamecenter.databinding.LayoutPopupReserveReminderOptionItemBinding

abstract class OptionPopup(protected val binding: LayoutPopupContainerBinding) :
    BasePopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    data class ViewData(
        @StringRes val textResId: Int,
        val click: () -> Unit
    )

    protected val inflater: LayoutInflater = LayoutInflater.from(binding.root.context)

    abstract fun buildOptions(): List<ViewData>

    /**
     * The row is attached to the container here rather than by the inflater. Its root is returned
     * so a caller can adjust it further.
     */
    fun addOption(@StringRes textResId: Int, click: () -> Unit): TextView {
        val view = LayoutPopupReserveReminderOptionItemBinding.inflate(inflater, binding.container, false)
        view.hintText.setText(textResId)
        binding.container.addView(view.root)
        view.root.setOnClickListener { onItemClick(click, it) }
        return view.root
    }

    fun show() {
        isFocusable = true
        binding.container.apply {
            // The container's existing layout params are changed in place and assigned back so the
            // new width takes effect.
            layoutParams = layoutParams.apply {
                width = ScreenUtil.dpToPx(128f)
            }
        }
        buildOptions().forEach {
            addOption(it.textResId, it.click)
        }
    }

    /**
     * Dismissal comes first, so the action always runs after the popup has closed.
     */
    private fun onItemClick(onClick: () -> Unit, view: View) {
        dismiss()
        onClick()
    }
}
