/*
 * Lets the user enter a phone number, request an SMS code and submit it, then finishes the host
 * activity with an OK result. Text watchers reformat the number as it is typed and enable or
 * disable the two buttons. Clicks go through onClick to the view model, and observeLiveData reacts
 * to its results. The resend countdown runs on handler messages with what 0, and the phone watcher
 * checks for a pending one so it cannot re-enable the code button mid-countdown.
 */
package app.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import app.analytics.ForumTracker
import app.analytics.addTextChangedAction
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics.showKeyboard
import app.ui3.ToolbarFragment
import app.util2.ClickThrottle
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentVerifyPhoneBinding

class VerifyPhoneFragment : ToolbarFragment() {

    private val viewModel by viewModels<PhoneVerifyViewModel>()
    private val binding by lazy { FragmentVerifyPhoneBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = 0

    override fun getContentView(): RelativeLayout {
        return binding.root
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The throttle check comes after super.onClick, so rapid taps skip only this fragment's
        // own handling.
        if (ClickThrottle.isThrottled()) {
            return
        }
        when (v) {
            binding.captchaTv -> {
                // Spaces added by the formatter are stripped, so "138 1234 5678" yields 11 digits.
                // Any other length silently sends nothing.
                val phone = binding.phoneEt.text.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
                if (phone.length == 11) {
                    viewModel.sendCode(phone, requireContext())
                }
            }
            binding.verifyBtn -> {
                val phone = binding.phoneEt.text.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
                if (phone.isBlank()) {
                    showToast("手机号不允许为空")
                    return
                }
                // Only short numbers are rejected here; a number longer than 11 digits still
                // reaches verifyCode.
                if (phone.length < 11) {
                    showToast("手机号错误请重新输入")
                    return
                }
                val smsCode = binding.captchaEt.text
                if (smsCode.isBlank()) {
                    showToast("验证码不允许为空")
                    return
                }
                viewModel.verifyCode(phone, binding.captchaEt.text.toString().trim(), requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arrayListOf(
            binding.captchaTv,
            binding.verifyBtn
        ).forEach {
            it.setOnClickListener(this)
        }
        setupTextWatchers()
        observeLiveData()
        ForumTracker.logPhoneVerifyShown()
    }

    /**
     * Copies the phone number into [sb], grouping the digits as "xxx xxxx xxxx".
     */
    private fun insertSpaces(text: CharSequence, sb: StringBuilder) {
        for (i in text.indices) {
            // Spaces are kept only at index 3 or 8, the grouping slots; stray spaces elsewhere are
            // dropped. Example: "1381234" becomes "138 1234", because appending the fourth digit
            // makes the length 4 and a space is inserted before it.
            if (!(i == 3 || i == 8) && text[i] == ' ') {
                continue
            } else {
                sb.append(text[i])
                if (sb.length == 4 || sb.length == 9) {
                    val c = sb[sb.length - 1]
                    if (c != ' ') {
                        sb.insert(sb.length - 1, ' ')
                    }
                }
            }
        }
    }

    private fun observeLiveData() {
        viewModel.sendCodeSuccess.observeNonNull(viewLifecycleOwner) {
            binding.captchaEt.showKeyboard()
            showToast("验证码短信已发送，请注意查收")
            // Starts the countdown immediately with 60; onHandleMessage decrements the value and
            // reschedules itself.
            val msg = Message()
            msg.what = 0
            msg.arg1 = 60
            handler.sendMessage(msg)
            binding.captchaTv.setTextColor(getColor(R.color.hint, requireContext()))
            // Stays disabled until the countdown ends. The phone watcher leaves it disabled while
            // a countdown message is pending.
            binding.captchaTv.isEnabled = false
        }
        viewModel.verifySuccess.observeNonNull(viewLifecycleOwner) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(VERIFY_SUCCESS, true))
            requireActivity().finish()
        }
    }

    private fun setupTextWatchers() {
        binding.phoneEt.addTextChangedAction { charSequence, _, _, _ ->
            val sb = StringBuilder()
            insertSpaces(charSequence, sb)
            // Comparing before setText ends the recursion. setText fires this watcher again, and
            // the second pass finds the text already formatted. The cursor is then moved to the
            // end.
            if (sb.toString() != charSequence.toString()) {
                binding.phoneEt.setText(sb.toString())
                binding.phoneEt.setSelection(binding.phoneEt.text.toString().length)
            }
            // Digits are counted from the text before reformatting, so the button state matches
            // what the user typed.
            val str = charSequence.trim { it <= ' ' }.replace(" ".toRegex(), "")
            if (str.length < 11) {
                binding.captchaTv.isEnabled = false
                binding.captchaTv.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            } else if (!handler.hasMessages(0)) {
                binding.captchaTv.isEnabled = true
                binding.captchaTv.setTextColor(getColor(R.color.text_theme, requireContext()))
            }
        }
        binding.captchaEt.addTextChangedAction { charSequence, _, _, _ ->
            if (charSequence.length > 5) {
                binding.verifyBtn.isEnabled = true
                binding.verifyBtn.alpha = 1F
            } else {
                binding.verifyBtn.isEnabled = false
                binding.verifyBtn.alpha = 0.4F
            }
        }
    }

    override fun onHandleMessage(message: Message) {
        when (message.what) {
            0 -> {
                // Each message shows arg1 - 1 and schedules the next one a second later. Starting
                // from 60, the text runs from 59s down to 0s, and the message carrying 0 restores
                // the button about 60 seconds after sending.
                val seconds = message.arg1 - 1
                if (seconds >= 0) {
                    val msg = Message()
                    msg.what = 0
                    msg.arg1 = seconds
                    handler.sendMessageDelayed(msg, 1000)
                    binding.captchaTv.text = "${seconds}s"
                } else {
                    binding.captchaTv.text = "重新获取"
                    binding.captchaTv.setTextColor(getColor(R.color.text_theme, requireContext()))
                    binding.captchaTv.isEnabled = true
                }
            }
        }
    }

    companion object {
        /**
         * Extra key, set to true in the OK result returned to the caller.
         */
        const val VERIFY_SUCCESS = "verify_success"
    }
}
