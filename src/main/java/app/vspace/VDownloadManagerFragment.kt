/*
 * Hosts a list of games in a virtual space, either as a download manager or as a selection list
 * opened from the home recent area, depending on its arguments. The view model, adapter, binding
 * and exposure listener are built lazily, so nothing is created before it is first read. Each
 * change to the local game table triggers a refresh through showLoading. While the fragment is
 * resumed, download events are forwarded to the adapter row by row. For the downloaded type, a
 * header toggle flips a stored setting for the home recent area.
 */
package app.vspace

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.setGone
import app.analytics.setSwitchAnimation
import app.analytics3.AnalyticsEvents
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.paging.ListAdapter
import app.util2.SettingsStore
import com.gh.common.view.SimpleToggleView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.FragmentVdownloadManagerBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.vspace.VHelper
import download2.DownloadEntity
import download2.DownloadListener
import game.history.option.HistoryOption
import game.history.option.OptionReceiver

class VDownloadManagerFragment: BaseListFragment<GameEntity, VSpaceGameListViewModel>(), OptionReceiver {
    /**
     * The adapter takes the view model from createViewModel, which returns the same lazily built
     * instance that viewModel holds.
     */
    private val adapterHolder = lazy { GameManageAdapter(requireContext(), childFragmentManager, this.createViewModel()) }
    val adapter: GameManageAdapter by adapterHolder
    private val viewModelHolder = lazy { ViewModelProviders.of(this, null).get(VSpaceGameListViewModel::class.java) }
    val viewModel: VSpaceGameListViewModel by viewModelHolder

    private val bindingHolder = lazy{ FragmentVdownloadManagerBinding.inflate(layoutInflater) }
    val mBinding: FragmentVdownloadManagerBinding by bindingHolder

    /**
     * Wraps the adapter for exposure tracking, and is only attached to the list for the downloaded
     * type.
     */
    private val helperHolder = lazy { ExposureScrollListener(this, adapter) }
    val helper: ExposureScrollListener by helperHolder

    /**
     * Initial and changed download events both go to the same adapter update.
     */
    private val listener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter.onDownloadUpdated(downloadEntity)
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            adapter.onDownloadUpdated(downloadEntity)
        }
    }

    override fun getContentView(): ConstraintLayout = mBinding.root
    /**
     * Returns zero because the layout comes from the binding returned by getContentView.
     */
    override fun getLayoutId(): Int = 0
    override fun canLoadMore(): Boolean = false
    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun createViewModel(): VSpaceGameListViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both values must be set before super.onCreate so the base setup sees them; a missing
        // "type" argument makes the cast throw.
        viewModel.typeFilter = arguments?.get("type") as String
        viewModel.isSelectionMode = arguments?.getBoolean("is_from_home_recent") ?: false
        super.onCreate(savedInstanceState)
    }

    /**
     * The first load comes from the game table observer in onViewCreated, not from the base class.
     */
    override fun shouldLoadOnCreate(): Boolean = false

    override fun onPause() {
        super.onPause()
        // The listener is unregistered on pause and registered again on resume.
        DownloadManager.getInstance().unregisterDataWatcher(listener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(listener)
        // Each time the tab shows again the toggle and the rows follow what changed meanwhile.
        mBinding.headerContainer.lottieView.setSwitchAnimation(SettingsStore.getBoolean("home_vgame_area_enabled", true))
        adapter.refreshItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))

        mBinding.headerContainer.run{
            // The header shows only when the filter is exactly "type_downloaded".
            setGone(viewModel.typeFilter != "type_downloaded")
            switchIv.visibility = View.GONE
            hintTv.text = "首页展示“最近在玩”板块"
            lottieView.setSwitchAnimation(SettingsStore.getBoolean("home_vgame_area_enabled", true))
            // The header container itself is passed as the toggle view, so the click handler can
            // reach its animation view.
            lottieView.setOnClickListener { onToggleClick(this, it) }
        }

        if(viewModel.isDownloadedType()) recyclerView.addOnScrollListener(helper)

        // Every emission from the table, whatever it holds, reloads the whole list.
        VHelper.vGameDao.getAllLive().observe(viewLifecycleOwner) { showLoading() }
    }

    override fun provideListAdapter(): ListAdapter<*> {
        return adapter
    }

    override fun applyOption(option: HistoryOption) {
        adapter.setOptionMode(option)
    }

    override fun showLoading() {
        // Hides the empty state and asks the view model to refresh, instead of showing a loading
        // view.
        emptyLayout?.visibility = View.GONE
        viewModel.requestRefresh()
    }

    companion object{
        private fun onToggleClick(toggleView: SimpleToggleView, view: View) {
            // Returns early when the animation view is still animating.
            if (toggleView.lottieView.isAnimating) return

            // The stored value before the click; it defaults to true when it was never written.
            val isToggleOn = SettingsStore.getBoolean("home_vgame_area_enabled", true)

            // The animation starts from the current state and plays toward the new one, for
            // example from on to off when the value was true.
            toggleView.lottieView.setSwitchAnimation(isToggleOn)
            toggleView.lottieView.playAnimation()

            // Stores the inverse and reports it, so a stored true becomes false in both places.
            SettingsStore.putBoolean("home_vgame_area_enabled", !isToggleOn)
            AnalyticsEvents.trackRecentGameSwitch(!isToggleOn)

            // Asks the download manager to renotify its entries, which refreshes the list rows.
            DownloadManager.getInstance().notifyEntriesChangedAsync()
        }


    }
}
