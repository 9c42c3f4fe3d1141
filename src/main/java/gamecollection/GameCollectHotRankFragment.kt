/*
 * Shows the player-creation hot-rank list of game collections with a week/month tab switch, and
 * times how long the tab stays visible. The adapter is built once, on first request. Its tab
 * callback logs the switch, clears the list, shows the loading view and asks the view model to
 * refresh, hiding the loading view when done. The view model's link entity is pushed into the
 * adapter as it arrives. A countdown timer is reset on resume and reported through two analytics
 * events on pause.
 */
package gamecollection

import android.os.Bundle
import com.gh.gamecenter.common.exposure.ExposureSource
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.observeNonNull
import app.analytics3.AnalyticsEvents
import app.json2.jsonObject
import app.ui.IntervalItemDecoration
import app.util2.CountdownTimer
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.GamesCollectionEntity

class GameCollectHotRankFragment : BaseListFragment<GamesCollectionEntity, PlayerCreationViewModel>() {
    /**
     * lateinit and assigned only in createViewModel, so onViewCreated and the tab callback depend
     * on that call having happened first.
     */
    private lateinit var mViewModel: PlayerCreationViewModel
    private var adapter: PlayerCreationAdapter? = null
    override fun provideListAdapter(): PlayerCreationAdapter {
        // The adapter is cached, so repeated calls return the same instance and its tab callback
        // is wired only once.
        if (adapter == null) {
            val viewModel = createViewModel()
            val path = arguments?.getString("path") ?: ""
            val exposureSourceList = arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list") ?: arrayListOf()
            adapter = PlayerCreationAdapter(this.requireContext(), viewModel, entrance, path, exposureSourceList) { position->
                val isWeek = position == 0
                val tabName = if (isWeek) "周榜" else "月榜"
                Analytics.trackJsonEvent(
                    "ViewGameCollectHotRankTabClick",
                    jsonObject {
                        put("position", 0)
                        // tab_content reads firstPage before the refresh below starts, while text
                        // carries the tab just chosen.
                        put("tab_content", if (mViewModel.firstPage) "周榜" else "月榜")
                        put("text", tabName)
                    },
                )
                // Clearing the data first keeps the old board from showing while the other board
                // loads.
                adapter?.setData(arrayListOf())
                loadingView?.isVisible = true
                mViewModel.refreshPlayerCreation(isWeek) {
                    loadingView?.isGone = true
                }
            }
        }

        // Non-null here because the branch above assigns the adapter whenever it was null.
        return adapter as PlayerCreationAdapter
    }

    override fun createViewModel(): PlayerCreationViewModel {
        mViewModel = ViewModelProviders.of(this, null).get(PlayerCreationViewModel::class.java)
        return mViewModel
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.isEnabled = enabled
    }

    private val tracker by lazy { CountdownTimer() }

    override fun onPause() {
        super.onPause()
        // Stopping the timer before reading tickCount makes both events report the same count for
        // the span since the last resume.
        tracker.stop()
        AnalyticsEvents.trackGameHotRankTabView(tracker.tickCount, "#玩家创作榜", "", "")
        Analytics.trackJsonEvent(
            "ViewGameCollectHotRankTab",
            jsonObject {
                put("stay_length", tracker.tickCount)
                put("position", 0)
                put("tab_content", "#玩家创作榜")
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Resetting before start means each pause reports only the latest visible period, not a
        // running total.
        tracker.resetTickCount()
        tracker.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.run {
            linkEntityLiveData.observeNonNull(this@GameCollectHotRankFragment) {
                adapter?.setLinkEntity(it)
            }
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The decoration is stored in the inherited field as well as returned.
        itemDecoration = IntervalItemDecoration(context, 8f, false, false, 0)
        return itemDecoration
    }
}
