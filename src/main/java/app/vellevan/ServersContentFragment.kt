package app.vellevan

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.paging.LoadState
import app.ui3.LazyStubFragment
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentVellevanContentBinding
import com.gh.gamecenter.resources.R
import download2.DownloadEntity
import download2.DownloadListener

/**
 * The server table's list (开服表): server openings grouped under time headers, loading earlier
 * openings at the top and later ones at the bottom. It shares GameListViewModel with the page
 * that holds it, which sets the filters and reloads.
 */
class ServersContentFragment : LazyStubFragment() {

    private var binding: FragmentVellevanContentBinding? = null
    private var viewModel: GameListViewModel? = null
    private var adapter: VellevanAdapter? = null
    private var exposureTracker: ExposureScrollListener? = null

    /** False while the pager holding the page is dragged, so download updates wait until it settles. */
    private var canRefresh = true

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            val positions = viewModel?.apkIndexMap?.get(downloadEntity.packageName) ?: return
            if (!canRefresh) return
            val games = viewModel?.gamesLiveData?.value?.second ?: return
            for (index in positions) {
                val game = games.getOrNull(index) ?: continue
                // The list shows each game one row below its index, after the leading footer.
                GameDownloadHelper.updateDownloadQueue(game, downloadEntity, adapter, index + 1)
            }
            if ("FAILURE" == downloadEntity.meta["unzip_status"]) {
                for (index in positions) {
                    if (binding?.recyclerView?.layoutManager?.findViewByPosition(index + 1) != null) {
                        DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                        return
                    }
                }
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    override fun getRealLayoutId(): Int = R.layout.fragment_vellevan_content

    override fun onStubInflated(inflatedView: View) {
        binding = FragmentVellevanContentBinding.bind(inflatedView)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        val viewModel = ViewModelProviders.of(requireActivity()).get(GameListViewModel::class.java)
        this.viewModel = viewModel
        val binding = binding ?: return
        binding.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        binding.vellevanTimeContainer.root.setGone(true)

        val exposureSources = arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list")
        val adapter = VellevanAdapter(requireContext(), viewModel, exposureSources, entrance)
        this.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        (binding.recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        exposureTracker = ExposureScrollListener(this, adapter).also { binding.recyclerView.addOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Resting on the leading footer loads earlier openings, on the trailing one later ones.
                if (layoutManager.findFirstVisibleItemPosition() == 0 && !adapter.isDownLoading && !adapter.isDownLoadOver) {
                    viewModel.requestServers(action = "down")
                } else if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && !adapter.isUpLoading && !adapter.isUpLoadOver) {
                    viewModel.requestServers(action = "up")
                }
            }
        })
        binding.noConnectionContainer.root.setOnClickListener {
            viewModel.requestServers(refresh = true)
        }

        viewModel.gamesLiveData.observe(viewLifecycleOwner) { (action, games, added) ->
            // Earlier openings go in front: the rows added at the head are inserted without
            // moving what the player sees.
            if (action == "down" && added > 0) {
                adapter.updateData(games, false, true, added)
            } else {
                adapter.updateData(games, action == null)
            }
        }
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { (action, state) ->
            if (action == null) {
                showFirstPageState(state)
            } else {
                adapter.onLoadStateChanged(action to state)
            }
        }
    }

    /** The first page (or a reload) shows loading, failure or an empty result in place of the list. */
    private fun showFirstPageState(state: LoadState) {
        val binding = binding ?: return
        binding.loadingContainer.root.setGone(state != LoadState.INIT)
        binding.noConnectionContainer.root.setGone(state != LoadState.INIT_FAILED)
        binding.reuseNoneData.root.setGone(state != LoadState.INIT_EMPTY)
        binding.recyclerView.setGone(state == LoadState.INIT_FAILED || state == LoadState.INIT_EMPTY)
    }

    /** The scroll state of the pager holding the page: 0 idle, 1 dragged. */
    fun updateState(state: Int) {
        when (state) {
            0 -> canRefresh = true
            1 -> canRefresh = false
            else -> {}
        }
    }

    override fun onVisible() {
        super.onVisible()
        adapter?.notifyDataSetChanged()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onInvisible() {
        super.onInvisible()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }
}
