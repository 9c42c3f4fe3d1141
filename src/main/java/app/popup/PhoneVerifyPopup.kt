/*
 * Builds a popup of phone-number actions for a reservation flow and routes each tap to a
 * ReserveDialogCallback. The container is set to 128 dp wide, and rows are added top to bottom:
 * change number, then verify number only when hasValidated is false, then turn off SMS reminders.
 * Every handler dismisses the popup before calling the callback. Setup runs from init, so the rows
 * exist as soon as the object is constructed, and the factory only inflates and constructs.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BasePopupWindow
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.databinding.LayoutPopupContainerBinding
import com.gh.gamecenter.databinding.LayoutAddVellevanPopupItemBinding
import reserve.ReserveDialogCallback

class PhoneVerifyPopup(
    private val hasValidated: Boolean,
    private val binding: LayoutPopupContainerBinding,
    private val listener: ReserveDialogCallback
) : BasePopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT) {

    /**
     * This is read from the root view on each access rather than stored.
     */
    private val context: Context get() = binding.root.context

    init {
        setup()
    }

    /**
     * Attaches the row to the container itself and returns its root so the caller can wire a click
     * listener. Rows appear in the order this method is called.
     */
    private fun addItem(inflater: LayoutInflater, @StringRes textResId: Int): ConstraintLayout {
        val view = LayoutAddVellevanPopupItemBinding.inflate(inflater, binding.container, false)
        view.hintText.setText(textResId)
        binding.container.addView(view.root)
        return view.root
    }

    fun onChangeClick(view: View) {
        this.dismiss()
        listener.changePhoneNumber()
    }

    fun onVerifyClick(view: View) {
        this.dismiss()
        listener.verifyPhoneNumber()
    }

    fun onTurnOffClick(view: View) {
        this.dismiss()
        // Only ever passes false, because this popup offers no way to turn reminders back on.
        listener.setSmsReminderEnabled(false)
    }

    private fun setup() {
        isFocusable = true
        // Taps outside the window do not dismiss it.
        isOutsideTouchable = false
        val lp = binding.container.layoutParams.apply {
            width = ScreenUtil.dpToPx(128f)
        }
        binding.container.layoutParams = lp

        val layoutInflater = LayoutInflater.from(context)

        // 更换手机号码
        val changeText = addItem(layoutInflater, R.string.change_phone_number)
        // 验证手机号码
        if (!hasValidated) addItem(layoutInflater, R.string.verify_phone_number).setOnClickListener(this::onVerifyClick)
        // 关闭预约短信提醒
        val turnOffText = addItem(layoutInflater, R.string.turn_off_sms_reminders)
        changeText.setOnClickListener(this::onChangeClick)
        turnOffText.setOnClickListener(this::onTurnOffClick)
    }

    companion object {
        fun create(context: Context, hasValidated: Boolean, listener: ReserveDialogCallback): PhoneVerifyPopup {
            val binding = LayoutPopupContainerBinding.inflate(LayoutInflater.from(context))
            return PhoneVerifyPopup(hasValidated, binding, listener)
        }
    }
}
