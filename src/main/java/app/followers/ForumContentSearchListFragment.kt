/*
 * Shows forum content search results as a paged list with a sort toggle, optional video autoplay
 * and analytics reporting. Arguments set autoLoad in onCreate, then bbsId and location in
 * onLazyLoad, and createViewModel passes the last two to the view model factory. A search runs
 * once in onViewInflated when autoLoad is set, and again each time the shared SearchTrackViewModel
 * emits a new key and type. Video autoplay is wired only for one entrance, so every videoHelper
 * call elsewhere does nothing for other entrances. The three report callbacks send exposure and
 * click events using the current location, bbsId, searchKey and searchType.
 */
package app.followers

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker2
import app.paging.ListAdapter
import search.viewmodel.SearchTrackViewModel
import app.ui2.PageTracker
import app.util2.Md5Util
import app.util2.ScreenUtil
import app.video.feed.PlayerCache
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentForumContentSearchListBinding
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import forum3.ArticleVideoAutoPlay

/**
 * Implements InteractionTracker, so the adapter created with this fragment can call back into
 * reportLike, reportUnlike and reportInteraction.
 */
class ForumContentSearchListFragment : ListFragment<AnswerEntity, AnswerSearchViewModel>(), InteractionTracker {

    /**
     * Cached so that createAdapter returns the same instance on repeated calls, and getListAdapter
     * can reach it.
     */
    private var adapter: SearchResultAdapter? = null
    /**
     * Created only in onLazyLoad for the forum home entrance and null otherwise.
     */
    private var videoHelper: ArticleVideoAutoPlay? = null
    /**
     * Last search key and type. They are reused by the analytics callbacks, so they must stay in
     * step with the search that was actually issued.
     */
    private var searchKey = ""
    private var searchType = SearchType.DEFAULT.value
    private var bbsId = ""
    private var binding: FragmentForumContentSearchListBinding? = null
    private var location = ""
    /**
     * Recomputed on every scroll state change and used to enable pull-to-refresh only when the
     * list is at its top.
     */
    private var isAtTop = true
    private var autoLoad = true

    /**
     * Scoped to the parent fragment when there is one, so sibling fragments under the same parent
     * observe the same search key; otherwise scoped to this fragment.
     */
    private val sharedViewModel: SearchTrackViewModel by viewModels(ownerProducer = { parentFragment ?: this })

    override fun getRealLayoutId() = R.layout.fragment_forum_content_search_list

    override fun shouldSubscribeSync() = true

    override fun createViewModel(): AnswerSearchViewModel {
        // Falls back to an empty string when the activity or extra is missing. It is stored as
        // searchTag and later sent by reportUnlike.
        val source = activity?.intent?.getStringExtra("source_entrance") ?: ""
        return ViewModelProviders.of(this, AnswerSearchViewModel.Factory(bbsId, location)).get(AnswerSearchViewModel::class.java).apply {
            searchTag = source
        }
    }

    override fun isEmptyViewEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate and defaults to true when arguments or the key are absent.
        autoLoad = arguments?.getBoolean("key_is_auto_load", true) ?: true

        super.onCreate(savedInstanceState)
    }

    override fun onLazyLoad() {
        bbsId = arguments?.getString("bbs_id") ?: ""
        // Read before super.onLazyLoad. location defaults to "社区" when the argument is missing.
        location = arguments?.getString("location") ?: "社区"
        super.onLazyLoad()

        mListRv?.overScrollMode = View.OVER_SCROLL_NEVER
        mListRv?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
        binding?.fixedTopFilter?.root?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))

        binding?.fixedTopFilter?.apply {
            orderSfv.setItems(listOf("默认", "最新"), 0)
            commentHintTv.text = "搜索结果"
            divider.visibility = View.GONE
            commentHintCountTv.visibility = View.GONE
            orderSfv.setOnCheckedCallback {
                // Index 0 ("默认") maps to an empty sort value and any other index maps to "latest".
                val order = if (it == 0) "" else "latest"
                mListViewModel?.updateSort(order)
            }
        }

        // Autoplay and position tracking are attached only for this entrance. Other entrances get
        // no scroll listener.
        if (entrance == "论坛首页") {
            videoHelper = ArticleVideoAutoPlay(R.id.horizontalVideoView, R.id.verticalVideoView, 0)
            mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(-1) is false only when nothing is above, so refresh is
                    // turned off as soon as the list leaves the top.
                    isAtTop = !recyclerView.canScrollVertically(-1)
                    setRefreshEnabled(isAtTop)

                    videoHelper?.onScrollStateChanged(mListRv, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Falls back to the item before the last visible one when no item is fully
                        // visible. For example, last visible 5 gives 4, and 5 is tracked. With no
                        // layout manager, -1 is tracked as 0.
                        var position = mLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                        if (position == RecyclerView.NO_POSITION) {
                            position = (mLayoutManager?.findLastVisibleItemPosition() ?: 0) - 1
                        }
                        EventTracker2.trackIntEventBbs(position + 1)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only vertical movement rebinds the visible video range, so purely horizontal
                    // scroll callbacks are ignored.
                    if (dy != 0) {
                        updateVisibleRange()
                    }
                }
            })
        }
    }

    override fun onStubInflated(inflatedView: View) {
        // Until the stub is inflated, binding is null and every binding access here silently does
        // nothing.
        binding = FragmentForumContentSearchListBinding.bind(inflatedView)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        if (autoLoad) {
            // When autoLoad is false, nothing is searched until setSearchParams is called or the
            // shared key emits.
            mListViewModel?.search(searchKey, searchType)
        }
        // Each emitted pair is key first and type second. It overwrites the stored values and
        // triggers a new search.
        sharedViewModel.searchKey.observe(viewLifecycleOwner) {
            setSearchParams(it.first, it.second)
        }
    }

    override fun createAdapter(): ListAdapter<AnswerEntity> {
        // The entrance passed to the adapter carries a "+(搜索)" suffix to mark results reached
        // through search.
        return adapter ?: SearchResultAdapter(requireContext(), mListViewModel, "$entrance+(搜索)", this).also {
            adapter = it
        }
    }

    fun getListAdapter(): SearchResultAdapter {
        // Throws if called before createAdapter has built the adapter.
        return adapter!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return HorizontalDividerItemDecoration.Builder(requireContext())
            .size(ScreenUtil.dpToPx(0.5f))
            .margin(ScreenUtil.dpToPx(20f))
            .color(ContextCompat.getColor(requireContext(), R.color.ui_background))
            .build()
    }

    override fun onVisible() {
        // Video is resumed before the base class handles visibility, and paused before it on
        // invisibility.
        resumeVideoIfNeeded()
        super.onVisible()
    }

    override fun onInvisible() {
        pauseVideoIfNeeded()
        super.onInvisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any playing view after the base teardown so that the player is not left holding
        // resources.
        videoHelper?.playingView?.release()
    }

    /**
     * 是否是论坛详情页面
     */
    private fun isForumDetailPage(): Boolean {
        return entrance == "论坛详情"
    }

    override fun onResume() {
        // The filter bar is shown on resume and hidden again in onPause, but only on the forum
        // detail page.
        if (isForumDetailPage()) {
            binding?.fixedTopFilter?.filterView?.visibility = View.VISIBLE
        }
        super.onResume()
        // Delayed 100 ms so that layout positions are settled before the range is rebound and
        // autoplay is re-evaluated. Any exception is swallowed.
        handler.postDelayed({
            try {
                updateVisibleRange()
                videoHelper?.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
            } catch (ignore: Throwable) {
            }
        }, 100)
    }

    override fun onPause() {
        videoHelper?.playingView?.release()
        videoHelper?.reset()
        if (isForumDetailPage()) {
            binding?.fixedTopFilter?.filterView?.visibility = View.GONE
        }
        super.onPause()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mListRv?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
        binding?.fixedTopFilter?.root?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
    }

    /**
     * Stores the parameters before searching so that later analytics calls report this key and
     * type.
     */
    fun setSearchParams(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType
        mListViewModel?.search(searchKey, searchType)
    }

    /**
     * 延迟刷新可见视频范围和自动播放状态
     */
    fun postVideoStateCheck() {
        // Same delayed recheck as onResume, for callers that change the list outside the
        // lifecycle.
        handler.postDelayed({
            try {
                updateVisibleRange()
                videoHelper?.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
            } catch (ignore: Throwable) {
            }
        }, 100)
    }

    private fun setRefreshEnabled(enabled: Boolean) {
        binding?.listRefresh?.isEnabled = enabled
    }

    private fun updateVisibleRange() {
        // Positions default to -1 when the layout manager is absent, and the pair is passed with
        // the view model's video list to the autoplay helper.
        val first = mLayoutManager?.findFirstVisibleItemPosition() ?: -1
        val last = mLayoutManager?.findLastVisibleItemPosition() ?: -1
        videoHelper?.bindVideos(mListViewModel?.forumVideos, first, last)
    }

    override fun shouldInterceptBack(): Boolean {
        // While a playing view exists, the result comes only from its fullscreen state and
        // PlayerCache, and the base class is not consulted. Because of short-circuiting,
        // backFromFullScreen runs only when the view is fullscreen.
        videoHelper?.playingView?.let {
            return it.isIfCurrentIsFullscreen && PlayerCache.backFromFullScreen(
                requireActivity(), it.getKey()
            )
        }
        return super.shouldInterceptBack()
    }

    private fun resumeVideoIfNeeded() {
        videoHelper?.let {
            // Bounds check on playingPosition against the video list. getOrNullSafe below guards
            // the lookup again.
            if (it.playingView != null && it.playingPosition >= 0
                && it.playingPosition < (mListViewModel?.forumVideos?.size ?: 0)
            ) {
                mListViewModel?.forumVideos?.getOrNullSafe(it.playingPosition)?.let { video ->
                    val lastPosition = ArticleVideoAutoPlay.getPlayPosition(Md5Util.stringMd5(video.url))

                    handler.postDelayed({
                        try {
                            // A nonzero saved position resumes a paused player with seek after 50
                            // ms. A zero position releases the player instead.
                            if (lastPosition != 0L) {
                                if (it.playingView?.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                                    it.playingView?.startPlaybackWithSeek(true)
                                }
                            } else {
                                it.playingView?.release()
                            }
                        } catch (ignore: Throwable) {
                        }
                    }, 50)
                }
            }
        }
    }

    private fun pauseVideoIfNeeded() {
        videoHelper?.let {
            if (it.playingView != null && it.playingPosition >= 0
                && it.playingPosition < (mListViewModel?.forumVideos?.size ?: 0)
            ) {
                // Pauses first, then reads the current position and saves it under the URL's MD5
                // key so that resumeVideoIfNeeded can restore it.
                it.playingView?.onVideoPause()
                val currentPosition = it.playingView?.getCurrentPosition() ?: 0L
                mListViewModel?.forumVideos?.getOrNullSafe(it.playingPosition)?.let { video ->
                    ArticleVideoAutoPlay.savePlayPosition(Md5Util.stringMd5(video.url), currentPosition)
                }
            }
        }
    }

    override fun reportLike(
        versionType: String?,
        confidenceScore: String?,
        relPostIdsDivByChar: String?,
        relPosition: Int
    ) {
        // Sends an exposure event. Null strings become empty, and relPosition is shifted to
        // 1-based, so item 0 is reported as 1.
        AnalyticsEvents.trackSearchContentExposure(
            this.location,
            this.bbsId,
            SearchType.fromValue(searchType).toChinese(),
            searchKey,
            versionType ?: "",
            confidenceScore ?: "",
            relPostIdsDivByChar ?: "",
            relPosition + 1
        )
    }

    override fun reportUnlike(
        versionType: String?,
        confidenceScore: String?,
        relPostIdsDivByChar: String?,
        relPosition: Int
    ) {
        // Sends two events: a forum search event with the current and previous page names and
        // searchTag, then a content click labelled "查看内容详情".
        ForumTracker.trackSearchForum(
            PageTracker.getCurrentPage().pageName,
            PageTracker.getPreviousPage().pageName,
            mListViewModel.searchTag,
            searchKey,
            SearchActivity.getSearchLabel(searchType),
            versionType ?: "",
            relPostIdsDivByChar ?: ""
        )
        AnalyticsEvents.trackSearchContentClick(
            this.location,
            this.bbsId,
            SearchType.fromValue(searchType).toChinese(),
            searchKey,
            versionType ?: "",
            confidenceScore ?: "",
            relPostIdsDivByChar ?: "",
            relPosition + 1,
            "查看内容详情"
        )
    }

    override fun reportInteraction(
        versionType: String?,
        confidenceScore: String?,
        relPostIdsDivByChar: String?,
        relPosition: Int,
        button: String
    ) {
        // Same click event as reportUnlike, but with the button label supplied by the caller.
        AnalyticsEvents.trackSearchContentClick(
            this.location,
            this.bbsId,
            SearchType.fromValue(searchType).toChinese(),
            searchKey,
            versionType ?: "",
            confidenceScore ?: "",
            relPostIdsDivByChar ?: "",
            relPosition + 1,
            button
        )
    }
}
