package app.comment

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentViewHolder
import app.adapter.NewCommentViewHolder
import app.analytics.checkLoginThen
import app.analytics.copyToClipboard
import app.analytics3.CommentPopupMenu
import app.analytics3.CommentUtils
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.article.CommentListener
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.util2.SpanBuilder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.NewCommentItemBinding
import com.gh.gamecenter.feature.entity.CommentEntity

/**
 * Shows a paged list of comments followed by one footer row. The view model supplies the content
 * type and target ids for the popup menus and like calls. The conversation flag goes to the popup
 * menus. mEntrance is passed to the user-home navigation from the reply name and from the author
 * view.
 */
class CommentAdapter(context: Context,
                     var mViewModel: CommentListViewModel,
                     var mIsShowingConversation: Boolean,
                     var mCommentCallBackListener: CommentListener,
                     var mCommentOptionClickListener: CommentOptionClickListener? = null,
                     var mEntrance: String) : ListAdapter<CommentEntity>(context) {
    /**
     * Checks the footer states in priority order: a network error hides the spinner and shows the
     * error text; a list that is not yet over shows the spinner with the loading text; an over but
     * empty list shows the empty-comment hint; anything else shows the load-over hint.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        holder.hint.textSize = 12f
        holder.hint.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_B3B3B3))
        if (mIsNetworkError) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.loading_error_network)
        } else if (!mIsOver) {
            holder.hint.setText(R.string.loading)
            holder.loading.visibility = View.VISIBLE
        } else if (mEntityList.size == 0) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.comment_empty)
        } else {
            holder.hint.setText(R.string.load_over_hint)
            holder.loading.visibility = View.GONE
        }
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                bindCommentItem(holder, position)
            }
            is FooterViewHolder -> bindFooter(holder)
        }
    }

    /**
     * View type 14 matches what getItemViewType returns for the last position. Every other type
     * inflates the comment item layout, which is bound only if its holder is a CommentViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // 14 is the footer view type
        if (viewType == 14) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            viewHolder = FooterViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.new_comment_item, parent, false)
            val binding = NewCommentItemBinding.bind(view)
            viewHolder = NewCommentViewHolder(binding)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // One extra row is reserved for the footer, so 5 comments give 6 rows. An empty or null
        // list gives 0 rows, so no footer is shown either.
        return if (mEntityList != null && mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer: with 6 rows, position 5 gets type 14 and positions
        // 0 to 4 get 100.
        return if (position == itemCount - 1) 14 else 100
    }

    private fun bindCommentItem(holder: CommentViewHolder, position: Int) {
        // This flag is shared by the content long-click listener and the row click listener set up
        // in this bind. It makes the row ignore the click that follows a long press.
        var isChildLongClick = false
        // Safe to index directly because the footer is always the last position, past the end of
        // mEntityList.
        val entity = mEntityList[position]
        CommentUtils.bindViewHolder(mContext, holder, entity)
        CommentUtils.setFormattedTime(holder.timeText, entity.time)

        // 回复类型，此时要显示 回复 A ： 哈哈哈
        val parentUser = entity.parentUser
        // The name is padded with a space on each side so it stands apart from the prefix and the
        // badge.
        var parentName: String= ""
        if (parentUser != null) {
            // 被回复者不为空，此时显示 回复被回复者
            parentName = " ${parentUser.name} "
            // The span range 0 to 2 covers the whole two-character reply prefix.
            val replyText = SpanBuilder("回复")
                    .setColorResource(holder.itemView.context, 0, 2, R.color.text_tertiary)
                    .build()
            val replyQuoteAuthorText = SpanBuilder(parentName)
                    .setClickable(mContext, 0, parentName.length, R.color.text_secondary) {
                GameNavigator.openUserHome(holder.itemView.context, parentUser.id, 1, mEntrance, "")
            }.build()
            // The colon text is also two characters, a space and a full-width colon, so 0 to 2
            // colours all of it.
            val colonText = SpanBuilder(" ：")
                    .setColorResource(holder.itemView.context, 0, 2, R.color.text_tertiary)
                    .build()
            // The badge stays empty unless the replied-to user's me entry marks them as the
            // comment owner. In that case an image span replaces its two characters.
            var authorCommentBadge: CharSequence = ""
            if (parentUser.me != null && parentUser.me!!.isCommentOwner) {
                authorCommentBadge= SpanBuilder("作者")
                        .setImageSpan(0, 2,R.drawable.ic_hint_author)
                        .build()
            }
            // The pieces are appended in this order: prefix, clickable name, optional badge,
            // colon, then the comment body.
            holder.commentContent.text = SpannableStringBuilder()
                    .append(replyText)
                    .append(replyQuoteAuthorText)
                    .append(authorCommentBadge)
                    .append(colonText)
                    .append(entity.content)
        } else {
            // 普通评论
            holder.commentContent.text = entity.content
        }

        // A long press copies the content with every <tag ...>...</tag> block stripped out. It
        // returns true to consume the press and sets the flag so the row's next click is skipped.
        holder.commentContent.setOnLongClickListener { v ->
            isChildLongClick = true
            entity.content?.replace(Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>"), "")?.copyToClipboard()
            true
        }
        var key = ""
        // This default is the article page label. It is kept for article types and for any type
        // not listed below.
        var pageNameStat = "社区文章详情-评论管理"
        when (mEntrance) {
            "(视频详情-评论列表)" -> key = "视频详情-评论管理"
            "(视频-评论详情-查看对话)" -> key = "视频详情-评论管理-查看对话"
            "(答案详情-评论列表)" -> key = "回答详情-评论管理"
            "(答案-评论详情-查看对话)" -> key = "回答详情-评论管理-查看对话"
            "(文章详情-评论列表)" -> key = "社区文章详情-评论管理"
            "(文章-评论详情-查看对话)" -> key = "社区文章详情-评论管理-查看对话"
        }
        // The user id is passed to checkThenRun, which decides whether the block that opens the
        // commenter's home runs.
        holder.userIcon.setOnClickListener {
            DialogHelper.checkThenRun(mContext, entity.user.id, {
                val entranceProfile = "${entity.user.name}（${entity.user.id}）"
                GameNavigator.openUserHome(mContext,entity.user.id)
            })
        }
        // A tap on the name is routed through the avatar, so both go down the same path.
        holder.userName.setOnClickListener{ holder.userIcon.performClick() }
        // The same check-then-open flow is used here, but for the replied-to user, with their
        // badge passed to the check.
        holder.quoteContainer.setOnClickListener {
            DialogHelper.checkThenRun(mContext, parentUser!!.badge, {
                var entranceProfile = "${parentUser.name}（${parentUser.id}）"
                GameNavigator.openUserHome(mContext, parentUser.id)
            })
        }
        // Each content type shares one menu with its conversation variant. The video menu also
        // gets the video-author flag, and any other type opens no menu.
        holder.moreView.setOnClickListener {
            when (mViewModel.commentType) {
                ContentType.ANSWER,
                ContentType.ANSWER_CONVERSATION -> CommentPopupMenu.showForAnswer(it, entity, mIsShowingConversation, mViewModel.answerId, mCommentOptionClickListener)
                ContentType.COMMUNITY_ARTICLE,
                ContentType.COMMUNITY_ARTICLE_CONVERSATION -> CommentPopupMenu.showForArticle(it, entity, mIsShowingConversation, mViewModel.articleId, mViewModel.communityId, false, false, mCommentOptionClickListener)
                ContentType.VIDEO,
                ContentType.VIDEO_CONVERSATION -> CommentPopupMenu.showForVideo(it, entity, mIsShowingConversation, mViewModel.videoId, mViewModel.isVideoAuthor, false, mCommentOptionClickListener)
                else -> Unit
            }
        }
        // The page label for statistics comes from the content type. Article types keep the
        // default set above.
        when (mViewModel.commentType) {
            ContentType.ANSWER,
            ContentType.ANSWER_CONVERSATION -> pageNameStat = "回答详情-评论管理"
            ContentType.COMMUNITY_ARTICLE,
            ContentType.COMMUNITY_ARTICLE_CONVERSATION -> Unit
            ContentType.GAME_COLLECTION,
            ContentType.GAME_COLLECTION_CONVERSATION -> pageNameStat = "游戏单详情-评论管理"
            ContentType.COMMUNITY_QUESTION,
            ContentType.COMMUNITY_QUESTION_CONVERSATION -> pageNameStat = "问题详情-评论管理"
            ContentType.VIDEO,
            ContentType.VIDEO_CONVERSATION -> pageNameStat = "视频详情-评论管理"
        }
        // Video content passes 2 and everything else passes 1. The value is sent to openUserHome
        // together with the entrance and the page label.
        val position = if (mViewModel.commentType.isVideo()) 2 else 1
        holder.authorView.setOnClickListener { GameNavigator.openUserHome(mContext, entity.user.id, position, mEntrance, pageNameStat) }
        holder.userBadge.setOnClickListener { GameNavigator.openUserHome(mContext, entity.user.id, position, mEntrance, pageNameStat) }
        // Any non-zero priority shows the badge, whether it is positive or negative.
        if (entity.priority != 0) holder.badgeView.visibility = View.VISIBLE else holder.badgeView.visibility = View.GONE
        // All target ids from the view model are passed along, together with the like count and
        // icon views of this row.
        holder.likeContainer.setOnClickListener {
            CommentUtils.likeCommentTracked(mContext, mViewModel.answerId, mViewModel.articleId, mViewModel.communityId,
                    mViewModel.videoId, mViewModel.questionId, entity,
                    holder.likeCount, holder.likeIcon, null)
        }
        // If the click follows a long press on the content, the flag is cleared and the click is
        // dropped once.
        holder.itemView.setOnClickListener { v: View? ->
            if (isChildLongClick) {
                isChildLongClick = false
                return@setOnClickListener

            }
            // 回复按钮是显示，说明不是回复视图，能执行回复操作
            if (holder.replyView.visibility == View.VISIBLE) {
                checkLoginThen(mContext, "回答详情-评论-回复") {
                    mCommentCallBackListener.onCommentSelected(entity)
                }
            }
        }
    }

}
