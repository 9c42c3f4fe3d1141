/*
 * Binds one comment row in a nested comment list: user info, like state, content with an optional
 * pinned icon, time and region, and, for top-level rows, an inline list of replies that can be
 * paged open and collapsed. bind drives the flow. It calls bindUserInfo first so the like-count
 * text color reflects the viewer's vote, because both bind and CommentClickListener read that
 * color back as the vote state. For top-level rows, the entity's reply count is reduced once by
 * the inline sub-comments, tracked in a shared companion map. setupReplies and updateExpandText
 * then manage the nested StairsCommentAdapter and the expand/collapse label through the expanded
 * field.
 */
package app.comment

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ClickDebouncer
import app.analytics.RichTextHelper
import app.analytics.checkLoginThen
import app.analytics.dpToPx
import app.analytics3.CommentPopupMenu
import app.analytics3.CommentUtils
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.article.CommentListener
import app.ui2.BaseViewHolder
import app.user.AccountManager
import app.util2.CenteredImageSpan
import app.util2.CountFormatter
import app.util2.SpanBuilder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.feature.entity.CommentEntity
import com.fenrovio.assistant.HaloApp
import java.lang.ref.WeakReference

class StairsCommentViewHolder : BaseViewHolder<CommentEntity> {

    /**
     * When true the row is shown flat: no side margins, the reply container is hidden, and both
     * the one-time reply-count adjustment and setupReplies are skipped.
     */
    val isReplyComment: Boolean
    /**
     * Picks the wording in updateExpandText: true shows the remaining reply count, false the
     * generic more-replies label. It turns false once a page is requested and back to true on
     * collapse.
     */
    var expanded = true
    val binding : StairsCommentItemBinding
    val entrance : String

    companion object {
        // Entities whose reply count already excludes the inline sub-comments, keyed by identity.
        private val repliesAdjusted = HashMap<Int, WeakReference<CommentEntity>>()
    }

    /**
     * isReplyComment defaults to false, which gives a top-level row with a reply area.
     */
    constructor(binding: StairsCommentItemBinding, entrance : String, isReplyComment : Boolean = false) : super(binding.root) {
        this.binding = binding
        this.entrance = entrance
        this.isReplyComment = isReplyComment
    }

    /**
     * Views are taken from holder's binding, but several click handlers read binding.root.context
     * from this instance. Order matters here: bindUserInfo must run before isVote is read below,
     * and the reply-count adjustment must happen before setupReplies, which uses the reduced count
     * for visibility and the label.
     */
    fun bind(holder: StairsCommentViewHolder, mViewModel: CommentListViewModel, commentEntity: CommentEntity, mEntrance: String, mArticleAuthor: Boolean, option: CommentOptionClickListener?, mCommentCallBackListener: CommentListener) {
        val context = holder.binding.root.context
        var isChildLongClick = false

        holder.bindUserInfo(binding.root.context, commentEntity)

        // 动态修改框体margin
        val commentLayoutParams = holder.binding.commentContainer.layoutParams as LinearLayout.LayoutParams
        if (isReplyComment) {
            commentLayoutParams.leftMargin = 0
            commentLayoutParams.rightMargin = 0
            holder.binding.replyContainer.visibility = View.GONE
        } else {
            // Mutates the entity once; later binds of the same entity skip the subtraction.
            // After this, reply counts only the replies not yet shown inline, e.g. reply 10
            // with 3 inline sub-comments leaves 7.
            val adjustKey = System.identityHashCode(commentEntity)
            // The weak reference guards against a different object sharing the identity hash, and
            // it lets an entity be collected. If the referent is gone, a new entity with the same
            // key is adjusted as if unseen.
            if (repliesAdjusted[adjustKey]?.get() !== commentEntity) {
                commentEntity.reply -= commentEntity.subCommentList?.size ?: 0
                repliesAdjusted[adjustKey] = WeakReference(commentEntity)
            }
            // Uses the adjusted count: 16dp below the bubble when replies remain to be fetched,
            // 24dp otherwise.
            commentLayoutParams.bottomMargin = if (commentEntity.reply > 0) 16F.dpToPx() else 24F.dpToPx()
            setupReplies(holder, mViewModel, commentEntity, mEntrance, mArticleAuthor, option, mCommentCallBackListener)
        }
        holder.binding.commentContainer.layoutParams = commentLayoutParams

        // 评论内容
        if (!TextUtils.isEmpty(mViewModel.videoId)) {
            // The content is parsed into highlighted, clickable rich text only when the view model
            // has a non-empty videoId; otherwise the else branch sets it as plain text.
            val builder = RichTextHelper.createHighlightedText(context, commentEntity.content ?: "", highlightColorId = 0, highlightedTextClickListener = RichTextHelper.LinkClickListener(context, mEntrance))
            // 置顶评论显示置顶
            if ((commentEntity.me?.isContentOwner == true && commentEntity.priority == 1 ) || commentEntity.priority == 0) {
            } else {
                // The pinned icon is added unless priority is 0, or priority is 1 and the viewer
                // owns the content. Three spaces are appended and the image span replaces only the
                // last one, leaving two as a gap before the icon.
                builder.append("   ")
                builder.setSpan(
                    CenteredImageSpan(
                        HaloApp.getInstance().application,
                        R.drawable.ic_comment_top
                    ), builder.length - 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            holder.binding.commentContent.text = builder

        } else {
            holder.binding.commentContent.text = commentEntity.content
        }

        // 评论时间
        CommentUtils.setFormattedTime(holder.binding.commentTime, commentEntity.time)
        // 判断是否显示位置信息，并进行添加
        commentEntity.source?.let { if(it.region.isNotEmpty()) holder.binding.commentTime.text = holder.binding.commentTime.text.toString() + " · ${it.region}" }

        // 入口对应的打点名称
        val mMentanceMore = when(mEntrance){
            "(文章详情-评论列表)"->{
                "社区文章详情-评论管理"
            }
            "(文章-评论详情-查看对话)"->{
                "社区文章详情-评论管理-查看对话"
            }
            "(答案详情-评论列表)"->{
                "回答详情-评论管理"
            }
            "(答案-评论详情-查看对话)"->{
                "回答详情-评论管理-查看对话"
            }
            "(视频详情-评论列表)"->{
                "视频详情-评论管理"
            }
            "(视频-评论详情-查看对话)"->{
                "视频详情-评论管理-查看对话"
            }
            else->{""}
        }
        // 徽章
        holder.binding.sdvUserBadge.setOnClickListener {
            // Opens the badge dialog for the commenter's badge; the last statement of the trailing
            // lambda navigates to the commenter's home page.
            DialogHelper.showBadgeDialog(binding.root.context, commentEntity.user.badge) {
                "${commentEntity.user.name}（${commentEntity.user.id}）"
                GameNavigator.openUserHome(binding.root.context, commentEntity.user.id)
            }
        }

        var isVote = false
        // Captures the vote state at bind time from the text color bindUserInfo just set.
        // CommentClickListener keeps this as the last submitted state.
        if (holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(context, R.color.text_theme)) {
            isVote = true
        }
        holder.binding.commentLikeContainer.setOnClickListener(CommentClickListener(holder, context, commentEntity, isVote, mViewModel))
        // 操作按钮
        holder.itemView.setOnLongClickListener {
            // Set before the popup so that the next click on the row is swallowed once and the
            // flag is cleared, rather than selecting the comment for reply.
            isChildLongClick = true
            holder.binding.apply {
                CommentPopupMenu.showForVideo(
                    this.commentLikeContainer,
                    commentEntity,
                    mArticleAuthor,
                    mViewModel.videoId,
                    mViewModel.isVideoAuthor,
                    false,
                    option
                )
            }

            // Returning true consumes the long press.
            return@setOnLongClickListener true
        }

        holder.itemView.setOnClickListener {
            if (isChildLongClick) {
                isChildLongClick = false
                return@setOnClickListener
            }
            // Selecting the comment for reply always goes through checkLoginThen with this fixed
            // label, whatever the entrance.
            checkLoginThen(binding.root.context, "回答详情-评论-回复") {
                mCommentCallBackListener.onCommentSelected(commentEntity)
            }
        }
        // With no else branch, this when must cover every ContentType value to compile, so a new
        // content type needs a label here. The label is passed along with the entrance when
        // opening a user home page.
        val mContentType: String = when (mViewModel.commentType) {
            ContentType.GAME_COLLECTION,ContentType.GAME_COLLECTION_CONVERSATION->{
                "游戏单详情-评论管理"
            }
            ContentType.ANSWER,ContentType.ANSWER_CONVERSATION->{
                "回答详情-评论管理"
            }
            ContentType.COMMUNITY_ARTICLE,ContentType.COMMUNITY_ARTICLE_CONVERSATION->{
                "社区文章详情-评论管理"
            }
            ContentType.VIDEO,ContentType.VIDEO_CONVERSATION->{
                "视频详情-评论管理"
            }
            ContentType.COMMUNITY_QUESTION,ContentType.COMMUNITY_QUESTION_CONVERSATION->{
                "问题详情-评论管理"
            }
        }
        // 用户头像点击
        holder.binding.commentUserIcon.setOnClickListener {
            GameNavigator.openUserHome(binding.root.context, commentEntity.user.id, 2, mEntrance, mContentType)
        }

        // 用户名点击
        holder.binding.commentUserName.setOnClickListener {
            GameNavigator.openUserHome(binding.root.context, commentEntity.user.id, 2, mEntrance, mContentType)
        }

    }


    /**
     * Shows the reply container when there are unfetched replies or inline sub-comments, and shows
     * the expand row only when unfetched replies remain. A new StairsCommentAdapter is created on
     * every bind and seeded with the inline sub-comments; the click handler either pages more
     * replies through it or resets it. The boolean parameter is forwarded unchanged to the
     * adapter.
     */
    fun setupReplies(
        holder: StairsCommentViewHolder,
        mViewModel: CommentListViewModel,
        commentEntity: CommentEntity,
        mEntrance: String,
        boolean : Boolean,
        option: CommentOptionClickListener?,
        commentCallBackListener: CommentListener
    ) {
        holder.binding.replyContainer.visibility =
            if (commentEntity.reply > 0 || !commentEntity.subCommentList.isNullOrEmpty()) View.VISIBLE else View.GONE

        holder.binding.expandMoreLl.visibility = if (commentEntity.reply > 0) View.VISIBLE else View.GONE


        // Declared outside apply because the click handler below needs it. Inside apply the bare
        // name resolves to this local rather than the RecyclerView property, so the view is set
        // through this.adapter.
        var adapter : StairsCommentAdapter ? = null
        // 设置子评论列表
        holder.binding.stairsRv.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(holder.binding.root.context)
            adapter = StairsCommentAdapter(holder.binding.root.context, mViewModel, commentEntity, mEntrance, boolean, option, commentCallBackListener)
            // ↓↓↓ 添加子评论内容
            if (commentEntity.subCommentList != null) {
                adapter?.replyComments?.addAll(commentEntity.subCommentList!!)
            }
            // ↑↑↑ 添加子评论内容
            this.adapter = adapter
        }

        // Starts in the prompt state; with expanded true this shows the remaining count, for
        // example 7 after 3 of 10 replies are shown inline.
        updateExpandText(holder, commentEntity, true)

        holder.binding.expandMoreLl.setOnClickListener {
            adapter?.apply {
                // The label text doubles as state: the collapse label means replies were loaded.
                // So this branch resets the page position to 0, restores only the inline
                // sub-comments, and shows the count prompt again.
                if (holder.binding.expandMoreTv.text == "收起") {
                    expanded = true
                    this.position = 0
                    replyComments.clear()
                    if (commentEntity.subCommentList != null) {
                        replyComments.addAll(commentEntity.subCommentList!!)
                    }
                    notifyDataSetChanged()
                    updateExpandText(holder, commentEntity, true)
                } else {
                    // Advances the page before loading, so the first tap requests page 1.
                    this.position = this.position + 1
                    loadReplies {
                        // Keeps the expand prompt while the callback value is at least 3 and the
                        // list has not reached the full total, which is the adjusted reply count
                        // plus the inline ones. Example: reply 7 with 3 inline gives 10. If a page
                        // brings the list to 6, the prompt stays; at 10, or with a value under 3,
                        // the collapse label appears.
                        if (it>= 3 && replyComments.size != commentEntity.reply + (commentEntity.subCommentList?.size ?: 0)) {
                            updateExpandText(holder, commentEntity, true)
                        } else {
                            updateExpandText(holder, commentEntity, false)
                        }
                    }
                    // Set right after the load call, so any later prompt uses the generic
                    // more-replies wording instead of the count.
                    expanded = false
                }
            }
        }
    }

    /**
     * Resets the like views to the unselected look first, so a reused row keeps no earlier vote
     * state; the count's text color then becomes the vote marker that other code reads. A zero
     * vote count hides the number, and the selected look is applied only when me reports a vote.
     */
    fun bindUserInfo(context: Context?, commentEntity: CommentEntity) {
        val me = commentEntity.me

        // 判断是否需要添加【我赞过】选中状态
        binding.apply {
            commentLikeCount.setTextColor(ContextCompat.getColor(context!!, R.color.hint))
            commentLike.setImageResource(R.drawable.comment_vote_unselect)
            if (commentEntity.vote == 0) {
                commentLikeCount.visibility = View.GONE
            } else {
                // 判断是否显示选中状态
                if (me != null) {
                    if(me.isCommentVoted) {
                        commentLikeCount.setTextColor(ContextCompat.getColor(context, R.color.text_theme))
                        commentLike.setImageResource(R.drawable.comment_vote_select)
                    }
                }
                commentLikeCount.visibility = View.VISIBLE
                commentLikeCount.text = CountFormatter.formatCountWan(commentEntity.vote)
            }

            if (commentEntity.user.badge != null) {
                binding.sdvUserBadge.visibility = View.VISIBLE
                ImageUtils.loadImageSimple(sdvUserBadge, commentEntity.user.badge!!.displayIcon)
            } else sdvUserBadge.visibility = View.GONE


        }


        // 获取登录用户的信息
        val loginUserInfo = AccountManager.getInstance().userInfo
        val replyUserInfo = commentEntity.parent?.user
        // 判断是否有回复，并添加对应的数据回复，如果没有回复就加载原本的user属性
        if (me?.isCommentOwner == true && loginUserInfo != null) {
            // 添加作者标识
            if (commentEntity.me?.isContentOwner == true && commentEntity.parent == null) {
                // When the viewer owns the comment and a login user exists, the plain name and the
                // avatar come from the login account, while the reply form still uses the comment
                // user's name. In both branches the author tag shows only for a top-level comment
                // whose me marks the viewer as content owner.
                binding.commentAuthor.visibility = View.VISIBLE
            } else {
                binding.commentAuthor.visibility = View.GONE
            }
            // 是否回复，“回复”二字单独着色
            if (replyUserInfo == null || TextUtils.isEmpty(replyUserInfo.name)) binding.commentUserName.text = loginUserInfo.name else binding.commentUserName.text = SpanBuilder(commentEntity.user.name + " 回复 " + replyUserInfo.name).setColorResource(binding.root.context, (commentEntity.user.name?.length ?: 0) + 1, (commentEntity.user.name?.length ?: 0) + 3, R.color.text_secondary).build()
            // 设置头像
            binding.commentUserIcon.bindImages(loginUserInfo.iconBorder?.url, loginUserInfo.icon, loginUserInfo.auth?.icon)
        } else {
            // 添加作者标识
            if (commentEntity.me?.isContentOwner == true && commentEntity.parent == null) {
                binding.commentAuthor.visibility = View.VISIBLE
            } else {
                binding.commentAuthor.visibility = View.GONE
            }
            // 是否回复，“回复”二字单独着色
            if (replyUserInfo == null || TextUtils.isEmpty(replyUserInfo.name)) binding.commentUserName.text = commentEntity.user.name else binding.commentUserName.text = SpanBuilder(commentEntity.user.name + " 回复 " + (replyUserInfo.name)).setColorResource(binding.root.context, (commentEntity.user.name?.length ?: 0) + 1, (commentEntity.user.name?.length ?: 0) + 3, R.color.text_secondary).build()
            // In both reply forms the colored range starts one past the name length and ends two
            // later, covering the two characters after the name and its space. For example, with
            // the name Ann, the string Ann 回复 Bob colors positions 4 and 5.
            binding.commentUserIcon.bindImages(commentEntity.user.border, commentEntity.user.icon, commentEntity.user.auth?.icon)
        }

    }

    /**
     * isExpanded true shows the expand prompt with a down arrow; false shows the collapse label
     * with an up arrow. The click handler in setupReplies compares this text with the collapse
     * label to decide what a tap does.
     */
    fun updateExpandText(holder: StairsCommentViewHolder, commentEntity: CommentEntity, isExpanded: Boolean) {
        if (isExpanded) {
            holder.binding.expandMoreTv.text = if (expanded) "展开${commentEntity.reply}条回复" else "展开更多回复"
            holder.binding.expandMoreIv.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_expand_down))
        } else {
            holder.binding.expandMoreTv.text = "收起"
            holder.binding.expandMoreIv.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_shrink_up))
        }
    }


    /**
     * isVote starts as the bind-time vote state and afterwards holds the state last submitted.
     */
    inner class CommentClickListener(private val holder: StairsCommentViewHolder, private val context: Context, private val commentEntity: CommentEntity, private var isVote: Boolean, private val mViewModel: CommentListViewModel) : View.OnClickListener {
        override fun onClick(view: View?) {
            // submit 为 false 时先在本地切换点赞状态，为 true 时再按最终状态提交
            ClickDebouncer.debounce { submit ->
                if (!submit) {
                    // The text color decides the direction, so each local tap flips the state and
                    // moves vote by one. Hiding the count at zero matches what bindUserInfo does.
                    if (holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(context, R.color.text_theme)) {
                        // 取消赞
                        commentEntity.vote -= 1
                        holder.binding.commentLikeCount.setTextColor(ContextCompat.getColor(context, R.color.hint))
                        holder.binding.commentLike.setImageResource(R.drawable.comment_vote_unselect)
                        holder.binding.commentLikeCount.text = CountFormatter.formatCountWan(commentEntity.vote)
                        holder.binding.commentLikeCount.visibility = if (commentEntity.vote == 0) View.GONE else View.VISIBLE
                    } else {
                        // 点赞
                        commentEntity.vote += 1
                        holder.binding.commentLikeCount.setTextColor(ContextCompat.getColor(context, R.color.text_theme))
                        holder.binding.commentLike.setImageResource(R.drawable.comment_vote_select)
                        holder.binding.commentLikeCount.text = CountFormatter.formatCountWan(commentEntity.vote)
                        holder.binding.commentLikeCount.visibility = View.VISIBLE
                    }
                } else {
                    // A request is sent only when the shown state differs from isVote, so an even
                    // number of quick taps sends nothing. For example, an unvoted comment tapped
                    // twice returns to the hint color, isVote stays false, and no call is made.
                    // Cancelling passes only videoId, while liking passes every id from the view
                    // model.
                    if (isVote && holder.binding.commentLikeCount.currentTextColor != ContextCompat.getColor(context, R.color.text_theme)) {
                        // 取消点赞
                        CommentUtils.cancelVideoLike(binding.root.context, mViewModel.videoId, commentEntity, holder.binding.commentLikeCount, holder.binding.commentLike)
                    } else if (!isVote && holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(context, R.color.text_theme)) {
                        // 点赞
                        CommentUtils.likeVideoComment(binding.root.context, mViewModel.answerId, mViewModel.articleId,mViewModel.communityId,mViewModel.videoId, commentEntity, holder.binding.commentLikeCount, holder.binding.commentLike,null)
                    }
                    // Refreshed from the color after the request call, so the next submit compares
                    // against the state just sent.
                    isVote = holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(context, R.color.text_theme)
                }
            }
        }
    }
}
