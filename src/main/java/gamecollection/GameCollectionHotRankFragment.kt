/*
 * Shows the collections of one hot-list entity in a two-column grid. onCreate reads the entity,
 * position and exposure sources from the arguments before super.onCreate, and createViewModel uses
 * the entity id to build the view model. List updates reach the base class only once
 * isInDetailActivity is true. Inside the detail activity that holds from the start; elsewhere it
 * becomes true on the first onResume, which also replays the current idList. A CountdownTimer runs
 * from onResume to onPause, and a stay of at least three ticks is reported to two analytics calls.
 */
package gamecollection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics3.AnalyticsEvents
import app.download.exposure.ExposureScrollListener
import app.home.collection.GameCollectionListItemData
import app.json2.jsonObject
import app.ui.SpacingItemDecoration
import app.util2.CountdownTimer
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.FixGridLayoutManager
import com.gh.gamecenter.entity.GameCollectionListEntity
import com.gh.gamecenter.gamecollection.hotlist.GameCollectionListDetailActivity

class GameCollectionHotRankFragment:BaseListFragment<GameCollectionListItemData,GameCollectionHotListViewModel>() {


    lateinit var impressionListener: ExposureScrollListener
    private lateinit var mViewModel: GameCollectionHotListViewModel
    private var adapter: GameCollectionAdapter? = null
    private var entity: GameCollectionListEntity? = null
    private var position:Int = -1
    private var isInDetailActivity: Boolean =false

    private lateinit var exposureSourceList: java.util.ArrayList<ExposureSource>
    /**
     * Drops null lists, and drops every list while isInDetailActivity is false; onResume later
     * replays the latest value.
     */
    override fun onChanged(list: MutableList<GameCollectionListItemData>?) {
        if (list == null){
            return
        }
        if (isInDetailActivity){
            super.onChanged(list)
        }
        return
    }

    override fun provideListAdapter(): GameCollectionAdapter {
        // Creates the adapter once and reuses it, so the grid and the impression listener share
        // one instance. It needs mViewModel and exposureSourceList to be set already.
        if (this.adapter == null) {
            this.adapter =
                GameCollectionAdapter(requireContext(),position, entity,mViewModel, this.requireActivity() is GameCollectionListDetailActivity,entrance,arguments?.getString("path") ?: "",exposureSourceList)
        }
        return this.adapter!!
    }

    override fun createViewModel(): GameCollectionHotListViewModel {
        // A null entity or id gives an empty collection id.
        mViewModel =
            ViewModelProviders.of(this, GameCollectionHotListViewModel.GameCollectionHotListViewModelFactory(entity?.id?:"")).get(
                GameCollectionHotListViewModel::class.java
            )
        return mViewModel
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {

        refreshLayout?.let {
            it.setColorSchemeResources(R.color.primary_theme)
            it.setOnRefreshListener(this)
        }
        // Two spans per row.
        layoutManager = FixGridLayoutManager(this.requireContext(), 2)

        // Adds 16dp of horizontal padding only; top and bottom stay 0.
        recyclerView.setPadding(16F.dpToPx(), 0, 16F.dpToPx(), 0)
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = provideListAdapter()

        // Calls provideListAdapter again, which returns the same cached adapter.
        impressionListener = ExposureScrollListener(this,provideListAdapter())
        recyclerView.addOnScrollListener(impressionListener)

        // The failed-state click only shows the loading view; this code starts no reload.
        failedLayout?.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The last argument is 1 when the entity has a non-empty explain text, otherwise 0.
        return SpacingItemDecoration(2,
            8F.dpToPx(),
            false,
            0,
            if (entity?.explain?.isNotEmpty() == true) 1 else 0
        )
    }

    fun setRefreshEnabled(enable: Boolean) {
        this.refreshLayout?.isEnabled = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // These fields are set before super.onCreate runs, so any base-class step that creates the
        // view model or adapter already sees them.
        isInDetailActivity = requireActivity() is GameCollectionListDetailActivity

        entity = requireArguments().getParcelable(GameCollectionListEntity::class.java.simpleName)
        // A missing "position" argument falls back to Bundle's default of 0.
        position = requireArguments().getInt("position")
        // With no list in the arguments, a new empty list is used.
        exposureSourceList = requireArguments()?.getParcelableArrayList("exposure_source_list") ?:ArrayList()

        // Both branches append the same two kinds of source in a different order, and the labels
        // are kept exactly as written. Outside the detail activity, the hot-list label comes first
        // and the collection id second.
        if (requireActivity() is GameCollectionListDetailActivity){
            exposureSourceList.add(ExposureSource("游戏单合集",entity?.id ?:""))
            exposureSourceList.add(ExposureSource("合集详情",""))
        }else{
            exposureSourceList.add(ExposureSource("游戏单热榜",""))
            exposureSourceList.add(ExposureSource("游戏单合集",entity?.id ?:""))
        }

        super.onCreate(savedInstanceState)

        // The subtitle is set only when hosted by the detail activity.
        if (this.requireActivity() is GameCollectionListDetailActivity)
            setSubtitle(entity?.name)

    }

    override fun onPause() {
        super.onPause()
        exposureTracker.stop()
        // Shorter stays are not reported. The same tickCount is sent as interval to one call and
        // as stay_length to the other.
        if (exposureTracker.tickCount >= 3) {
            AnalyticsEvents.trackGameHotRankTabView(interval = exposureTracker.tickCount,tabName = entity?.name?:"",collectionId = entity?.id ?:"",collectionName = entity?.name?:"")
            Analytics.trackEvent("ViewGameCollectHotRankTab", jsonObject {
                put("stay_length", exposureTracker.tickCount)
                put("position", position)
                put("tab_content", entity?.name)
                put("game_list_collection_name", entity?.name)
                put("game_list_collection_id", entity?.id)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Resetting before starting makes each visible period count from zero.
        exposureTracker.resetTickCount()
        exposureTracker.start()

        // On the first resume outside the detail activity, this opens the gate for good and pushes
        // any list that loaded while it was closed.
        if (!isInDetailActivity){
            isInDetailActivity =true
            mViewModel.idList.value?.let {
                onChanged(it)
            }
        }
    }


    private fun onCloseClick(view: View) {
        showLoading()
    }
    /**
     * Lazy, so the timer is created on its first use in onResume.
     */
    private val exposureTracker: CountdownTimer by lazy { CountdownTimer() }
}
