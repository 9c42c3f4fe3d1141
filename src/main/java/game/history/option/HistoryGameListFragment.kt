/*
 * Shows the browsed-games history as a list, with a skeleton placeholder while it loads, and
 * passes the history screen's option on to its adapter. The adapter is built once and is shared
 * with the view model. applyOption only has an effect after provideListAdapter has run; an option
 * that arrives earlier is dropped.
 */
package game.history.option

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui.CustomDividerItemDecoration
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.FragmentListBaseSkeletonBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.resources.R
import com.ethanhua.skeleton.Skeleton

open class HistoryGameListFragment : BaseListFragment<GameEntity, HistoryGameListViewModel>(), OptionReceiver {

    /**
     * Inflated without a parent on first access; getContentView hands its root to the base list.
     */
    private val skeletonBinding: FragmentListBaseSkeletonBinding by lazy {
        FragmentListBaseSkeletonBinding.inflate(layoutInflater, null, false)
    }
    val binding: FragmentListBaseSkeletonBinding
        get() = skeletonBinding
    var historyAdapter: HistoryAdapter? = null
    /**
     * Caches the adapter, so every call returns the same instance and applyOption reaches the
     * adapter actually on screen.
     */
    override fun provideListAdapter(): HistoryAdapter {
        if (historyAdapter == null) {
            historyAdapter = HistoryAdapter(requireContext(), viewModel)
        }
        return historyAdapter!!
    }
    override fun getLayoutId(): Int = R.layout.fragment_list_base_skeleton
    override fun getContentView(): RelativeLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        // Skeleton rows are drawn over listSkeleton without shimmer until the base list hides
        // them.
        skeleton = Skeleton.bind(binding.listSkeleton).shimmer(false).load(R.layout.fragment_subject_skeleton).show()
    }

    override fun applyOption(option: HistoryOption) {
        // A null adapter means the list is not set up yet, so the option is ignored.
        historyAdapter?.setOption(option)
    }

    override fun createViewModel(): HistoryGameListViewModel {
        return ViewModelProviders.of(this, null).get(HistoryGameListViewModel::class.java)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val decoration = CustomDividerItemDecoration(requireContext(), false, false, true, false)
        decoration.setDrawable(getDrawable(R.drawable.divider_item_line_space_16, requireContext())!!)
        // The decoration is kept in the itemDecoration field as well as returned.
        itemDecoration = decoration
        return itemDecoration!!
    }
}
