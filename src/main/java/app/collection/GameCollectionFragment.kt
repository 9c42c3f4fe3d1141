/*
 * Lists game collections in one of three modes set by the "type" argument: browsing history,
 * favorites, or a user's profile. The mode, user id and insertGameCollection flag are read from
 * arguments in onCreate and passed through a factory into GameCollectionViewModel. Profile mode
 * without insertGameCollection gets the surface background, and the same condition sets a flag on
 * the spacing decoration; the other cases get the background color. The view model reports
 * deletions and contributions through LiveData observed in onViewCreated. Deletions are applied to
 * the adapter data in place, while contributions and the "createGameCollectionSuccess" EventBus
 * event reload the list.
 */
package app.collection

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.download.exposure.ExposureScrollListener
import app.json2.jsonObject
import app.paging.LoadType
import app.ui.ItemSpacingDecoration
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.entity.GamesCollectionEntity
import game.history.option.HistoryOption
import game.history.option.OptionReceiver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameCollectionFragment :
    BaseListFragment<GamesCollectionEntity, GameCollectionViewModel>(), OptionReceiver {

    /**
     * Exposed as Java fields; onCreate overwrites all three from arguments, using ""/false when an
     * argument is missing.
     */
    @JvmField
    var userId = ""

    @JvmField
    var type = ""

    @JvmField
    var insertGameCollection = false
    /**
     * Created lazily by provideListAdapter and kept for the fragment's lifetime.
     */
    private var mAdapter: GameCollectionAdapter? = null
    override fun shouldSubscribeSync(): Boolean {
        return true
    }

    override fun showEmpty() {
        super.showEmpty()

        // Don't show empty view in "个人主页-游戏单"
        if (type == TYPE_USER) {
            // Runs after the base handling, so profile pages keep the list visible in the empty
            // state.
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun showFailed() {
        super.showFailed()
        if (type == TYPE_USER) {
            recyclerView.visibility = View.VISIBLE
            // failedLayout may be null, in which case only the list visibility changes.
            failedLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_background))
        }
    }

    override fun createItemDecoration(): ItemSpacingDecoration {
        // The second flag is true only in profile mode without insertGameCollection, the same
        // condition that picks the surface background.
        return ItemSpacingDecoration(false, !insertGameCollection && type == TYPE_USER,
            false, false, 0, dpToPx(16f), 0, 0)
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        recyclerView?.let {
            if (!insertGameCollection && type == TYPE_USER) {
                it.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            } else {
                it.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
            }

            // Only the decoration at index 0 is replaced, so the spacing is rebuilt for the new
            // theme; nothing is added when none exists yet.
            if (it.itemDecorationCount > 0) {
                it.removeItemDecorationAt(0)
                it.addItemDecoration(createItemDecoration())
            }
        }
    }

    override fun provideListAdapter(): GameCollectionAdapter {
        if (mAdapter == null) {
            // Uses the viewModel from the base class, so it must already exist when the adapter is
            // first requested.
            mAdapter = GameCollectionAdapter(requireContext(), viewModel)
        }
        return mAdapter!!
    }

    override fun createViewModel(): GameCollectionViewModel {
        // ViewModelProviders returns the existing instance for this fragment if there is one, so
        // the factory's arguments only take effect when the view model is first created.
        return ViewModelProviders.of(
                this,
                GameCollectionViewModel.GameCollectionViewModelFactory(userId, type, insertGameCollection)
            )
            .get(GameCollectionViewModel::class.java)
    }

    /**
     * Unlike provideListAdapter this never creates the adapter and returns null until provideListAdapter has
     * run.
     */
    override fun provideSyncAdapter(): GameCollectionAdapter? {
        return mAdapter
    }

    override fun onCreate(bundle: Bundle?) {
        // Read before super.onCreate so the view-model factory sees them if the view model is
        // created there.
        userId = arguments?.getString("user_id", "") ?: ""
        type = arguments?.getString("type", "") ?: ""
        insertGameCollection = arguments?.getBoolean("insert_game_collection", false) ?: false

        super.onCreate(bundle)

        // If recyclerView is still null, this styling is skipped until onNightModeChanged runs.
        recyclerView?.let {
            it.overScrollMode = View.OVER_SCROLL_NEVER

            if (!insertGameCollection && type == TYPE_USER) {
                it.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            } else {
                it.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBReuse) {
        // Other EBReuse event types are ignored.
        if ("createGameCollectionSuccess" == changed.type) {
            viewModel.loadData(LoadType.REFRESH)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The match uses the entity's equals; a missing item or adapter yields -1, and then
        // nothing is removed.
        viewModel.deleteResult.observe(viewLifecycleOwner) { deleteItem: GamesCollectionEntity ->
            val index = mAdapter?.data?.indexOf(deleteItem) ?: -1
            if (index >= 0) {
                mAdapter?.data?.removeAt(index)
                // Removing the last item switches to the empty state instead of animating the
                // removal.
                if (mAdapter?.data?.isEmpty() == true) {
                    showEmpty()
                } else {
                    mAdapter?.notifyItemRemoved(index)
                }
            }
            // The toast is shown even when the item was not found in the adapter.
            showToast("删除成功")
        }
        // A successful contribution reloads the list and logs an analytics event for the entity.
        viewModel.collectResult.observe(
            viewLifecycleOwner
        ) { entity: GamesCollectionEntity ->
            // 刷新列表
            viewModel.loadData(LoadType.REFRESH)

            // 投稿成功
            val source: String = when (type) {
                TYPE_HISTORY -> {
                    "浏览记录"
                }
                TYPE_COLLECT -> {
                    "我的收藏"
                }
                TYPE_USER -> {
                    "个人主页"
                }
                else -> ""
            }
            // source_entrance holds the mode's label and is empty for an unrecognised type;
            // game_num is null when entity.count is null.
            Analytics.logEvent("GameCollectContributeSuccess", jsonObject {
                put("source_entrance", source)
                put("game_num", entity.count?.game)
                put("game_collect_title", entity.title)
                put("game_collect_id", entity.id)
            })
        }

        // provideListAdapter returns the cached adapter, so the exposure listener tracks the same
        // instance the list displays.
        recyclerView.addOnScrollListener(ExposureScrollListener(this, provideListAdapter()))
    }

    override fun applyOption(option: HistoryOption) {
        // Forwards the history filter option; this does nothing before the adapter exists.
        mAdapter?.setFilterOption(option)
    }

    companion object {
        /**
         * Accepted values of the "type" argument; any other value gets the default styling and an
         * empty analytics source.
         */
        const val TYPE_HISTORY = "history"

        const val TYPE_COLLECT = "collect"

        const val TYPE_USER = "user"
    }
}
