/*
 * Runs the screen for binding or changing the account's phone number in two steps: the number is
 * entered and a code is requested, then the code and an optional invite code are submitted.
 * Arguments read in onCreate choose between bind and change mode and decide whether the skip
 * control is shown. Clicks go through onClick to the view model, and its three LiveData results
 * come back to the companion handlers, which update this fragment's binding. Once a code is sent,
 * a 60-second resend countdown runs as self-reposting messages through the inherited handler.
 */
package app.security

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analytics.addTextChangedAction
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.analytics.showKeyboard
import app.ui3.ToolbarFragment
import app.user.AccountManager
import app.util.AppUtils
import app.util2.ClickThrottle
import app.util2.RegexUtils
import app.util2.SettingsStore
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.core.provider.IDialogUtilsProvider
import com.gh.gamecenter.setting.databinding.FragmentBindPhoneBinding
import com.gh.gamecenter.setting.entity.ConflictUserEntity
import com.gh.gamecenter.setting.view.security.BindPhoneActivity
import com.gh.gamecenter.R

class BindPhoneFragment : ToolbarFragment() {

    private val binding : FragmentBindPhoneBinding by lazy { FragmentBindPhoneBinding.inflate(layoutInflater) }

    /**
     * Set from the "fromLogin" argument; it controls whether the third text view is visible and is
     * passed on to the hosting ToolBarActivity.
     */
    private var isFromLogin = false

    /**
     * Set from the "changePhone" argument; when true, the code requests, the final submit and the
     * titles use the current login mobile as the old number.
     */
    private var isChangingPhone = false

    lateinit var viewModel: PhoneBindViewModel

    /**
     * Holds the exit dialog only so onNightModeChanged can rebuild it while it is showing.
     */
    private var dialog: Dialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromLogin = requireArguments().getBoolean("fromLogin")
        isChangingPhone = requireArguments().getBoolean("changePhone")
        (requireActivity() as? ToolBarActivity)?.setFromLogin(isFromLogin)
        viewModel = ViewModelProviders.of(this, null).get(PhoneBindViewModel::class.java)
    }



    override fun onStop() {
        super.onStop()
        // Clearing the reference after stop means a later theme change will not re-show a dialog
        // from an earlier session.
        dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (textView : TextView in listOf<TextView>(binding.thirdTextView, binding.fifthTextView, binding.fourthTextView)) {
            textView.setOnClickListener(this)
        }
        binding.thirdTextView.setGone(!isFromLogin)
        binding.firstTextView.setText(if (isChangingPhone) requireContext().resources.getString(R.string.bind_change_phone_title) else requireContext().resources.getString(R.string.bind_phone_title))
        binding.secondTextView.setText(
            if (isChangingPhone) {
                // The number is masked by keeping its first three and last two digits, so
                // "13812345678" is shown as "138******78". Shorter values are shown unmasked.
                val phoneNumber = AccountManager.getInstance().userInfo?.loginMobile ?: ""
                "当前手机号：" + if (phoneNumber.length >= 11) phoneNumber.substring(0, 3) + "******" + phoneNumber.substring(9, 11) else phoneNumber
            } else {
                requireContext().resources.getString(R.string.input_phone_number)
            }
        )

        initInputWatchers()
        // Each observer is tied to viewLifecycleOwner and hands this fragment to a companion
        // handler that reads its binding.
        viewModel!!.verifyPassed
            .observe(viewLifecycleOwner, Observer { onCodeSent(this, it) })

        viewModel.conflictUser
            .observe(viewLifecycleOwner, Observer { onConflictUserLoaded(this, it) })

        viewModel.bindResult
            .observe(viewLifecycleOwner, Observer { onBindResult(this, it) })
        binding.phoneInput.showKeyboard()
    }

    /**
     * Both watchers set the enabled state and alpha of the same button, so the field that changed
     * last decides it.
     */
    private fun initInputWatchers() {
        binding.phoneInput
            .addTextChangedAction(onAfterTextChanged = { s , start , before  , count ->
                if (s.length > 0) {
                    binding.fourthTextView.setEnabled(true)
                    binding.fourthTextView.setAlpha(1.0f)
                } else {
                    binding.fourthTextView.setEnabled(false)
                    binding.fourthTextView.setAlpha(0.4f)
                }
                // Group the digits as 3-4-4, separated by spaces
                val builder = StringBuilder()
                var i = 0
                while (i < s.length) {
                    // Spaces are kept only at indexes 3 and 8, where the grouping expects them.
                    // Spaces anywhere else are dropped, and so are spaces typed by the user.
                    if (i == 3 || i == 8 || s[i] != ' ') {
                        builder.append(s[i])
                        // When a fourth or ninth character is a digit, a space is inserted before
                        // it. Typing "1381" gives "138 1".
                        if (builder.length == 4 || builder.length == 9) {
                            if (builder[builder.length - 1] != ' ') {
                                builder.insert(builder.length - 1, ' ')
                            }
                        }
                    }
                    i++
                }
                if (builder.toString() != s.toString()) {
                    binding.phoneInput.setText(builder.toString())
                    binding.phoneInput.setSelection(binding.phoneInput.text.toString().length)
                }
            })


        binding?.firstEditText
            ?.addTextChangedAction(onAfterTextChanged = { s , start , before  , count->
            if (s.length > 5) {
                binding.fourthTextView.setEnabled(true)
                binding.fourthTextView.setAlpha(1f)
            } else {
                binding.fourthTextView.setEnabled(false)
                binding.fourthTextView.setAlpha(0.4f)
            }
        })
    }

    override fun onHandleMessage(msg: Message) {
        if (msg.what == 0) {
            // The countdown starts when onCodeSent posts arg1 = 60, which shows "59s" at once.
            // Each message reposts arg1 - 1 one second later. When arg1 reaches 0, the label is
            // restored and the resend control is enabled again, about 60 seconds after the code
            // was sent.
            val seconds = msg.arg1 - 1
            if (seconds >= 0) {
                // count down once per second
                val msg1 = Message()
                msg1.what = 0
                msg1.arg1 = seconds
                handler.sendMessageDelayed(msg1, 1000)
                binding.fifthTextView.setText("" + seconds + "s")
            } else {
                binding.fifthTextView.setText("重新获取")
                binding.fifthTextView.setTextColor(getColor(R.color.text_highlight, requireContext()))
                binding.fifthTextView.setEnabled(true)
            }
        }
    }

    override fun getContentView(): RelativeLayout {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()

        binding?.let {
            // The hint and text colours are applied through post, so they run from the view's
            // message queue after this callback returns.
            it.phoneInput.post{ applyHintColors(it, this)}
            it.fourthTextView.background = getDrawable(R.drawable.bg_button, requireContext())
            it.fourthTextView.setTextColor(getColor(R.color.text_on_button, requireContext()))

        }

        // A showing exit dialog is dismissed and a new one is created, so the dialog on screen is
        // rebuilt after the mode change.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            showExitDialog()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // When ClickThrottle reports a throttled click, the click is dropped before any ID is
        // checked.
        if (ClickThrottle.isThrottled()) {
            return
        }
        val id = v.id
        if (id == R.id.bind_phone_skip) {
            showExitDialog()
        } else if (id == R.id.tv_second_bind) {
            // All spaces are removed, so the formatted "138 1234 5678" is sent as "13812345678".
            val newPhone: String = binding.phoneInput.text.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
            if (isChangingPhone) {
                val oldPhone: String = AccountManager.getInstance().userInfo?.loginMobile ?: ""
                viewModel!!.sendRebindCode(oldPhone, newPhone, requireContext())
            } else {
                viewModel!!.sendBindCode(newPhone, requireContext())
            }
        } else if (id == R.id.tv_bind_phone) {
            val oldPhone: String = AccountManager.getInstance().userInfo?.loginMobile ?: ""
            val newPhone: String = binding.phoneInput.text.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
            // In change mode, entering the current number brings up a confirm dialog instead of
            // sending anything. Confirming clears the input.
            if (isChangingPhone && newPhone == oldPhone) {
                (ARouter.getInstance().build("/services/dialogUtils").navigation() as? IDialogUtilsProvider)
                    ?.showConfirmDialog(requireContext(),
                        "", getString(R.string.change_phone_same)) {
                        binding.phoneInput.setText("")
                    }
                return
            } else {
                // The button text marks the step. Before a code is sent it has its initial label;
                // onCodeSent changes it to "完成", which sends later clicks to the submit branch
                // below.
                if (binding.fourthTextView.text == "下一步") {
                    // A code is requested only when RegexUtils accepts the number and it has
                    // exactly 11 characters. Otherwise the sixth text view is shown as the error.
                    if (RegexUtils.isPhone(newPhone) && newPhone.length == 11) {
                        binding.sixthTextView.setVisibility(View.GONE)
                        if (isChangingPhone) {
                            viewModel!!.sendRebindCode(oldPhone, newPhone, requireContext())
                        } else {
                            viewModel!!.sendBindCode(newPhone, requireContext())
                        }
                    } else {
                        binding.sixthTextView.setVisibility(View.VISIBLE)
                        return
                    }
                } else {
                    // The code and the invite code are only trimmed. The invite code may be empty.
                    val code: String = binding.firstEditText.text.toString().trim()
                    val inviteCode: String = binding.secondEditText.text.toString().trim()
                    if (isChangingPhone) {
                        viewModel!!.rebindPhone(oldPhone, newPhone, code, inviteCode,
                            requireContext())
                    } else {
                        viewModel!!.bindPhone(newPhone, code, inviteCode, requireContext())
                    }
                }
            }
        }
    }

    private fun showExitDialog() {
        // The dialog's callback finishes the host activity. If the provider lookup fails, dialog
        // becomes null.
        dialog = (ARouter.getInstance().build("/services/dialogUtils")
            .navigation() as? IDialogUtilsProvider)?.createRetryDialog(requireContext()) {
                activity?.finish() }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 411 from the conflict screen closes this screen as well. Any other result
        // returns focus to the phone input.
        if (resultCode == 411) {
            requireActivity().finish()
        } else {
            binding.phoneInput.showKeyboard()
        }
    }

    companion object {
        fun onBindResult(fragment: BindPhoneFragment, isSuccess: Boolean) {
            val binding = fragment.binding

            if (isSuccess) {
                val inviteCode: String = binding.secondEditText.text.toString().trim()
                // The invite flag is stored only after a successful bind with a non-blank invite
                // code.
                if (!inviteCode.isBlank()) {
                    SettingsStore.putBoolean("has_complete_invite_code", true)
                }

                // The stored user info is updated locally with the spaced-out number, so the
                // account shows the new mobile without another fetch.
                val newPhone: String = binding.phoneInput.text.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
                val userInfo = AccountManager.getInstance().userInfo
                userInfo?.loginMobile = newPhone
                AccountManager.getInstance().userInfo = userInfo
                val loginToken = AccountManager.getInstance().loginToken
                // The login token's loginType is replaced only when it has exactly 11 characters,
                // the same length as the phone numbers accepted here.
                if (loginToken?.loginType?.length == 11) {
                    loginToken?.let {
                        it.loginType = newPhone
                    }
                }

                fragment.requireActivity().finish()
            } else {
                // On failure the screen stays open and the seventh text view is shown.
                binding.seventhTextView.setVisibility(View.VISIBLE)
            }
        }

        fun onConflictUserLoaded(fragment: BindPhoneFragment, entity: ConflictUserEntity) {
            val newPhone: String = fragment.binding.phoneInput.text.toString().trim { it <= ' ' }
            .replace(" ".toRegex(), "")
            var maskPhone = newPhone
            // This mask keeps the first three and last four digits, so "13812345678" becomes
            // "138****5678". This differs from the header mask in onViewCreated.
            if (maskPhone.length >= 11) {
                val head = maskPhone.substring(0, 3)
                val tail = maskPhone.substring(7, 11)
                maskPhone = "$head****$tail"
            }

            val intent = BindPhoneActivity.newIntentWithConflict(fragment.requireContext() , maskPhone, entity)
            // Request code 0. The result is handled in onActivityResult.
            fragment.startActivityForResult(intent, 0)
        }

        fun onCodeSent(fragment: BindPhoneFragment, isSuccess: Boolean) {
            val binding = fragment?.binding?: return
            // Showing the code section, focusing the code field and relabelling the button moves
            // the screen to the second step. The button stays disabled until the code watcher sees
            // six characters.
            binding.thirdLayout.setVisibility(View.VISIBLE)
            var codeEditText: EditText? = binding.firstEditText
            codeEditText?.showKeyboard()
            var nextBtn: TextView = binding.fourthTextView
            nextBtn.setAlpha(0.6f)
            nextBtn.setEnabled(false)
            nextBtn.setText("完成")
            AppUtils.showToastText(fragment.requireContext(), "验证码短信已发送，请注意查收")
            val msg = Message()
            msg.what = 0
            // 60 is the starting countdown value, handled by onHandleMessage.
            msg.arg1 = 60
            fragment.handler.sendMessage(msg)
            // The resend control is greyed out and disabled until the countdown reaches its end.
            binding.fifthTextView.setTextColor(getColor(R.color.text_disabled, fragment.requireContext()))
            binding.fifthTextView.setEnabled(false)
        }

        fun applyHintColors(binding: FragmentBindPhoneBinding, fragment: BindPhoneFragment) {
            // The colours are applied to all three inputs, because their hint and text colours
            // come from resources that change with night mode.
            for (v in listOf<EditText>(binding.phoneInput, binding.firstEditText, binding.secondEditText)) {
                v.setHintTextColor(getColor(R.color.text_hint, fragment.requireContext()))
                v.setTextColor(getColor(R.color.text_input, fragment.requireContext()))
            }
        }
    }
}
