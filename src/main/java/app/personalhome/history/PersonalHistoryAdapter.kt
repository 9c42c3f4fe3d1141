/*
 * Shows a user's browsing history in a RecyclerView: game-comment entries appear as rating cards,
 * other entries go through PersonalHistoryViewHolder, and a loading footer follows the last entry.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends each holder to its bind method. Rating cards keep their expand state in
 * expandedPositions and pass vote taps to PersonalHistoryViewModel, whose callbacks update both
 * the card and the entry so later rebinds match.
 */
package app.personalhome.history

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PersonalHomeRatingHolder
import app.analytics.RichTextHelper
import app.analytics.checkLoginThen
import app.fans.PersonalHistoryViewHolder
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.util2.formatCountWan
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import java.util.regex.Pattern

class PersonalHistoryAdapter(
    context: Context,
    private val mListViewModel: PersonalHistoryViewModel,
    private val mEntrance: String,
    private val itemClickCallback: (PersonalHistoryEntity, Int) -> Unit,
) : ListAdapter<PersonalHistoryEntity>(context) {

    /**
     * Records which positions the user has expanded; a missing key reads as false, so a card
     * starts collapsed until its expand callback stores true.
     */
    private var expandedPositions = SparseBooleanArray()

    /**
     * The view types come from getItemViewType: 22 gives a rating card, 101 the footer, and
     * anything else (100) the history holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            22 -> {
                val binding = PersonalHomeRatingBinding.bind(mLayoutInflater.inflate(R.layout.personal_home_rating, parent, false))
                PersonalHomeRatingHolder(binding)
            }
            101 -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
            else -> {
                PersonalHistoryViewHolder(mContext, CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)), itemClickCallback)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PersonalHistoryViewHolder -> bindHistoryHolder(holder, position)
            is PersonalHomeRatingHolder -> bindRatingHolder(holder, position)
            is FooterViewHolder -> {
                // The footer shows the loading, network-error or end-of-data state from the base
                // adapter's flags.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives no rows, not even a footer; otherwise one row is added for
        // the footer, e.g. 5 entries give 6 rows.
        return mEntityList?.run { if (isNotEmpty()) size + 1 else 0 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last row is always the footer, so mEntityList is only indexed for the positions
        // before it.
        return if (position == itemCount - 1) {
            101 // 脚部 view
        } else {
            when (mEntityList[position].type) {
                "game_comment" -> 22
                else -> 100
            }
        }
    }

    private fun bindHistoryHolder(holder: PersonalHistoryViewHolder, position: Int) {
        val entity = mEntityList[holder.adapterPosition]
        holder.bindHistory(entity, mEntrance, position)
    }

    private fun bindRatingHolder(holder: PersonalHomeRatingHolder, position: Int) {
        val entity = mEntityList[holder.adapterPosition]
        holder.binding.apply {
            // A zero count shows blank text rather than "0"; the cancel-like callback below keeps
            // the same rule.
            comment.text = if (entity.count.comment > 0) entity.count.comment.formatCountWan() else ""
            vote.isChecked = entity.me.isVoted
            vote.text = if (entity.count.vote > 0) entity.count.vote.formatCountWan() else ""
            ratingStart.rating = entity.comment.star.toFloat()
            userIcon.bindImages(entity.user?.border, entity.user?.icon, entity.user?.auth?.icon)

            // 展开收起
            val expandMaxLines = if (expandedPositions.get(holder.adapterPosition)) Int.MAX_VALUE else 3
            // An expanded position gets unlimited lines and is marked as expanded; any other
            // position is capped at three lines.
            content.setExpandMaxLines(expandMaxLines)
            content.setIsExpanded(Int.MAX_VALUE == expandMaxLines)
            // Content with a <tag>…</tag> pair followed by more text is first built into tagged
            // rich text, and plain content is highlighted as is; both branches record the
            // expansion under the holder's current position.
            if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(entity.comment.content).find()) {
                val builder = RichTextHelper.createTaggedComment(entity.comment.content, R.color.text_theme)
                RichTextHelper.setHighlightedText(content, builder, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(mContext, mEntrance))
                content.setExpandCallback { expandedPositions.put(holder.adapterPosition, true) }
            } else {
                RichTextHelper.setHighlightedText(content, entity.comment.content, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(mContext, mEntrance))
                content.setExpandCallback { expandedPositions.put(holder.adapterPosition, true) }
            }

            // 监听
            root.setOnClickListener {
                // This reports the position passed to the bind, while the entity was looked up by
                // adapterPosition.
                itemClickCallback(entity, position)
            }
            vote.setOnClickListener {
                // Voting only runs through checkLoginThen, and the current checked state decides
                // whether the tap likes or unlikes.
                mContext.checkLoginThen(mEntrance, action = {
                    if (!vote.isChecked) {
                        // The callback runs only after the server accepts the vote, so the view
                        // and the entity change together, e.g. 4 votes become 5.
                        mListViewModel.like(entity.comment.game.id ?: "", entity.comment.id) {
                            val likeCount = entity.count.vote + 1
                            vote.text = likeCount.toString()
                            vote.isChecked = true
                            entity.count.vote = likeCount
                            entity.me.isVoted = true
                        }
                    } else {
                        mListViewModel.cancelLike(entity.comment.game.id ?: "", entity.comment.id) {
                            val likeCount = entity.count.vote - 1
                            // Going from 1 to 0 blanks the text, which matches how bind shows a
                            // zero count.
                            vote.text = if (likeCount == 0) "" else likeCount.toString()
                            vote.isChecked = false
                            entity.count.vote = likeCount
                            entity.me.isVoted = false
                        }
                    }
                })
            }
        }
    }
}
