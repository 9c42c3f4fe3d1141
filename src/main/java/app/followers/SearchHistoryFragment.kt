/*
 * Shows the default search panel with hot tags hidden, a hot-forum rank section and a tappable
 * search-history tag area. mViewModel is created in onCreate before super.onCreate, which makes
 * sure it is set before loadContent calls loadHotRanks. Rank lists come back through the observer
 * in onViewCreated, which stores them, sets rank visibility and builds the tabs. History comes
 * from the inherited viewModel, and bindHistory shows or hides the history card. Clearing history
 * only happens after the user confirms a dialog.
 */
package app.followers

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setCompoundDrawables
import app.util.KeyboardUtils
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentSearchDefaultBinding
import com.gh.gamecenter.eventbus.EBSearch
import org.greenrobot.eventbus.EventBus
import search.SearchDefaultFragment

class SearchHistoryFragment : SearchDefaultFragment() {

    /**
     * This is lateinit, so reading it before onCreate assigns it throws.
     */
    private lateinit var mViewModel: SearchRankViewModel

    override fun loadContent() {
        val binding = FragmentSearchDefaultBinding.bind(rootView)
        this.binding = binding

        binding.hotTagHeadContainer.root.visibility = View.GONE
        binding.hotTagFlexContainer.visibility = View.GONE

        // Ranks are requested only for these two entrances; for any other entrance the hot header
        // and list are hidden and nothing is fetched.
        if (entrance == "论坛首页" || entrance == "搜索栏") {
            binding.hotHeadContainer.headTitle.text = "热门论坛"
            mViewModel.loadHotRanks()
        } else {
            binding.hotHeadContainer.root.visibility = View.GONE
            binding.hotList.visibility = View.GONE
        }

        binding.historyHeadContainer.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = 0.5F.dpToPx()
        }

        // 历史记录高度限制
        binding.historyFlexContainer.setLimitHeight(limitHeight)


        // 历史记录
        bindHistory(null)
        viewModel?.historyLiveData?.observe(this) {
            bindHistory(it)
        }

        binding.historyHeadContainer.apply {
            headTitle.text = getString(R.string.search_history)
            headTitle.setTextSize(16f)
            headActionTv.text = "清空"
            headActionTv.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            headActionTv.setCompoundDrawables(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.search_history_delete))

            headActionTv.setOnClickListener {
                onClearClick(it)
            }
        }
    }

    override fun bindHistory(historyList: List<String>?) {
        // A null or empty list hides the history card.
        viewModel?.isCardVisible = !historyList.isNullOrEmpty()
        updateVisibility()

        historyList?.let { history ->
            createFlexTags(binding.historyFlex, history) { position ->
                val word = history[position]
                viewModel?.addHistory(word)
                EventBus.getDefault().post(EBSearch("history", word))
                KeyboardUtils.hideSoftInputFromToken(context, binding.historyFlex.windowToken)
            }
        }
    }

    fun resetHistory() {
        viewModel?.isCardVisible = false
        updateVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this, null).get(SearchRankViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.getRankLiveData().observe(viewLifecycleOwner) { rankLists ->
            this@SearchHistoryFragment.rankLists = rankLists
            // The rank section is visible only when the result is non-empty, and a null result
            // hides it too.
            viewModel?.isRankVisible = !this@SearchHistoryFragment.rankLists.isNullOrEmpty()
            updateVisibility()
            setupRankTabs()
        }
    }

    private fun onClearClick(view: View) {
        CommonDialogs.showSingleButtonDialog(requireContext(), "清空记录", "确定清空历史搜索记录？") {
            clearHistory()
        }
    }

    private fun clearHistory() {
        viewModel?.clearHistory()
        // The card is hidden straight away instead of waiting for the history live data to report
        // the empty list.
        viewModel?.isCardVisible = false
        updateVisibility()
    }
}
