/*
 * A list screen of games whose data comes from PlayedGameViewModel and whose rows come from a
 * PlayedGameAdapter built from that view model. The base list calls createViewModel, which stores
 * mViewModel, and provideListAdapter, which builds the adapter and its exposure scroll listener
 * together on first call. Download data changes reach the adapter through a watcher that is
 * registered in onResume and removed in onPause. Main-thread EventBus events show the loading
 * state after login, forward download deletions to the adapter, and redraw all rows when a package
 * is installed or removed.
 */
package reservation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.paging.ListAdapter
import app.user.AccountManager
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity
import download2.DownloadListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class FollowedGameFragment2 : BaseListFragment<GameEntity, PlayedGameViewModel>() {
    /**
     * Assigned only in createViewModel; the adapter is built from it, so a read before
     * createViewModel has run throws because the property is lateinit.
     */
    lateinit var mViewModel: PlayedGameViewModel
    protected var adapter: PlayedGameAdapter? = null
    protected var exposureListener: ExposureScrollListener? = null

    /**
     * Kept as a single field instance so that the unregister in onPause removes the same object
     * that onResume registered.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.onDownloadUpdate(downloadEntity)
        }
    }

    /**
     * After the first call, the cached adapter is returned, so later calls share one adapter and
     * one exposure listener; the local copy lets the null check smart-cast the value.
     */
    override fun provideListAdapter(): ListAdapter<GameEntity> {
        var adapter: PlayedGameAdapter? = adapter
        if (adapter == null) {
            adapter = PlayedGameAdapter(requireContext(), this.mViewModel, false)
            this.adapter = adapter
            this.exposureListener = ExposureScrollListener(this, adapter)
        }
        return adapter
    }

    override fun createViewModel(): PlayedGameViewModel {
        // A user_id argument wins; if there are no arguments or the key is missing, the logged-in
        // account's userId is used.
        val userId = arguments?.getString("user_id") ?: AccountManager.getInstance().userId
        // The provider returns the instance already stored for this fragment if there is one, so
        // the factory and its userId only matter the first time.
        this.mViewModel = ViewModelProviders.of(this, PlayedGameViewModel.Factory(userId))
            .get(PlayedGameViewModel::class.java)
        return this.mViewModel
    }

    override fun onRefresh() {
        // Cleared before the base refresh runs, so the reload does not start from the old list's
        // key positions.
        adapter?.clearKeyPositions()
        super.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eb: EBReuse) {
        // Only the login tag is handled; every other EBReuse type is ignored.
        if ("login_tag" == eb.getType()) {
            showLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(this.downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance()
            .registerDataWatcher(this.downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on getAdapter having run before this, since exposureListener is only set there; if
        // it has not, the !! throws.
        this.recyclerView.addOnScrollListener(this.exposureListener!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only the delete status is passed to the adapter; other statuses are ignored here.
        if ("delete" == status.status) {
            adapter?.onDownloadStatusChanged(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EBPackage) {
        if (event.isInstalledOrUninstalled()) {
            // No single row is looked up, so every row redraws and picks up the new installed
            // state.
            adapter?.notifyDataSetChanged()
        }
    }
}
