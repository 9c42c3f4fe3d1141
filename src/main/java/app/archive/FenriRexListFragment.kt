/*
 * Shows one archive list for a game, backed by an ArchiveViewModel built from the game id, search
 * key and config URL in its arguments. The adapter is created once and reused, and it receives the
 * game kept from onCreate and the view model. After lazy loading, each refreshSignal emission
 * reloads the list, and the parent fragment changes sort or keyword through applySortType and
 * searchByKeyword. The empty state shows custom text plus a description line.
 */
package app.archive

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getDrawable
import app.analytics.getStringRes
import app.analytics.observeNonNull
import app.archive.ArchiveViewModel.ArchiveViewModelFactory
import app.archive.ArchiveViewModel.SortType
import app.paging.LoadType
import app.ui.DividerItemDecoration
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity

class FenriRexListFragment : ListFragment<ArchiveEntity, ArchiveViewModel>() {

    private var adapter: FenriRexAdapter? = null
    private var gameEntity: GameEntity? = null

    override fun createViewModel(): ArchiveViewModel {
        val gameId = arguments?.getParcelable<GameEntity>("game")?.gameId ?: ""
        val searchKey = arguments?.getString("searchKey") ?: ""
        val archiveConfigUrl = arguments?.getString("archive_config_url") ?: ""
        // The factory carries the three argument values; each missing value becomes an empty
        // string.
        return ViewModelProviders.of(this, ArchiveViewModelFactory(gameId, searchKey, archiveConfigUrl)).get(ArchiveViewModel::class.java)
    }

    override fun createAdapter(): FenriRexAdapter {
        // Caching in adapter makes repeated calls return the same instance; the view model falls
        // back to createViewModel when mListViewModel is still null.
        var listAdapter = adapter
        if (listAdapter == null) {
            listAdapter = FenriRexAdapter(requireContext(), gameEntity?.firstApkLink ?: "", this, mListViewModel ?: createViewModel(), gameEntity)
            adapter = listAdapter
        }
        return listAdapter
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val dividerDecoration = DividerItemDecoration(requireContext(), notDecorateTheLastItem = false)
        val divider = getDrawable(R.drawable.divider_item_line_space_16, requireContext())
        // The divider drawable must resolve; a null here throws at !!.
        dividerDecoration.setDrawable(divider!!)
        mItemDecoration = dividerDecoration
        return dividerDecoration
    }

    override fun showEmpty() {
        // Made visible before the base class shows the empty view, so the description line appears
        // with it.
        mReuseNoData?.findViewById<TextView>(R.id.reuse_none_data_desc_tv)?.visibility = View.VISIBLE
        super.showEmpty()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Each refreshSignal reloads the list from its first page; the observer is tied to this
        // fragment's lifecycle.
        mListViewModel?.refreshSignal?.let { signal ->
            signal.observeNonNull(this) {
                mListViewModel?.loadData(LoadType.REFRESH)
            }
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        mReuseNoData?.findViewById<TextView>(R.id.reuse_none_data_tv)?.text = getStringRes(R.string.game_detail_cloud_archive_list_empty)
        mReuseNoData?.findViewById<TextView>(R.id.reuse_none_data_desc_tv)?.text = getStringRes(R.string.game_detail_cloud_archive_list_empty_desc)
    }

    fun searchByKeyword(keyWord: String) {
        // Only keyWord is passed; the other filter parameters take updateFilter's defaults.
        mListViewModel?.updateFilter(keyWord = keyWord)
    }

    fun applySortType(sortType: SortType) {
        mListViewModel?.updateFilter(sortType = sortType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameEntity = arguments?.getParcelable("game")
    }

}
