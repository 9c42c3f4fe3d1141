/*
 * Shows two language options as check icons, each initialised from whether its locale is currently
 * applied, and switches the app language when the unchecked option is tapped. Each handler
 * unchecks the other icon, checks its own and applies the locale, so one option is checked after a
 * tap. Tapping the option that is already checked does nothing. The lateinit binding is set in
 * getContentView and must exist before onViewCreated reads it.
 */
package about

import android.os.Bundle
import android.view.View
import app.ui.DrawableFactory
import app.ui3.ToolbarFragment
import com.blankj.utilcode.util.LanguageUtils
import com.gh.gamecenter.setting.databinding.FragmentLanguageSettingBinding
import java.util.Locale

/**
 * 设置中的「语言设定」页面
 */
class LanguageSettingFragment: ToolbarFragment() {
    private lateinit var binding: FragmentLanguageSettingBinding
    override fun getContentView(): View {
        binding = FragmentLanguageSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 简体中文
        binding.firstCheckIcon.isChecked = LanguageUtils.isAppliedLanguage(Locale.SIMPLIFIED_CHINESE)
        binding.firstCheckIcon.setImageDrawable(DrawableFactory.createSelectorDrawable(requireContext()))
        binding.firstOptionLayout.setOnClickListener { onSimplifiedChineseClick(this, it) }
        // 繁体中文
        binding.secondCheckIcon.isChecked = LanguageUtils.isAppliedLanguage(Locale.TRADITIONAL_CHINESE)
        binding.secondCheckIcon.setImageDrawable(DrawableFactory.createSelectorDrawable(requireContext()))
        binding.secondOptionLayout.setOnClickListener { onTraditionalChineseClick(this, it) }
    }

    private fun onSimplifiedChineseClick(context: LanguageSettingFragment, view: View) {
        context.binding.run {
            // The guard skips re-applying a language that this screen already shows as selected.
            if (!firstCheckIcon.isChecked) {
                secondCheckIcon.isChecked = false
                firstCheckIcon.isChecked = true
                LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE)
            }
        }
    }

    private fun onTraditionalChineseClick(context: LanguageSettingFragment, view: View) {
        context.binding.run {
            if (!secondCheckIcon.isChecked) {
                secondCheckIcon.isChecked = true
                firstCheckIcon.isChecked = false
                LanguageUtils.applyLanguage(Locale.TRADITIONAL_CHINESE)
            }
        }
    }


}
