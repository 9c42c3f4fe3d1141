/*
 * Shows a game's description sections in a RecyclerView inside a lazily inflated tab. onLazyLoad
 * reads the arguments, gets a detail ViewModel shared at Activity scope and a description
 * ViewModel scoped to this fragment, and then observes their LiveData to feed the adapter.
 * onStubInflated builds the binding, adapter and layout manager from the values onLazyLoad
 * prepared. Scroll state decides whether delayed view holders start or cancel their pending work.
 * Activity results and EventBus events edit the adapter's comment data or move the list.
 */
package app.gamedetail.desc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics3.GameNavigator
import app.analytics3.ParcelableResultHelper
import app.analytics3.PositionedItems
import app.callback2.RefreshableTab
import app.gamedetail.desc.GameDetailViewModel as GameDescViewModel
import gamedetail.GameDetailViewModel
import app.ui3.LazyStubFragment
import app.util2.SettingsStore
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.core.provider.IFloatingWindowProvider
import com.gh.gamecenter.databinding.FragmentDescBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.eventbus.EBScroll
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.video.detail.VideoDetailActivity
import com.fenrovio.assistant.HaloApp
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameDescFragment : LazyStubFragment(), RefreshableTab {
    private lateinit var mBinding: FragmentDescBinding
    /**
     * Stays null until onStubInflated runs; every observer calls adapter?., so an emission that
     * arrives earlier does not reach the list.
     */
    private var adapter: GameDetailDescAdapter? = null
    private var gameEntity: GameEntity? = null
    private lateinit var mViewModel: GameDescViewModel
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * One-shot flag from the arguments; it is cleared at the first section that has a video, so
     * later emissions never navigate again.
     */
    var openVideoStreaming = false
    /**
     * One-shot request to scroll to the dorsania section; it is cleared only once that position is
     * known.
     */
    private var dorsaniaFlag = false
    private var gameDetail: NewGameDetailEntity? = null
    private var scrollToServer = false

    /**
     * Only acts when scrolling settles. A holder inside the visible range starts its pending work
     * only if its local visible rect covers its whole height. For example, a 300px row clipped to
     * top 0 and bottom 200 is not scheduled but also not cancelled. Holders outside the range are
     * cancelled.
     */
    private fun updateVisibleHolders(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val llm = (mBinding.recyclerview.layoutManager as? LinearLayoutManager)
            val itemCount: Int = mBinding.recyclerview.adapter?.itemCount ?: 0
            val fv: Int = llm?.findFirstVisibleItemPosition() ?: -1
            val lv: Int = llm?.findLastVisibleItemPosition() ?: -1
            // Both positions are -1 when the layout manager is not linear or no row is laid out;
            // in that case nothing is scheduled or cancelled.
            if (fv != -1 && lv != -1) {
                for (pos in 0 until itemCount) {
                    val vh = mBinding.recyclerview.findViewHolderForAdapterPosition(pos)
                    if (vh is DelayedViewHolder) {
                        if (pos in fv..lv) {
                            val r = Rect()
                            vh.itemView.getLocalVisibleRect(r)
                            val visible = r.top == 0 && r.bottom == vh.itemView.height
                            if (visible) {
                                vh.schedulePending()
                            }
                        } else {
                            vh.cancelPending()
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the row at the top of the list. A stored position of -1 means none is known, and the
     * call does nothing before the layout manager exists.
     */
    fun scrollToPlayPosition() {
        if (mViewModel.lastDorsaniaPosition != -1) {
            layoutManager?.scrollToPositionWithOffset(mViewModel.lastDorsaniaPosition, 0)
        }
    }

    fun scrollToServerPosition() {
        if (mViewModel.relatedVersionPosition != -1) {
            layoutManager?.scrollToPositionWithOffset(mViewModel.relatedVersionPosition, 0)
        }
    }

    /**
     * The binding exists only after the stub is inflated, so a mode change before that is ignored.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        if (::mBinding.isInitialized) {
            mBinding.recyclerview.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
            // 回收池的View样式需要更新
            mBinding.recyclerview.recycledViewPool.clear()
            // Rebinds every current row so they pick up the new colours, while the cleared pool
            // keeps old styled holders from being reused.
            adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
        }
    }

    //请求悬浮窗的显示与否,如果配置了显示，就激活该悬浮窗
    private fun openFloatingWindow() {
        // The router lookup returns null, and nothing happens, when the path does not resolve to
        // an IFloatingWindowProvider.
        val iFloatingWindowProvider: IFloatingWindowProvider<*>? =
            (ARouter.getInstance().build("/floatingwindow/floatingwindow").navigation() as? IFloatingWindowProvider<*>)
        iFloatingWindowProvider?.apply {
            // A missing game entity sends empty id and title strings to the provider.
            val path: String = gameEntity?.gameId ?: ""
            val title: String = gameEntity?.displayName ?: ""

            // The returned disposable is collected so that onDestroy disposes it with the rest.
            val disposable = getAndShowFloatingWindow(path, title, "游戏详情", this@GameDescFragment, mBinding.recyclerview)
            disposable?.let {
                disposables.add(disposable)
            }
        }
    }

    override fun onLazyLoad() {
        gameEntity = arguments?.getParcelable("GameEntity")
        openVideoStreaming = arguments?.getBoolean("openVideoStreaming", false) ?: false
        dorsaniaFlag = arguments?.getBoolean("dorsania", false) ?: false
        scrollToServer = arguments?.getBoolean("scroll_to_server", false) ?: false
        val application = HaloApp.getInstance().application
        // The same factory serves both lookups below; the key chooses which Activity-scoped
        // instance is returned or created.
        val factory = GameDetailViewModel.ViewModelFactory(application, gameEntity?.gameId, gameEntity)
        // 应该确保共享 ViewModel 的作用域为 Activity 而不是 Fragment
        val gameId = gameEntity?.gameId ?: ""
        // Without a game id every fragment in the Activity shares the default instance. With an
        // id, each game gets its own keyed instance, so two games in one Activity do not share
        // detail data.
        val gameDetailViewModel = if (gameId.isEmpty()) {
            ViewModelProviders.of(requireActivity(), factory).get(GameDetailViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), factory).get(gameId, GameDetailViewModel::class.java)
        }
        // Takes a snapshot of the current value only, which is null if the detail has not loaded
        // yet; onStubInflated hands it to the adapter.
        gameDetail = gameDetailViewModel.newGameDetailLiveData.value?.data
        val descFactory = GameDescViewModel.GameDetailViewModelFactory(application, gameEntity)
        // Scoped to this fragment, so each description tab keeps its own formatted list and
        // section positions.
        mViewModel = ViewModelProviders.of(this, descFactory).get(GameDescViewModel::class.java)

        // mViewModel and gameDetail are assigned before this call, and onStubInflated reads both
        // when it builds the adapter.
        super.onLazyLoad()

        // 订阅 LiveData，更新 UI
        gameDetailViewModel.newGameDetailLiveData.observeNonNull(this) { resource ->
            val detailEntity = resource.data ?: return@observeNonNull
            // 根据数据更新适配器
            adapter?.updateItems(mViewModel.formatDetailEntities(detailEntity.detailEntity))
            // The raw detail goes to the description ViewModel only when the entity does not
            // resolve to mirror info; mirror data arrives through mirrorLiveData instead.
            if (gameEntity?.resolveUseMirrorInfo() == false) {
                mViewModel.updateDetailEntities(detailEntity.detailEntity)
            }
            // 如果需要自动进入视频界面，则处理 detailEntity 中的视频信息
            if (openVideoStreaming) {
                // Only the first section that has a video triggers navigation, and only once,
                // unless the host already is VideoDetailActivity.
                detailEntity.detailEntity.forEach { detail ->
                    if (openVideoStreaming && detail.video != null) {
                        openVideoStreaming = false
                        // 避免重复跳转，判断当前 activity 是否已经是视频界面
                        if (activity !is VideoDetailActivity) {
                            // The first video's id is passed as both the id argument and the
                            // optional one, with an empty string in place of a missing id for the
                            // first.
                            GameNavigator.openVideoDetail(
                                requireContext(),
                                detail.video?.firstOrNull()?.videoId ?: "",
                                detail.video?.firstOrNull()?.videoId,
                                "游戏详情-介绍视频"
                            )
                        }
                    }
                }
            }
        }

        // 观察 mirrorLiveData，更新详情
        gameDetailViewModel.mirrorLiveData.observeNonNull(this) { detailEntity ->
            adapter?.updateItems(mViewModel.formatDetailEntities(detailEntity.detailEntity))
        }

        // 观察 viewModel 的数据更新，更新适配器
        mViewModel.detailEntitiesLiveData.observe(this) { list ->
            adapter?.updateItems(list)

            // If the position is still -1 the flag stays set, and a later emission retries the
            // scroll.
            if (dorsaniaFlag && mViewModel.dorsaniaPosition != -1) {
                dorsaniaFlag = false
                layoutManager?.scrollToPositionWithOffset(mViewModel.dorsaniaPosition, 0)
            }

            // Same retry rule as the dorsania scroll: the flag clears only when a server position
            // is known.
            if(scrollToServer && mViewModel.serverPosition != -1) {
                scrollToServer = false
                layoutManager?.scrollToPositionWithOffset(mViewModel.serverPosition, 0)
            }
        }

        // 观察加载状态，根据加载状态更新 UI 控件
        mViewModel.loadStatus.observe(this) { loadStatus: Boolean ->
            val recyclerview = mBinding.recyclerview
            // Returns null when the column row is not attached, and then its progress bar and
            // button are left as they are.
            val viewHolder = recyclerview.findViewHolderForAdapterPosition(mViewModel.columnGamesPosition)
            if (viewHolder is GameDetailDescAdapter.ColumnRecommendViewHolder) {
                viewHolder.binding?.let { binding ->
                    binding.headPb.visibility = View.GONE
                    binding.moreTv.isEnabled = true
                }
            }
            // Only a successful load rebinds the column row; a failed one just resets the loading
            // widgets above.
            if (loadStatus) {
                adapter?.notifyItemChanged(mViewModel.columnGamesPosition)
            }
        }
    }


    /**
     * Cancels the pending work of every attached delayed holder so that none of it runs while the
     * tab is hidden.
     */
    override fun onInvisible() {
        super.onInvisible()
        val itemCount: Int = mBinding.recyclerview.adapter?.itemCount ?: 0
        // 遍历所有项，取消延迟任务
        for (pos in 0 until itemCount) {
            val vh = mBinding.recyclerview.findViewHolderForAdapterPosition(pos)
            if (vh is DelayedViewHolder) {
                vh.cancelPending()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive before the adapter exists are dropped.
        val adapter = adapter ?: return
        var changedPosition = -1
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                233, 234 -> {
                    val itemIndex = Ref.IntRef()
                    // CommentCallback.getItem stores the row of the first section that holds
                    // comments in itemIndex, and setPosition then refreshes that row.
                    ParcelableResultHelper.syncAnnotatedFields(
                        data,
                        CommentCallback(
                            adapter = adapter,
                            itemIndex = itemIndex,
                            requestCode = requestCode,
                            this
                        )
                    )
                }

                100 -> {
                    // Finds the first DORSANIA section. If none exists, changedPosition stays -1 and
                    // that value is passed to notifyItemChanged.
                    for (i in adapter.descItemList.indices) {
                        val descEntity = adapter.descItemList[i]
                        if (DetailEntity.DetailSection.DORSANIA.value == descEntity.type) {
                            changedPosition = i
                            break
                        }
                    }
                    // 刷新列表
                    adapter.notifyItemChanged(changedPosition)
                }
            }
        } else if (requestCode == 233 && resultCode == 225 && data != null) {
            // Result code 225 on request 233 carries a rating comment that has to be removed from
            // the list.
            val ratingComment = data.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
            if (ratingComment != null) {
                // Finds the first section with a comment list, removes the matching comment and
                // refreshes the section's row, not the comment's index. Example: sections [A, B
                // with comments c1 and c2] and an id equal to c2 gives index 1, which is removed,
                // then changedPosition 1 (B). With no comment section the value stays 0.
                changedPosition = 0
                for (i in adapter.descItemList.indices) {
                    val descItem = adapter.descItemList[i]
                    val comments = descItem.comment
                    if (comments != null) {
                        changedPosition = -1
                        for ((index, comment) in comments.withIndex()) {
                            if (comment.id == ratingComment.id) {
                                changedPosition = index
                                break
                            }
                        }
                        if (changedPosition != -1) {
                            comments.removeAt(changedPosition)
                        }
                        changedPosition = i
                        break
                    }
                }
                adapter.notifyItemChanged(changedPosition)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also disposes the floating-window subscription added in openFloatingWindow.
        disposables.dispose()
        adapter?.releaseExposureThread()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Only the "skipDesc" type rebinds the whole list; any other type is ignored.
        when (reuse.type) {
            "skipDesc" -> adapter?.notifyDataSetChanged()
        }
    }

    override fun scrollToTop() {
        // Does nothing until the stub has been inflated.
        if (::mBinding.isInitialized) {
            mBinding.recyclerview.scrollToPosition(0)
        }
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        mBinding = FragmentDescBinding.bind(inflatedView)
        // Needs mBinding to be bound first, because the recycler view is passed to the provider.
        openFloatingWindow()
        mBinding.reuseLoading.root.visibility = View.GONE

        val context: Context = requireContext()
        // Uses mViewModel and gameDetail, which onLazyLoad set before the stub was inflated.
        adapter = GameDetailDescAdapter(context, entrance, mViewModel, gameDetail)
        (mBinding.recyclerview.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(getContext())
        mBinding.recyclerview.layoutManager = layoutManager
        mBinding.recyclerview.adapter = adapter
        mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(EBTypeChange("EB_SCROLLING", 0))
                }
                updateVisibleHolders(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // layoutManager is assigned above before the listener is added, so the non-null
                // assertions hold here.
                val first = layoutManager!!.findFirstVisibleItemPosition()
                val last = layoutManager!!.findLastVisibleItemPosition()
                for (index in first..last) {
                    // With no visible rows both positions are -1; this skip keeps -1 from being
                    // used as a list index.
                    if (index < 0) continue
                    // A visible row of view type 64 whose custom column asks for the expand-tags
                    // hint marks that hint as shown; this is rewritten on every scroll while the
                    // row is in view.
                    if (adapter?.getItemViewType(index) == 64
                        && adapter!!.descItemList[index].customColumn?.showExpandTagsHint == true) {
                            SettingsStore.putBoolean("has_shown_expanded_game_detail_tags_hint", true)
                    }
                }
            }
        })
        // Runs one idle check right after setup; if no rows are laid out yet, both positions are
        // -1 and nothing happens.
        updateVisibleHolders(RecyclerView.SCROLL_STATE_IDLE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: EBScroll) {
        // Only events for this game's id move the list, which puts the info row at the top.
        if (gameEntity?.gameId == bean.id) {
            val infoPosition = mViewModel.infoPosition
            val layoutManager = mBinding.recyclerview.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(infoPosition, 0)
        }
    }

    /**
     * The layout that LazyStubFragment inflates into its stub, which onStubInflated then binds.
     */
    override fun getRealLayoutId(): Int {
        return R.layout.fragment_desc
    }

    /**
     * Bridges ParcelableResultHelper to the adapter's comment data. getItem treats dataPosition as
     * an index into the first section that has comments. For request 234 it copies the game's
     * ignore-comment flag onto that comment. It records the section row in itemIndex and returns
     * null when no section has comments.
     */
    class CommentCallback(
        private val adapter: GameDetailDescAdapter,
        private val itemIndex: Ref.IntRef,
        private val requestCode: Int,
        private val fragment: GameDescFragment
    ) : PositionedItems<RatingComment> {
        override fun setPosition(position: Int) {
            // Ignores its argument and refreshes the recorded section row. itemIndex starts at 0,
            // so row 0 is refreshed if getItem never set it.
            adapter.notifyItemChanged(itemIndex.element)
        }

        override fun getItem(dataPosition: Int): RatingComment? {
            val descItems: List<DetailEntity> = adapter.descItemList
            for (i in descItems.indices) {
                val descItem: DetailEntity = descItems[i]
                val comments = descItem.comment
                if (comments != null) {
                    itemIndex.element = i
                    val comment: RatingComment = comments[dataPosition]

                    if (234 == requestCode) {
                        comment.ignore = fragment.gameEntity?.isIgnoreComment ?: false
                    }
                    return comment
                }
            }
            return null
        }
    }
}
