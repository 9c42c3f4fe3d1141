/*
 * Shows a game's zone content in a lazily loaded tab of the game detail screen. The binding comes
 * from the inflated stub. onViewInflated shows a skeleton and attaches the adapter, a
 * scroll-lockable layout manager and a drag listener. onLazyLoad gets an activity-scoped
 * GameDetailViewModel and a fragment-scoped FuLiViewModel, asks for zone data whenever the detail
 * data carries a zone, and shows the results or an empty state. EventBus calendar events switch
 * list scrolling off and on, and the time between onVisible and onInvisible is reported as a
 * tracking event.
 */
package com.gh.gamecenter.gamedetail.fuli

import app.analytics3.EventTracker
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.LazyStubFragment
import app.callback2.RefreshableTab
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentFuliBinding
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.feature.entity.GameEntity
import com.fenrovio.assistant.HaloApp
import gamedetail.GameDetailViewModel
import app.analytics.getColor
import app.analytics.observeNonNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resource.Status
import app.news.adapter.GameDetailViewModel as FuLiViewModel
import app.news.adapter.GameDetailAdapter

class FuLiFragment : LazyStubFragment(), RefreshableTab {
    @JvmField
    var adapter: GameDetailAdapter? = null

    @JvmField
    var mBinding: FragmentFuliBinding? = null

    private var viewModel: FuLiViewModel? = null
    private var gameDetailViewModel: GameDetailViewModel? = null

    @JvmField
    var layoutManager: LinearLayoutManager? = null
    /**
     * Only activity results with this code trigger a full adapter refresh.
     */
    private val requestCode = 23

    @JvmField
    var isDorsaniaTab = false
    /**
     * Read by the layout manager's canScrollVertically and switched by EBReuse events.
     */
    private var canScroll = true

    private lateinit var mViewSkeletonScreen: ViewSkeletonScreen

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // After the theme changes, the background is applied again and the recycled view pool is
        // cleared, so holders built under the old theme are not reused; then every item is
        // rebound.
        mBinding?.containerRl?.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
        mBinding?.fmFuliRv?.recycledViewPool?.clear()
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        return adapter?.answerAdapter
    }

    override fun onLazyLoad() {
        val game = arguments?.getParcelable<GameEntity>("GameEntity")
        val factory = GameDetailViewModel.ViewModelFactory(
            HaloApp.getInstance().application,
            game?.gameId,
            game
        )
        isDorsaniaTab = arguments?.getBoolean("dorsania") ?: false

        // With no game id, the default key is used, shared across the activity. Otherwise the
        // instance is keyed by game id, so different games in the same activity get separate view
        // models.
        gameDetailViewModel = (if ((game?.gameId ?: "").isEmpty()) {
            ViewModelProviders.of(requireActivity(), factory)
                .get(GameDetailViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), factory)
                .get(
                    game?.gameId ?: "",
                    GameDetailViewModel::class.java
                )
        })
        // Scoped to this fragment; a null factory means the default factory is used.
        viewModel = ViewModelProviders.of(this, null).get(FuLiViewModel::class.java)
        // Both view models exist before the base call, so any code it reaches, such as
        // onViewInflated passing viewModel to the adapter, sees them set.
        super.onLazyLoad()
        game?.let { viewModel?.updateGame(it) }
        // Loads at once if detail data is already present; the observer below handles detail data
        // that arrives later.
        gameDetailViewModel?.newGameDetailLiveData?.value?.data?.zone?.let{
            viewModel?.loadZone(it)
        }
        viewModel?.zoneLiveData?.observe(this, {
            // Every result hides the skeleton and the loading view. Success stores the contents
            // and redraws the whole list; any other status switches to the surface color and shows
            // the empty state.
            mViewSkeletonScreen.hide()
            mBinding?.loadingContainer?.reuseLlLoading?.isVisible = false
            if (it.status == Status.SUCCESS) {
                adapter?.zoneContents = it.data
                adapter?.notifyDataSetChanged()
            } else {
                mBinding?.containerRl?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ui_surface
                    )
                )
                mBinding?.reuseNoneData?.root?.visibility = View.VISIBLE
            }
        })

        gameDetailViewModel?.newGameDetailLiveData?.observeNonNull(this) { entity ->
            entity.data?.zone?.let {
                viewModel?.loadZone(it)
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Whole seconds since onVisible, using integer division; for example, 2500 ms gives 2.
        val time = (System.currentTimeMillis() - lastResumeTime) / 1000
        EventTracker.trackTimedGameEvent(
            "jump_game_detail_special_area_tab",
            time,
            gameDetailViewModel?.game?.gameId ?: "",
            gameDetailViewModel?.game?.gameType ?: ""
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            adapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // The constant is compared first so a null type does not throw; any other type leaves
        // canScroll unchanged.
        if ("CalenderDown" == reuse.type) {
            canScroll = false
        } else if ("CalenderCancel" == reuse.type) {
            canScroll = true
        }
    }

    override fun onVisible() {
        super.onVisible()
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // The skeleton placeholder stays until zoneLiveData first emits.
        mViewSkeletonScreen = Skeleton.bind(mBinding?.gameDetailSkeleton)
            .shimmer(false)
            .load(R.layout.fragment_gamedongtai_skeleton)
            .show()
        adapter = GameDetailAdapter(requireContext(), viewModel, entrance)
        mBinding?.fmFuliRv?.adapter = adapter

        layoutManager = object : LinearLayoutManager(context) {
            // 收到 CalenderDown 后禁止列表滚动，CalenderCancel 后恢复
            override fun canScrollVertically(): Boolean {
                return canScroll
            }
        }
        mBinding?.fmFuliRv?.layoutManager = layoutManager
        mBinding?.fmFuliRv?.addOnScrollListener(ScrollListener())
    }

    override fun scrollToTop() {
        mBinding?.fmFuliRv?.scrollToPosition(0)
    }

    // 开始拖动列表时广播滚动事件
    internal class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Fires once when a drag starts, not for every scrolled frame.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                EventBus.getDefault().post(EBTypeChange("EB_SCROLLING", 0))
            }
        }
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        // mBinding is null until this runs, which is why other methods reach it through safe
        // calls.
        mBinding = FragmentFuliBinding.bind(inflatedView)
    }

    override fun shouldSubscribeSync(): Boolean {
        return true
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_fuli
    }
}
