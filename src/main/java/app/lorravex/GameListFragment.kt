/*
 * Shows a paged list of games from GameListViewModel, built with the "recommend" path, and draws
 * the rows through RecommendGameAdapter inside the shared list-base binding. While the fragment is
 * resumed, a download watcher sends each download change to the adapter. EventBus subscribers
 * refresh the adapter when a download is deleted or a package event arrives. createViewModel must
 * run before createAdapter, because the adapter is built with mViewModel.
 */
package app.lorravex

import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import app.analytics.getColor
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.config.AppHolder
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import app.download3.DownloadManager
import app.paging.ListAdapter
import com.ethanhua.skeleton.Skeleton
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding
import com.gh.gamecenter.core.R
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameListFragment : ListFragment<GameEntity, GameListViewModel>() {

    private var adapter: RecommendGameAdapter? = null

    private val mBinding by lazy {
        FragmentListBaseBinding.inflate(layoutInflater)
    }

    /**
     * Every download change is passed to the adapter. A failed unzip starts the dialog lookup, and
     * a status of add records an analytics event with the game id and name.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(entity: DownloadEntity) {
            adapter?.onDownloadUpdated(entity)
            if (entity.meta["unzip_status"] == "FAILURE") {
                showInstallDialogForPackage(entity)
            }
            if (entity.status == DownloadStatus.add) {
                AnalyticsEvents.trackGameInfoEvent(entity.gameId, entity.name)
            }
        }

        // Initial download state only updates the adapter and shows no dialog or analytics.
        override fun onDataInit(entity: DownloadEntity) {
            adapter?.onDownloadUpdated(entity)
        }
    }

    /**
     * Set by createViewModel; reading it before that call throws.
     */
    lateinit var mViewModel: GameListViewModel

    override fun getLayoutId(): Int = 0

    override fun getEmptyView(): Nothing? = null

    override fun createViewModel(): GameListViewModel {
        // The factory always passes "recommend", so this screen loads from the archive games
        // endpoint and never builds the local list.
        return ViewModelProviders.of(this, GameListViewModel.ViewModelFactory(AppHolder.getApp(), "recommend")).get(GameListViewModel::class.java).also {
            mViewModel = it
        }
    }

    /**
     * Returns the cached adapter when one exists, so repeated calls share one instance and its
     * index map.
     */
    override fun createAdapter(): ListAdapter<GameEntity> = adapter ?: RecommendGameAdapter(requireContext(), mViewModel).also { adapter = it }

    override fun onDestroy() {
        // Clears the adapter's index before the superclass tears the fragment down.
        adapter?.clearIndex()
        super.onDestroy()
    }

    override fun showSkeleton() {
        val cont = mBinding.skeleton
        skeletonScreen = Skeleton.bind(cont)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .apply { load(R.layout.fragment_tags_skeleton) }
            .show()
    }

    override fun getContentView(): RelativeLayout {
        return mBinding.root
    }

    // Shows the installed dialog for the first listed item whose key contains the package name
    fun showInstallDialogForPackage(entity: DownloadEntity) {
        adapter?.indexByKey?.forEach {
            if (it.key.contains(entity.packageName)) {
                // The dialog appears only if the view at that position is currently laid out;
                // otherwise the loop goes on to the next matching key. The return stops the method
                // after one dialog.
                mLayoutManager?.findViewByPosition(it.value)?.run {
                    DialogHelper.showInstalledDialog(requireContext(), entity)
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only deletions are acted on; all other statuses are ignored.
        if ("delete" == status.status) {
            adapter?.onDownloadRemoved(status)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so download updates reach the adapter only while the fragment is
        // in the foreground.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        mBinding.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // For either of these two package event types, the whole list is rebound, since any row's
        // install state may have changed.
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            adapter?.notifyDataSetChanged()
        }
    }
}
