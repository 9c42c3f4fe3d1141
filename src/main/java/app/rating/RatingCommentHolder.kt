/*
 * Binds one game rating comment and its optional reply into a list row, and wires the row's taps
 * to analytics, navigation, dialogs and a popup menu. bind() is the entry point: it fills content,
 * header, edit status, badges, reply, version and tag, then attaches listeners and applies the
 * audit state last. Menu clicks flow from bindActions to onMoreClick, then showPopupMenu, then
 * handleMenuAction, which dispatches on the menu label strings. The reply badge icon loads
 * asynchronously, and boundReply is the only state shared between a bind and that later callback.
 */
package app.rating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible

import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.RichTextHelper.LinkClickListener
import app.analytics.checkLoginThen
import app.analytics.copyToClipboardWithToast
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getStringRes
import app.analytics.setVisible
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.showPopupWindow

import app.analytics3.AnalyticsEvents
import app.analytics3.CommentRepository
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.NewsUtils
import app.analytics3.ParcelableResultHelper

import app.config3.AppConstants
import app.ui.DrawableFactory
import app.ui.LinkClickMovement
import app.ui2.BaseViewHolder
import app.user.AccountManager
import app.util2.CenteredImageSpan
import app.util2.CountFormatter
import app.util2.SpanBuilder

import com.squareup.picasso.Picasso

import callback.ActionCallback

import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity

import java.util.regex.Pattern

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Row holder for a rating comment. The constructor's path is used for link-click listeners in
 * content and replies, while bind() receives its own path, which bindActions and the menu use for
 * tracking and entrance names.
 */
class RatingCommentHolder(
    val binding: RatingCommentItemBinding,
    val path: String
) : BaseViewHolder<Any>(binding.root) {

    /**
     * Holds the comment most recently passed to bindReply. The async badge callback compares
     * against it by identity, so a holder that has been rebound to another comment discards the
     * stale image.
     */
    private var boundReply: RatingComment? = null

    @SuppressLint("CheckResult")
    fun bindReply(comment: RatingComment) {
        // Records the comment before the null-reply early return, so a rebind to a comment without
        // a reply still invalidates any pending badge load for the previous one.
        val context = itemView.context
        boundReply = comment
        if (comment.replyData == null) return
        // The badge variant is shown without the image first and updated once the image loads;
        // if loading fails, that text stays in place.
        val replySpan = buildReplySpan(context, "${comment.replyData?.user?.name}    ：${comment.replyData?.content}", comment)
        // The content badge is shown only for service replies; buildReplySpan indents the first
        // line by 34dp in exactly that case.
        binding.contentBadge.setVisible(comment.replyData!!.isService)
        binding.contentBadge.background = DrawableFactory.createGradientDrawable(
            ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.primary_theme), 5f
        )
        // The shared link movement method makes clickable spans in the reply respond to taps, and
        // a transparent highlight stops the tapped span from being tinted.
        binding.replyContent.movementMethod = LinkClickMovement.sharedInstance()
        binding.replyContent.highlightColor = Color.TRANSPARENT
        if (comment.replyData!!.user.badge != null) {
            val url = comment.replyData?.user?.badge?.displayIcon
            binding.replyContent.text = replySpan
            // Picasso's get() is a blocking call, so the load runs on the IO scheduler and the
            // span edits are observed back on the main thread.
            Single.just(url)
                .map { Picasso.get().load(Uri.parse(it)).priority(Picasso.Priority.HIGH).get() }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (boundReply !== comment) return@subscribe
                    val drawable = BitmapDrawable(context.resources, it).also { drawable -> drawable.setBounds(0, 0, dpToPx(16f), dpToPx(16f)) }
                    // The text is name + four spaces + full-width colon, so the span range
                    // nameLength+2..nameLength+3 is the third space. For example, with the name
                    // "Ann" the spaces sit at 3..6 and the icon occupies index 5.
                    val nameLength = comment.replyData?.user?.name!!.length
                    // The badge image covers a space right after the user name
                    replySpan.setSpan(CenteredImageSpan(drawable), nameLength + 2, nameLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Makes the badge icon tappable over the same one-character range; it opens
                    // the badge dialog, whose action opens the reply author's home page.
                    replySpan.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val data = comment.replyData!!
                            DialogHelper.showBadgeDialog(context, data.user.badge) { GameNavigator.openUserHome(context, data.user.id, data.user.name, data.user.icon) }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Keeps the default link underline off the image-only span.
                            ds.isUnderlineText = false
                        }
                    }, nameLength + 2, nameLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The spans were added to a builder already set as text, so the text is
                    // assigned again to make the TextView lay out the new image and click spans.
                    binding.replyContent.movementMethod = LinkClickMovement.sharedInstance()
                    binding.replyContent.text = replySpan
                }, {})
        } else {
            // Without a badge, the name is followed directly by the colon with no padding spaces,
            // because no icon slot is needed.
            val replySpan = buildReplySpan(context, "${comment.replyData?.user?.name}：${comment.replyData?.content}", comment)
            binding.replyContent.text = replySpan
        }
    }

    /**
     * Styles the leading user-name characters (theme colour, bold, 13 size) and runs the result
     * through RichTextHelper highlighting with a link listener bound to the holder's path. It
     * requires commentReply to begin with the reply user's name and replyData to be non-null.
     */
    fun buildReplySpan(context: Context, commentReply: String, data: RatingComment): SpannableStringBuilder {
        val spannableStringBuilder = RichTextHelper.applyHighlight(
            context,
            SpanBuilder(commentReply)
                .setColorResource(context, 0, data.replyData?.user?.name!!.length, R.color.text_primary)
                .setBold(0, data.replyData?.user?.name!!.length)
                .setAbsoluteSize(0, data.replyData?.user?.name!!.length, 13)
                .build(),
            highlightedTextClickListener = LinkClickListener(context, path)
        )
        if (data.replyData!!.isService) {
            // Standard(first, rest) indents only the first line. The 34dp applies to service
            // replies so the first line leaves room where the badge view is shown; later lines
            // stay flush.
            spannableStringBuilder.setSpan(
                LeadingMarginSpan.Standard(dpToPx(34f), 0), 0, spannableStringBuilder.length, 0
            )
        } else {
            spannableStringBuilder.setSpan(
                LeadingMarginSpan.Standard(0, 0), 0, spannableStringBuilder.length, 0
            )
        }
        return spannableStringBuilder
    }

    fun bind(
        commentData: RatingComment,
        viewModel: RatingViewModel,
        position: Int,
        entrance: String,
        path: String,
        deleteCallback: () -> Unit
    ) {
        // Order matters: bindAuditStatus runs last so that, for an inactive comment, it can hide
        // the comment and vote buttons after the other binders have run.
        bindContent(commentData)
        bindInfo(commentData)
        bindEditStatus(commentData)
        bindBadge(commentData)
        bindReply(commentData)
        bindVersion(commentData, viewModel.game)

        bindTag(commentData)
        bindActions(commentData, viewModel, position, entrance, path, deleteCallback)
        bindAuditStatus(commentData, viewModel.game, position)
    }

    private fun bindAuditStatus(
        commentData: RatingComment,
        game: GameEntity,
        position: Int
    ) {
        val context = itemView.context
        binding.apply {
            audit.apply {
                // Audit text is set only for inactive comments. audit=true means an edited comment
                // is waiting for review; otherwise the comment is hidden, and the text links to
                // the rules and to the editor.
                if (!commentData.active) {
                    audit.run {
                        if (commentData.audit) {
                            text = "您修改后的评价已提交，小助手将尽快审核~"
                        } else {
                            val builder = SpannableStringBuilder("您的评价因违反了《星云盒子评论规则》暂时被隐藏~ 去修改")
                            // Characters 8..18 are the rules title, the last three open the editor
                            builder.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val url = context.getString(R.string.comment_rules_url)
                                    val title = context.getString(R.string.comment_rules_title)
                                    context.startActivity(WebActivity.createTitledUrlIntent(context, title, url))
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = getColor(R.color.text_theme, context)
                                }
                            }, 8, 18, 33)
                            builder.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // Opens the editor the same way as the menu's modify action,
                                    // with the same request code and adapter position, so the
                                    // result can be routed back to this row.
                                    val intent = RatingEditActivity.getModifyIntent(context, game, commentData)
                                    ParcelableResultHelper.startActivityWithPosition(context, intent, 224, position)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = getColor(R.color.text_theme, context)
                                }
                            }, builder.length - 3, builder.length, 33)
                            text = builder
                            // A LinkMovementMethod is required for the two ClickableSpans to
                            // receive taps.
                            movementMethod = LinkMovementMethod()
                        }
                    }
                    // Posted so the hiding runs after the current binding pass; nothing in this
                    // method makes the buttons visible again for active comments.
                    comment.post {
                        comment.isInvisible = true
                        vote.isInvisible = true
                    }
                }
            }
        }
    }

    fun bindActions(
        commentData: RatingComment,
        viewModel: RatingViewModel,
        position: Int,
        entrance: String,
        path: String,
        deleteCallback: () -> Unit
    ) {
        val game = viewModel.game
        val context = itemView.context
        // Analytics context: the owner's own comment, a service comment, or the general list. Sort
        // and filter are reported blank for the first two and taken from the view model otherwise.
        // handleMenuAction recomputes the same three values.
        val subAction = if (commentData.me.isCommentOwner) "我的评价" else {
            if (commentData.isServiceComment) "小编评价" else "全部评价"
        }

        val sortBy = if (commentData.me.isCommentOwner || commentData.isServiceComment) {
            ""
        } else {
            viewModel.sortOrder
        }
        val filterBy = if (commentData.me.isCommentOwner || commentData.isServiceComment) {
            ""
        } else viewModel.filterValue
        binding.userIcon.setOnClickListener {

            // Only two path values emit these extra events; every path still logs the comment-tab
            // click and opens the user's home.
            if (path == "评论详情") {
                EventTracker2.trackGameTypeEvent("click_game_comment_detail_commet_profile_photo", game.gameId, game.gameType ?: "", commentData.user.id ?: "")
            }
            if (path == "游戏详情：评分") {
                EventTracker2.trackGameTypeEvent("click_allcomment_profile_photo", game.gameId, game.gameType ?: "", commentData.user.id ?: "")
            }
            AnalyticsEvents.trackGameCommentTabGameCommentClick(
                subAction, sortBy, filterBy, "用户信息", game.displayName ?: "", game.gameId, commentData.id
            )
            // The entrance name comes from getEntranceName, which maps unknown paths to an empty
            // string.
            GameNavigator.openUserHome(context, commentData.user.id, entrance, getEntranceName(path))
        }

        binding.userName.setOnClickListener {

            if (path == "评论详情") {
                EventTracker2.trackGameTypeEvent("click_game_comment_detail_commet_nickname", game.gameId, game.gameType ?: "", commentData.user.id ?: "")
            }

            if (path == "游戏详情：评分") {
                EventTracker2.trackGameTypeEvent("click_allcomment_nickname", game.gameId, game.gameType ?: "", commentData.user.id ?: "")
            }
            AnalyticsEvents.trackGameCommentTabGameCommentClick(
                subAction, sortBy, filterBy, "用户信息", game.displayName ?: "", game.gameId, commentData.id
            )
            GameNavigator.openUserHome(context, commentData.user.id, entrance, getEntranceName(path))
        }

        binding.sdvUserBadge.setOnClickListener {
            DialogHelper.showBadgeDialog(context, commentData.user.badge,
                object : ActionCallback {
                    override fun onAction() {
                        GameNavigator.openUserHome(context, commentData.user.id, commentData.user.name, commentData.user.icon)
                    }
                }
            )
        }

        binding.tvBadgeName.setOnClickListener {
            // Tapping the badge name behaves exactly like tapping the badge icon.
            binding.sdvUserBadge.performClick()
        }

        binding.more.setOnClickListener {
            // The analytics triple is passed positionally into onMoreClick's location, tag and
            // filter parameters.
            onMoreClick(
                subAction, sortBy, filterBy, game, commentData, viewModel, position, entrance, path, deleteCallback, it
            )
        }

        binding.time.setOnClickListener {
            // The timestamp doubles as a button; openCommentLog decides whether it shows a tip,
            // opens the edit log or does nothing.
            openCommentLog(commentData, viewModel.game)
        }
    }

    fun bindVersion(commentData: RatingComment, entity: GameEntity) {
        // Only the first valid APK is compared. If the list is empty, or its version differs, the
        // comment's own version is shown.
        if (entity.validApkList.size > 0 && entity.validApkList[0].version == commentData.gameVersion) {
            binding.version.text = "当前版本"
        } else {
            binding.version.text = "版本：${commentData.gameVersion}"
        }
    }

    private fun bindBadge(commentData: RatingComment) {
        if (commentData.user.badge != null) {
            binding.sdvUserBadge.visibility = View.VISIBLE
            ImageUtils.loadImageSimple(binding.sdvUserBadge, commentData.user.badge?.displayIcon)
            binding.tvBadgeName.visibility = View.VISIBLE
            binding.tvBadgeName.text = commentData.user.badge?.name
        } else {
            binding.sdvUserBadge.visibility = View.GONE
            binding.tvBadgeName.visibility = View.GONE
        }
    }

    private fun bindEditStatus(commentData: RatingComment) {
        val context = itemView.context
        // isEditContent is tri-state: null means never edited, true means edited with a viewable
        // log (hence the trailing " >"), and false means edited without one. openCommentLog
        // follows the same split.
        if (commentData.isEditContent == null) {
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
            binding.time.text = if (commentData.ignore) {
                "${NewsUtils.getRelativeDate(commentData.time)}    保护期评论不计入总分".run {
                    // The string is date + four spaces + a ten-character notice.
                    // length-12..length-11 is the third space, replaced by the tip icon, and the
                    // last ten characters are recoloured. For example, a three-character date
                    // gives length 17, an icon at 5..6 and colour over 7..17.
                    SpanBuilder(this)
                        .setImageSpan(length - 12, length - 11, R.drawable.ic_ignore_rating_tips)
                        .setColorResource(context, length - 10, length, R.color.text_secondary)
                        .build()
                }
            } else {
                NewsUtils.getRelativeDate(commentData.time)
            }
        } else {
            if (commentData.isEditContent!!) {
                binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614))
                binding.time.text = if (commentData.ignore) {
                    "${NewsUtils.getRelativeDate(commentData.time)} 保护期间修改评论 >"
                } else {
                    "${NewsUtils.getRelativeDate(commentData.time)} 已修改 >"
                }
            } else {
                binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614))
                binding.time.text = if (commentData.ignore) {
                    "${NewsUtils.getRelativeDate(commentData.time)} 保护期间修改评论"
                } else {
                    "${NewsUtils.getRelativeDate(commentData.time)} 已修改"
                }
            }

        }
    }

    fun bindContent(commentData: RatingComment) {
        // find() matches tag markup anywhere in the content. It needs non-blank text inside
        // <tag></tag> and at least one character after it; otherwise the raw content is
        // highlighted as-is.
        if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(commentData.content).find()) {
            RichTextHelper.setHighlightedText(binding.content, RichTextHelper.createTaggedComment(
                    commentData.content,
                    R.color.text_theme
                ), highlightColorId = R.color.highlight, listener = LinkClickListener(binding.root.context, path))
        } else {
            RichTextHelper.setHighlightedText(binding.content, commentData.content, highlightColorId = R.color.highlight, listener = LinkClickListener(binding.root.context, path))
        }
    }

    fun bindInfo(commentData: RatingComment) {
        val context = itemView.context

        binding.commentItem.setBackgroundColor(getColor(R.color.ui_surface, context))
        // Bottom padding is dropped only for an active comment with no reply; inactive rows and
        // rows with a reply get 16dp.
        binding.commentItem.setPadding(
            0,
            0,
            0,
            if (commentData.active && commentData.replyData == null) 0 else dpToPx(16f)
        )
        binding.userName.setTextColor(getColor(R.color.text_primary, context))
        binding.userName.text = commentData.user.name
        //rating_start
        binding.ratingStart.rating = commentData.star.toFloat()
        binding.device.text = commentData.trimmedDevice
        // Device and version lines are hidden for inactive comments, as well as when their values
        // are empty.
        binding.device.setGone(!commentData.active || commentData.trimmedDevice.isEmpty())
        binding.version.setGone(!commentData.active || commentData.gameVersion.isEmpty())

        binding.comment.setCompoundDrawableStartRes(
            R.drawable.community_comment_count,
            dpToPx(20f),
            dpToPx(20f)
        )
        // Zero or negative counts show no number, leaving only the icon.
        binding.comment.text =
            if (commentData.reply > 0) CountFormatter.formatCountWan(commentData.reply) else ""
        binding.vote.setCompoundDrawableStartRes(
            R.drawable.comment_vote_selector,
            dpToPx(20f),
            dpToPx(20f)
        )
        binding.vote.isChecked = commentData.me.isVoted
        binding.vote.text = if (commentData.vote > 0) {
            CountFormatter.formatCountWan(commentData.vote)
        } else {
            ""
        }
        // Active and inactive states are mutually exclusive here: the action group shows only when
        // active, and the audit text only when inactive.
        binding.groupCl.setGone(!commentData.active)
        binding.audit.setGone(commentData.active)
        binding.line.setGone(commentData.replyData == null || !commentData.active)
        binding.replyContainer.setGone(commentData.replyData == null || !commentData.active)
        // The "more replies" entry needs more than one reply; a single reply is fully shown
        // inline.
        binding.replyMore.setGone(commentData.reply <= 1)
        binding.userIcon.bindImages(
            commentData.user.border, commentData.user.icon, commentData.user.auth?.icon
        )
        binding.authTv.setVisibilityGone(
            commentData.user.auth == null,
            onVisible = { binding.authTv.text = commentData.user.auth?.text })
        binding.ipRegionTv.setGone(commentData.source?.region.isNullOrEmpty())
        // The text is set even when the view is hidden, so a null region yields " · null" in a
        // gone view.
        binding.ipRegionTv.text = " · ${commentData.source?.region}"
    }

    fun bindTag(commentData: RatingComment) {
        val context = itemView.context
        // Only one tag shows, in priority order: own comment, then a wonderful comment with a
        // positive order, then service. Own and service share the same blue gradient.
        if (commentData.me.isCommentOwner) {
            binding.badge.visibility = View.VISIBLE
            binding.badge.text = "我的评价"
            binding.badge.background = DrawableFactory.createGradientDrawable(
                ContextCompat.getColor(context, R.color.text_4BC7FF),
                ContextCompat.getColor(context, R.color.primary_theme), 5f
            )
        } else if (commentData.order > 0 && commentData.isWonderful) {
            binding.badge.visibility = View.VISIBLE
            binding.badge.text = "精彩评价"
            binding.badge.background = DrawableFactory.createGradientDrawable(
                ContextCompat.getColor(context, R.color.text_FFB749),
                ContextCompat.getColor(context, R.color.text_FF6D3C), 5f
            )
        } else if (commentData.isServiceComment) {
            binding.badge.visibility = View.VISIBLE
            binding.badge.text = "客服"
            binding.badge.background = DrawableFactory.createGradientDrawable(
                ContextCompat.getColor(context, R.color.text_4BC7FF),
                ContextCompat.getColor(context, R.color.primary_theme), 5f
            )
        } else {
            binding.badge.visibility = View.GONE
        }
    }

    fun openCommentLog(commentData: RatingComment, entity: GameEntity) {
        val context = itemView.context
        // An unedited comment in the protection period shows the game's comment description,
        // falling back to the default protection text when it is empty. An edited one with a log
        // opens the log screen; edited-without-log (false) does nothing.
        if (commentData.isEditContent == null && commentData.ignore) {
            val commentDescription = entity.commentDescription.ifEmpty {
                context.getString(R.string.rating_protection)
            }
            DialogHelper.showRatingTipDialog(
                context, commentDescription, entity.displayName ?: ""
            )
        } else {
            if (commentData.isEditContent == true) {
                context.startActivity(CommentLogsActivity.createIntent(context,entity.gameId,commentData.id))
            }
        }
    }


    fun showPopupMenu(
        anchorView: View,
        isOwnerComment: Boolean,
        clickListener: (String) -> Unit
    ) {
        // These labels are also the keys handleMenuAction switches on, so a label change must be
        // made in both places.
        val menuItems = if (isOwnerComment) {
            listOf("复制", "修改", "删除")
        } else {
            listOf("复制", "投诉")
        }

        val inflater = LayoutInflater.from(anchorView.context)
        // Inflated with no parent because the view's root is the popup window itself.
        val menuView = inflater.inflate(R.layout.layout_popup_container, null)
        val popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background drawable plus the focusable and outside-touchable flags let a tap outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val containerLayout = menuView.findViewById<LinearLayout>(R.id.container)

        for (item in menuItems) {
            // attachToRoot is false, so the item is added explicitly; the next line attaches it
            // exactly once.
            val popupOptionView = inflater.inflate(R.layout.layout_popup_option_item, containerLayout, false)
            containerLayout.addView(popupOptionView)
            val optionText = popupOptionView.findViewById<TextView>(R.id.hint_text)
            optionText.text = item
            // The listener runs before dismissal, so a handler that opens a dialog does so while
            // the popup is still attached.
            popupOptionView.setOnClickListener {
                clickListener(item)
                popupWindow.dismiss()
            }
        }

        popupWindow.showPopupWindow(anchorView)
    }

    fun onMoreClick(
        location: String,
        tag: String,
        filter: String,
        game: GameEntity,
        commentData1: RatingComment,
        viewModel: RatingViewModel,
        position: Int,
        entrance: String,
        path: String,
        deleteCallback: () -> Unit,
        anchorView: View
    ) {
        AnalyticsEvents.trackGameCommentTabGameCommentClick(
            location, tag, filter, "展开右上角", game.displayName ?: "", game.gameId, commentData1.id
        )
        // Ownership for the menu is decided by comparing the author id with the logged-in account
        // id, not by me.isCommentOwner as in the analytics labels.
        showPopupMenu(anchorView, commentData1.user.id == AccountManager.getInstance().userId) { item ->
            handleMenuAction(item, commentData1, viewModel, position, entrance, path, deleteCallback)
        }
    }

    fun handleMenuAction(
        item: String,
        commentData1: RatingComment,
        viewModel: RatingViewModel,
        position: Int,
        entrance: String,
        path: String,
        deleteCallback: () -> Unit
    ) {
        val game = viewModel.game
        val context = itemView.context
        val subAction = if (commentData1.me.isCommentOwner) "我的评价" else {
            if (commentData1.isServiceComment) "小编评价" else "全部评价"
        }

        val sortBy = if (commentData1.me.isCommentOwner || commentData1.isServiceComment) {
            ""
        } else {
            viewModel.sortOrder
        }
        val filterBy = if (commentData1.me.isCommentOwner || commentData1.isServiceComment) {
            ""
        } else viewModel.filterValue

        when (item) {
            "修改" -> {
                AnalyticsEvents.trackGameCommentTabGameCommentClick(subAction, sortBy, filterBy, "右上角-修改", game.displayName ?: "", game.gameId, commentData1.id)
                val intent = RatingEditActivity.getModifyIntent(context, game, commentData1)
                ParcelableResultHelper.startActivityWithPosition(context, intent, 224, position)
            }

            "删除" -> {
                AnalyticsEvents.trackGameCommentTabGameCommentClick(subAction, sortBy, filterBy, "右上角-删除", game.displayName ?: "", game.gameId, commentData1.id)
                // Deletion runs only after the user confirms, and deleteCallback is handed to the
                // repository so the caller is notified from its completion.
                CommonDialogs.showDeleteDialog(context, getStringRes(R.string.delete_game_comment)) {
                    CommentRepository.deleteComment(game.gameId, commentData1.id) {
                        deleteCallback()
                    }
                }
            }

            "投诉" -> {
                EventTracker2.trackGameTypeEvent("click_allcomment_report", game.gameId, game.gameType ?: "")
                AnalyticsEvents.trackGameCommentTabGameCommentClick(subAction, sortBy, filterBy, "右上角-投诉", game.displayName ?: "", game.gameId, commentData1.id)
                // Reporting requires login; the entrance and path are joined to label where the
                // login prompt came from.
                context.checkLoginThen(BaseActivity.joinEntranceAndPath(entrance, path)) {
                    val isOther = AppConstants.REPORT_LIST.toList() as ArrayList<String>
                    DialogHelper.showReportDialog(context, isOther) { selected, reportContent ->
                        val report = if (selected == "其他原因") reportContent else selected
                        CommentRepository.reportComment(game.gameId, commentData1.id, report)
                    }
                }
            }

            "复制" -> {
                EventTracker2.trackGameTypeEvent("click_allcomment_copy", game.gameId, game.gameType ?: "")
                AnalyticsEvents.trackGameCommentTabGameCommentClick(subAction, sortBy, filterBy, "右上角-复制", game.displayName ?: "", game.gameId, commentData1.id)
                // Strips every <tag…>…</tag> block before copying, non-greedily so each block ends
                // at its own closing tag. For example, "<tag>画面</tag>很好" copies as "很好".
                commentData1.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "").copyToClipboardWithToast()
            }
        }
    }

    fun getEntranceName(path: String): String {
        // Maps the screen path to the entrance name passed to the user home page; unknown paths
        // give an empty string.
        return when (path) {
            "评论详情" -> "游戏评论详情"
            "游戏详情：评分" -> "游戏详情-评论列表"
            "游戏详情：介绍" -> "游戏详情-玩家评论"
            "折叠评论" -> "折叠评论"
            else -> ""
        }
    }
}
