/*
 * Shows the feedback list on BaseListFragment, with a binding inflated in getContentView and a
 * fragment-scoped view model. Once the view exists it sets the status bar colours and subtitle,
 * looks up config and navigation services through ARouter paths, and turns off pull-to-refresh.
 * The config supplies the hint text and the group link, and tapping the contact area opens the
 * group only if QQ is installed.
 */
package app.feedback3

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ShareManager
import app.analytics.setStatusBarStyle
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.core.provider.IConfigProvider
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.feedback.databinding.FragmentSuggestionBinding
import com.gh.gamecenter.feedback.entity.SuggestionItem

class SuggestionFragment : BaseListFragment<SuggestionItem, SuggestionViewModel>() {

    private var categoryAdapter: SuggestionAdapter? = null
    private lateinit var binding: FragmentSuggestionBinding
    private lateinit var suggestionViewModel: SuggestionViewModel

    /**
     * Created on first call and cached, so the base class always gets the same adapter; it needs a
     * context, so it only works once the fragment is attached.
     */
    override fun provideListAdapter(): SuggestionAdapter {
        if (categoryAdapter == null) {
            categoryAdapter = SuggestionAdapter(requireContext(), arguments)
        }
        return categoryAdapter!!
    }

    override fun getContentView(): View {
        binding = FragmentSuggestionBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun createViewModel(): SuggestionViewModel {
        // Scoped to this fragment, and the same instance is also kept in suggestionViewModel.
        suggestionViewModel = ViewModelProviders.of(this).get(SuggestionViewModel::class.java)
        return (suggestionViewModel)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarStyle(requireActivity(), app.color.R.color.surface_700, app.color.R.color.surface_700)
        setSubtitle("意见反馈")
        val arouter = ARouter.getInstance()
        // Both lookups use safe casts, so a missing or mismatched service yields null and each use
        // below is skipped through ?.
        val configProvider = arouter.build("/services/config").navigation() as? IConfigProvider
        val directProvider = arouter.build("/services/directUtils").navigation() as? IDirectProvider

        // 提示语
        if (!configProvider?.getShareUrl().isNullOrEmpty()) binding.hintText.text =
            configProvider?.getShareUrl()

        // QQ 群点击
        binding.contentLayout.setOnClickListener {
            if (ShareManager.isQqInstalled(requireContext())) {
                // An empty or absent about URL falls back to a fixed key.
                val url = configProvider?.getAboutUrl().orEmpty().ifEmpty { "QQ_GROUP_KEY_PLACEHOLDER" }
                directProvider?.directToQqGroup(requireContext(), url)
            } else {
                showToast("请先安装QQ")
            }
        }
        // Called after super.onViewCreated, so it overrides whatever refresh setting the base list
        // applied.
        refreshLayout?.setEnabled(false)
    }

}
