/*
 * Shows RatingComment entries as RecyclerView rows, followed by one footer row that shows the
 * loading, network-error or end state. Comment rows show the user icon, badge, name, star rating,
 * relative time and content. The content goes through buildStyledText, which splits it on <strike>
 * and <background> tag pairs and gives each piece its own spans. getItemCount adds one slot for
 * the footer, getItemViewType gives the last slot type 101, and onCreateViewHolder inflates the
 * footer layout for that type.
 */
package rating.comment

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics3.NewsUtils
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCommentLogItemBinding
import com.gh.gamecenter.entity.RatingComment
import ui.holder.FooterViewHolder

class RatingCommentAdapter(context: Context, val viewModel: BaseListViewModel<RatingComment>) :
    ListAdapter<RatingComment>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                // A CommentViewHolder only sits at positions below mEntityList.size, because the
                // footer takes the last slot, so this index stays in range.
                val comment = mEntityList[position]
                ImageUtils.loadImageSimple(holder.binding.userIcon, comment.user.icon)
                ImageUtils.loadImageSimple(holder.binding.userBadge, comment.user.auth?.icon)
                holder.binding.commentItem.setBackgroundColor(getColor(R.color.ui_surface, mContext))
                holder.binding.userName.text = comment.user.name
                holder.binding.userName.setTextColor(getColor(R.color.text_black, mContext))
                holder.binding.ratingStart.rating = comment.star.toFloat()
                holder.binding.time.text = NewsUtils.getRelativeDate(comment.time)
                holder.binding.content.setTextColor(getColor(R.color.text_primary, mContext))
                val spannableString = buildStyledText(comment.content)
                holder.binding.content.text = spannableString
            }

            is FooterViewHolder -> {
                // The footer draws itself from the three state flags that ListAdapter keeps.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // 101 is the footer view type
        if (viewType == 101) {
            val view: View =
                mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            holder = FooterViewHolder(view)
        } else {
            val view: View =
                mLayoutInflater.inflate(R.layout.game_comment_log_item, parent, false)
            val binding = GameCommentLogItemBinding.bind(view)
            holder = CommentViewHolder(binding)
        }
        return holder
    }

    /**
     * Works through the text one tag pair at a time, always taking the pair that opens first, and
     * turns it into segments. For example, "a<strike>b</strike>c" gives (0,"a") and (1,"b"); the
     * loop then stops because no pair is left, and "c" is added as plain text. A tag without its
     * matching close tag stays in the output as literal text.
     */
    fun buildStyledText(content: String): SpannableStringBuilder {
        val segments = mutableListOf<StyledSegment>()

        var remaining = content
        var maxDepth = 0
        // Both flags start true, so the loop runs at least once. With no tags at all, the else
        // branch splits into one part and breaks, and the whole content is left in remaining.
        var hasStrike = true
        var hasBackground = true

        while (hasStrike || hasBackground) {
            val s = remaining.indexOf("<strike>")
            val bg = remaining.indexOf("<background>")
            // A background pair is taken when it opens before any strike pair, or when there is no
            // strike tag at all.
            if (bg != -1 && (s == -1 || s >= bg)) {
                // The limit of 2 cuts only at the first opening tag; the second split then cuts at
                // the first closing tag after it.
                val before = remaining.split("<background>".toRegex(), 2)
                if (before.size != 2) break
                val after = before[1].split("</background>".toRegex(), 2)
                if (after.size != 2) break
                val normalText = before[0]
                val styledText = after[0]
                // Text after the closing tag is scanned again on the next pass.
                remaining = after[1]
                if (normalText.isNotEmpty()) segments.add(StyledSegment(0, normalText))
                if (styledText.isNotEmpty()) segments.add(StyledSegment(2, styledText))
            } else {
                val before = remaining.split("<strike>".toRegex(), 2)
                if (before.size != 2) break
                val after = before[1].split("</strike>".toRegex(), 2)
                if (after.size != 2) break
                val normalText = before[0]
                val styledText = after[0]
                remaining = after[1]
                if (normalText.isNotEmpty()) segments.add(StyledSegment(0, normalText))
                if (styledText.isNotEmpty()) segments.add(StyledSegment(1, styledText))
            }

            // These checks only test that both tags appear, not that they are in order. A later
            // split that finds no tag exits through the size checks.
            hasStrike = remaining.run { contains("<strike>") && contains("</strike>") }
            hasBackground = remaining.run { contains("<background>") && contains("</background>") }
            // Limits the scan to 50 tag pairs; anything after that is kept as unstyled text.
            if (++maxDepth >= 50) break
        }

        // Text left after the last pair, including any unmatched tags, is added as plain text.
        if (remaining.isNotEmpty()) {
            segments.add(StyledSegment(0, remaining))
        }

        val result = SpannableStringBuilder()

        if (segments.isNotEmpty()) {
            for (seg in segments) {
                // Each span's range is the new length minus the segment length, so it covers only
                // the text just appended.
                result.append(seg.content)

                if (seg.type == 1) {
                    // strikethrough
                    result.setSpan(
                        ForegroundColorSpan(getColor(R.color.hint, mContext)),
                        result.length - seg.content.length,
                        result.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    result.setSpan(
                        StrikethroughSpan(),
                        result.length - seg.content.length,
                        result.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (seg.type == 2) {
                    // highlighted
                    result.setSpan(
                        ForegroundColorSpan(getColor(R.color.text_white, mContext)),
                        result.length - seg.content.length,
                        result.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    result.setSpan(
                        BackgroundColorSpan(getColor(R.color.text_theme, mContext)),
                        result.length - seg.content.length,
                        result.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else {
            // Reached when no segment was produced, such as empty content or "<strike></strike>".
            // The original string, tags included, is shown.
            result.append(content)
        }

        return result
    }

    override fun getItemCount(): Int {
        // An empty list gives zero items, so no footer is shown either.
        return if (mEntityList != null && mEntityList.isNotEmpty()) {
            mEntityList.size + 1
        } else 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 comments, itemCount is 4, so position 3 gets the footer type and positions 0 to 2
        // get type 100.
        return if (position == itemCount - 1) {
            101
        } else 100
    }

    inner class CommentViewHolder(val binding: GameCommentLogItemBinding) :
        BaseViewHolder<Any>(binding.root)

    // type: 0 plain text, 1 strikethrough, 2 highlighted background
    class StyledSegment(val type: Int, val content: String)
}
