/*
 * Shows the list of games with available updates inside a lazily inflated stub. On lazy load it
 * builds a GameUpdateViewModel from the activity's packageName and entrance extras. It feeds that
 * view model the FilterViewModel's update list and renders its updateItemList through
 * UpdateListAdapter. Download progress reaches the adapter through a DownloadListener that is
 * registered only while the fragment is visible. EventBus download-status and platform events ask
 * the view model to refresh. An empty-state panel switches between a permission request and a
 * go-home link.
 */
package app.banner.ad

import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.analytics.StoragePermissionHelper
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics3.GameNavigator
import app.analytics3.InstalledPackageFilter
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.filter.FilterViewModel
import app.ui3.LazyStubFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.FragmentGameUpdatableBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import download2.DownloadEntity
import download2.DownloadListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdatableGameFragment: LazyStubFragment() {
    private var viewModel: GameUpdateViewModel? = null
    private var adapter: UpdateListAdapter? = null
    private var gameListViewModel: FilterViewModel? = null

    private var binding: FragmentGameUpdatableBinding? = null

    /**
     * Both callbacks forward the entity to the adapter so it can update the matching row; before
     * the view is inflated the adapter is null and the change is dropped.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.notifyDownloadChanged(downloadEntity)
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            adapter?.notifyDownloadChanged(downloadEntity)
        }
    }

    override fun onLazyLoad() {
        val packageName = activity?.intent?.getStringExtra("packageName") ?: ""
        val entrance = activity?.intent?.getStringExtra("entrance") ?: ""
        viewModel = ViewModelProviders.of(this, GameUpdateViewModel.UpdateViewModelFactory(packageName, entrance)).get(
            GameUpdateViewModel::class.java)
        // viewModel is assigned before this call because onViewInflated builds the adapter with
        // viewModel!!.
        super.onLazyLoad()
        gameListViewModel = ViewModelProviders.of(this, FilterViewModel.Factory()).get(FilterViewModel::class.java)
        val installedGames = gameListViewModel?.updateLiveData?.value
        // The condition is true when the value is null or empty, so the view model still gets one
        // empty refresh before any observed list arrives.
        if (installedGames?.isEmpty() != false) {
            viewModel?.refreshDisplay(arrayListOf())
        }
        gameListViewModel?.updateLiveData?.observeNonNull(viewLifecycleOwner) {
            viewModel?.refreshDisplay(it)
        }
        viewModel?.updateItemList?.observe(viewLifecycleOwner) {
            adapter?.setData(it)
            // The empty-state panel is hidden when the list has at least one item, and shown for
            // an empty or null list.
            binding?.noDataContainer?.root?.setGone(!it.isNullOrEmpty())
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Paired with the registration in onVisible, so the adapter only receives download changes
        // while the fragment is visible.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only these three status strings trigger a full refresh; other statuses are left to the
        // per-row updates from downloadListener.
        if ("delete" == status.status || "download" == status.status || "done" == status.status) {
            viewModel?.refreshUpdates()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if ("PlatformChanged" == reuse.type) {
            // isAdded keeps the refresh from running once the fragment is no longer attached.
            if (isAdded) {
                viewModel?.refreshUpdates()
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        // The panel is rebuilt on every visibility change so it reflects the current permission
        // state.
        updateEmptyView()
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding?.apply {
            adapter = UpdateListAdapter(viewModel!!)
            recyclerView.setItemAnimator(null)
            recyclerView.setLayoutManager(FixLinearLayoutManager(requireContext()))
            // The adapter was assigned just above, so the exposure listener is always attached and
            // bound to it.
            adapter?.let { recyclerView.addOnScrollListener(ExposureScrollListener(this@UpdatableGameFragment, it)) }
            recyclerView.setAdapter(adapter)
            updateEmptyView()
        }
    }

    private fun updateEmptyView() {
        binding?.apply {
            // Reassigning the same params object applies the 150dp width, converted to pixels, to
            // the view.
            noDataContainer.reuseResetLoadTv.layoutParams =
                noDataContainer.reuseResetLoadTv.layoutParams.also { it.width = ScreenUtil.dpToPx(150f) }
            noDataContainer.reuseResetLoadTv.visibility = View.VISIBLE
            noDataContainer.reuseNoneDataDescTv.visibility = View.VISIBLE
            val hasPermission = InstalledPackageFilter.isPermissionGranted()
            val isPermissionDenied = StoragePermissionHelper.isInstalledAppsPermissionDenied(requireContext())
            // Either a missing grant or an explicit denial shows the permission prompt texts; the
            // go-home variant appears only when permission is granted and not denied.
            if (!hasPermission || isPermissionDenied) {
                noDataContainer.reuseNoneDataIv.visibility = View.GONE
                noDataContainer.reuseNoneDataTv.text = "开启应用列表权限"
                noDataContainer.reuseNoneDataDescTv.text = "及时获悉游戏最新的更新消息"
                noDataContainer.reuseResetLoadTv.text = "去开启"
                noDataContainer.reuseResetLoadTv.setOnClickListener {
                    onRequestPermissionClick(it)
                }
            } else {
                noDataContainer.reuseNoneDataIv.visibility = View.VISIBLE
                noDataContainer.reuseNoneDataTv.text = getString(R.string.game_no_data)
                noDataContainer.reuseNoneDataDescTv.text = getString(R.string.game_no_data_desc)
                noDataContainer.reuseResetLoadTv.text = "去首页看看"
                noDataContainer.reuseResetLoadTv.setOnClickListener {
                    onGoHomeClick(it)
                }
            }
        }
    }

    private fun onPermissionGranted() {
        updateEmptyView()
    }

    private fun onRequestPermissionClick(v: View) {
        // The callback receives whether permission was granted; only a grant rebuilds the panel,
        // so a refusal leaves the prompt in place.
        InstalledPackageFilter.requestPermission(requireActivity()) {
            if (it) {
                onPermissionGranted()
            }
        }
    }

    private fun onGoHomeClick(v: View) {
        GameNavigator.startMainActivity(requireContext())
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_game_updatable
    }

    override fun onStubInflated(inflatedView: View) {
        // Every later use of binding is null-safe, so calls made before the stub is inflated do
        // nothing.
        binding = FragmentGameUpdatableBinding.bind(inflatedView)
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        binding?.apply {
            recyclerView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            noDataContainer.reuseNoneDataTv.setTextColor(getColor(R.color.text_primary, requireContext()))
            noDataContainer.reuseNoneDataDescTv.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            noDataContainer.reuseNoneDataIv.setImageResource(R.drawable.ic_empty_data)
        }
        // Every row is rebound so items pick up the new night-mode colors.
        adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }
}
