/*
 * Shows the installed games that have updates, backed by UpdatableGameViewModel, and keeps that
 * list in step with installs and downloads. onCreate wires the list, a loading skeleton and two
 * view models: the filter view model's install list is cleaned and handed to fillInstalledGames,
 * and the observed updatableGames decides between the list and the empty card. EventBus events and
 * a download watcher, registered only between onResume and onPause, refresh rows by looking up
 * positions in packageIndexMap. When the list is empty, updateEmptyView turns the empty card into
 * a permission prompt if access to the app list is missing.
 */
package app.banner.ad

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.analytics.StoragePermissionHelper
import app.analytics.getColor
import app.analytics.hasSimulatorGame
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.analytics3.InstalledPackageFilter
import app.util2.ScreenUtil
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.filter.FilterViewModel
import app.installed2.InstalledGameManager
import app.ui.IntervalItemDecoration
import app.ui3.ToolbarFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.FragmentMyGameBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameInstall
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton

class MyGameFragment : ToolbarFragment() {
    /**
     * No layout resource id is given here; the view comes from getContentView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }
    private var viewModel: FilterViewModel? = null
    private lateinit var mBinding: FragmentMyGameBinding
    private var itemDecoration: IntervalItemDecoration? = null
    private lateinit var mInstallGameViewModel: UpdatableGameViewModel
    private var adapter: GameListAdapter? = null
    private var scrollListener: ExposureScrollListener? = null
    private var skeletonScreen: ViewSkeletonScreen? = null

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mBinding.root.setBackgroundColor(getColor(com.gh.gamecenter.core.R.color.ui_background, requireContext()))

        mBinding.reuseNoneData.reuseNoneData.setBackgroundColor(getColor(com.gh.gamecenter.core.R.color.ui_surface, requireContext()))
        mBinding.reuseNoneData.reuseNoneDataTv.setTextColor(getColor(com.gh.gamecenter.core.R.color.text_primary, requireContext()))
        mBinding.reuseNoneData.reuseNoneDataDescTv.setTextColor(getColor(com.gh.gamecenter.core.R.color.text_tertiary, requireContext()))
        mBinding.reuseNoneData.reuseNoneDataIv.setImageResource(com.gh.gamecenter.core.R.drawable.ic_empty_data)

        // Rebinds every row so existing items pick up the new theme colours.
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        mBinding.fmInstallRvShow.let {
            // The old decoration is removed before a new one is added, so the list never carries
            // two spacings; the new one is built against the current context.
            itemDecoration?.let { itemDecoration ->
                it.removeItemDecoration(itemDecoration)
            }
            itemDecoration = IntervalItemDecoration(requireContext(), 8f, true)
            itemDecoration?.let { itemDecoration ->
                it.addItemDecoration(itemDecoration)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding must already be inflated by getContentView when this runs, since the steps
        // below touch views through it.
        mInstallGameViewModel = ViewModelProvider(this).get(UpdatableGameViewModel::class.java)

        mBinding.reuseNoneData.reuseNoneData.visibility = View.GONE
        skeletonScreen = Skeleton.bind(mBinding.listSkeleton)
            .shimmer(false)
            .load(com.gh.gamecenter.core.R.layout.activity_install_skeleton)
            .show()

        mBinding.fmInstallRvShow.let { recyclerView ->
            recyclerView.layoutManager = FixLinearLayoutManager(requireContext())
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            adapter = GameListAdapter(requireContext(), mInstallGameViewModel)
            // adapter was assigned on the line above, so the non-null assertion holds.
            scrollListener = ExposureScrollListener(this, adapter!!)

            itemDecoration = IntervalItemDecoration(requireContext(), 8f, true)
            itemDecoration?.let { recyclerView.addItemDecoration(it) }
            scrollListener?.let { recyclerView.addOnScrollListener(it) }
            recyclerView.adapter = adapter
        }

        viewModel = ViewModelProvider(
            this,
            FilterViewModel.Factory()
        ).get(FilterViewModel::class.java)

        // Seeds the view model with an empty list when no install list exists yet.
        if (viewModel?.getInstallLiveData()?.value.isNullOrEmpty()) {
            mInstallGameViewModel.fillInstalledGames(arrayListOf())
        }

        // Every new install list has hidden games removed and repeats of a package collapsed
        // before it reaches the view model.
        viewModel?.getInstallLiveData()?.observe(this) { list ->
            mInstallGameViewModel.fillInstalledGames(
                InstalledGameManager.uniqueByPackage(InstalledGameManager.removeHiddenGames(list as MutableList<GameInstall>?))
            )
        }

        mInstallGameViewModel.updatableGames.observe(this) {
            // Any emission, empty or not, ends the loading skeleton.
            skeletonScreen?.hide()
            // A null or empty list hides the RecyclerView and shows the empty card; otherwise the
            // list is shown and handed to the adapter.
            if (it.isNullOrEmpty()) {
                mBinding.fmInstallRvShow.visibility = View.GONE
                mBinding.reuseNoneData.reuseNoneData.visibility = View.VISIBLE
                mBinding.reuseNoneData.reuseNoneData.setBackgroundColor(getColor(com.gh.gamecenter.core.R.color.ui_surface, requireContext()))
            } else {
                mBinding.fmInstallRvShow.visibility = View.VISIBLE
                mBinding.reuseNoneData.reuseNoneData.visibility = View.GONE
                adapter?.setData(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so download changes reach downloadListener
        // only while the fragment is in the foreground.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        // Runs on every resume, so a permission granted in system settings takes effect when the
        // user comes back.
        updateEmptyView()
    }

    override fun getContentView(): LinearLayout {
        mBinding = FragmentMyGameBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Sets the default empty-state text and button first, then overwrites the texts and click
     * action when app-list access is missing, so each call leaves the card in exactly one of the
     * two states.
     */
    private fun updateEmptyView() {
        val layoutParams = mBinding.reuseNoneData.reuseResetLoadTv.layoutParams
        layoutParams.width = ScreenUtil.dpToPx(150f)
        mBinding.reuseNoneData.reuseResetLoadTv.layoutParams = layoutParams
        mBinding.reuseNoneData.reuseResetLoadTv.visibility = View.VISIBLE
        mBinding.reuseNoneData.reuseNoneDataTv.text = getString(com.gh.gamecenter.core.R.string.game_no_data)
        mBinding.reuseNoneData.reuseNoneDataDescTv.visibility = View.VISIBLE
        mBinding.reuseNoneData.reuseNoneDataDescTv.text = getString(com.gh.gamecenter.core.R.string.game_no_data_desc)
        mBinding.reuseNoneData.reuseResetLoadTv.text = "去首页看看"
        mBinding.reuseNoneData.reuseResetLoadTv.setOnClickListener {
            GameNavigator.startMainActivity(requireContext())
        }

        // Without access to the installed app list, ask for that permission instead of showing the plain empty state
        val showPermissionCard = !InstalledPackageFilter.isPermissionGranted()
        val isInstalledAppsDenied = StoragePermissionHelper.isInstalledAppsPermissionDenied(requireContext())

        // Either check alone switches to the prompt. The click handler uses the value of
        // showPermissionCard captured here: true asks through InstalledPackageFilter, false means
        // only StoragePermissionHelper reported a denial and asks through it. A granted result
        // calls this method again to fall back to the default card.
        if (showPermissionCard || isInstalledAppsDenied) {
            mBinding.reuseNoneData.reuseNoneDataIv.visibility = View.GONE
            mBinding.reuseNoneData.reuseNoneDataTv.text = "开启应用列表权限"
            mBinding.reuseNoneData.reuseNoneDataDescTv.text = " 及时获悉游戏最新的更新消息"
            mBinding.reuseNoneData.reuseResetLoadTv.text = "去开启"
            mBinding.reuseNoneData.reuseResetLoadTv.setOnClickListener {
                if (showPermissionCard) {
                    InstalledPackageFilter.requestPermission(requireActivity()) {
                        if (it) updateEmptyView()
                    }
                } else {
                    StoragePermissionHelper.requestInstalledAppsPermission(requireActivity()) {
                        if (it) updateEmptyView()
                    }
                }
            }
        } else {
            mBinding.reuseNoneData.reuseNoneDataIv.visibility = View.VISIBLE
            mBinding.reuseNoneData.reuseNoneDataTv.text = getString(com.gh.gamecenter.core.R.string.game_no_data)
            mBinding.reuseNoneData.reuseNoneDataDescTv.text = getString(com.gh.gamecenter.core.R.string.game_no_data_desc)
            mBinding.reuseNoneData.reuseResetLoadTv.setOnClickListener {
                GameNavigator.startMainActivity(requireContext())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Only these two event types trigger a full rebind; any other type is ignored.
        if ("Refresh" == reuse.type || "PlatformChanged" == reuse.type) {
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // On deletion the platform is dropped from the download queue and from the entry map of
        // every row showing that package.
        if ("delete" == status.status) {
            DownloadManager.getInstance().removePlatformFromQueue(status.name, status.platform)
            val indexes = mInstallGameViewModel.packageIndexMap[status.packageName]
            if (indexes?.isNotEmpty() == true) {
                val games = mInstallGameViewModel.updatableGames.value
                indexes.forEach { location ->
                    games?.get(location)?.entryMap?.remove(status.platform)
                }
                // Re-emitting the same list reruns the updatableGames observer, which passes it to
                // adapter.setData; when the current value is null, null is posted and the empty
                // card shows.
                mInstallGameViewModel.updatableGames.postValue(games)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(packageEb: EBPackage) {
        // Events flagged fromInit are skipped; only real installs or uninstalls rebuild the list
        // from the current install data.
        if (!packageEb.fromInit && packageEb.isInstalledOrUninstalled()) {
            val list = viewModel?.getInstallLiveData()?.value
            mInstallGameViewModel.fillInstalledGames(
                InstalledGameManager.uniqueByPackage(InstalledGameManager.removeHiddenGames(list as MutableList<GameInstall>?)))
        }
    }

    /**
     * Receives every download change while registered. A finished download that hasSimulatorGame
     * is recorded in the entry map for its name under its platform, then the whole list is rebuilt
     * from the install data; any other change updates only the rows mapped to its package.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDataChanged(entity: DownloadEntity) {
            if (DownloadStatus.done == entity.status && entity.hasSimulatorGame()) {
                val entryMap = DownloadManager.getInstance().getEntriesByName(entity.name)
                entryMap?.put(entity.platform, entity)
                viewModel?.getInstallLiveData()?.let {
                    var list = it.value
                    // Without an install list yet there is nothing to rebuild, so the finished
                    // entry is only recorded.
                    if (list != null) {
                        list = list as MutableList<GameInstall>
                        list = InstalledGameManager.uniqueByPackage(InstalledGameManager.removeHiddenGames(list))
                        mInstallGameViewModel.fillInstalledGames(list)
                    }
                }
            } else {
                // Positions come from packageIndexMap, which can be out of step with the current
                // list.
                val indexes = mInstallGameViewModel.packageIndexMap[entity.packageName]
                if (indexes?.isNotEmpty() == true) {
                    indexes.forEach { location ->
                        if (location < (mInstallGameViewModel.updatableGames.value?.size ?: 0)) {
                            val item = mInstallGameViewModel.updatableGames.value?.get(location)
                            item?.let {
                                // Updates the download state of that one row through the adapter
                                // at its position, rather than rebinding the whole list.
                                GameDownloadHelper.updateDownloadQueue(it, entity, adapter, location)
                            }
                        }
                    }
                }
            }
        }
    }
}
