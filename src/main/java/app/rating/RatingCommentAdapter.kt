package app.rating

import app.analytics3.EventTracker2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.analytics.checkLoginThen
import app.analytics.copyToClipboardWithToast
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.runIfNotDebounced
import app.analytics.setGone
import app.analytics.showRegulationTestDialogIfNeeded
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.ParcelableResultHelper
import app.analytics3.PositionedItems
import app.paging.ListAdapter
import app.util2.JsonUtils
import app.util2.PageParamHolder
import ui.holder.FooterViewHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.databinding.RatingItemBinding
import com.gh.gamecenter.entity.Rating
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.Star
import com.gh.gamecenter.gamedetail.rating.RatingFoldActivity
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import kotlin.jvm.internal.Ref

/**
 * Shows either the rated comment list, with a summary header row, or the folded comment list, with
 * no header; the view model's type picks the mode. Each mode ends with a footer row, so adapter
 * rows and list indices are offset by one in the RATING mode only.
 */
class RatingCommentAdapter(context: Context, private val mListViewModel: RatingViewModel, private var mDirectComment: Boolean, private val mEntrance: String) : ListAdapter<RatingComment>(context) {

    /**
     * Fixed once at construction from the view model's type. It is passed to every comment holder
     * and to the reply and fold screens.
     */
    val title = if (mListViewModel.type == RatingViewModel.RatingType.RATING) "游戏详情：评分" else "折叠评论"

    /**
     * Fake data positions for the two comments shown inside the header. Negative values cannot
     * clash with real list indices, so handleActivityResult can send results for them back to row
     * 0.
     */
    val mServiceCommentPosition = -1
    val mMyCommentPosition = -2

    /**
     * Records which comment bodies the user has expanded, keyed by the holder's adapter position,
     * so a recycled holder restores full length and not the four-line collapsed form.
     */
    private var expandedStates = SparseBooleanArray()

    /**
     * Data for the header. While it is null in the RATING mode, getItemCount returns 0 and nothing
     * is shown, not even the footer.
     */
    var rating: Rating? = null

    // 101：底部加载项，102：评分头部，其余为评论项
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 101 is the footer, 102 the header, and any other type (getItemViewType only returns
        // 100) is a comment row.
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            102 -> RatingViewHolder(RatingItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_item, parent, false)))
            else -> RatingCommentHolder(RatingCommentItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_comment_item, parent, false)), title)
        }
    }

    /**
     * Worked case: RATING mode with a rating and 5 comments gives 1 + 5 = 6, plus the footer = 7
     * rows. FOLD mode with 5 comments gives 6. An empty FOLD list gives 0, so the footer also goes
     * away. In RATING mode with a rating but no comments, the count is 2: header plus footer.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (mListViewModel.type == RatingViewModel.RatingType.RATING) {
            // 有评分数据时才显示头部和评论
            if (rating != null) {
                count = 1
                count += mEntityList?.size ?: 0
            }
        } else {
            count += mEntityList?.size ?: 0
        }
        return if (count > 0) count + 1 else count
    }

    /**
     * The footer test comes first, so the last row is always the footer, even when the header
     * would also be row 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (mListViewModel.type == RatingViewModel.RatingType.RATING) {
            return when {
                position == itemCount - 1 -> {
                    101
                }
                position == 0 -> {
                    102
                }
                else -> {
                    100
                }
            }
        }

        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RatingViewHolder -> {
                bindHeader(holder)
            }
            is RatingCommentHolder -> {
                if (mListViewModel.type == RatingViewModel.RatingType.RATING) {
                    // The first comment row under the header (row 1) sits flush against it. Every
                    // later row gets a 12dp gap.
                    holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = if (position == 1) 0 else dpToPx(12F)
                    }
                    // Takes one off the row number to turn it into a list index for the header
                    // offset. The index, not the row, is what gets passed on as the data position.
                    bindCommentItem(holder, mEntityList[position - 1], position - 1)
                } else {
                    holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = dpToPx(12F)
                    }
                    bindCommentItem(holder, mEntityList[position], position)
                }
            }
            is FooterViewHolder -> {
                // Once paging is over and some comments are folded, the footer is restyled into a
                // link to the folded list. This happens in RATING mode only.
                if (mIsOver && (mListViewModel.type == RatingViewModel.RatingType.RATING && (rating?.foldCount ?: 0) > 0)) {
                    holder.resetStyle()
                    // Holders are recycled, so this fixed 44dp height, background and text style
                    // must be undone in the else branch for a normal footer.
                    holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                        this.height = dpToPx(44f)
                    }
                    holder.itemView.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
                    holder.loading.visibility = View.GONE
                    holder.hint.text = "查看折叠评价>"
                    holder.hint.textSize = 12f
                    holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme))
                    holder.itemView.setOnClickListener {
                        // Started for a result with request code 226 from the hosting Activity.
                        // This assumes mContext is an Activity.
                        val intent = RatingFoldActivity.createIntent(mContext, mListViewModel.game, mEntrance, title)
                        (mContext as Activity).startActivityForResult(intent, 226)
                    }
                } else {
                    // Clears the link styling that a recycled footer may carry before it shows the
                    // loading, error or end state.
                    holder.itemView.background = null
                    holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.text_B3B3B3))
                    holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
                }
            }
        }
    }

    /**
     * Decides between a ranged insert for appended pages and a full refresh for everything else.
     */
    override fun setData(updateData: List<RatingComment>) {
        val headerCount = if (mListViewModel.type == RatingViewModel.RatingType.RATING) 1 else 0
        // The first row the new items would occupy. In RATING mode with 10 old comments, this is
        // 10 + 1 = 11.
        val startPosition = if (mEntityList != null && mEntityList.size > 0) mEntityList.size + headerCount else headerCount
        mEntityList = ArrayList(updateData)
        // A ranged insert is only used when the new list is longer than the old one and the load
        // status is anything other than 2. For the same 10 old comments and 20 new ones, it
        // inserts 20 + 1 − 11 = 10 rows starting at row 11. If the old FOLD list was empty,
        // startPosition is 0, which forces a full refresh.
        if (startPosition != 0 && startPosition - headerCount < updateData.size && mListViewModel.getLoadStatus() != 2) {
            // The range accounts for the header row, which only the RATING layout has.
            notifyItemRangeInserted(startPosition, updateData.size + headerCount - startPosition)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Removes a comment by id. It also clears the user's own comment from the header and, when
     * asked, lowers the folded count. In FOLD mode it records the deletion as the Activity result.
     */
    fun deleteComment(commentId: String, decreaseCommentCount: Boolean = false) {
        // Always clears the header's own-comment state and redraws row 0, even before checking
        // whether the id is in the list.
        rating?.myComment = null
        rating?.me?.isCommented = false
        notifyItemChanged(0)

        var index = -1
        // Only the first comment whose id matches is removed. If none matches, the list is left as
        // is.
        for ((i, item) in mEntityList.withIndex()) {
            if (item.id == commentId) {
                index = i
                break
            }
        }

        if (index != -1) {
            mEntityList.removeAt(index)
            // Adapter position is list index + 1 where there is a header row (RATING only).
            notifyItemRemoved(if (mListViewModel.type == RatingViewModel.RatingType.RATING) index + 1 else index)
        }

        // Redraws the last row, the footer, so that the fold link goes away once foldCount reaches
        // 0. The count never goes below 0.
        if (decreaseCommentCount) {
            if ((rating?.foldCount ?: 0) > 0) {
                rating?.foldCount = rating?.foldCount!! - 1
            }
            notifyItemChanged(itemCount - 1)
        }

        // The folded screen reports result code 225 with the removed id under "comment_id", so the
        // screen that opened it can react.
        if (mListViewModel.type == RatingViewModel.RatingType.FOLD_RATING) {
            val intent = Intent().apply {
                this.putExtra("comment_id", commentId)
            }
            (mContext as Activity).setResult(225, intent)
        }
    }

    /**
     * Gives ParcelableResultHelper a view of the data by position. getItem maps a data position to
     * a comment, and setPosition maps it back to an adapter row to redraw.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?) {
        ParcelableResultHelper.syncAnnotatedFields(data, object : PositionedItems<RatingComment> {
            override fun setPosition(position: Int) {
                if (mListViewModel.type == RatingViewModel.RatingType.RATING) {
                    // Both header comments live in row 0. Any other RATING position is a list
                    // index, shifted by one to skip the header.
                    if (position == mServiceCommentPosition || (position == mMyCommentPosition)) {
                        notifyItemChanged(0)
                    } else {
                        notifyItemChanged(position + 1)
                    }
                } else {
                    notifyItemChanged(position)
                }
            }

            override fun getItem(dataPosition: Int): RatingComment? {
                // The two negative positions pick the header's comments. Anything else is looked
                // up in the list, and an empty list returns null.
                val item = if (dataPosition == mServiceCommentPosition) {
                    rating?.serviceComment
                } else if (dataPosition == mMyCommentPosition) {
                    rating?.myComment
                } else {
                    if (mEntityList.size == 0) return null
                    mEntityList.getOrNullSafe(dataPosition)
                }

                // For request code 224 only, the comment's ignore flag is copied from the game
                // before the item is handed back.
                if (requestCode == 224) {
                    item?.ignore = mListViewModel.game.isIgnoreComment
                }

                return item
            }
        })
    }

    /**
     * Binds the score summary, the two embedded comments, the action buttons and the sort and
     * filter controls. All of them read the current rating.
     */
    private fun bindHeader(holder: RatingViewHolder) {
        holder.binding.apply {
            // Setting isServiceComment here makes bindCommentItem and openReplyPage label this
            // comment by its editor location, unless it is also the user's own.
            rating?.let { rating ->
                rating.serviceComment?.isServiceComment = true

                // At most 3 comments shows the tip instead of the score bars. The two calls pass
                // opposite conditions, so exactly one of them gets true.
                notEnoughCommentTips.setGone(rating.commentCount > 3)
                scoreProgressContainer.setGone(rating.commentCount <= 3)

                scoreTv.textSize = if (rating.commentCount > 3) 18f else 8f
                // A perfect 10f is shown as "10" rather than the float text "10.0". Other averages
                // keep their float form.
                scoreTv.text = if (rating.commentCount > 3) {
                    if (rating.star.average == 10f) "10" else rating.star.average.toString()
                } else {
                    "评分过少"
                }
                // The same Star goes to all five bars. bindStarBar picks the right count from each
                // bar's view id.
                bindStarBar(ratingScoreFive, rating.star)
                bindStarBar(ratingScoreFour, rating.star)
                bindStarBar(ratingScoreThree, rating.star)
                bindStarBar(ratingScoreTwo, rating.star)
                bindStarBar(ratingScoreOne, rating.star)
                actionButtonContainer.setGone(rating.me.isCommented)
                stopServerContainer.setGone(!rating.ignoreComment)
            }

            rating?.serviceComment?.let {
                includeServiceComment.commentItem.visibility = View.VISIBLE
                // A throwaway holder wraps the included layout. It is bound with a sentinel
                // position, so reply results map back to row 0.
                bindCommentItem(RatingCommentHolder(includeServiceComment, title), it, mServiceCommentPosition)
            }

            rating?.myComment?.let {
                includeMyComment.commentItem.visibility = View.VISIBLE
                bindCommentItem(RatingCommentHolder(includeMyComment, title), it, mMyCommentPosition)
            }

            // Containers for missing comments are hidden on each bind, so a recycled header does
            // not keep an old comment visible.
            rating?.let { rating ->
                serviceCommentContainer.setGone(rating.serviceComment == null)
                myCommentContainer.setGone(rating.myComment == null)
                allComment.setGone(!rating.isExistComment)
            }

            // The regulation dialog check runs before anything else. The tracking calls and the
            // edit screen only run inside its callback.
            ratingEditBtn.setOnClickListener {
                mContext.showRegulationTestDialogIfNeeded {
                    EventTracker2.trackGameTypeEvent("click_game_detail_comment", mListViewModel.game.gameId, mListViewModel.game.gameType ?: "")
                    EventTracker2.trackGameCollectRecommendClick("view_game_comment", "我来评论按钮", mListViewModel.game.gameId, mListViewModel.game.gameType ?: "", mListViewModel.game.bbsId)
                    AnalyticsEvents.trackGameCommentTabGameCommentClick("", "", "", "我来评价", mListViewModel.game.displayName ?: "", mListViewModel.game.gameId, "")
                    openRatingEdit(0f, "游戏详情-评论-[我来评价]")
                }
            }

            ratingBravimexBtn.setOnClickListener {
                mContext.showRegulationTestDialogIfNeeded {
                    EventTracker2.trackGameTypeEvent("click_game_detail_for_you", mListViewModel.game.gameId, mListViewModel.game.gameType ?: "")
                    EventTracker2.trackGameCollectRecommendClick("view_game_comment", "我要安利按钮", mListViewModel.game.gameId, mListViewModel.game.gameType ?: "", mListViewModel.game.bbsId)
                    AnalyticsEvents.trackGameCommentTabGameCommentClick("", "", "", "我要安利", mListViewModel.game.displayName ?: "", mListViewModel.game.gameId, "")
                    openRatingEdit(0f, "游戏详情-评论-[我要安利]", true, false)
                }
            }

            stopServerIv.setOnClickListener {
                DialogHelper.showRatingTipDialog(mContext, rating?.commentDescription, mListViewModel.game.displayName)
            }

            // The popup reports the chosen label. Choosing the current label does nothing.
            // Otherwise the label is updated and the view model is given both the new sort and the
            // current filter.
            sort.setOnClickListener {
                holder.showFilterPopup(sort, 101, sort.text.toString()) { text ->
                    when (text) {
                        sort.text -> {
                            // 与当前排序相同时不处理
                        }
                        else -> {
                            sort.text = text

                            mListViewModel.updateFilter(text, filter.text.toString())
                        }
                    }
                }
            }

            filter.setOnClickListener {
                holder.showFilterPopup(filter, 102, filter.text.toString()) { text ->
                    when (text) {
                        filter.text -> {
                            // 与当前筛选相同时不处理
                        }
                        else -> {
                            filter.text = text

                            mListViewModel.updateFilter(sort.text.toString(), text)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one comment, whether a list row or a header comment. position is the data position: a
     * list index or one of the two sentinels.
     */
    private fun bindCommentItem(holder: RatingCommentHolder, commentData: RatingComment, position: Int) {
        // One flag per binding, shared by both long-press handlers and the row's click listener,
        // which lets a long press suppress the click that follows it.
        val isChildLongClick = Ref.BooleanRef()
        holder.binding.apply {

            // Rows are collapsed to 4 lines unless this adapter position was recorded as expanded.
            val maxLine = if (expandedStates.get(holder.adapterPosition)) Int.MAX_VALUE else 4
            content.setExpandMaxLines(maxLine)
            content.setIsExpanded(Int.MAX_VALUE == maxLine)
            replyContent.setTextColor(getColor(R.color.text_secondary, mContext))
            content.setTextColor(getColor(R.color.text_secondary, mContext))

            // The holder's delete callback removes the comment without lowering the folded count.
            holder.bind(commentData, mListViewModel, position, mEntrance, title) {
                deleteComment(commentData.id)
            }

            root.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_8)

            vote.isChecked = commentData.me.isVoted

            // 判断我们是在哪一个地方点击的评论
            val location = when {
                commentData.me.isCommented -> "我的评价"
                commentData.isServiceComment -> "小编评价"
                else -> "全部评价"
            }
            val tag = if (location == "全部评价") mListViewModel.sortOrder else ""
            val filter = if (location == "全部评价") mListViewModel.filterValue else ""

            // The listener gets the same flag object that the long-press handlers below set.
            commentItem.setOnClickListener(CommentClickListener(isChildLongClick, this@RatingCommentAdapter, commentData, position, location, tag, filter))

            content.setExpandCallback {
                expandedStates.put(holder.adapterPosition, true)
            }

            content.setOnLongClickListener {
                isChildLongClick.element = true
                // The regex removes each <tag …>…</tag> block, inner text included, before
                // copying. For example, "a<tag x>b</tag>c" is copied as "ac".
                copyToClipboardWithToast(commentData.content.replace(Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>"), ""))
                return@setOnLongClickListener true
            }

            replyContainer.setOnClickListener {
                openReplyPage(false, commentData, position)
                AnalyticsEvents.trackGameCommentTabGameCommentClick(location, tag, filter, "引用回复", mListViewModel.game.displayName ?: "", mListViewModel.game.gameId, commentData.id)
            }

            replyContent.setOnLongClickListener {
                isChildLongClick.element = true
                commentData.replyData?.content?.replace(Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>"), "")?.let { content ->
                    copyToClipboardWithToast(content)
                }
                return@setOnLongClickListener true
            }

            replyMore.setOnClickListener {
                openReplyPage(false, commentData, position)
                EventTracker2.trackGameTypeEvent("click_allcomment_view_more_answer", mListViewModel.game.gameId, mListViewModel.game.gameType ?: "")
                AnalyticsEvents.trackGameCommentTabGameCommentClick(location, tag, filter, "查看更多回复", mListViewModel.game.displayName ?: "", mListViewModel.game.gameId, commentData.id)
            }

            comment.setOnClickListener {
                openReplyPage(false, commentData, position)
                AnalyticsEvents.trackGameCommentTabGameCommentClick(location, tag, filter, "回复", mListViewModel.game.displayName ?: "", mListViewModel.game.gameId, commentData.id)
            }

            vote.setOnClickListener {
                checkLoginThen(mContext, "游戏详情-评论-点赞评论") {
                    // Repeat taps on this vote view within 1000 ms are dropped.
                    runIfNotDebounced(vote.id, debounceTimeout = 1000L) {
                        if (!vote.isChecked) {
                            // The count and checked state only change in the success callback. The
                            // tracking call after it runs as soon as the request is made.
                            mListViewModel.likeComment(commentData.id) {
                                vote.text = (commentData.vote + 1).toString()
                                vote.isChecked = true
                                commentData.vote = commentData.vote + 1
                                commentData.me.isVoted = true

                                EventTracker2.trackGameTypeEvent("click_allcomment_like", mListViewModel.game.gameId, mListViewModel.game.gameType ?: "")
                            }

                            AnalyticsEvents.trackGameCommentTabGameCommentClick(location, tag, filter, "点赞", mListViewModel.game.displayName ?: "", mListViewModel.game.gameId, commentData.id)
                        } else {
                            mListViewModel.cancelLike(commentData.id) {
                                val reducedCount = commentData.vote - 1
                                // A count that drops to 0 shows an empty label, not "0". For
                                // example, 1 vote, unliked, gives "".
                                vote.text = if (reducedCount == 0) "" else reducedCount.toString()
                                vote.isChecked = false
                                commentData.vote = reducedCount
                                commentData.me.isVoted = false
                            }

                            AnalyticsEvents.trackGameCommentTabGameCommentClick(location, tag, filter, "取消点赞", mListViewModel.game.displayName ?: "", mListViewModel.game.gameId, commentData.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets one star bar's percentage. Each bar's count is divided by its own divisor before being
     * compared with the total hits.
     */
    private fun bindStarBar(bar: ProgressBar, star: Star) {
        // With 3 hits or fewer, every bar is shown empty.
        if (star.hits <= 3) {
            bar.progress = 0
            return
        }
        val count = when (bar.id) {
            R.id.rating_score_five -> star.five / 10
            R.id.rating_score_four -> star.four / 8
            R.id.rating_score_one -> star.one / 2
            R.id.rating_score_three -> star.three / 6
            R.id.rating_score_two -> star.two / 4
            else -> 0
        }
        // Worked case: five = 50 and hits = 20 give 50 / 10 = 5, then 5 / 20 × 100 = 25.
        var progress = count.toFloat() / star.hits * 100
        // 确保大于 0 的数值转化后显示至少为 1
        if (progress > 0F && progress < 1F) progress = 1F
        // The float is cut down to an Int, so 25.9 shows as 25.
        bar.progress = progress.toInt()
    }

    /**
     * Opens the reply page for a comment. Every caller in this class passes false for
     * isReplyReplies.
     */
    private fun openReplyPage(isReplyReplies: Boolean, comment: RatingComment, position: Int) {
        val location = when {
            comment.me.isCommented -> "我的评价"
            comment.isServiceComment -> "小编评价"
            else -> "全部评价"
        }

        val extraJson = hashMapOf<String, String>("location" to location)
        if (location == "全部评价") {
            extraJson["sort"] = mListViewModel.sortOrder
            extraJson["filter"] = mListViewModel.filterValue
        }

        // The location and, for list comments, the sort and filter are stored before the page
        // starts, apart from the intent.
        PageParamHolder.savePendingParams(extraJson)

        val sources = listOf(ExposureSource("游戏详情"), ExposureSource("评价tab"))

        val intent = RatingReplyActivity.createIntent(
            context = mContext,
            gameId = mListViewModel.game.gameId,
            commentId = comment.id,
            focusedEdit = isReplyReplies,
            sources = JsonUtils.toJson(sources),
            entrance = mEntrance,
            title = title)
        // Started with request code 223 and the data position, so handleActivityResult can find
        // the comment and its row afterwards.
        ParcelableResultHelper.startActivityWithPosition(mContext, intent, 223, position)

    }

    private fun openRatingEdit(starCount: Float, entrance: String, fromBravimex: Boolean = false, isSkipSuccessPage: Boolean = false) {
        checkLoginThen(mContext, entrance) {
            // Needs an Activity to start for a result. With any other context the tap does
            // nothing.
            if (mContext !is Activity) return@checkLoginThen
            val packageName = mListViewModel.findFirstPackage()
            // Editing is allowed when the adapter was built for direct comments, or when the view
            // model finds a non-empty package. Otherwise a toast asks the user to install first.
            if (mDirectComment || (packageName != null && !packageName.isEmpty())) {
                val intent = RatingEditActivity.getRatingIntent(mContext, entrance, mListViewModel.game, starCount, packageName, fromBravimex, isSkipSuccessPage)
                (mContext as Activity).startActivityForResult(intent, 222)
            } else {
                AppUtils.showToastText(mContext, "安装游戏后才能评论哦")
            }
        }
    }

    companion object {
        /**
         * Click on a comment row. A long press on the text or reply also ends in a click on the
         * parent; the flag swallows that one click so copying does not open the reply page.
         */
        @JvmStatic
        fun onCommentClick(
            isChildLongClick: Ref.BooleanRef,
            adapter: RatingCommentAdapter,
            commentData: RatingComment,
            position: Int,
            location: String,
            tag: String,
            filter: String,
            view: View
        ) {
            // The flag is reset as it is consumed, so only the one click after a long press is
            // swallowed.
            if (isChildLongClick.element) {
                isChildLongClick.element = false
                return
            }
            // Opens the reply page and then sends the three tracking events, all using the game
            // held by the adapter's view model.
            adapter.openReplyPage(false, commentData, position)
            val game = adapter.mListViewModel.game
            EventTracker2.trackGameTypeEvent("click_allcomment_comment", game.gameId, game.gameType ?: "")
            EventTracker2.trackBbsCommunityEvent(game.gameId, game.gameType ?: "", game.bbsId)
            AnalyticsEvents.trackGameCommentTabGameCommentClick(location, tag, filter, "评价内容", game.displayName ?: "", game.gameId, commentData.id)
        }
    }
}
