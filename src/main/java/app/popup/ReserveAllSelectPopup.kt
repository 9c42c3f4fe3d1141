/*
 * A bottom bar popup, full width and 56 dp tall, for selecting all reservations and submitting
 * them. Toggling the select-all box asks the listener how many items are now selected and shows
 * that count. A count of zero disables the submit button and unchecks the box without firing the
 * listener. Any other count enables the button and shows the count in parentheses. show() resets
 * the bar for a given state and attaches it to the bottom of the activity window only if it is not
 * already showing.
 */
package app.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.analytics.dpToPx
import app.ui.BasePopupWindow
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.PopReserveAllSelectBinding
import reservation.ReuseListFragment

class ReserveAllSelectPopup(val binding: PopReserveAllSelectBinding, private val listener: Listener) :
    BasePopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56f)) {
    interface Listener {
        fun onConfirm()
        fun countSelected(isChecked: Boolean): Int
    }

    private var state: ReuseListFragment.ReuseState = ReuseListFragment.ReuseState.ReuseStateLoading

    /**
     * Kept in a field so updateCount can detach and then reattach this same instance.
     */
    private val toggleListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
        val number = listener.countSelected(isChecked)
        updateCount(number)
    }

    init {
        isOutsideTouchable = false
        // 全选菜单
        binding.selectAllCheckBox.setOnCheckedChangeListener(toggleListener)
        // 提交
        binding.submitText.setOnClickListener(this::onConfirmClick)
    }

    /**
     * Forwards to the listener without dismissing, so the bar stays up until closed elsewhere.
     */
    private fun onConfirmClick(view: View) {
        listener.onConfirm()
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        binding.submitText.isEnabled = enabled
        if (enabled) {
            binding.submitText.alpha = 1f
        } else {
            binding.submitText.alpha = 0.4f;
            // Disabling also clears the count text, so a count of zero shows no number.
            binding.numberText.text = null
        }
    }

    fun show(state: ReuseListFragment.ReuseState, context: Context) {
        setConfirmEnabled(false)
        // The loading state gets the Wi-Fi auto download label; every other state gets the cancel
        // reservation label.
        binding.submitText.setText(if (state == ReuseListFragment.ReuseState.ReuseStateLoading) R.string.enable_automatic_downloading_with_wifi else R.string.cancel_reserve)
        this.state = state
        updateCount(0)
        // Repeat calls while the bar is showing only reset its contents.
        if (!isShowing) {
            // The context must be an AppCompatActivity, or this cast throws ClassCastException.
            showAtLocation((context as AppCompatActivity).window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    fun updateCount(count: Int) {
        if (count == 0) {
            setConfirmEnabled(false)
            // 重置勾选状态时先移除监听，避免触发回调
            binding.selectAllCheckBox.setOnCheckedChangeListener(null)
            binding.selectAllCheckBox.isChecked = false

            binding.selectAllCheckBox.setOnCheckedChangeListener(toggleListener)
        } else {
            setConfirmEnabled(true)
            // For a count of 3, the string "3" is passed into the parenthesized format resource.
            binding.numberText.text = binding.root.context.getString(R.string.count_with_parentheses, count.toString())
        }
    }

    companion object {
        fun create(context: Context, listener: Listener): ReserveAllSelectPopup {
            val binding = PopReserveAllSelectBinding.inflate(LayoutInflater.from(context))
            return ReserveAllSelectPopup(binding, listener)
        }
    }
}
