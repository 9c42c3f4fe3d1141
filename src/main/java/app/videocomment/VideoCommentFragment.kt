/*
 * Shows a video's comments as a lazily loaded list that can be sorted oldest-first or
 * newest-first. It keeps the displayed comment count in step across this list, the Activity-scoped
 * video view model and the sync cache. Arguments read in onCreate feed the view model factory.
 * onLazyLoad obtains the Activity view model before observeViewModels, which reads it. A
 * successful video result stores the video in the list view model and calls onLoadSuccess.
 * Comments posted through CommentActivity come back in onActivityResult, which updates the count
 * and then either inserts the new comment or reloads the list.
 */
package app.videocomment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.checkAuditStatus
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics3.EventTracker2
import app.articledetail.DetailPageState
import app.comment2.CommentViewModel
import app.paging.ListAdapter
import app.paging.LoadType
import resource.Status
import app.sync.SyncDataCache
import app.ui.CustomDividerItemDecoration
import app.user.AccountManager
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.common.view.SegmentedFilterView
import com.gh.gamecenter.databinding.FragmentVideoCommentListBinding
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.resources.R
import video.SolmeRoViewModel

/**
 * Comment tab of a video page; video data comes from the Activity-level SolmeRoViewModel, so
 * counts stay in step with the detail screen.
 */
class VideoCommentFragment : ListFragment<DetailPageState, VideoCommentViewModel>() {

    /**
     * Built once by createAdapter, which returns this same instance on every later call.
     */
    private var adapter: VideoCommentAdapter? = null

    /**
     * Both default to "" when the argument is missing and are passed to the view model factory;
     * videoId is also the sync id for count changes.
     */
    private var videoId = ""               // 视频id
    private var bbsId = ""              // 视频bbsId

    /**
     * Assigned in onStubInflated; reading it earlier throws, which is why onNightModeChanged
     * checks isInitialized.
     */
    private lateinit var mBinding: FragmentVideoCommentListBinding

    /**
     * Assigned in onLazyLoad; observeViewModels and onActivityResult use it after that point.
     */
    private lateinit var mVideoDetailViewModel: SolmeRoViewModel

    /**
     * Returns null until createAdapter has run.
     */
    fun getCurrentAdapter() = adapter

    override fun getLayoutId() = R.layout.fragment_video_comment_list

    override fun shouldSubscribeSync() = true

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16)
        // Also stored in the base class's mItemDecoration, and the last item is left undecorated.
        mItemDecoration = CustomDividerItemDecoration(requireContext(), notDecorateTheLastItem = true).apply {
            setDrawable(divider!!)
        }
        return mItemDecoration!!
    }

    /**
     * Recolours the sort control for the new theme; the guard covers a theme change that happens
     * before the stub is inflated.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        if (::mBinding.isInitialized) {
            with(mBinding.orderSfv) {
                setContainerBackground(getDrawable(R.drawable.button_round_f5f5f5, requireContext()))
                setIndicatorBackground(getDrawable(R.drawable.bg_game_collection_sfv_indicator, requireContext()))
                val textColor = getColor(R.color.text_secondary, requireContext())
                val textColor2 = getColor(R.color.text_tertiary, requireContext())
                updateTextColors(
                    textColor, textColor2
                )
            }
        }
    }

    override fun showContent() {
        mReuseNoData?.isVisible = false
        mReuseNoConn?.isVisible = false
        mListLoading?.isVisible = false
        mListRv?.isVisible = true
        finishLoading()
        // The list returns to the top 50 ms after content is shown.
        mListRv?.postDelayed({
            mListRv?.scrollToPosition(0)
        }, 50)
        mListRv?.postDelayed({
            // If the first page came back short, another page is requested. For example, a page
            // size of 20 with 5 rows triggers loadData(NORMAL).
            if (createAdapter().itemCount < getPageSize()) {
                mListViewModel.loadData(LoadType.NORMAL)
            }
        }, getLoadMoreDelay())
    }

    /**
     * On error the list stays visible with its current rows instead of showing a no-connection
     * view, and the refresh spinner stops.
     */
    override fun showError() {
        mListRefresh?.isRefreshing = false
        mReuseNoData?.isVisible = false
        mReuseNoConn?.isVisible = false
        mListLoading?.isVisible = false
        mListRv?.isVisible = true
        finishLoading()
    }

    /**
     * Only shows the refresh indicator; onLazyLoad disables user pull-to-refresh.
     */
    fun showLoading() {
        mListRefresh?.isRefreshing = true
    }

    override fun createAdapter(): ListAdapter<DetailPageState> {
        if (adapter == null) {
            adapter = VideoCommentAdapter(requireContext(), mListViewModel, entrance)
        }
        return adapter!!
    }

    override fun createViewModel(): VideoCommentViewModel {
        // A missing top_comment_id becomes "". The view model is scoped to this fragment, so the
        // factory and its arguments are used only when no instance exists yet.
        val topCommentId = arguments?.getString("top_comment_id") ?: ""
        return ViewModelProviders.of(
            this,
            VideoCommentViewModel.VideoCommentViewModelFactory(videoId, bbsId, topCommentId)
        ).get(VideoCommentViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // 读取 Fragment 参数
        videoId = arguments?.getString("videoId") ?: ""
        bbsId = arguments?.getString("bbs_id") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun onStubInflated(inflatedView: View) {
        mBinding = FragmentVideoCommentListBinding.bind(inflatedView)
    }

    override fun onLazyLoad() {
        // 获取 Activity 级别的视频详情 ViewModel
        mVideoDetailViewModel = ViewModelProviders.of(requireActivity(), null).get(SolmeRoViewModel::class.java)
        super.onLazyLoad()
        // Pull-to-refresh is turned off after the base setup runs.
        mListRefresh?.isEnabled = false
        // Position 0 maps to OLDEST and position 1 to LATEST; position 0 is selected first.
        mBinding.orderSfv.setItems(listOf("正序", "倒序"), 0)
        mBinding.orderSfv.setOnCheckedCallback(object : SegmentedFilterView.OnCheckedListener {
            override fun onChecked(position: Int) {
                when (position) {
                    0 -> {
                        mListViewModel.changeSortType(CommentViewModel.SortType.OLDEST)
                        // Touches mBinding so a missing binding fails right here.
                        checkBinding()
                    }
                    1 -> {
                        mListViewModel.changeSortType(CommentViewModel.SortType.LATEST)
                        checkBinding()
                    }
                }
            }
        })
        observeViewModels()
    }

    private fun observeViewModels() {
        // 观测Activity级别的viewModel 中的视频数据
        mVideoDetailViewModel.videoResult.observeNonNull(this) {
            // Only successful results update the list, and the data is cast directly to
            // SolmeRoEntity.
            if (it.status == Status.SUCCESS) {
                mListViewModel.video = it.data as SolmeRoEntity
                mBinding.allCommentCountTv.text = mListViewModel.video?.count?.comment.toString()
                onLoadSuccess()
            }
        }
        // Video updates published by the detail screen replace the list's video and the shown
        // count.
        mVideoDetailViewModel.videoLiveData.observeNonNull(this) {
            mListViewModel.video = it
            mBinding.allCommentCountTv.text = it.count.comment.toString()
        }
        mListViewModel.getCommentCountChanged().observeNonNull(this) {
            mBinding.allCommentCountTv.text = mListViewModel.video?.count?.comment.toString()
            // Pushing the video back to videoLiveData also fires the observer above, which writes
            // the same count again.
            mVideoDetailViewModel.videoLiveData.value = mListViewModel.video
        }
    }

    fun openCommentInput() {
        // Does nothing until the fragment reports it is ready; the video status (empty when null)
        // then gates opening the input.
        if (!isReady()) {
            return
        }
        checkAuditStatus(mListViewModel.video?.status.orEmpty()) {
            mListViewModel.video?.run {
                // The flag tells CommentActivity whether the logged-in user authored the video.
                startActivityForResult(
                    CommentActivity.createVideoIntent(requireContext(), id, count.comment, user.id == AccountManager.getInstance().userId, showKeyboard = true),
                    CommentActivity.REQUEST_CODE
                )
                // A type of "game_bbs" picks the first forum label; every other type picks the
                // second.
                val forumName = if (mListViewModel.video?.type == "game_bbs") "游戏论坛" else "综合论坛"
                EventTracker2.trackContentOutcome(
                    event = "click_comment_area_comment_input_box",
                    userId = mListViewModel.video?.user?.id ?: "",
                    contentType = "视频帖",
                    contentId = mListViewModel.video?.id ?: "",
                    bbsId = mListViewModel.video?.bbs?.id ?: "",
                    bbsType = forumName
                )
            }
        }
    }

    private fun checkBinding() {
        // 访问 mBinding，未初始化时抛出异常
        mBinding
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only an OK result carrying data for CommentActivity.REQUEST_CODE.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == CommentActivity.REQUEST_CODE) {
            val commentCount = data.getIntExtra("comment_count", 0)
            val commentId = data.getStringExtra("comment_id")
            // A missing comment_count defaults to 0 and leaves the count unchanged. If 12 comes
            // back, the count, the text, videoLiveData and the sync cache entry keyed by videoId
            // all become 12.
            if (commentCount != 0) {
                mListViewModel.video?.apply {
                    count.comment = commentCount
                    mBinding.allCommentCountTv.text = count.comment.toString()
                    mVideoDetailViewModel.videoLiveData.value = this

                    // 评论数变更
                    SyncDataCache.saveSyncData(SyncDataEntity(
                        syncId = videoId,
                        syncFieldName = "ARTICLE_COMMENT_COUNT",
                        syncFieldValue = this.count.comment
                    ))
                }
            }
            // Without a returned comment id the whole list reloads; with one, only that comment is
            // inserted.
            if (commentId.isNullOrEmpty()) {
                mListViewModel.loadData(LoadType.REFRESH)
            } else {
                mListViewModel.insertCommentById(commentId)
            }
        }
    }
}
