/*
 * Shows one filtered list of the user's own published posts, questions, videos or answers, and
 * drives inline video autoplay over it. The filter arrives as a bundle argument from create, is
 * read in onCreate and passed to the view model factory; tapping a card opens the matching detail
 * screen with a request code and the item's position. ArticleVideoAutoPlay is fed the visible
 * range and the view model's videoList on scroll and after content shows, while the lifecycle
 * hooks pause, save, resume or release its current player. Play positions are stored under an MD5
 * of the video URL so resume can find them again.
 */
package personal.history

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import app.analytics3.ParcelableResultHelper
import app.config.AppExecutors
import app.paging.ListAdapter
import app.personalhome.history.PersonalHistoryViewModel
import app.personalhome.history.PersonalHistoryViewModel.FilterType
import app.user.AccountManager
import app.util2.Md5Util
import app.video.feed.PlayerCache
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import com.fenrovio.assistant.HaloApp
import forum3.ArticleVideoAutoPlay

class PersonalHistoryFragment: BaseListFragment<PersonalHistoryEntity, PersonalHistoryViewModel>() {

    /**
     * Built once in provideListAdapter and reused on later calls.
     */
    private var adapter: PersonalHistoryAdapter? = null

    private var videoHelper: ArticleVideoAutoPlay? = null

    private var contentType: FilterType = FilterType.QUESTION

    /**
     * The same instance createViewModel returns, kept so the video code can read videoList.
     */
    private var historyViewModel: PersonalHistoryViewModel? = null

    override fun showContent() {
        super.showContent()
        // Binding waits 100 ms so the list has laid out its rows; then a synthetic idle scroll
        // state lets the helper pick a video to play. Any error in this step is dropped.
        AppExecutors.uiExecutor.executeWithDelay({
            try {
                updateVideoLayout()
                videoHelper?.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            } catch (ignore: Throwable) {
            }
        }, 100)
    }

    override fun showEmpty() {
        super.showEmpty()
        // Keeps the list visible in the empty state, after the base class has applied that state.
        recyclerView.visibility = View.VISIBLE
    }

    override fun showFailed() {
        super.showFailed()
        recyclerView.visibility = View.VISIBLE
    }

    override fun provideListAdapter(): ListAdapter<*> {
        if (adapter == null) {
            adapter = PersonalHistoryAdapter(requireContext(), viewModel, entrance) { historyEntity, position ->
                val type = when (contentType) {
                    FilterType.COMMUNITY_ARTICLE -> "帖子"
                    FilterType.QUESTION -> "提问"
                    FilterType.VIDEO -> "视频"
                    else -> ""
                }
                AnalyticsEvents.trackSelfPublishContent(type, "卡片内容")
                // Branch order matters: the exact article and vote-article types are checked
                // first, then any type containing "video", then "question", so a type containing
                // both words opens the video screen and anything else is treated as an answer.
                // Request codes 101 to 104 tell the four destinations apart.
                when {
                    historyEntity.type == "community_article" || historyEntity.type == "community_article_vote" -> {
                        val detailIntent = ArticleDetailActivity.createIntent(requireContext(), historyEntity.community, historyEntity.id, entrance, "个人主页-问答")
                        ParcelableResultHelper.startFragmentWithPosition(this, detailIntent, 101, position)
                    }
                    historyEntity.type.contains("video") -> {
                        val intent = SolmeRoDetailActivity.createIntent(requireContext(), historyEntity.id, historyEntity.community.id)
                        ParcelableResultHelper.startFragmentWithPosition(this, intent, 104, position)
                    }
                    historyEntity.type.contains("question") -> {
                        val intent = NewQuestionDetailActivity.createQuestionIntent(requireContext(), historyEntity.id, entrance, "个人主页-问答")
                        ParcelableResultHelper.startFragmentWithPosition(this, intent, 103, position)
                    }
                    else -> {
                        // An answer whose question has no id is opened with an empty question id.
                        val intent = NewQuestionDetailActivity.createAnswerIntent(requireContext(), historyEntity.question.id ?: "", historyEntity.id, entrance, "个人主页-问答")
                        ParcelableResultHelper.startFragmentWithPosition(this, intent, 102, position)
                    }
                }
            }
        }
        return adapter!!
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        recyclerView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun createViewModel(): PersonalHistoryViewModel {
        // The factory fixes the user id, the question-answer scene and contentType, so contentType
        // must already be set when this runs.
        val factory = PersonalHistoryViewModel.ViewModelFactory(HaloApp.getInstance().application, AccountManager.getInstance().userId, PersonalHistoryViewModel.Scene.QUESTION_ANSWER, contentType)
        historyViewModel = ViewModelProviders.of(this, factory).get(PersonalHistoryViewModel::class.java)
        return historyViewModel!!
    }

    override fun createItemDecoration(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the filter from create is in place for anything the
        // base setup builds; a missing argument becomes an empty string passed to fromValue.
        contentType = FilterType.fromValue(requireArguments().getString(TYPE_KEY).orEmpty())
        super.onCreate(savedInstanceState)
        // Helper watches the horizontal and vertical video view ids inside each card.
        videoHelper = ArticleVideoAutoPlay(R.id.horizontalVideoView, R.id.verticalVideoView, 0)
        recyclerView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun onDestroy() {
        super.onDestroy()
        videoHelper?.playingView?.release()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onResume() {
        // Resume is scheduled before the base resume runs; the restart itself happens 50 ms later.
        resumeVideo()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only vertical movement rebinds the visible videos.
                if (dy != 0) {
                    updateVideoLayout()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                videoHelper?.onScrollStateChanged(this@PersonalHistoryFragment.recyclerView, newState)
            }
        })
    }

    private fun pauseVideo() {
        videoHelper?.run {
            val playingView = playingView
            val page = this.playingPosition
            // A negative playingPosition means nothing is playing, so nothing is paused or saved.
            if (page >= 0) {
                playingView?.onVideoPause()
                // Falls back to 0 when there is no player view, which resumeVideo treats as having
                // no saved position.
                val position = playingView?.getCurrentPosition() ?: 0L
                val videoModel = historyViewModel?.videoList?.getOrNullSafe(page)
                if (videoModel != null) {
                    // The key is the MD5 of the video URL, matching the lookup in resumeVideo.
                    val key = Md5Util.stringMd5(videoModel.url)
                    ArticleVideoAutoPlay.savePlayPosition(key, position)
                }
            }
        }
    }

    private fun resumeVideo() {
        videoHelper?.run {

            val page = playingPosition
            if (playingView == null) return
            val videoModel = historyViewModel?.videoList?.getOrNullSafe(page)
            if (videoModel != null) {
                val key = Md5Util.stringMd5(videoModel.url)
                val savedPlayPosition = ArticleVideoAutoPlay.getPlayPosition(key)
                handler.postDelayed({
                    try {
                        // A nonzero saved position restarts playback with a seek, but only when
                        // the player reports state 5; a zero position releases the player instead.
                        // Errors in the delayed task are dropped.
                        if (savedPlayPosition != 0L) {
                            if (playingView?.currentState == 5) {
                                playingView?.startPlaybackWithSeek(true)
                            }
                        } else {
                            playingView?.release()
                        }
                    } catch (ignore: Throwable) {
                    }
                }, 50)
            }
        }
    }

    private fun updateVideoLayout() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        videoHelper?.bindVideos(historyViewModel?.videoList, firstVisibleItemPosition, lastVisibleItemPosition)
    }

    override fun onRefresh() {
        // The player is released and the helper reset before reloading, so a playing index from
        // the old list is not applied to the new one.
        videoHelper?.playingView?.release()
        videoHelper?.reset()
        super.onRefresh()
    }

    override fun shouldInterceptBack(): Boolean {
        val videoPlayer = videoHelper?.playingView ?: return super.shouldInterceptBack()
        // With a player present, back is intercepted only when it is fullscreen and PlayerCache
        // reports leaving fullscreen; otherwise back passes through.
        return videoPlayer.isIfCurrentIsFullscreen && PlayerCache.backFromFullScreen(requireActivity(), videoPlayer.getKey())
    }

    companion object Factory {
        const val TYPE_KEY = "type"
        /**
         * Stores type.value under TYPE_KEY, which onCreate turns back into a FilterType.
         */
        fun create(type: FilterType): PersonalHistoryFragment {
            return PersonalHistoryFragment().apply {
                withArguments(bundleOf(TYPE_KEY to type.value))
            }
        }
    }
}
