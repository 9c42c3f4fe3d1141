/*
 * Runs the help search screen: the toolbar's text field decides which fragment fills
 * fragment_container. Each text change calls switchFragments, which shows HelpQaFragment while the
 * text is empty and HelpSearchFragment2 otherwise, in a single transaction. Fragments are looked
 * up by their class's simple name, so each is created once and later shown again. A new search
 * fragment gets the keyword through its "searchKey" argument, and an existing one gets it through
 * search(). The keyboard's search action and the search button both call search(true), which warns
 * when the field is empty.
 */
package com.gh.gamecenter.feedback.view.qa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.databinding.ToolbarSearchBinding
import com.gh.gamecenter.feedback.databinding.ActivityQaSearchBinding
import app.analytics.RichTextHelper
import app.analytics.setGone
import app.feedback2.HelpSearchFragment2
import app.feedback2.HelpQaFragment
import app.util.KeyboardUtils
import com.gh.gamecenter.R

class QaSearchActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, QaSearchActivity::class.java)
        }
    }

    private lateinit var mBinding: ActivityQaSearchBinding

    private var qaFragment: Fragment? = null

    private var helpFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityQaSearchBinding.bind(contentView)
        switchFragments(true)
        initListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qa_search
    }

    /**
     * Example: typing "a" first finds no fragment tagged HelpSearchFragment2, so one is created
     * with searchKey "a" and added. Typing "ab" then finds that fragment, shows it, and search()
     * pushes "ab" through updateSearchKey.
     */
    private fun <T : Fragment> showFragment(fragmentTs: FragmentTransaction, clazz: Class<T>, searchEmpty: Boolean): T {
        // 处理搜索内容为空时，显示常规问题 Fragment，不为空时，都显示搜索结果的 Fragment
        // 同时更新 searchKey
        val tag = clazz.simpleName
        var result = supportFragmentManager.findFragmentByTag(tag)
        try {
            if (result != null) {
                fragmentTs.show(result)
                // Called with the default false, so showing a fragment never raises the
                // empty-input toast.
                search()
            } else {
                // Needs a public no-argument constructor, and any failure here is only printed.
                result = clazz.newInstance()
                if (!searchEmpty) {
                    val bundle = Bundle()
                    bundle.putString("searchKey", mBinding.toolbarSearch.searchEt.text.toString())
                    result.arguments = bundle
                }
                fragmentTs.add(R.id.fragment_container, result, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result!! as T
    }

    private fun switchFragments(searchEmpty: Boolean) {
        val supportFragmentManager = supportFragmentManager
        val fragmentTs = supportFragmentManager.beginTransaction()
        attachFragments(fragmentTs)
        if (searchEmpty) { // 搜索内容为空，显示常规问题 Fragment
            qaFragment = showFragment(fragmentTs, HelpQaFragment::class.java, true)
        } else { // 搜索内容不为空，显示搜索结果的 Fragment
            helpFragment = showFragment(fragmentTs, HelpSearchFragment2::class.java, false)
            // The existing argument bundle is reused when there is one, so the searchKey set at
            // creation is kept while location and searchType are added on every switch.
            val arguments = if (helpFragment?.arguments != null) {
                helpFragment?.arguments
            } else {
                Bundle()
            }
            arguments?.putString("location", "帮助与反馈")
            arguments?.putString("searchType", "自动搜索")
            helpFragment?.arguments = arguments
        }
        // Allows the commit even after the activity's state is saved, at the cost of losing this
        // change if that state is restored.
        fragmentTs.commitAllowingStateLoss()
    }

    private fun initListeners() {
        val binding = mBinding.toolbarSearch
        // Posted so the focus request runs after the field is attached rather than during
        // onCreate.
        binding.searchEt.post { binding.searchEt.requestFocus() }
        binding.searchEt.hint = "输入问题关键词"
        // 监听软键盘中“搜索”动作的触发
        binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                search(true)
            }
            // Returning false leaves the editor's default action handling in place after the
            // search.
            false
        }
        // 点击搜索按钮时收起键盘并搜索
        binding.searchBtn.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            search(true)
        }
        // 清除搜索框
        binding.deleteIv.setOnClickListener {
            binding.deleteIv.visibility = View.GONE
            // Clearing the text fires the watchers, which switch back to HelpQaFragment.
            binding.searchEt.setText("")
        }
        // 由文本变化触发的监听：文本为空时隐藏清除搜索按钮
        binding.searchEt.addTextChangedListener(SearchTextWatcher(binding))
        // 文本变化后按是否为空切换 Fragment
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty or null text counts as empty, so deleting the last character brings
                // back the common-question list.
                switchFragments(s.isNullOrEmpty())
            }
        })
        // 设置字符输入限制
        binding.searchEt.filters = arrayOf(
                RichTextHelper.createLengthFilter(50, "最多输入50个字"))

        binding.backBtn.setOnClickListener { onBackPressed() }
    }

    private fun search(notifySearchEmpty: Boolean = false) {
        // 将搜索关键词更新到 HelpSearchFragment2
        val searchKey = mBinding.toolbarSearch.searchEt.text.toString()
        // The toast is shown only on an explicit search from the keyboard action or the button.
        if (searchKey.isEmpty() && notifySearchEmpty) {
            showToast("请输入搜索内容")
        }
        // Only a HelpSearchFragment2 gets the keyword. With empty text nothing is pushed.
        if (searchKey.isNotEmpty() && helpFragment is HelpSearchFragment2) {
            (helpFragment as HelpSearchFragment2).updateSearchKey(searchKey)
        }
    }

    /**
     * Toggles the clear icon from the current text length, separately from the fragment-switching
     * watcher.
     */
    private class SearchTextWatcher(private val binding: ToolbarSearchBinding) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence gives null, which is not equal to 0, so the icon stays visible in
            // that case.
            binding.deleteIv.setGone(s?.length == 0)
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
