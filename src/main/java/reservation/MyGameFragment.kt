/*
 * Turns the followed-game list into a my-games screen. It uses a played-game adapter and a divider
 * whose first-item handling depends on usage-access permission. It may also show a one-time prompt
 * to mark installed games as played. Each time list data arrives, installed games and completed
 * downloads are gathered, and the prompt opens only under the conditions checked in onChanged.
 * Returning with request code 233 rebuilds the divider and reloads the adapter so that a
 * permission change takes effect.
 */
package reservation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics3.UsageStatus
import utils.UsageStatsHelper
import app.config.dispatch
import app.config3.AppConstants
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.fans.InstalledGameDialog
import app.installed2.InstalledGameManager
import app.paging.ListAdapter
import app.ui.CustomDividerItemDecoration
import app.util2.SettingsStore
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInstall

class MyGameFragment : FollowedGameFragment2() {

    override fun onChanged(data: List<GameEntity>?) {
        // The base list handles the data first, before the prompt is considered.
        super.onChanged(data)
        val list = InstalledGameManager.removeHiddenGames(InstalledGameManager.getInstalledList())
        // Hidden games are dropped before deduplicating by package. Finished simulator-game
        // downloads are appended afterwards, so they are never deduplicated against installed games.
        val result = InstalledGameManager.uniqueByPackage(list)
        DownloadManager.getInstance().completedEntries.forEach {
            result.add(GameInstall(it.gameId, it.packageName, it.name, it.icon))
        }
        val markKey = AppConstants.SP_MARK_INSTALLED_GAME_MY_GAME
        val hasShowDialog = SettingsStore.getBoolean(markKey, false)
        // When the extra is missing, the index defaults to 0, so the prompt stays possible.
        val index = activity?.intent?.getIntExtra("PAGE_INDEX", 0) ?: 0
        // For example, on index 0 with the flag unset, null data and one installed game, the
        // dialog shows. Any loaded played game, or the flag being set, suppresses it.
        if (index == 0 && !hasShowDialog && (data.isNullOrEmpty() == true) && result.isNotEmpty()) {
            val dialog = InstalledGameDialog(requireContext(), result, "我的光环_新",
                "我的游戏-标记玩过弹窗")
            dialog.show()
            // The callback is attached after show and switches the list to its loading state when
            // the dialog reports success.
            dialog.onSuccess = {
                showLoading()
            }
        }
    }

    override fun provideListAdapter(): ListAdapter<GameEntity> {
        // The adapter and its exposure listener are created together only once. Later calls return
        // the stored adapter.
        var playedGameAdapter = adapter
        if (playedGameAdapter == null) {
            playedGameAdapter = PlayedGameAdapter(requireContext(), viewModel, true)
            adapter = playedGameAdapter
            exposureListener = ExposureScrollListener(this, playedGameAdapter)
        }
        return playedGameAdapter
    }

    fun buildItemDecoration(notDecorateTheFirstItem: Boolean): RecyclerView.ItemDecoration {
        val decoration = CustomDividerItemDecoration(requireContext(), false, notDecorateTheFirstItem, true, false)
        decoration.setDrawable(getDrawable(R.drawable.divider_my_game, requireContext())!!)
        // The new decoration is also stored in itemDecoration, so the field always holds the most
        // recently built divider.
        itemDecoration = decoration
        return decoration
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The first item is left without a divider only on API 22 and above, and only when
        // usage-stats permission is missing.
        val notDecorateTheFirstItem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !UsageStatsHelper.hasPermission()
        return buildItemDecoration(notDecorateTheFirstItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 233 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only the first decoration is swapped, so the divider reflects the permission state
            // read again in createItemDecoration.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
                recyclerView.addItemDecoration(createItemDecoration())
            }
            adapter?.reloadEntities()
            // The current permission state is saved so that later reads see the outcome of the
            // permission screen.
            SettingsStore.putBoolean("usage_status_sp_key", UsageStatsHelper.hasPermission())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // markDismissed runs through dispatch rather than inline. rootView is used after
        // super.onCreate and must already exist at that point.
        dispatch {
            UsageStatus.markDismissed()
        }
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }
}
