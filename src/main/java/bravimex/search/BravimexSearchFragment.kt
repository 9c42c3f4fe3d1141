/*
 * Shows search results from the activity-scoped BravimexSearchViewModel in a list and switches
 * between a loading container, an error container, an empty-state image and the list according to
 * loadState. searchResults replace the adapter's data, the error container's reload text retries
 * the search, and the empty state offers a feedback form prefilled with the current keyword.
 */
package bravimex.search

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.observeNonNull
import app.helpfeedback.HelpAndFeedbackHelper
import app.paging.LoadState
import app.ui3.ToolbarFragment
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.FragmentBravimexSearchBinding

class BravimexSearchFragment : ToolbarFragment() {
  private lateinit var mViewModel: BravimexSearchViewModel
  private lateinit var mAdapter: BravimexSearchAdapter
  private val mBinding by lazy { FragmentBravimexSearchBinding.inflate(layoutInflater) }

  override fun getLayoutId(): Int = 0

  override fun getContentView(): RelativeLayout {
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mViewModel = if ("".length == 0) {
      ViewModelProviders.of(requireActivity(), null).get(
        BravimexSearchViewModel::class.java
      )
    } else {
      ViewModelProviders.of(requireActivity(), null).get("", BravimexSearchViewModel::class.java)
    }
    mAdapter = BravimexSearchAdapter(
      requireContext(),
      mViewModel,
      "安利墙搜索-搜索列表"
    )
    mBinding.recyclerView.adapter = mAdapter
    mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    mBinding.noDataContainer.reuseNoDataSkipGameTv.text = "求游戏"
    mBinding.noDataContainer.reuseNoneDataTv.text = "没有找到相关游戏"
    mBinding.noDataContainer.reuseNoneDataDescTv.text = "换个搜索词试试~"
    mBinding.noDataContainer.reuseNoDataSkipGameTv.visibility = View.VISIBLE
    // The keyword is read when the text is clicked, not when the listener is set up.
    mBinding.noDataContainer.reuseNoDataSkipGameTv.setOnClickListener {
      HelpAndFeedbackHelper.openFeedbackForGame(
        requireContext(),
        SuggestType.UPDATE,
        null,
        null,
        SimpleGameEntity(name = mViewModel.keyword)
      )
    }
    mBinding.errorContainer.connectionReloadTv.setOnClickListener { mViewModel.retrySearch() }

    mViewModel.searchResults.observeNonNull(this) {
      mAdapter.setListData(it)
    }

    // Each handled state sets all four areas, so nothing is left over from an earlier state:
    // INIT_LOADING shows only the loading container, INIT_LOADED only the list, INIT_FAILED only
    // the error container and INIT_EMPTY only the empty image. Other states leave visibility
    // unchanged.
    mViewModel.loadState.observeNonNull(this) {
      when (it) {
        LoadState.INIT_LOADING -> {
          hideLoading()
          hideList()
          showContent()
          hideEmpty()
        }
        LoadState.INIT_LOADED -> {
          hideLoading()
          hideContent()
          hideEmpty()
          showList()
        }
        LoadState.INIT_FAILED -> {
          hideContent()
          hideEmpty()
          showLoading()
          hideList()
        }
        LoadState.INIT_EMPTY -> {
          showEmpty()
          hideLoading()
          hideContent()
          hideList()
        }
        else -> {
          // ignore
        }
      }
    }
  }

  /**
   * showLoading and hideLoading toggle the error container, not loadingContainer; showContent and
   * hideContent toggle loadingContainer.
   */
  private fun showLoading() {
    mBinding.errorContainer.root.visibility = View.VISIBLE
  }

  private fun hideLoading() {
    mBinding.errorContainer.root.visibility = View.GONE
  }

  /**
   * Only the empty-state image is toggled; the other noDataContainer views keep their visibility.
   */
  override fun showEmpty() {
    mBinding.noDataContainer.reuseNoneDataIv.visibility = View.VISIBLE
  }

  private fun hideEmpty() {
    mBinding.noDataContainer.reuseNoneDataIv.visibility = View.GONE
  }

  private fun hideContent() {
    mBinding.loadingContainer.visibility = View.GONE
  }

  override fun showContent() {
    mBinding.loadingContainer.visibility = View.VISIBLE
  }

  private fun showList() {
    mBinding.recyclerView.visibility = View.VISIBLE
  }

  private fun hideList() {
    mBinding.recyclerView.visibility = View.GONE
  }
}
