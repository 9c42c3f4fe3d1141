/*
 * Shows one game's version history as a list, where each row is a GameEntity that the view model
 * builds for a single APK. createViewModel makes the view model once and caches it.
 * provideListAdapter hands that view model to the adapter it creates. onViewCreated then wraps the
 * same adapter in an exposure scroll listener. While the fragment is resumed, download changes
 * update single rows and EBPackage events redraw the whole list. A history-view tracking event
 * fires 3 seconds after the view is created unless the fragment pauses first.
 */
package app.lansario

import app.analytics3.EventTracker2
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.FragmentHistoryApkListBinding
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.resources.R
import com.fenrovio.assistant.HaloApp
import app.download3.DownloadManager
import download2.DownloadEntity
import download2.DownloadListener
import app.download.exposure.ExposureScrollListener
import app.analytics.observeNonNull
import app.analytics.setBackgroundColorRes
import app.analytics.setGone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.ListAdapter
import app.ui.CustomDividerItemDecoration
import app.util2.ScreenUtil

/**
 * 版本历史列表
 */
class HistoryApkListFragment : BaseListFragment<GameEntity, HistoryApkListViewModel>() {

    /**
     * Inflated on first access, which is the first call to getContentView or another member that
     * touches it.
     */
    private val mBinding by lazy { FragmentHistoryApkListBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = 0

    override fun getContentView(): LinearLayout = mBinding.root

    private var viewModel: HistoryApkListViewModel? = null

    private var adapter: HistoryApkAdapter? = null

    private var observer: ExposureScrollListener? = null

    /**
     * The adapter is created once and then reused. It needs createViewModel to have run already,
     * because viewModel!! throws while it is still null.
     */
    override fun provideListAdapter(): ListAdapter<*> {
        if (this.adapter == null) {
            this.adapter = HistoryApkAdapter(requireContext(), viewModel!!, entrance)
        }
        return this.adapter!!
    }

    /**
     * The divider drawable is inset 20dp on both the left and right sides. It is rebuilt in
     * onNightModeChanged so the drawable is loaded again for the new theme.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_history_apks)
        val horizontalSize = ScreenUtil.dpToPx(20F)
        val insetDrawable = InsetDrawable(drawable, horizontalSize, 0, horizontalSize, 0)
        return CustomDividerItemDecoration(requireContext()).apply {
            setDrawable(insetDrawable)
        }
    }

    /**
     * Loading starts at once only when a game parcel was passed. Without it, the view model first
     * asks for the game digest and then starts loading by itself.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return arguments?.getParcelable<GameEntity>("game") != null
    }

    /**
     * A missing gameId argument becomes an empty string, and a missing game becomes null, which
     * makes the view model fetch the digest.
     */
    override fun createViewModel(): HistoryApkListViewModel {
        if (viewModel == null) {
            val application = HaloApp.getInstance().application
            val gameId = arguments?.getString("gameId") ?: ""
            val game = arguments?.getParcelable("game") as GameEntity?
            viewModel = ViewModelProviders.of(this,
                HistoryApkListViewModel.ViewModelFactory(application, gameId, game)
            )[HistoryApkListViewModel::class.java]
        }
        return viewModel!!
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mBinding.root.setBackgroundColorRes(R.color.ui_surface)
        // Clears the recycled view pool so cached rows are created again with the new theme's
        // colours, instead of being reused with the old ones.
        recyclerView.recycledViewPool.clear()
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        // Replaces only the decoration at index 0, and only when at least one is attached. This
        // keeps the count at one divider.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
            recyclerView.addItemDecoration(createItemDecoration())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tipsVisible is only ever set to true, so once shown, the tips container stays visible.
        viewModel?.tipsVisible?.observeNonNull(this) {
            mBinding.tipsContainer.setGone(!it)
        }
    }

    /**
     * Posted from onViewCreated with a 3000 ms delay. Because onPause removes it, a pause within
     * those 3 seconds means the event is not sent.
     */
    private val delayedTask = Runnable {
        EventTracker2.trackGameHistoryVersionView(viewModel?.game?.displayName ?: "", viewModel?.game?.gameId ?: "")
    }

    /**
     * Any EBPackage event redraws every row, because the event is not checked against this list's
     * games.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so download updates reach the adapter only
        // while the fragment is resumed.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        handler.removeCallbacks(delayedTask)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes provideListAdapter was already called while the list was set up; with a null adapter this
        // throws.
        observer = ExposureScrollListener(this, adapter!!)
        recyclerView.addOnScrollListener(observer!!)
        handler.postDelayed(delayedTask, 3000L)
    }

    /**
     * Passes each changed DownloadEntity to the adapter, which handles updating the matching row.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.onDownloadUpdate(downloadEntity)
        }
    }
}
