/*
 * Renders a paged comment list for article, question and video detail pages as a RecyclerView
 * adapter over DetailPageState rows, where the field set on each row decides its view type and
 * holder. Comment rows bind through CommentViewHolder, whose companion holds the shared binding,
 * theming, menu and tracking helpers. That holder branches on CommentKind between top-level
 * comments with sub-comment previews and replies shown inline. The view model is shared state
 * throughout: its articleId, videoId and questionId pick the target screen, menu and tracking
 * labels, and its initialCount feeds the filter header and drops by one when a comment is deleted.
 * Deletion runs back from the holder through a callback that edits mEntityList, notifies the list
 * and writes the new count to SyncDataCache.
 */
package app.comment2

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.formatIntAsString
import app.analytics.formatCount
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setDebouncedClickListener
import app.analytics.setGone
import app.analytics.setRoundedBackground
import app.analytics.setVisibilityGone
import app.analytics3.CommentPopupMenu
import app.analytics3.CommentUtils
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.articledetail.ArticleDetailAdapter
import app.articledetail.ArticleDetailViewModel
import app.articledetail.DetailPageState
import app.article.comment2.CommentDetailViewModel
import app.paging.ListAdapter
import app.paging.LoadState
import app.paging.LoadType
import app.util2.SpanBuilder
import app.sync.PageItemSource
import app.sync.SyncDataCache
import app.ui.GridDividerDecoration
import app.ui.LinkClickMovement
import app.videocomment.VideoCommentViewModel
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.databinding.ItemArticleDetailCommentEmptyBinding
import com.gh.gamecenter.databinding.ItemArticleDetailCommentFooterBinding
import com.gh.gamecenter.databinding.PieceArticleDetailCommentFilterBinding
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.Permissions
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import app.comment.CommentPictureAdapter

/**
 * Abstract base for the comment list adapters; every holder reads viewModel, and commentClosure is
 * what a SUB_COMMENT row's reply button calls with its comment. It also serves PageItemSource
 * through loadItem.
 */
abstract class CommentAdapter(
        context: Context,
        val viewModel: CommentViewModel,
        private val type: CommentKind,
        private val entrance: String,
        var commentClosure: ((CommentEntity)->Unit)? = null,
) : ListAdapter<DetailPageState>(context), PageItemSource {

    /**
     * Keeps the most recently created filter header holder so code outside onBindViewHolder can
     * reach the sort control; it stays null until a TYPE_FILTER row has been created.
     */
    var filterHolder: FilterViewHolder? = null

    /**
     * Only comment, footer and empty rows are filled here; filter rows are not bound in this
     * method, and FilterViewHolder.bindFilter fills them instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                // The non-null assertion holds because getItemViewType returns TYPE_COMMENT only
                // for rows whose commentNormal is set, and only TYPE_COMMENT creates a
                // CommentViewHolder.
                val commentEntity = mEntityList[position].commentNormal!!
                // The trailing lambda is the delete callback; it looks the row up by comment id
                // rather than by the bound position, since removals after binding can shift
                // positions.
                holder.bind(commentEntity, viewModel, entrance, commentClosure) { deleteCommentEntity ->
                    val deleteCommentWrapper = mEntityList.find { it.commentNormal != null && it.commentNormal?.id == deleteCommentEntity.id }
                    val index = mEntityList.indexOf(deleteCommentWrapper)
                    mEntityList.remove(deleteCommentWrapper)
                    notifyItemRemoved(index)
                    // For example initialCount 12 becomes 11, then row 1 is rebound so a count
                    // drawn there, as the filter header draws viewModel.initialCount, shows the
                    // new value.
                    viewModel.initialCount = viewModel.initialCount - 1;
                    notifyItemChanged(1)
                    // 处理评论数量
                    if (this is ArticleDetailAdapter) {
                        SyncDataCache.saveSyncData(SyncDataEntity(viewModel.articleId, "ARTICLE_COMMENT_COUNT", viewModel.initialCount, checkFieldEntity = true))
                    } else {
                        mEntityList[0].commentTop?.reply = (mEntityList[0].commentTop?.reply ?: 0) - 1
                        SyncDataCache.saveSyncData(SyncDataEntity(mEntityList[0].commentTop?.id
                                ?: "", "ARTICLE_COMMENT_REPLY_COUNT", mEntityList[0].commentTop?.reply, checkFieldEntity = true))
                        notifyItemChanged(0)
                    }
                }
            }
            is FooterViewHolder -> {
                // The footer takes its state from the adapter's loading, error and over flags as
                // they are at bind time.
                holder.itemView.setBackgroundColor(getColor(R.color.ui_surface, mContext))
                holder.bindState(mIsLoading, mIsNetworkError, mIsOver)
            }
            is EmptyViewHolder -> {
                holder.binding.container.setBackgroundColor(getColor(R.color.ui_surface, mContext))
            }
        }
    }

    /**
     * Maps view types to holders; TYPE_EMPTY and TYPE_EMPTY_COLLAPSED share one layout, and any
     * type not listed here, including the article, question and divider types, ends in the
     * throwing branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COMMENT -> {
                val itemBind = ItemArticleDetailCommentBinding.inflate(mLayoutInflater, parent, false)
                CommentViewHolder(itemBind, type)
            }
            TYPE_FILTER -> {
                // The filter binding is inflated by looking up its static inflate(LayoutInflater,
                // ViewGroup, Boolean) method reflectively and invoking it with a null receiver,
                // then casting the result to the binding type.
                val itemBind = PieceArticleDetailCommentFilterBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, getLayoutInflater(parent), parent, false) as PieceArticleDetailCommentFilterBinding
                // also records the new holder in filterHolder before returning it.
                FilterViewHolder(itemBind).also { filterHolder = it }
            }
            TYPE_FOOTER -> {
                val itemBind = ItemArticleDetailCommentFooterBinding.inflate(mLayoutInflater, parent, false)
                FooterViewHolder(itemBind)
            }
            TYPE_EMPTY, TYPE_EMPTY_COLLAPSED -> {
                EmptyViewHolder(ItemArticleDetailCommentEmptyBinding.bind(mLayoutInflater.inflate(
                        R.layout.item_article_detail_comment_empty, parent, false)))
            }
            else -> {
                throw IllegalAccessException()
            }
        }
    }

    /**
     * Returns the row's comment keyed by its id, preferring commentNormal over commentTop; a null
     * id becomes "", and a row with neither comment or a position past the end gives null.
     */
    override fun loadItem(position: Int): Pair<String, Any>? {
        val item = if (position < mEntityList.size) {
            mEntityList[position].let { it.commentNormal ?: it.commentTop }?.let {
                Pair(it.id ?: "", it)
            }
        } else {
            null
        }
        return item
    }

    /**
     * INIT clears the error and over flags and marks loading itself without calling the
     * superclass; every other state goes to ListAdapter's handling.
     */
    override fun setLoadState(state: LoadState) {
        when (state) {
            LoadState.INIT -> {
                mIsNetworkError = false
                mIsOver = false
                mIsLoading = true
            }
            else -> {
                super.setLoadState(state)
            }
        }
    }

    /**
     * Footer rows never count as unchanged, so every diff rebinds them with the current load
     * flags. Other rows compare the shown fields of both the top comment and the normal comment
     * plus the pager's total count; where a row lacks one of these, both sides are null and those
     * terms match.
     */
    override fun areContentsTheSame(oldItem: DetailPageState?, newItem: DetailPageState?): Boolean {
        return when {
            oldItem?.footer != null -> false
            else -> {
                val o1 = oldItem?.commentTop
                val n1 = newItem?.commentTop
                run {
                    val o2 = oldItem?.commentNormal
                    val n2 = newItem?.commentNormal
                    //comment
                    o1?.vote == n1?.vote
                            && o1?.isTop == n1?.isTop
                            && o1?.accept == n1?.accept
                            && o1?.choiceness == n1?.choiceness
                            && o1?.me?.isVoted == n1?.me?.isVoted
                            && o1?.content == n1?.content
                            && o1?.time == n1?.time
                            && o1?.images == n1?.images
                            //reply
                            && o2?.vote == n2?.vote
                            && o2?.reply == n2?.reply
                            && o2?.me?.isCommentVoted == n2?.me?.isCommentVoted
                            && o2?.floor == n2?.floor
                            && o2?.isTop == n2?.isTop
                            && o2?.accept == n2?.accept
                            && o2?.choiceness == n2?.choiceness
                            && o2?.content == n2?.content
                            && o2?.time == n2?.time
                            && o2?.images == n2?.images
                            && oldItem?.commentPagerData?.totalCommentNum == newItem?.commentPagerData?.totalCommentNum
                }
            }
        }
    }

    /**
     * Rows match when equal or when their normal comments share an id; two rows without a normal
     * comment both yield a null id and so also match.
     */
    override fun areItemsTheSame(oldItem: DetailPageState?, newItem: DetailPageState?): Boolean {
        return if (oldItem == newItem) {
            true
        } else oldItem?.commentNormal?.id == newItem?.commentNormal?.id
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    /**
     * Checks run in this order and the first one that holds wins, so a row with several fields set
     * takes the earliest type: divider true plus a normal comment gives TYPE_FILTER. The divider
     * flag maps to the filter header, commentTop to TYPE_DIVIDER, and a row with none of these set
     * becomes the footer.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mEntityList[position]
        return when {
            item.articleDetail != null -> {
                TYPE_ARTICLE
            }
            item.questionDetail != null -> {
                TYPE_QUESTION
            }
            item.divider == true -> {
                TYPE_FILTER
            }
            item.commentTop != null -> {
                TYPE_DIVIDER
            }
            item.commentNormal != null -> {
                TYPE_COMMENT
            }
            item.errorConnection == true -> {
                TYPE_EMPTY_COLLAPSED
            }
            item.errorEmpty == true -> {
                TYPE_EMPTY
            }
            else -> {
                TYPE_FOOTER
            }
        }
    }

    /**
     * Binds one comment item; type is fixed when the adapter creates the holder and decides
     * whether bind takes the top-level path or the reply path.
     */
    class CommentViewHolder(var binding: ItemArticleDetailCommentBinding, var type: CommentKind) : RecyclerView.ViewHolder(binding.root) {

        /**
         * bindCommon runs first for the shared header, images, expand state, likes and menu; the
         * kind-specific part then sets the content text, the reply button and the row click.
         */
        @SuppressLint("SetTextI18n")
        fun bind(comment: CommentEntity, viewModel: CommentViewModel, entrance: String, commentClosure: ((CommentEntity) -> Unit)? = null, deleteCallback: ((CommentEntity) -> Unit)? = null) {
            bindCommon(binding, viewModel, comment, entrance, deleteCallback)

            if (type == CommentKind.COMMENT) {
                bindSubComments(comment, viewModel, entrance)
                binding.floorHintTv.visibility = View.VISIBLE
                // Floor 0 leaves the hint blank; floor 3 shows "3楼".
                binding.floorHintTv.text = if (comment.floor == 0) "" else "${comment.floor}楼"

                val (bbsId, contentType, bbsType) = resolveForumInfo(viewModel)
                // Opens the reply screen for the first non-empty id in the order article, video,
                // question, started for a result with CommentActivity.REQUEST_CODE, which needs
                // the row's context to be an AppCompatActivity. The click is tracked even when no
                // id matches.
                binding.root.setOnClickListener {
                    when {
                        viewModel.articleId.isNotEmpty() -> {
                            val intent = CommentActivity.createArticleIntent(binding.root.context, viewModel.articleId, viewModel.initialCount, true, viewModel.communityId, comment, true)
                            (binding.root.context as AppCompatActivity).startActivityForResult(intent, CommentActivity.REQUEST_CODE)
                        }
                        viewModel.videoId.isNotEmpty() -> {
                            val intent = CommentActivity.createVideoReplyIntent(binding.root.context, viewModel.videoId, viewModel.initialCount, comment.me?.isContentOwner == true, true, true, comment)
                            (binding.root.context as AppCompatActivity).startActivityForResult(intent, CommentActivity.REQUEST_CODE)
                        }
                        viewModel.questionId.isNotEmpty() -> {
                            val intent = CommentActivity.createQuestionReplyIntent(binding.root.context, viewModel.questionId, viewModel.communityId, viewModel.initialCount, true, true, comment)
                            (binding.root.context as AppCompatActivity).startActivityForResult(intent, CommentActivity.REQUEST_CODE)
                        }
                    }
                    EventTracker2.trackContentOutcome("click_comment_area_comment", comment.user.id
                            ?: "", contentType, comment.id
                            ?: "", bbsId, bbsType)
                }

                binding.commentCountTv.setOnClickListener {
                    // comment.id is asserted non-null here; the conversation screen receives all
                    // three ids, whichever of them is set.
                    val intent = CommentActivity.createCommentConversationIntent(binding.root.context, comment.id!!, viewModel.communityId, viewModel.articleId, viewModel.videoId, viewModel.questionId, false, comment.floor, entrance, ARTICLE_DETAIL_TITLE)
                    binding.root.context.startActivity(intent)
                    EventTracker2.trackContentOutcome("click_comment_area_reply", comment.user.id
                            ?: "", contentType, comment.id
                            ?: "", bbsId, bbsType)
                }

                RichTextHelper.setHighlightedText(binding.contentTv, comment.content ?: "", highlightColorId = R.color.highlight,
                        listener = RichTextHelper.LinkClickListener(binding.root.context, entrance))
                // The reply label is built by viewModel.formatCount from the reply count and the
                // reply word.
                binding.commentCountTv.text = viewModel.formatCount(comment.reply, "回复")

            } else {
                // Reply rows hand the comment to commentClosure instead of opening a screen, and a
                // tap anywhere on the row acts as a tap on the reply button.
                binding.commentCountTv.setOnClickListener { commentClosure?.invoke(comment) }
                binding.commentCountTv.text = "回复"
                binding.likeCountTv.text = viewModel.getLikeText(comment.vote, "")
                binding.root.setOnClickListener { binding.commentCountTv.performClick() }

                // When the comment answers a user with a non-empty id, the content is assembled as
                // the reply prefix, a clickable " @name ", an optional author image tag, " ：" and
                // the highlighted content; otherwise only the content is shown.
                if (comment.parentUser != null && !TextUtils.isEmpty(comment.parentUser?.id)) {
                    val text = " @" + comment.parentUser?.name + " "
                    // The span range 0 to 2 covers the two characters of the prefix; the separator
                    // below likewise colors both of its characters.
                    val replyHint = SpanBuilder("回复").setColorResource(binding.root.context, 0, 2, R.color.text_primary).build()
                    val parentName = SpanBuilder(text).setClickable(binding.root.context, 0, text.length, R.color.text_tertiary) {
                        // Tapping the @name opens the profile of parentUser, the user being
                        // replied to.
                        GameNavigator.openUserHome(binding.root.context, comment.parentUser?.id, 1, entrance, ARTICLE_COMMENT_DETAIL_TITLE)
                    }.build()
                    val separator = SpanBuilder(" ：").setColorResource(binding.root.context, 0, 2, R.color.text_primary).build()
                    // The author tag appears only when the replied-to user is flagged as comment
                    // owner, and its two characters are replaced by the author hint image.
                    val authorSign: CharSequence = if (comment.parentUser?.me?.isCommentOwner == true) {
                        SpanBuilder("作者").setImageSpan(0, 2, R.drawable.ic_hint_author).build()
                    } else {
                        ""
                    }
                    val content = RichTextHelper.createHighlightedText(binding.contentTv.context, comment.content ?: "",
                            highlightedTextClickListener = RichTextHelper.LinkClickListener(binding.contentTv.context, entrance))
                    binding.contentTv.text = SpannableStringBuilder().append(replyHint).append(parentName).append(authorSign)
                            .append(separator).append(content)
                    // LinkClickMovement lets the clickable @name and link spans receive taps, and
                    // a highlight color of 0 keeps the tapped span from being tinted.
                    binding.contentTv.movementMethod = LinkClickMovement.sharedInstance()
                    binding.contentTv.highlightColor = 0

                } else {
                    RichTextHelper.setHighlightedText(binding.contentTv, comment.content ?: "", highlightColorId = R.color.highlight,
                            listener = RichTextHelper.LinkClickListener(binding.root.context, entrance))
                }
            }
        }

        /**
         * Shows up to two sub-comment previews under a top-level comment plus a button for the
         * full list; tapping the preview box opens the whole conversation.
         */
        @SuppressLint("SetTextI18n")
        fun bindSubComments(comment: CommentEntity, viewModel: CommentViewModel, entrance: String) {
            val subCommentList = comment.subCommentList
            // The post author's user id, used to tag previews written by that author; video pages
            // and pages with no top comment use "".
            val userId = when {
                viewModel.articleId.isNotEmpty() -> viewModel.topComment?.articleDetail?.user?.id ?: ""
                viewModel.questionId.isNotEmpty() -> viewModel.topComment?.questionDetail?.user?.id ?: ""
                else -> ""
            }
            // The button appears only when reply is 3 or more, e.g. reply 5 shows "查看全部5条回复".
            binding.moreSubCommentBtn.setGone(comment.reply < 3)
            binding.moreSubCommentBtn.text = "查看全部" + comment.reply + "条回复"
            // The box and each line are hidden independently, so a single sub-comment shows only
            // the first line and a null or empty list hides the whole box.
            binding.subCommentContainer.setGone(subCommentList.isNullOrEmpty())
            binding.firstSubCommentTv.setGone(subCommentList?.firstOrNull() == null)
            binding.secondSubCommentTv.setGone(subCommentList?.getOrNullSafe(1) == null)
            binding.subCommentContainer.setRoundedBackground(R.color.ui_container_2, 5f)
            subCommentList?.firstOrNull()?.let {
                val replyHintSpan = buildSubCommentSpan(binding.root.context, it.user.name, if (it.user.id == userId) "作者" else "", it.content)
                RichTextHelper.setHighlightedText(binding.firstSubCommentTv, replyHintSpan, highlightColorId = R.color.highlight,
                        listener = RichTextHelper.LinkClickListener(binding.root.context, entrance))
            }
            subCommentList?.getOrNullSafe(1)?.let {
                val replyHintSpan = buildSubCommentSpan(binding.root.context, it.user.name, if (it.user.id == userId) "作者" else "", it.content)
                RichTextHelper.setHighlightedText(binding.secondSubCommentTv, replyHintSpan, highlightColorId = R.color.highlight,
                        listener = RichTextHelper.LinkClickListener(binding.root.context, entrance))
            }
            binding.subCommentContainer.setOnClickListener {
                val intent = CommentActivity.createCommentConversationIntent(binding.root.context, comment.id!!, viewModel.communityId, viewModel.articleId, viewModel.videoId, viewModel.questionId, false, comment.floor, entrance, ARTICLE_DETAIL_TITLE)
                binding.root.context.startActivity(intent)
            }
        }

        /**
         * Builds "name " in the tertiary color, an optional author image tag, and a tertiary " ："
         * separator, followed by the content.
         */
        private fun buildSubCommentSpan(context: Context, name: String?, author: String?, content: CharSequence?): SpannableStringBuilder {
            val authorText = author ?: ""
            val userText = "$name "
            val user = SpanBuilder(userText).setColorResource(context, 0, userText.length, R.color.text_tertiary).build()
            val authorSign: CharSequence = if (authorText.isNotEmpty()) {
                SpanBuilder(authorText).setImageSpan(0, authorText.length, R.drawable.ic_hint_author).build()
            } else {
                ""
            }
            val separator = SpanBuilder(" ：").setColorResource(context, 0, 2, R.color.text_tertiary).build()
            return SpannableStringBuilder().append(user).append(authorSign).append(separator).append(content)
        }

        companion object {

            /**
             * Shared binding for both kinds of comment rows; it computes path for navigation
             * titles and the forum triple for tracking once per bind and captures them in the
             * click handlers.
             */
            fun bindCommon(binding: ItemArticleDetailCommentBinding, viewModel: CommentViewModel, comment: CommentEntity, entrance: String, deleteCallback: ((CommentEntity) -> Unit)? = null) {
                // path picks a page title from the first non-empty id, taking the comment-detail
                // variant when the view model is a CommentDetailViewModel; e.g. an articleId on a
                // CommentDetailViewModel gives ARTICLE_COMMENT_DETAIL_TITLE, and no ids give "".
                val path = when {
                    viewModel.articleId.isNotEmpty() -> if (viewModel is CommentDetailViewModel) ARTICLE_COMMENT_DETAIL_TITLE else ARTICLE_DETAIL_TITLE
                    viewModel.questionId.isNotEmpty() -> if (viewModel is CommentDetailViewModel) QUESTION_COMMENT_DETAIL_TITLE else QUESTION_DETAIL_TITLE
                    viewModel.videoId.isNotEmpty() -> if (viewModel is CommentDetailViewModel) VIDEO_COMMENT_DETAIL_TITLE else VIDEO_DETAIL_TITLE
                    else -> ""
                }
                val mtaKey = if (viewModel is ArticleDetailViewModel) "全部评论" else "评论详情-全部回复"

                // isHighlight is one-shot: it is cleared before the highlight background is shown,
                // so later rebinds of the same comment don't show it again, and the background is
                // hidden 3000 ms later.
                if (comment.isHighlight) {
                    comment.isHighlight = false
                    val highlightBg = binding.highlightBg
                    highlightBg.visibility = View.VISIBLE
                    highlightBg.postDelayed({ hideView(highlightBg) }, 3000)
                }

                if (!comment.images.isNullOrEmpty()) {
                    // The picture grid's 3-column layout, adapter and divider are set up only the
                    // first time this RecyclerView is bound; recycled rows just swap the picture
                    // list, and the decoration count check keeps dividers from stacking.
                    if (binding.commentPictureRv.adapter == null) {
                        binding.commentPictureRv.layoutManager = GridLayoutManager(binding.commentPictureRv.context, 3)
                        binding.commentPictureRv.adapter = CommentPictureAdapter(binding.commentPictureRv.context, comment.images!!, entrance)
                        if (binding.commentPictureRv.itemDecorationCount == 0) {
                            binding.commentPictureRv.addItemDecoration(GridDividerDecoration(binding.commentPictureRv.context, 2, R.color.transparent))
                        }
                    } else {
                        (binding.commentPictureRv.adapter as CommentPictureAdapter).updatePictures(comment.images!!)
                    }
                    binding.commentPictureRv.visibility = View.VISIBLE
                } else {
                    binding.commentPictureRv.visibility = View.GONE
                }

                // applyTheme also fills the name, badge, labels, time and content visibility,
                // which is why the expand and collapse handlers run it again.
                applyTheme(binding, comment)

                // isForceExpand is one-shot like isHighlight: the text opens fully, and whether
                // the collapse link shows is decided in a posted task once layout has set
                // lineCount.
                if (comment.isForceExpand) {
                    comment.isForceExpand = false
                    binding.contentTv.setExpandMaxLines(Int.MAX_VALUE)
                    binding.contentTv.setIsExpanded(true)
                    binding.contentTv.post {
                        updateCollapseVisibility(binding)
                    }
                } else {
                    // Otherwise the stored isExpand state chooses between all lines and a 4-line
                    // cap, and the collapse link is shown only while expanded.
                    binding.contentTv.setExpandMaxLines(if (comment.isExpand) Int.MAX_VALUE else 4)
                    binding.contentTv.setIsExpanded(comment.isExpand)
                    binding.collapseTv.setGone(!comment.isExpand)
                }
                binding.contentTv.setExpandCallback { onExpandClick(comment, binding) }
                binding.collapseTv.setOnClickListener { onCollapseClick(comment, binding, it) }

                binding.userIconIv.bindImages(comment.user.border, comment.user.icon, comment.user.auth?.icon)
                binding.adoptionIv.setGone(!comment.accept)

                // Forum id, content label and forum type label for tracking, captured by the
                // avatar, nickname and like handlers below.
                val (bbsId, contentType, bbsType) = resolveForumInfo(viewModel)

                binding.userIconIv.setOnClickListener { onProfileClick(mtaKey, binding, comment, entrance, path, contentType, bbsId, bbsType, it) }
                binding.userNameTv.setOnClickListener { onNicknameClick(binding, comment, entrance, path, mtaKey, contentType, bbsId, bbsType, it) }

                // The like label uses "赞同" as its word outside comment-detail pages and no word on
                // them; its color and drawable follow whether the user has voted for this comment.
                binding.likeCountTv.text = viewModel.getLikeText(comment.vote, if (viewModel !is CommentDetailViewModel) "赞同" else "")
                if (comment.me?.isCommentVoted == true) {
                    binding.likeCountTv.setTextColor(getColor(R.color.text_theme, binding.likeCountTv.context))
                    binding.likeCountTv.setCompoundDrawableStartRes(R.drawable.comment_vote_select)
                } else {
                    binding.likeCountTv.setTextColor(getColor(R.color.text_tertiary, binding.likeCountTv.context))
                    binding.likeCountTv.setCompoundDrawableStartRes(R.drawable.comment_vote_unselect)
                }
                binding.likeCountTv.setDebouncedClickListener(CommentLikeClick(comment, binding, viewModel, contentType, bbsId, bbsType))

                binding.badgeTv.setOnClickListener { onBadgeClick(binding, comment, it) }
                binding.badgeIv.setOnClickListener { onBadgeIconClick(binding, it) }
                binding.moreIv.setOnClickListener { onMoreClick(viewModel, comment, path, deleteCallback, it) }
            }

            /**
             * Picks the popup menu from the first non-empty id in the order article, video,
             * question; with none set, no menu is shown.
             */
            fun dispatchMoreAction(viewModel: CommentViewModel, view: View, comment: CommentEntity, path: String, deleteCallback: ((CommentEntity) -> Unit)?) {
                when {
                    viewModel.articleId.isNotEmpty() -> showReplyMenu(view, comment, viewModel, path, deleteCallback)
                    viewModel.videoId.isNotEmpty() -> showVideoMenu(view, comment, viewModel, path, deleteCallback)
                    viewModel.questionId.isNotEmpty() -> showQuestionMenu(view, comment, viewModel, path, deleteCallback)
                }
            }

            /**
             * The boolean tells the menu whether the row is on the question detail page rather
             * than a comment-detail page.
             */
            private fun showQuestionMenu(view: View, entity: CommentEntity, viewModel: CommentViewModel, path: String, deleteCallback: ((CommentEntity) -> Unit)?) {
                CommentPopupMenu.showForQuestion(
                        view, entity, viewModel.questionId, path == QUESTION_DETAIL_TITLE, CommentMenuListener2(view, viewModel, entity, deleteCallback))
            }

            /**
             * Article menus get the article and community ids and whether the row sits on the
             * article detail page.
             */
            private fun showReplyMenu(view: View, entity: CommentEntity, viewModel: CommentViewModel, path: String, deleteCallback: ((CommentEntity) -> Unit)?) {
                CommentPopupMenu.showForArticle(
                        view, entity, false, viewModel.articleId, viewModel.communityId, path == ARTICLE_DETAIL_TITLE,
                        true, CommentMenuListener(view, viewModel, entity, deleteCallback))
                val isArticleDetail = viewModel is ArticleDetailViewModel
            }

            /**
             * Video menus get whether the current user owns the content and whether this is the
             * video detail page.
             */
            private fun showVideoMenu(view: View, entity: CommentEntity, viewModel: CommentViewModel, path: String, deleteCallback: ((CommentEntity) -> Unit)?) {
                CommentPopupMenu.showForVideo(view, entity, showReply = false, viewModel.videoId, entity.me?.isContentOwner == true,
                        path == VIDEO_DETAIL_TITLE, CommentMenuPopupListener(view, viewModel, entity, deleteCallback))
            }

            /**
             * Sends the comment id (or "") and the highlight flag to viewModel.updateCommentTop
             * with true as the second argument, plus a TopCommentConfirm built from the same
             * values.
             */
            fun deleteComment(viewModel: CommentViewModel, context: Context, entity: CommentEntity, highlight: Boolean) {
                viewModel.updateCommentTop(entity.id ?: "", true, highlight, TopCommentConfirm(viewModel, context, entity))
            }

            /**
             * A missing permission set becomes a default Permissions(). The value checked is
             * highlightAnswer when highlighting and cancelChoicenessAnswer when cancelling: -1 or
             * less gives an empty message, 0 the notice that the action goes to review, and above
             * 0 the notice that it takes effect at once; e.g. highlight with highlightAnswer 0
             * selects the review text.
             */
            fun showAuditDialog(entity: CommentEntity, context: Context, viewModel: CommentViewModel, highlight: Boolean) {
                val permissions: Permissions = entity.me?.moderatorPermissions ?: Permissions()
                val content = when {
                    (!highlight || permissions.highlightAnswer <= -1) && (highlight || permissions.cancelChoicenessAnswer <= -1) -> ""
                    (highlight && permissions.highlightAnswer == 0) || (!highlight && permissions.cancelChoicenessAnswer == 0) -> "你的操作将提交给小编审核，确定提交吗？"
                    else -> "你的操作将立即生效，确定提交吗？"
                }
                // The title switches between adding and cancelling; confirming runs
                // HighlightCommentAction with the same flag.
                CommonDialogs.buildAlertDialog(context, if (highlight) "加精提问评论" else "取消精选提问评论", content, "确定", "取消", HighlightCommentAction(highlight, viewModel, entity),
                        options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
            }

            /**
             * Reapplies every text and background color from resources on each call, then fills
             * the user name, author hint, badge, top label, auth label, time line and content
             * visibility.
             */
            fun applyTheme(binding: ItemArticleDetailCommentBinding, comment: CommentEntity) {
                val context = binding.root.context
                binding.root.setBackgroundColor(getColor(R.color.ui_surface, context))
                binding.commentBadge.setBackgroundColor(getColor(R.color.primary_theme, context))
                binding.divider.setBackgroundColor(getColor(R.color.ui_background, context))
                binding.bottomDivider.setBackgroundColor(getColor(R.color.ui_divider, context))

                binding.userNameTv.setTextColor(getColor(R.color.text_secondary, context))
                binding.badgeTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.bottomFloorHintTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.floorHintTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.commentTopTimeTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.authTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.time.setTextColor(getColor(R.color.text_tertiary, context))
                binding.ipRegionTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.contentTv.setTextColor(getColor(R.color.text_primary, context))
                binding.collapseTv.setTextColor(getColor(R.color.text_theme, context))
                binding.firstSubCommentTv.setTextColor(getColor(R.color.text_secondary, context))
                binding.secondSubCommentTv.setTextColor(getColor(R.color.text_secondary, context))
                binding.moreSubCommentBtn.setTextColor(getColor(R.color.text_theme, context))

                binding.timeTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.originalTv.setTextColor(getColor(R.color.text_theme, context))
                binding.device.setTextColor(getColor(R.color.text_tertiary, context))
                binding.version.setTextColor(getColor(R.color.text_tertiary, context))

                binding.commentCountTv.setTextColor(getColor(R.color.text_tertiary, context))
                binding.audit.setTextColor(getColor(R.color.secondary_red, context))

                binding.userNameTv.text = comment.user.name
                binding.authorHintIv.setGone(comment.me?.isContentOwner != true)
                // With no badge the icon is hidden, and both the icon load and the badge name
                // receive null.
                binding.badgeIv.setGone(comment.user.badge == null)
                ImageUtils.loadImageSimple(binding.badgeIv, comment.user.badge?.displayIcon)
                binding.badgeTv.text = comment.user.badge?.name

                binding.topLabelIv.setGone(!comment.isTop)
                binding.authTv.setVisibilityGone(comment.user.auth == null, BindAuthorLabel(binding, comment))

                binding.time.visibility = View.VISIBLE
                // The time line gets " · " and the region appended only when a non-empty region is
                // present; otherwise it is the formatted time alone.
                val text = if (comment.source?.region?.isNotEmpty() == true) {
                    "${CommentUtils.formatTime(comment.time)} · ${comment.source?.region}"
                } else {
                    CommentUtils.formatTime(comment.time)
                }
                binding.time.text = text

                binding.contentTv.setGone(comment.content.isNullOrEmpty())
            }

            // Returns the forum id, the content type label and the forum type label for tracking
            private fun resolveForumInfo(viewModel: CommentViewModel): Triple<String, String, String> {
                val bbsId: String
                val forumType: String
                // Articles read community and type from the top comment's article. With no
                // question id either, the view model is treated as a video one, and if it is not a
                // VideoCommentViewModel both values stay "".
                if (viewModel.articleId.isNotEmpty()) {
                    bbsId = viewModel.topComment?.articleDetail?.community?.id ?: ""
                    forumType = viewModel.topComment?.articleDetail?.type ?: ""
                } else if (viewModel.questionId.isEmpty()) {
                    bbsId = (viewModel as? VideoCommentViewModel)?.video?.bbs?.id ?: ""
                    forumType = (viewModel as? VideoCommentViewModel)?.video?.type ?: ""
                } else {
                    bbsId = viewModel.topComment?.questionDetail?.community?.id ?: ""
                    forumType = viewModel.topComment?.questionDetail?.type ?: ""
                }
                val contentType = when {
                    viewModel.articleId.isNotEmpty() -> "帖子评论"
                    viewModel.questionId.isNotEmpty() -> "提问帖评论"
                    else -> "视频帖评论"
                }
                // Only "game_bbs" maps to the game forum label; every other value, including "",
                // gives the general forum label.
                val bbsType = if (forumType == "game_bbs") "游戏论坛" else "综合论坛"
                return Triple(bbsId, contentType, bbsType)
            }

            /**
             * Shows the collapse link only when the laid-out text exceeds 4 lines; lineCount is
             * meaningful only after layout, hence the post in bindCommon.
             */
            private fun updateCollapseVisibility(binding: ItemArticleDetailCommentBinding) {
                binding.collapseTv.setGone(binding.contentTv.lineCount <= 4)
            }

            /**
             * Stores the expanded state on the entity so a rebind of the row keeps it open.
             */
            private fun onExpandClick(comment: CommentEntity, binding: ItemArticleDetailCommentBinding) {
                comment.isExpand = true
                binding.collapseTv.visibility = View.VISIBLE
                applyTheme(binding, comment)
            }

            /**
             * Returns the text to the 4-line cap and stores the collapsed state on the entity for
             * later rebinds.
             */
            private fun onCollapseClick(comment: CommentEntity, binding: ItemArticleDetailCommentBinding, view: View) {
                comment.isExpand = false
                binding.collapseTv.visibility = View.GONE
                binding.contentTv.setExpandMaxLines(4)
                binding.contentTv.setIsExpanded(false)
                applyTheme(binding, comment)
            }

            /**
             * Avatar and nickname taps both open the user's home with the page title as path and
             * send a tracking event that differs only in its name.
             */
            private fun onProfileClick(mtaKey: String, binding: ItemArticleDetailCommentBinding, comment: CommentEntity, entrance: String, path: String, contentType: String, bbsId: String, bbsType: String, view: View) {
                GameNavigator.openUserHome(binding.root.context, comment.user.id, 1, entrance, path)
                EventTracker2.trackContentOutcome("click_comment_area_profile_photo", comment.user.id
                        ?: "", contentType, comment.id
                        ?: "", bbsId, bbsType)
            }

            private fun onNicknameClick(binding: ItemArticleDetailCommentBinding, comment: CommentEntity, entrance: String, path: String, mtaKey: String, contentType: String, bbsId: String, bbsType: String, view: View) {
                GameNavigator.openUserHome(binding.root.context, comment.user.id, 1, entrance, path)
                EventTracker2.trackContentOutcome("click_comment_area_nickname", comment.user.id
                        ?: "", contentType, comment.id
                        ?: "", bbsId, bbsType)
            }

            /**
             * A badge tap opens the badge dialog for the user's badge, with OpenAuthorProfile
             * passed as its action.
             */
            private fun onBadgeClick(binding: ItemArticleDetailCommentBinding, comment: CommentEntity, view: View) {
                DialogHelper.showBadgeDialog(binding.root.context, comment.user.badge, OpenAuthorProfile(comment, binding))
            }

            private fun onMoreClick(viewModel: CommentViewModel, comment: CommentEntity, path: String, deleteCallback: ((CommentEntity) -> Unit)?, view: View) {
                dispatchMoreAction(viewModel, view, comment, path, deleteCallback)
                EventTracker2.trackEventSimple("click_comment_area_more")
            }

            /**
             * Badge icon taps are forwarded to the badge text, so both open the same dialog.
             */
            private fun onBadgeIconClick(binding: ItemArticleDetailCommentBinding, view: View) {
                binding.badgeTv.performClick()
            }

            /**
             * Runs from a delayed post, when the row may already have been recycled; any throwable
             * from hiding the view is swallowed.
             */
            private fun hideView(view: View) {
                try {
                    view.visibility = View.GONE
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * Inner class so it can read the adapter's mContext and viewModel and pass the adapter itself
     * to the sort listener.
     */
    inner class FilterViewHolder(var binding: PieceArticleDetailCommentFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindFilter(article: ArticleDetailEntity? = null, questions: QuestionsDetailEntity? = null,
                       comment: CommentEntity? = null, gameCollection: Boolean? = null, commentDetail: Boolean? = null) {
            binding.filterView.setBackgroundColor(getColor(R.color.ui_surface, mContext))
            binding.divider.setBackgroundColor(getColor(R.color.ui_divider, mContext))

            binding.commentHintTv.setTextColor(getColor(R.color.text_primary, mContext))
            binding.commentHintCountTv.setTextColor(getColor(R.color.text_tertiary, mContext))

            binding.orderSfv.setContainerBackground(getDrawable(R.drawable.button_round_f5f5f5, mContext))
            binding.orderSfv.setIndicatorBackground(getDrawable(R.drawable.bg_game_collection_sfv_indicator, mContext))
            binding.orderSfv.updateTextColors(getColor(R.color.text_secondary, mContext),
                    getColor(R.color.text_tertiary, mContext))

            // The header label comes from the first non-null argument in the order article,
            // question, comment, game collection, comment detail; with none it is "".
            val initialCount = viewModel.initialCount
            binding.commentHintTv.text = when {
                article != null -> {
                    "全部评论"
                }
                questions != null -> {
                    "全部回答"
                }
                comment != null -> {
                    "全部回复"
                }
                gameCollection != null -> {
                    "玩家评论"
                }
                commentDetail != null -> {
                    "全部讨论"
                }
                else -> ""
            }

            // The count goes through formatCount on game collection pages and formatIntAsString
            // elsewhere; the divider is hidden when gameCollection or commentDetail is true.
            binding.commentHintCountTv.text = if (gameCollection != null) initialCount.formatCount() else initialCount.formatIntAsString()
            binding.divider.setGone(gameCollection == true || commentDetail == true)
            // Sort options are set only while the list is empty, so rebinding doesn't reset the
            // chosen order to index 0; the callback is replaced on every bind with a
            // SortOrderListener for this adapter and article.
            if (binding.orderSfv.itemList.isEmpty()) {
                binding.orderSfv.setItems(listOf("正序", "倒序"), 0)
            }
            binding.orderSfv.setOnCheckedCallback(SortOrderListener(this@CommentAdapter, article))
        }
    }

    inner class FooterViewHolder(var binding: ItemArticleDetailCommentFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Flags are checked in the priority error, no more, loading, so error true with loading
         * true shows the retry text; with none set only the progress bar is hidden and the text
         * stays as last set.
         */
        fun bindState(isLoading: Boolean, isError: Boolean, isNoMore: Boolean, @StringRes noMoreText: Int = R.string.load_over_hint) {
            when {
                isError -> {
                    binding.progressBar.visibility = View.GONE
                    binding.footerTv.setText(R.string.loading_failed_retry)
                }
                isNoMore -> {
                    binding.progressBar.visibility = View.GONE
                    binding.footerTv.setText(noMoreText)
                }
                isLoading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.footerTv.setText(R.string.loading)
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
            // isError is captured at bind time, so a tap calls viewModel.loadData(LoadType.RETRY)
            // only when the footer was last bound in the error state.
            itemView.setOnClickListener {
                if (isError) {
                    viewModel.loadData(LoadType.RETRY)
                }
            }
        }
    }

    /**
     * Empty and collapsed-empty rows share this holder; onBindViewHolder only sets its background.
     */
    inner class EmptyViewHolder(val binding: ItemArticleDetailCommentEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * COMMENT rows show a floor, sub-comment previews and open detail screens; SUB_COMMENT rows
     * show inline reply text and report taps through commentClosure.
     */
    enum class CommentKind {
        COMMENT,
        SUB_COMMENT
    }

    /**
     * Row view types returned by getItemViewType; the footer uses 101, apart from the 801 to 807
     * range of the others.
     */
    companion object {
        const val TYPE_ARTICLE = 801
        const val TYPE_QUESTION = 802

        const val TYPE_FILTER = 803
        const val TYPE_DIVIDER = 804
        const val TYPE_COMMENT = 805

        const val TYPE_EMPTY = 806
        const val TYPE_EMPTY_COLLAPSED = 807
        const val TYPE_FOOTER = 101

        /**
         * Page titles passed as the path when opening user homes and conversations, and compared
         * in the menu helpers to tell detail pages from comment-detail pages.
         */
        const val ARTICLE_DETAIL_TITLE = "帖子详情"
        const val ARTICLE_COMMENT_DETAIL_TITLE = "帖子评论详情"
        const val QUESTION_DETAIL_TITLE = "问题详情"
        const val QUESTION_COMMENT_DETAIL_TITLE = "问题评论详情"
        const val VIDEO_DETAIL_TITLE = "视频详情"
        const val VIDEO_COMMENT_DETAIL_TITLE = "视频评论详情"
    }
}
