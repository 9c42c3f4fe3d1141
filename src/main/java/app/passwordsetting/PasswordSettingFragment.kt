/*
 * Drives a password screen for a teenager mode and runs one of three flows picked by the "type"
 * argument. The flows are enabling the mode by setting and confirming a password, disabling it by
 * verifying the password, and changing the password by verifying the old one and then setting and
 * confirming a new one. Each flow rewires the verify input's completion listener and the next
 * button's click listener step by step, so the current stage lives in whichever closures are
 * attached. The view model checks and saves passwords, and its success callbacks write the mode
 * flag to SettingsStore and leave the screen.
 */
package app.passwordsetting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui3.ToolbarFragment
import app.util.ActivityStack
import app.util2.SettingsStore
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.FragmentPasswordSettingBinding

class PasswordSettingFragment : ToolbarFragment() {

    /**
     * Set by getContentView; every view access goes through ?. so calls made before inflation do
     * nothing.
     */
    private var binding: FragmentPasswordSettingBinding? = null
    private var viewModel: PasswordViewModel? = null

    /**
     * The current password, captured once it is accepted in the change flow and sent again with
     * the new one to changePassword.
     */
    private var oldPassword = ""
    /**
     * First entry of the new password, compared against the confirmation entry before anything is
     * saved.
     */
    private var newPassword = ""

    override fun getLayoutId() = 0

    /**
     * Inflates and keeps the binding and hands its root to the base class as the content view.
     */
    override fun getContentView(): ConstraintLayout {
        binding = FragmentPasswordSettingBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Reapplies each themed color and drawable, including the input's normal and selected cell
     * backgrounds, so the screen follows a day/night switch.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        binding?.let {
            it.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            it.include.backBtn.setImageResource(R.drawable.ic_bar_back)
            it.titleTv.setTextColor(getColor(R.color.text_primary, requireContext()))
            it.hintTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            it.resetPwdTv.setTextColor(getColor(R.color.text_theme, requireContext()))
            it.nextTv.background = getDrawable(R.drawable.download_button_normal_style, requireContext())
            it.verifyEt.setCellStyle(
                getDrawable(R.drawable.bg_verify_password, requireContext()),
                getDrawable(R.drawable.bg_verify_password_select, requireContext()),
                getColor(R.color.text_primary, requireContext())
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes and is shared
        // by all three flows' callbacks.
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        binding?.include?.normalToolbar?.setBackgroundColor(Color.TRANSPARENT)

        // Opens a titled web help page for recovering the password; this link is hidden in the
        // enable flow and again after the old password is accepted in the change flow.
        binding?.resetPwdTv?.setOnClickListener {
            startActivity(
                WebActivity.createTitledUrlIntent(
                    requireContext(),
                    "找回密码",
                    "https://help.example/page/privacy_policies/help_password.html"
                )
            )
        }

        // requireArguments throws if no arguments were set; a missing or unknown type matches no
        // branch and leaves the screen without titles or listeners.
        when (requireArguments().getString("type")) {
            "disable" -> showDisableTeenagerUi()
            "change_pwd" -> showChangePasswordUi()
            "enable" -> showSetPasswordUi()
        }
    }

    // ─── enable: set password then open teenager mode ───────────────────────

    private fun showSetPasswordUi() {
        binding?.titleTv?.text = "设置密码"
        binding?.hintTv?.text = "启动儿童/青少年模式，需要先设置独立密码"
        binding?.resetPwdTv?.visibility = View.GONE

        // All three flows gate input the same way: while fewer than 4 characters are entered, the
        // next button is dimmed to 0.4 alpha and has no click listener. For example, deleting from
        // 1234 to 123 disarms it, and only the completion listener below arms it again.
        binding?.verifyEt?.requestFocus()
        binding?.verifyEt?.setOnTextChangedListener {
            binding?.nextTv?.alpha = if (it.length < 4) 0.4f else 1f
            if (it.length < 4) binding?.nextTv?.setOnClickListener(null)
        }
        // Completion arms the next button; pressing it stores the first entry, clears the input
        // and swaps in a new completion listener, which moves the flow to the confirmation stage.
        binding?.verifyEt?.setOnCompleteListener { content ->
            binding?.nextTv?.alpha = 1f
            binding?.nextTv?.setOnClickListener {
                newPassword = content
                binding?.verifyEt?.clear()

                binding?.titleTv?.text = "确认密码"
                binding?.hintTv?.text = "再次输入密码"
                binding?.nextTv?.alpha = 0.4f
                // Disarms the button so the just-cleared input cannot resubmit the first entry
                // before the second is complete.
                binding?.nextTv?.setOnClickListener(null)

                binding?.verifyEt?.setOnCompleteListener { content2 ->
                    binding?.nextTv?.alpha = 1f
                    binding?.nextTv?.setOnClickListener {
                        // Only a match calls setPassword; for example, 1234 then 1243 lands in the
                        // else branch, which clears the input but keeps the confirmation listener,
                        // so the user retries against the same first entry.
                        if (content2 == newPassword) {
                            viewModel?.setPassword(
                                newPassword,
                                {
                                    // The flag is written only in the success callback, after the
                                    // view model reports the password was set.
                                    SettingsStore.putBoolean("teenager_mode", true)
                                    showToast("儿童/青少年模式已开启")
                                    navigateToMain()
                                }
                            )
                        } else {
                            binding?.hintTv?.text = "与第一次输入的密码不一致"
                            binding?.hintTv?.setTextColor(getColor(R.color.secondary_red, requireContext()))
                            binding?.verifyEt?.clear()
                        }
                    }
                }
            }
        }
    }

    // ─── disable: verify password then close teenager mode ──────────────────

    private fun showDisableTeenagerUi() {
        binding?.titleTv?.text = "关闭儿童/青少年模式"
        binding?.hintTv?.text = "请输入密码确认"
        binding?.resetPwdTv?.visibility = View.VISIBLE

        binding?.verifyEt?.requestFocus()
        binding?.verifyEt?.setOnTextChangedListener {
            binding?.nextTv?.alpha = if (it.length < 4) 0.4f else 1f
            if (it.length < 4) binding?.nextTv?.setOnClickListener(null)
        }
        binding?.verifyEt?.setOnCompleteListener { content ->
            binding?.nextTv?.alpha = 1f
            binding?.nextTv?.setOnClickListener {
                // Passes a success and a failure callback; failure keeps the current listeners so
                // the user can type again.
                viewModel?.verifyPassword(
                    content,
                    {
                        // The mode is turned off only after the password is verified.
                        SettingsStore.putBoolean("teenager_mode", false)
                        showToast("儿童/青少年模式已关闭")
                        navigateToMain()
                    },
                    {
                        binding?.verifyEt?.clear()
                        binding?.hintTv?.text = "密码错误请重新输入"
                        binding?.hintTv?.setTextColor(getColor(R.color.secondary_red, requireContext()))
                    }
                )
            }
        }
    }

    // ─── change: verify old → enter new → confirm new ───────────────────────

    private fun showChangePasswordUi() {
        binding?.titleTv?.text = "修改密码"
        binding?.hintTv?.text = "请输入当前密码"
        binding?.resetPwdTv?.visibility = View.VISIBLE

        binding?.verifyEt?.requestFocus()
        binding?.verifyEt?.setOnTextChangedListener {
            binding?.nextTv?.alpha = if (it.length < 4) 0.4f else 1f
            if (it.length < 4) binding?.nextTv?.setOnClickListener(null)
        }
        binding?.verifyEt?.setOnCompleteListener { content ->
            binding?.nextTv?.alpha = 1f
            binding?.nextTv?.setOnClickListener {
                // Stage one of three: confirmPassword checks the current password, and only its
                // success callback moves on to entering the new one.
                viewModel?.confirmPassword(
                    content,
                    {
                        oldPassword = content
                        binding?.resetPwdTv?.visibility = View.GONE
                        binding?.verifyEt?.clear()
                        binding?.titleTv?.text = "请输入新密码"
                        binding?.hintTv?.text = "设置新的独立密码"
                        // Resets the hint to its normal color, since an earlier wrong attempt may
                        // have turned it red.
                        binding?.hintTv?.setTextColor(getColor(R.color.text_secondary, requireContext()))
                        binding?.verifyEt?.setOnCompleteListener { newContent ->
                            binding?.nextTv?.alpha = 1f
                            binding?.nextTv?.setOnClickListener {
                                newPassword = newContent
                                binding?.verifyEt?.clear()
                                binding?.titleTv?.text = "确认密码"
                                binding?.hintTv?.text = "再次输入密码"
                                binding?.nextTv?.alpha = 0.4f
                                binding?.nextTv?.setOnClickListener(null)
                                binding?.verifyEt?.setOnCompleteListener { content2 ->
                                    binding?.nextTv?.alpha = 1f
                                    binding?.nextTv?.setOnClickListener {
                                        if (content2 == newPassword) {
                                            // Sends both the old password kept in stage one and
                                            // the confirmed new one.
                                            viewModel?.changePassword(
                                                oldPassword,
                                                newPassword,
                                                {
                                                    showToast("设置成功")
                                                    // Unlike enable and disable, success here just goes
                                                    // back instead of restarting the main screen,
                                                    // because the mode flag does not change.
                                                    requireActivity().onBackPressed()
                                                },
                                                { showToast("网络异常") }
                                            )
                                        } else {
                                            binding?.hintTv?.text = "与第一次输入的密码不一致"
                                            binding?.hintTv?.setTextColor(getColor(R.color.secondary_red, requireContext()))
                                            binding?.verifyEt?.clear()
                                        }
                                    }
                                }
                            }
                        }
                    },
                    {
                        binding?.verifyEt?.clear()
                        binding?.hintTv?.text = "密码错误请重新输入"
                        binding?.hintTv?.setTextColor(getColor(R.color.secondary_red, requireContext()))
                    }
                )
            }
        }
    }

    // ─── Helpers ────────────────────────────────────────────────────────────

    private fun navigateToMain() {
        // Returns without doing anything when the fragment is not attached to an activity.
        val host = activity ?: return
        // Finishes any MainActivity and GameDetailActivity tracked in ActivityStack, so the fresh
        // MainActivity started next is not stacked on top of the old ones.
        ActivityStack.getInstance()
            .finishActivity(ActivityStack.getInstance().getActivity(MainActivity::class.java))
        ActivityStack.getInstance()
            .finishActivity(ActivityStack.getInstance().getActivity(GameDetailActivity::class.java))
        val intent = MainActivity.createIntent(host)
        // The show_ad extra is set on every return to the main screen from the enable and disable
        // flows.
        intent.putExtra("show_ad", true)
        host.startActivity(intent)
        // Finishing the host last closes this password screen after the new main screen has been
        // launched.
        host.finish()
    }
}
