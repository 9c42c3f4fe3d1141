/*
 * Shows a game's rating comments as a single, non-paged list in one of two modes, the main rating
 * list or the folded-comment list, chosen in onCreate from the "location" argument. The order of
 * setup matters: onCreate resolves location first, and createViewModel, getLayoutId,
 * onViewInflated and both load callbacks branch on it. The view model's ratingLiveData feeds the
 * adapter's rating header and is also posted on the event bus as an EBStar. In RATING mode, once
 * that rating exists, onLoadDone and onLoadFailed set the list's final state themselves and may
 * scroll once to the comment bar. Activity results and a login event either reload the list or
 * remove comments through the adapter, and the visibility callbacks time how long the tab is shown
 * for analytics.
 */
package app.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getDimensionPx
import app.analytics.getDrawable
import app.callback2.RefreshableTab
import app.paging.LoadState
import app.paging.LoadType
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.util2.SpanBuilder
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.eventbus.EBStar
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.feature.entity.GameEntity
import com.fenrovio.assistant.HaloApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RatingListFragment : ListFragment<RatingComment, RatingViewModel>(), RefreshableTab {
    /**
     * Built once in createAdapter and reused after that, so the view model and the entrance are
     * bound only at first creation.
     */
    private var adapter: RatingCommentAdapter? = null
    /**
     * One-shot request to scroll to the comment bar. It is read from arguments in onLazyLoad and
     * cleared after the first attempt that finds item 0. A null value behaves like false, because
     * every check uses == true.
     */
    private var skipGameComment: Boolean? = null
    private var location: RatingViewModel.RatingType? = null

    companion object {
        /**
         * Request codes this fragment checks in onActivityResult. REQUEST_REPLY + 1 equals 225,
         * the same value as RESULT_COMMENT_CHANGED.
         */
        const val REQUEST_LOGIN = 222

        const val REQUEST_EDIT_COMMENT = 223
        const val REQUEST_REPLY = 224
        const val RESULT_COMMENT_CHANGED = 225
        const val REQUEST_DELETE_REPLY = 226

        const val FOLD_COUNT_INTENT = "fold_count_intent"
    }

    fun getPageName(): Nothing? {
        return null
    }

    fun loadInitialData() {
        mListViewModel.loadData(LoadType.NORMAL)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()

        // Clearing the recycled pool stops views bound under the old theme from being reused, and
        // the range change then rebinds every item that is already attached.
        mListRv?.background = getDrawable(R.color.ui_background, requireContext())
        mListRv?.recycledViewPool?.clear()
        adapter?.notifyItemRangeChanged(0, adapter?.getItemCount() ?: 0)
    }

    private fun scrollToCommentBarIfRequested() {
        if (skipGameComment == true) {
            // Item 0 is only available once it has been laid out. If it is not, the flag stays set
            // and a later load can try again.
            mLayoutManager?.findViewByPosition(0)?.run {
                findViewById<View>(R.id.all_comment_bar)?.let {
                    // it.top is the bar's offset inside its parent. After a 500 ms delay the list
                    // scrolls by that many pixels.
                    handler.postDelayed({ mListRv?.smoothScrollBy(0, it.top) }, 500)
                }

                skipGameComment = false
            }
        }
    }

    override fun onLoadDone() {
        // In RATING mode with a loaded rating, the base handling is bypassed. Load-more is
        // disabled, so the list is marked LIST_OVER at once.
        if (location == RatingViewModel.RatingType.RATING && mListViewModel.ratingLiveData.value != null) {
            adapter?.setLoadState(LoadState.LIST_OVER)
            scrollToCommentBarIfRequested()

            adapter?.rating?.let {
                // 评论数为 0（列表为空）时标记为没有评论
                if (it.commentCount == 0) {
                    it.isExistComment = false
                    adapter?.notifyDataSetChanged()
                }
            }
        } else {
            super.onLoadDone()
        }
    }

    override fun onLoadFailed() {
        if (location == RatingViewModel.RatingType.RATING && mListViewModel.ratingLiveData.value != null) {
            // Only the comment rows are cleared. adapter.rating is left alone, so the rating
            // header can still be shown next to the failed state.
            adapter?.setListData(ArrayList())
            adapter?.setLoadState(LoadState.LIST_FAILED)
            scrollToCommentBarIfRequested()
        } else {
            super.onLoadFailed()
        }
    }

    fun showLoadError() {
        // Despite the name, this shows only the loading indicator, hides the list and both empty
        // views, and then calls initLoad after 500 ms.
        mReuseNoConn?.visibility = View.GONE
        mReuseNoData?.visibility = View.GONE
        mListLoading?.visibility = View.VISIBLE
        mListRv?.visibility = View.GONE

        handler?.postDelayed({ mListViewModel?.initLoad() }, 500)
    }

    override fun createAdapter(): RatingCommentAdapter {
        if (adapter == null) {
            // The adapter's third argument is the "directComment" flag. It is false when the flag
            // or the arguments are absent.
            var game = arguments?.getBoolean("directComment", false) ?: false
            adapter = RatingCommentAdapter(requireContext(), mListViewModel, game, entrance)
        }

        return adapter!!
    }

    override fun createViewModel(): RatingViewModel {
        val application = HaloApp.getInstance().application!!

        // Both the "GameEntity" argument and location are required here. Either one being null
        // throws through !!.
        val game = arguments?.getParcelable<GameEntity>("GameEntity")!!

        return ViewModelProviders.of(
            this, RatingViewModel.ViewModelFactory(
                application, game, location!!
            )
        ).get(RatingViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        // Only the folded-comment layout contains foldRatingReasonTv, which onViewInflated fills
        // in FOLD_RATING mode.
        return if (location == RatingViewModel.RatingType.RATING) {
            R.layout.fragment_list_base
        } else {
            R.layout.fragment_list_fold_rating
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()

        if (location == RatingViewModel.RatingType.FOLD_RATING) {
            requireView().findViewById<TextView>(R.id.foldRatingReasonTv).run {

                // The clickable range runs from character 8 up to 18, which covers the bracketed
                // rules title and its brackets. Tapping it opens the comment rules page in
                // WebActivity.
                val text = SpanBuilder("折叠原因：因违反《蓝鲸乐园评论规则》被管理员折叠")
                    .setClickable(requireContext(), 8, 18, R.color.text_theme) {
                        mListViewModel.game.displayName
                        requireContext().startActivity(
                            WebActivity.createTitledUrlIntent(
                                requireContext(),
                                requireContext().getString(R.string.comment_rules_title),
                                requireContext().getString(R.string.comment_rules_url)
                            )
                        )

                    }.build()

                setText(text)
                // Clickable spans receive taps only when a LinkMovementMethod is set.
                movementMethod = LinkMovementMethod()
            }
        }

        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Every drag start is broadcast as an EB_SCROLLING type change.
                    EventBus.getDefault().post(EBTypeChange("EB_SCROLLING", 0))
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = mLayoutManager ?: return
                    // When no item is fully visible, the position before the last partly visible
                    // one is reported. For example, if item 7 is cut off at the bottom, 6 is
                    // tracked.
                    val lastView: Int = layoutManager.findLastCompletelyVisibleItemPosition().let {
                        if (it == RecyclerView.NO_POSITION) {
                            layoutManager.findLastVisibleItemPosition() - 1
                        } else it
                    }
                    EventTracker.trackCommentScrollPosition(lastView)
                }
            }
        })
    }

    override fun getPageSize(): Int {
        // Five items per page. Load-more is disabled, so this size only applies to the first load.
        return 5
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // 内容左右边距
        val padding = getDimensionPx(R.dimen.game_detail_item_horizontal_padding)

        // This uses let rather than ?.let. With arguments present, a missing key gives false; with
        // no arguments at all, the value is null.
        arguments?.getBoolean("skipGameComment").let {
            skipGameComment = it
        }

        mListRv?.setPadding(padding, 0, padding, 0)
        mListRefresh?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        // Pull-to-refresh is turned off in RATING mode and left on only for the folded list.
        mListRefresh?.isEnabled = location != RatingViewModel.RatingType.RATING

        // Each new rating replaces the adapter's header data, rebinds all rows, and posts the
        // average star score and the comment count as an EBStar.
        mListViewModel.ratingLiveData.observe(this, Observer {
            adapter?.rating = it
            adapter?.notifyDataSetChanged()

            EventBus.getDefault().post(EBStar(it.star.average, it.commentCount))
        })
    }

    override fun onInvisible() {
        super.onInvisible()
        val game = arguments?.getParcelable<GameEntity>("GameEntity")

        // Whole seconds since onVisible stamped lastResumeTime. Integer division truncates, so
        // 2,900 ms gives 2.
        val stayTime = (System.currentTimeMillis() - lastResumeTime) / 1000
        EventTracker.trackTimedGameEvent(
            "jump_game_detail_comment_tab",
            stayTime,
            game?.id ?: "", game?.name ?: ""
        )

        AnalyticsEvents.trackGameCommentTabView(stayTime, game?.displayName ?: "", game?.id ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            // A successful login reloads the whole list, because the comments may now depend on
            // the signed-in user.
            mListViewModel?.initLoad()
        } else if (((requestCode == REQUEST_EDIT_COMMENT) || (requestCode == REQUEST_REPLY)) && resultCode == Activity.RESULT_OK) {
            adapter?.handleActivityResult(requestCode, data)
        } else if (requestCode == REQUEST_EDIT_COMMENT && resultCode == REQUEST_REPLY + 1) {
            // Deletes the edited comment by its id. The comment is looked up in the extras under
            // RatingComment's simple class name.
            val comment = data?.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
            comment?.run {
                adapter?.deleteComment(id)
            }

        } else if (requestCode == REQUEST_DELETE_REPLY && resultCode == REQUEST_REPLY + 1) {
            // For a deleted reply, only a "comment_id" string is returned. It is passed to the
            // adapter with the true flag.
            val commentId = data?.getStringExtra("comment_id")
            commentId?.run {
                adapter?.deleteComment(this, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so location already holds a value if the base fragment calls
        // createViewModel (which uses location!!) or getLayoutId during its own onCreate. A
        // missing or wrong-typed argument falls back to RATING.
        location = arguments?.getSerializable("location") as? RatingViewModel.RatingType
            ?: RatingViewModel.RatingType.RATING
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBReuse) {
        // 收到登录事件后刷新评论列表
        if ("login_tag" == changed.type) {
            // Reloads through showLoadError: the loading view is shown, then initLoad runs after
            // 500 ms.
            showLoadError()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Gives onInvisible the start time it needs to work out how long the tab was visible.
        lastResumeTime = System.currentTimeMillis()
    }

    override fun scrollToTop() {
        // Jumps straight to the first item with no smooth-scroll animation.
        mListRv?.scrollToPosition(0)
    }
}
