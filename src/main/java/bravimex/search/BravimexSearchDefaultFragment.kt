/*
 * Reuses SearchDefaultFragment's default search screen inside this fragment's own layout. The
 * parent's binding points at the searchContent section, history comes from the parent's view
 * model, and the recently played list comes from a BravimexSearchViewModel shared at activity
 * scope. Whenever history or recommended games change, card visibility is recomputed, and the
 * no-data container shows only when both are empty. Tapping a history tag re-adds the keyword,
 * posts an EBSearch event and hides the keyboard.
 */
package bravimex.search

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.CommonDialogs
import app.analytics.observeNonNull
import app.analytics.setCompoundDrawableEnd
import app.analytics.toColor
import app.util.KeyboardUtils
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentBravimexSearchDefaultBinding
import com.gh.gamecenter.eventbus.EBSearch
import org.greenrobot.eventbus.EventBus
import search.SearchDefaultFragment

class BravimexSearchDefaultFragment : SearchDefaultFragment() {
  private lateinit var mViewModel: BravimexSearchViewModel
  private val mBravimexBinding by lazy {
    FragmentBravimexSearchDefaultBinding.inflate(layoutInflater)
  }

  override fun loadContent() {
    // binding must be set first, since every later call here reads the parent's binding fields.
    binding = mBravimexBinding.searchContent

    binding.hotHeadContainer.headTitle.text = "最近玩过"
    binding.historyFlexContainer.limitHeight = limitHeight

    // Called with null first so the history card starts hidden before the LiveData delivers a
    // list.
    bindHistory(null)

    viewModel?.historyLiveData?.observe(this) { bindHistory(it) }
    bindHeaders()
  }

  override fun bindHistory(list: List<String>?) {
    // A null list still updates card and header visibility, then returns before any tags are
    // built.
    viewModel?.isCardVisible = !list.isNullOrEmpty()
    updateVisibility()
    updateHeaderVisibility()
    if (list == null) return

    createFlexTags(binding.historyFlex, list) {
      val selectedKeyword = list[it]
      viewModel?.addHistory(selectedKeyword)
      EventBus.getDefault().post(EBSearch("history", selectedKeyword))
      KeyboardUtils.hideSoftInputFromToken(context, binding.historyFlex.windowToken)
    }
  }

  override fun getContentView(): ConstraintLayout {
    return mBravimexBinding.root
  }

  /**
   * History wins: with any history the no-data container is hidden; otherwise it shows only when
   * recommendedGames is null or empty.
   */
  private fun updateHeaderVisibility() {
    val haveHistory = viewModel?.historyLiveData?.value?.isNotEmpty() ?: false
    if (haveHistory) {
      mBravimexBinding.noDataContainer.visibility = View.GONE
      return
    }

    val haveRecommendation =
      mViewModel.recommendedGames.value != null && mViewModel.recommendedGames.value?.size != 0
    mBravimexBinding.noDataContainer.visibility = if (haveRecommendation) View.GONE else View.VISIBLE
  }

  override fun getLayoutId(): Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mViewModel = if ("".length == 0) {
      // The view model is taken from the activity, so this fragment and BravimexSearchFragment in
      // the same activity share one instance.
      ViewModelProviders.of(requireActivity(), null).get(
        BravimexSearchViewModel::class.java
      )
    } else {
      ViewModelProviders.of(requireActivity(), null).get(
        "",
        BravimexSearchViewModel::class.java
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // 展示推荐游戏
    mViewModel.recommendedGames.observeNonNull(viewLifecycleOwner) { recommends ->
      viewModel?.isHotVisible = recommends.isNotEmpty()
      updateVisibility()
      // A new adapter is created on each emission, replacing the previous list.
      binding.hotList.layoutManager = LinearLayoutManager(binding.hotList.context)
      binding.hotList.adapter = BravimexSearchAdapter(
        binding.hotList.context,
        mViewModel,
        "安利墙搜索-最近玩过",
      ).apply {
        setListData(recommends)
      }
      updateHeaderVisibility()
    }
  }

  override fun bindHeaders() {
    binding.historyHeadContainer.headTitle.text = getString(R.string.search_history)
    binding.historyHeadContainer.headTitle.setTextSize(16f)
    binding.historyHeadContainer.headActionTv.text = "清空"
    binding.historyHeadContainer.headActionTv.setTextColor(R.color.text_tertiary.toColor(requireContext()))
    binding.historyHeadContainer.headActionTv.setCompoundDrawableEnd(
      androidx.appcompat.content.res.AppCompatResources.getDrawable(
        requireContext(),
        R.drawable.search_history_delete
      )
    )
    binding.historyHeadContainer.headActionTv.setOnClickListener {
      CommonDialogs.showSingleButtonDialog(requireContext(), "清空记录", "确定清空历史搜索记录？") {
        viewModel?.clearHistory()
      }
    }
  }
}
