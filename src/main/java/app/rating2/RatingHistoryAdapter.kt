/*
 * Binds a user's own game ratings into rows of game info, stars, counts and an expandable comment,
 * plus one trailing footer row. A vote tap goes through checkLoginThen to VoteToggleAction, which
 * calls like or cancelLike on listViewModel with a callback that updates both the row views and
 * the MyRating in place, so later rebinds show the same state. Expansion is remembered per adapter
 * position in expandedPositions. Tapping a comment opens the reply screen through the fragment; a
 * long press copies the text and cancels the click that follows it.
 */
package app.rating2

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RichTextHelper
import app.analytics.checkLoginThen
import app.analytics.copyToClipboard
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics3.AnalyticsEvents
import app.analytics3.CommentUtils
import app.analytics3.GameNavigator
import app.analytics3.ParcelableResultHelper
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.util2.CountFormatter
import app.util2.JsonUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemUserCommentHistoryBinding
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.personalhome.rating.MyRating
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * When mEntrance is "我的发布", each tap on a card also sends a tracking event; mEntrance is also
 * handed to link clicks and the login check.
 */
class RatingHistoryAdapter(context: Context, private val mEntrance: String, private val fragment: Fragment, private val listViewModel: MyRatingViewModel): ListAdapter<MyRating>(context) {

    /**
     * Keyed by holder.getAdapterPosition(), so a comment the user expanded stays expanded when the row is bound
     * again.
     */
    private var expandedPositions = SparseBooleanArray()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val margin16 = 16f.dpToPx()

            // The first row gets an 8dp top margin, every other row 16dp.
            val topMargin = if (position == 0) 8f.dpToPx() else margin16

            holder.binding.gameInfo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    0, topMargin,
                    0, 0
                )
            }

            // 长按评论后跳过紧随其后的一次点击
            val isChildLongClick = Ref.BooleanRef()

            // Safe to index here because the footer, the only extra position, is bound by
            // FooterViewHolder instead.
            val item = mEntityList[position]

            holder.binding.gameName.text = item.game.name
            // A score of zero or less shows placeholder text instead of a number, in the primary
            // color rather than the text color.
            holder.binding.bravimexScoreNumber.text = if (item.game.score > 0f) item.game.score.toString() else "评分过少"

            val color = if (item.game.score > 0f) R.color.text_theme else R.color.primary_theme
            holder.binding.bravimexScoreNumber.setTextColor(getColor(color, holder.itemView.context))

            holder.binding.ratingStart.rating = item.star

            // Zero counts leave the text blank instead of showing 0.
            holder.binding.comment.text = if (item.reply > 0) CountFormatter.formatCountWan(item.reply) else ""
            holder.binding.vote.isChecked = item.me.isVoted
            holder.binding.vote.text = if (item.vote > 0) CountFormatter.formatCountWan(item.vote) else ""
            CommentUtils.setFormattedTime(holder.binding.timeTv, item.time)

            holder.binding.divider.visibility = if (position == 0) View.GONE else View.VISIBLE

            // An expanded row gets unlimited lines, others 3; e.g. a row expanded at position 5
            // rebinds as expanded.
            val maxLine = if (expandedPositions.get(holder.getAdapterPosition())) Int.MAX_VALUE else 3
            holder.binding.tvComment.setExpandMaxLines(maxLine)
            holder.binding.tvComment.setIsExpanded(Int.MAX_VALUE == maxLine)

            holder.binding.gameIcon.loadIcon(item.game.icon, item.game.iconSubscript)
            // Content such as "<tag>abc</tag>text" takes the tagged path through
            // createTaggedComment; anything not matching this pattern is shown as plain
            // highlighted text.
            if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(item.content).find()) {
                val source = RichTextHelper.createTaggedComment(item.content, R.color.text_theme)
                RichTextHelper.setHighlightedText(holder.binding.tvComment, source, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(mContext, mEntrance))
            } else {
                RichTextHelper.setHighlightedText(holder.binding.tvComment, item.content, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(mContext, mEntrance))
            }

            holder.binding.tvComment.setExpandCallback {
                // Records the position so the comment stays expanded after the row is recycled and
                // rebound.
                markExpanded(holder)
            }

            holder.binding.vote.setOnClickListener {
                if (mEntrance == "我的发布") {
                    AnalyticsEvents.trackSelfPublishContent("评论", "卡片内容")
                }
                // VoteToggleAction is passed to checkLoginThen rather than run directly.
                checkLoginThen(mContext, mEntrance, VoteToggleAction(holder, this, item))
            }

            holder.binding.gameInfo.setOnClickListener {
                if (mEntrance == "我的发布") {
                    AnalyticsEvents.trackSelfPublishContent("评论", "卡片内容")
                }
                GameNavigator.openGameDetail(mContext, item.game.id, entrance = "我的游戏评论")
            }

            holder.binding.commentInfo.setOnClickListener {
                if (mEntrance == "我的发布") {
                    AnalyticsEvents.trackSelfPublishContent("评论", "卡片内容")
                }
                // A long press on tvComment sets this flag; the click that follows is swallowed
                // here without navigating, though the tracking event above has already been sent.
                if (isChildLongClick.element) {
                    isChildLongClick.element = false
                    return@setOnClickListener
                }

                val exposureSource = ExposureSource("个人主页")

                val single = ExposureSource("我的发布")
                // Both exposure sources are serialized as one JSON list for the reply screen.
                val sources = JsonUtils.toJson(listOf(exposureSource, single))
                val intent = RatingReplyActivity.createIntent(mContext, item.game.id, commentId = item.id, scrollToComment = false, sources = sources, entrance = "我的游戏评论", path = "")
                // Request code 100 and this row's position are passed along with the intent.
                ParcelableResultHelper.startFragmentWithPosition(fragment, intent, 100, position)
            }

            holder.binding.tvComment.setOnLongClickListener {
                isChildLongClick.element = true
                // Tag blocks are stripped before copying, so "<tag>abc</tag>text" copies "text";
                // returning true consumes the long press.
                item.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "").copyToClipboard()
                true
            }
        } else if (holder is FooterViewHolder) {
            // The footer shows the loading, network-error or end state from the shared flags.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 100) {
            // The binding's static inflate(LayoutInflater, ViewGroup, boolean) is looked up and
            // called through reflection, without attaching to parent.
            val binding = ItemUserCommentHistoryBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, parent.getLayoutInflater(), parent, false) as ItemUserCommentHistoryBinding
            ViewHolder(binding)
        } else {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        }
    }

    /**
     * An empty list shows nothing, not even a footer; 5 items give 6 rows, with position 5 as the
     * footer.
     */
    override fun getItemCount(): Int {
        if (!mEntityList.isEmpty()) {
            return mEntityList.size + 1
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // 多一个是FooterView
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    inner class ViewHolder(val binding: ItemUserCommentHistoryBinding) : BaseViewHolder<Any>(binding.root)

    private fun markExpanded(holder: RecyclerView.ViewHolder) {
        /**
         * Assumes an item holder; the stored key is the holder's current adapter position.
         */
        expandedPositions.put((holder as ViewHolder).adapterPosition, true)
    }

    /**
     * Success callback for like: e.g. vote 4 shows "5" and checks the button, and the same values
     * are written into the MyRating so a rebind agrees.
     */
    private class VoteAddAction(private val rating: MyRating, private val holder: RecyclerView.ViewHolder) : () -> Unit {
        override fun invoke() {
            val newVoteCount = rating.vote + 1
            with((holder as ViewHolder).binding) {
                vote.text = "$newVoteCount"
                vote.isChecked = true
                rating.apply {
                    vote = newVoteCount
                    me.isVoted = true
                }
            }
        }
    }

    /**
     * Success callback for cancelLike: a count dropping from 1 to 0 shows blank, matching how
     * onBindViewHolder shows zero.
     */
    private class VoteRemoveAction(private val rating: MyRating, private val holder: RecyclerView.ViewHolder) : () -> Unit {
        override fun invoke() {
            val newVoteCount = rating.vote - 1
            with((holder as ViewHolder).binding) {
                vote.text = if (newVoteCount == 0) "" else "$newVoteCount"
                vote.isChecked = false
                rating.apply {
                    vote = newVoteCount
                    me.isVoted = false
                }
            }
        }
    }

    private class VoteToggleAction(private val holder: RecyclerView.ViewHolder, private val adapter: RatingHistoryAdapter, private val rating: MyRating) : () -> Unit {
        override fun invoke() {
            // The button's checked state when this runs picks the call: unchecked means like,
            // checked means cancelLike.
            if (!(holder as ViewHolder).binding.vote.isChecked) {
                adapter.listViewModel.like(rating.game.id, rating.id, VoteAddAction(rating, holder))
            } else {
                adapter.listViewModel.cancelLike(rating.game.id, rating.id, VoteRemoveAction(rating, holder))
            }
        }
    }
}
