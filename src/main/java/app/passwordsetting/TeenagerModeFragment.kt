/*
 * Shows the teen-mode settings screen, with its title, hint link and buttons chosen by the
 * "teenager_mode" flag in SettingsStore. On each resume the flag is read again, the enabled or
 * disabled layout is drawn, and the main button is wired to open PasswordSettingFragment with a
 * "type" argument. The change-password link appears only while the mode is on and opens the same
 * fragment with "change_pwd".
 */
package app.passwordsetting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui.LinkClickMovement
import app.ui3.ToolbarFragment
import app.util2.ClickThrottle
import app.util2.SettingsStore
import app.util2.SpanBuilder
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.databinding.FragmentTeenagerModeBinding

class TeenagerModeFragment : ToolbarFragment() {
    companion object {
        /**
         * Passed under TYPE_FROM_KEY when the stored flag is true, while the enabled layout is
         * shown. STATE_ENABLE is passed when the flag is false.
         */
        const val STATE_DISABLE = "disable" // 已启动
        const val STATE_ENABLE = "enable" // 未启动
        const val TYPE_FROM_KEY = "type"
        const val TYPE_FROM_CHANGE = "change_pwd"
    }

    /**
     * Set as a side effect of getContentView and null before that, which is why every access is
     * null-safe.
     */
    private var binding: FragmentTeenagerModeBinding? = null
    /**
     * Returns 0 because the content view comes from the binding that getContentView inflates.
     */
    override fun getLayoutId() = 0

    /**
     * Resolves the colours again from requireContext so they follow the current night mode.
     * Nothing happens if the binding is not set yet.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        binding?.apply {
            root.setBackgroundColor(R.color.ui_surface.getColor(requireContext()))
            include.backBtn.setImageResource(R.drawable.ic_bar_back)
            titleTv.setTextColor(R.color.text_primary.getColor(requireContext()))
            desTv.setTextColor(R.color.text_primary.getColor(requireContext()))
            hintTv.setTextColor(R.color.text_secondary.getColor(requireContext()))
            changePwdTv.setTextColor(R.color.text_theme.getColor(requireContext()))
            switchTv.background = R.drawable.download_button_normal_style.getDrawable(requireContext())
        }
    }

    override fun getContentView(): ConstraintLayout {
        return FragmentTeenagerModeBinding.inflate(layoutInflater).apply { binding = this }.root
    }

    override fun onResume() {
        super.onResume()

        // The click listener below captures this bundle, so it carries the mode read on this
        // resume. For example, with teenager_mode true it holds type = "disable" and the enabled
        // layout is shown.
        val bundle = Bundle()
        if (SettingsStore.getBoolean("teenager_mode", false)) {
            bundle.putString(TYPE_FROM_KEY, STATE_DISABLE)
            showEnabledState()
        } else {
            bundle.putString(TYPE_FROM_KEY, STATE_ENABLE)
            showDisabledState()
        }
        binding?.include?.normalToolbar?.setBackgroundColor(Color.TRANSPARENT)

        // The listener is set again on every resume, replacing the previous one and its bundle.
        binding?.switchTv?.setOnClickListener {
            // ClickThrottle drops rapid repeat taps, keyed by the button id.
            if (!ClickThrottle.isThrottled(R.id.switchTv)) {
                // A PasswordSettingFragment already found by tag is reused as it is, so this
                // bundle reaches only a newly created one.
                var fragment = requireActivity().supportFragmentManager.findFragmentByTag(PasswordSettingFragment::class.java.name)
                if (fragment == null) {
                    fragment = PasswordSettingFragment().withArguments(bundle)
                }
                // Adds the fragment over R.id.placeholder on the back stack.
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // is saved.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    addToBackStack(null)
                    add(R.id.placeholder, fragment!!, PasswordSettingFragment::class.java.name)
                }.commitAllowingStateLoss()
            }
        }
    }

    fun showDisabledState() {
        binding?.hintTv?.visibility = View.VISIBLE
        binding?.changePwdTv?.visibility = View.GONE
        binding?.titleTv?.text = "儿童/青少年模式"
        binding?.switchTv?.text = "开启儿童/青少年模式"
        // The text before the link is eight characters long, so with a total length of 20 the span
        // covers indices 8 to 20.
        val content = "更多信息可阅读 《儿童/青少年使用须知》"
        // 末尾 12 个字符为《儿童/青少年使用须知》链接
        binding?.hintTv?.text = SpanBuilder(content).setClickable(requireContext(), content.length - 12, content.length, color = R.color.text_theme, underline = false) {
            startActivity(WebActivity.createTitledUrlIntent(requireContext(), "儿童/青少年使用须知", "https://static.example/page/privacy_policies/teenager_privacy.html"))
        }.build()
        // LinkClickMovement is set so that taps on the clickable span reach its handler.
        binding?.hintTv?.movementMethod = LinkClickMovement.getInstance()
    }

    fun showEnabledState() {
        binding?.apply {
            hintTv.visibility = View.GONE
            changePwdTv.visibility = View.VISIBLE
            titleTv.text = "儿童/青少年模式已开启"
            switchTv.text = "关闭儿童/青少年模式"

            // Sets a 68dp bottom margin by reading the params, changing them and assigning them
            // back so the layout picks up the change.
            switchTv?.run {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, dpToPx(68f))
                this.layoutParams = layoutParams
            }

            // Unlike the main button, this link is not throttled, and its bundle always carries
            // type = "change_pwd".
            changePwdTv.setOnClickListener {
                val bundle = Bundle()
                bundle.putString(TYPE_FROM_KEY, TYPE_FROM_CHANGE)
                // Follows the same reuse rule as the main button: an existing fragment keeps its
                // own arguments.
                var fragment = requireActivity().supportFragmentManager.findFragmentByTag(PasswordSettingFragment::class.java.name)
                if (fragment == null) {
                    fragment = PasswordSettingFragment().withArguments(bundle)
                }
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    addToBackStack(null)
                    add(R.id.placeholder, fragment!!, PasswordSettingFragment::class.java.name)
                }.commitAllowingStateLoss()
            }
        }
    }
}
