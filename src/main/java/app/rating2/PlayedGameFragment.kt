/*
 * Hosts the played-games list for the user named by the user_id argument, with a view model built
 * for that id. A download listener, registered only while resumed, passes download changes to the
 * adapter and reacts to failed unzips. EventBus handlers clear deleted downloads and redraw on
 * package installs or removals. An empty list on the signed-in user's own page can offer a dialog
 * to mark installed games as played.
 */
package app.rating2

import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.analytics.getColor
import app.analytics3.DialogHelper
import app.config3.AppConstants
import app.download3.DownloadManager
import app.fans.InstalledGameDialog
import app.installed2.InstalledGameManager
import app.user.AccountManager
import app.util2.SettingsStore
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInstall
import download2.DownloadEntity
import download2.DownloadListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reservation.PlayedGameViewModel

class PlayedGameFragment : BaseListFragment<GameEntity, PlayedGameViewModel>() {
    var userId = ""
    var adapter: PlayedGameAdapter? = null
    private var dialog: InstalledGameDialog? = null

    override fun provideListAdapter(): PlayedGameAdapter {
        // The adapter is created once and cached, so the list and the download handlers share one
        // instance.
        return adapter ?: PlayedGameAdapter(requireContext(), viewModel as PlayedGameViewModel).apply { adapter = this }
    }

    override fun createViewModel(): PlayedGameViewModel {
        // The factory receives userId, so it must be set before this runs.
        return ViewModelProviders.of(this, PlayedGameViewModel.Factory(userId)).get(PlayedGameViewModel::class.java)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun showEmpty() {
        super.showEmpty()
        // Installed games without hidden ones and with one entry per package, with every completed
        // download appended afterwards.
        val installedGameList = InstalledGameManager.uniqueByPackage(
                InstalledGameManager.removeHiddenGames(InstalledGameManager.getInstalledList()))
        DownloadManager.getInstance().completedEntries.forEach { downloadEntity: DownloadEntity ->
            installedGameList.add(GameInstall(downloadEntity.gameId, downloadEntity.packageName, downloadEntity.name, downloadEntity.icon))
        }

        val markFlag = SettingsStore.getBoolean(AppConstants.SP_MARK_INSTALLED_GAME_USER_HOME, false)
        // The dialog shows only on the signed-in user's own page, while the saved flag is false
        // and the list has entries.
        if (userId == AccountManager.getInstance().userId && !markFlag && installedGameList.isNotEmpty()) {
            dialog = InstalledGameDialog(requireContext(), installedGameList, "个人主页详情", "标记玩过弹窗")
            dialog?.show()
            dialog?.onSuccess = {
                showLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so a view model created during base setup gets the real id
        // rather than the empty default.
        userId = arguments?.getString("user_id", "") ?: ""
        super.onCreate(savedInstanceState)

        /* 禁用过度滑动效果 */
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    /**
     * Registered in onResume and removed in onPause, so changes arriving while paused are not
     * applied.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.addDownloadInfo(downloadEntity)
            if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                handleUnzipFailure(downloadEntity)
            }
        }
    }

    fun handleUnzipFailure(downloadEntity: DownloadEntity) {
        // The return exits the whole method, so at most one dialog appears per call, and none when
        // the matching row is not laid out.
        adapter?.getIndexByKey()?.forEach {
            if (it.key.contains(downloadEntity.packageName)) {
                if (layoutManager.findViewByPosition(it.value) != null) {
                    DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only delete events clear a row's download entry; other statuses are ignored.
        if ("delete" == status.status) {
            adapter?.removeDownloadStatus(status)
        }
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (busFour.isInstalledOrUninstalled()) {
            // Redraws every row so download buttons reflect the new install state.
            adapter?.notifyDataSetChanged()
        }
    }
}
