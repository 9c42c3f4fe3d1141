/*
 * Binds one rating comment into the shared article-comment item layout and wires up what the user
 * can tap on it. bindComment first moves the text, the picture list and the bottom bar so they
 * line up under the avatar, then fills them from a RatingComment, taking the game from the
 * RatingReplyViewModel it is given. Each call sets every click listener again, so the listeners
 * hold the current comment and adapter position. showMoreWindow hands back the tapped label, and
 * bindComment picks its action by that exact text. Edits and deletions report back through
 * ParcelableResultHelper.
 */
package app.rating

import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.analytics.RichTextHelper
import app.analytics.copyToClipboardWithToast
import app.analytics.dpToPx
import app.analytics.ifLogin
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.showAutoOrientation
import app.analytics.toColor
import app.analytics.toResString
import app.analytics3.AnalyticsEvents
import app.analytics3.CommentRepository
import app.analytics3.ParcelableResultHelper
import app.analytics3.DialogHelper
import app.analytics3.EventTracker
import app.analytics3.GameNavigator
import app.analytics3.CommentUtils
import app.ui.DrawableFactory
import app.ui2.BaseViewHolder
import app.user.AccountManager
import app.util2.SpanBuilder
import app.util2.CountFormatter
import app.config3.AppConstants
import callback.ActionCallback

/**
 * Inside bindComment, the name entrance refers to that method's own parameter, which hides this
 * constructor property.
 */
class RatingCommentViewHolder(val binding: ItemArticleDetailCommentBinding, val entrance: String) : BaseViewHolder<Any>(binding.root) {
    @SuppressLint("CheckResult")
    fun bindComment(commentData: RatingComment, viewModel: RatingReplyViewModel, position: Int, entrance: String, path: String) {
        val binding = binding
        val gameEntity = viewModel.game
        val set = ConstraintSet()
        // Cloning the current parent constraints and re-anchoring contentTv, commentPictureRv and
        // bottomContainer to userIconIv's start lets this holder reuse the article comment layout
        // with the text aligned under the avatar.
        // Editing only the cloned set has no effect until applyTo runs.
        set.clone(binding.contentTv.parent as ConstraintLayout)
        set.clear(binding.contentTv.id, ConstraintSet.START)
        set.connect(binding.contentTv.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
        set.clear(binding.commentPictureRv.id, ConstraintSet.START)
        set.connect(binding.commentPictureRv.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
        set.clear(binding.bottomContainer.id, ConstraintSet.START)
        set.connect(binding.bottomContainer.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
        set.applyTo(binding.contentTv.parent as ConstraintLayout)
        // These margins are set after applyTo because applyTo writes the cloned set's margins into
        // the layout params. Setting them earlier would let the cloned values overwrite the 12dp
        // top and 9dp left margins.
        var lp = binding.contentTv.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = 12F.dpToPx()
        lp.leftMargin = 9F.dpToPx()
        binding.contentTv.layoutParams = lp
        lp = binding.bottomContainer.layoutParams as ConstraintLayout.LayoutParams
        lp.leftMargin = 9F.dpToPx()
        binding.bottomContainer.layoutParams = lp
        // Recycled holders keep whatever visibility the last bind left. These three views are
        // reset on every call, and that includes commentCountTv, which the inactive branch at the
        // end makes INVISIBLE through a post.
        binding.divider.visibility = View.VISIBLE
        binding.floorHintTv.visibility = View.GONE
        binding.commentCountTv.visibility = View.GONE
        val context = itemView.context

        // 内容
        if (commentData.content.contains("""<tag>(\S+)</tag>([\S\s\n]+)""".toRegex())) {
            val content = RichTextHelper.createTaggedComment(commentData.content, R.color.text_theme)
            RichTextHelper.setHighlightedText(binding.contentTv, content, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(binding.root.context, entrance))
        } else {
            RichTextHelper.setHighlightedText(binding.contentTv, commentData.content, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(binding.root.context, entrance))
        }

        binding.root.setBackgroundColor(R.color.ui_surface.toColor(context))

        // 用户昵称
        binding.userNameTv.setTextColor(R.color.text_primary.toColor(context))
        binding.userNameTv.text = commentData.user.name

        // 评分部分
        binding.ratingStar.visibility = View.VISIBLE
        binding.ratingStar.rating = commentData.star.toFloat()
        binding.device.text = commentData.device
        // Device and version are shown only for active comments and only when their strings are
        // non-empty. The version text itself is chosen further down.
        binding.device.visibility = if (commentData.active && commentData.device.isNotEmpty()) View.VISIBLE else View.GONE
        binding.version.visibility = if (commentData.active && commentData.gameVersion.isNotEmpty()) View.VISIBLE else View.GONE

        // 点赞内容
        if (commentData.me.isVoted) {
            binding.likeCountTv.setTextColor(R.color.text_theme.toColor(binding.likeCountTv.context))
            binding.likeCountTv.setCompoundDrawableStartRes(R.drawable.comment_vote_select)
        } else {
            binding.likeCountTv.setTextColor(R.color.text_tertiary.toColor(binding.likeCountTv.context))
            binding.likeCountTv.setCompoundDrawableStartRes(R.drawable.comment_vote_unselect)
        }
        // A count of zero or less leaves the text empty, so only the vote icon shows. Positive
        // counts go through formatCountWan.
        binding.likeCountTv.text = if (commentData.vote > 0) CountFormatter.formatCountWan(commentData.vote) else ""
        binding.likeCountTv.setGone(!commentData.active)

        // 用户头像和认证信息
        binding.userIconIv.bindImages(commentData.user.icon, commentData.user.border, commentData.user.auth?.icon)
        binding.authTv.setVisibilityGone(commentData.user.auth == null) { binding.authTv.text = commentData.user.auth?.text }

        // 来源部分
        binding.ipRegionTv.setGone(commentData.source == null || commentData.source?.region?.isEmpty() != false)
        binding.ipRegionTv.text = " · ${commentData.source?.region}"

        // 评论时间
        binding.time.visibility = View.VISIBLE
        // isEditContent has three states. A null value means the comment was not edited: the time
        // is grey, and a protection-period comment gets an icon and a note. A true value means it
        // was edited and has viewable logs, marked by the trailing " >" and opened by the time
        // click handler. A false value shows the edited text without the arrow, and tapping it
        // does nothing.
        if (commentData.isEditContent == null) {
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
            binding.time.text = if (commentData.ignore) {
                val timeTips = "${CommentUtils.formatTime(commentData.time)}    保护期评论不计入总分"
                // The suffix is four spaces followed by ten characters. So length-12 until
                // length-11 is the third space, which the icon replaces, leaving two spaces before
                // it and one after it. length-10 until the end colours exactly the ten-character
                // note.
                SpanBuilder(timeTips).setImageSpan(timeTips.length - 12, timeTips.length - 11, R.drawable.ic_ignore_rating_tips)
                        .setColorResource(context, timeTips.length - 10, timeTips.length, R.color.text_secondary)
                        .build()
            } else {
                CommentUtils.formatTime(commentData.time)
            }
        } else if (commentData.isEditContent!!) {
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614))
            binding.time.text = if (commentData.ignore) "${CommentUtils.formatTime(commentData.time)} 保护期间修改评论 >" else "${CommentUtils.formatTime(commentData.time)} 已修改 >"
        } else {
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614))
            binding.time.text = if (commentData.ignore) "${CommentUtils.formatTime(commentData.time)} 保护期间修改评论" else "${CommentUtils.formatTime(commentData.time)} 已修改"
        }

        // 徽章
        if (commentData.user.badge != null) {
            binding.badgeIv.visibility = View.VISIBLE
            ImageUtils.loadImageSimple(binding.badgeIv, commentData.user.badge?.smallIcon)
            binding.badgeTv.visibility = View.VISIBLE
            binding.badgeTv.text = commentData.user.badge?.name
        } else {
            binding.badgeIv.visibility = View.GONE
            binding.badgeTv.visibility = View.GONE
        }

        // "当前版本" appears only when the comment's gameVersion equals the ghVersion of the first
        // valid APK. A missing game or an empty list falls back to showing the raw version.
        if (gameEntity != null && gameEntity.validApkList.isNotEmpty() && gameEntity.validApkList[0].ghVersion == commentData.gameVersion) {
            binding.version.text = "当前版本"
        } else {
            binding.version.text = "版本：${commentData.gameVersion}"
        }

        // Only one chip is shown, in priority order. Owner comes first, then a wonderful comment
        // with a positive order, then a service comment. A comment that is both the user's own and
        // wonderful shows only "我的评价".
        if (commentData.me.isCommentOwner) {
            binding.commentBadge.visibility = View.VISIBLE
            binding.commentBadge.text = "我的评价"
            binding.commentBadge.background = DrawableFactory.createGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF),
                    ContextCompat.getColor(context, R.color.primary_theme), 5f)
        } else if (commentData.order > 0 && commentData.isWonderful) {
            binding.commentBadge.visibility = View.VISIBLE
            binding.commentBadge.text = "精彩评价"
            binding.commentBadge.background = DrawableFactory.createGradientDrawable(ContextCompat.getColor(context, R.color.text_FFB749),
                    ContextCompat.getColor(context, R.color.text_FF6D3C), 5f)
        } else if (commentData.isServiceComment) {
            binding.commentBadge.visibility = View.VISIBLE
            binding.commentBadge.text = "客服"
            binding.commentBadge.background = DrawableFactory.createGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF),
                    ContextCompat.getColor(context, R.color.primary_theme), 5f)
        } else {
            binding.commentBadge.visibility = View.GONE
        }

        // 头像
        binding.userIconIv.setOnClickListener {
            // Only these two path values send their own tracking event. Every path still logs
            // through logCommentClick and opens the user's home with the label from getPathLabel.
            if (path == "评论详情") {
                EventTracker.logEvent("click_game_comment_detail_commet_profile_photo", gameEntity?.gameId ?: "",
                        gameEntity?.name ?: "", commentData.user.id ?: "")
            }
            if (path == "游戏详情：评分") {
                EventTracker.logEvent("click_allcomment_profile_photo", gameEntity?.gameId ?: "",
                        gameEntity?.name ?: "", commentData.user.id ?: "")
            }
            logCommentClick(viewModel, entrance, "作者用户信息")
            GameNavigator.openUserHome(context, commentData.user.id, entrance, getPathLabel(path))
        }

        // 昵称
        binding.userNameTv.setOnClickListener {
            if (path == "评论详情") {
                EventTracker.logEvent("click_game_comment_detail_commet_nickname", gameEntity?.gameId ?: "",
                        gameEntity?.name ?: "", commentData.user.id ?: "")
            }
            if (path == "游戏详情：评分") {
                EventTracker.logEvent("click_allcomment_nickname", gameEntity?.gameId ?: "",
                        gameEntity?.name ?: "", commentData.user.id ?: "")
            }
            logCommentClick(viewModel, entrance, "作者用户信息")
            GameNavigator.openUserHome(context, commentData.user.id, entrance, getPathLabel(path))
        }

        // 徽章
        binding.badgeIv.setOnClickListener {
            DialogHelper.showBadgeDialog(context, commentData.user.badge, object : ActionCallback {
                override fun onAction() {
                    GameNavigator.navigateToUserBadges(context, commentData.user.id, commentData.user.name, commentData.user.border)
                }
            })
        }

        // 徽章名称
        binding.badgeTv.setOnClickListener {
            // The badge name reuses the icon's click handler so both open the same badge dialog.
            binding.badgeIv.performClick()
        }

        // 更多
        binding.moreIv.setOnClickListener {
            logCommentClick(viewModel, entrance, "展开评价右上角")
            // The edit and delete options are offered only when the comment author's id equals the
            // logged-in user's id.
            showMoreWindow(it, commentData.user.id == AccountManager.getInstance().userId) { text ->
                when (text) {
                    "修改" -> {
                        logCommentClick(viewModel, entrance, "评价右上角-修改")
                        // This requires viewModel.game to be set when edit is chosen. The same
                        // holds for the hidden-comment "去修改" link and the edit-log tap.
                        val intent = RatingEditActivity.getModifyIntent(context, gameEntity!!, commentData)
                        // 224 is the request code that ParcelableResultHelper uses to report the edit
                        // result back for this position. 225 is used for deletion.
                        ParcelableResultHelper.startActivityWithPosition(context, intent, 224, position)
                    }

                    "删除" -> {
                        logCommentClick(viewModel, entrance, "评价右上角-删除")
                        // Deletion runs only after the confirm dialog is accepted. The comment is
                        // handed back with code 225 only inside deleteComment's callback.
                        DialogHelper.showConfirmDialog(context, R.string.delete_game_comment.toResString()) {
                            CommentRepository.deleteComment(gameEntity?.gameId ?: "", commentData.id) {
                                ParcelableResultHelper.finishWithResult(context, commentData, 225)
                            }
                        }
                    }

                    "复制" -> {
                        EventTracker.logEvent("click_allcomment_copy", gameEntity?.gameId ?: "", gameEntity?.name ?: "")
                        logCommentClick(viewModel, entrance, "评价右上角-复制")
                        // 去掉标签内容后复制
                        commentData.content.replace(Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>"), "").copyToClipboardWithToast()
                    }

                    "投诉" -> {
                        EventTracker.logEvent("click_allcomment_report", gameEntity?.gameId ?: "", gameEntity?.name ?: "")
                        logCommentClick(viewModel, entrance, "评价右上角-投诉")
                        // Reporting goes through ifLogin with the joined entrance and path, so the
                        // report dialog opens only through that login check.
                        ifLogin(context, BaseActivity.joinEntranceAndPath(entrance, path)) {
                            DialogHelper.showReportDialog(context, AppConstants.REPORT_LIST.toList() as ArrayList<String>) { reason, desc ->
                                CommentRepository.reportComment(gameEntity?.gameId ?: "", commentData.id,
                                        if (reason != "其他原因") reason else desc)
                            }
                        }
                    }
                }
            }
        }

        // 评论时间提示
        binding.time.setOnClickListener {
            // A tap on an unedited protection-period comment shows the game's commentDescription,
            // or the rating_protection string when that description is missing or empty. A tap on
            // a comment with isEditContent true opens its edit logs for this game and comment id.
            if (commentData.isEditContent == null && commentData.ignore) {
                val content = if (gameEntity?.commentDescription?.isNotEmpty() == true) {
                    gameEntity.commentDescription
                } else {
                    context.getString(R.string.rating_protection)
                }
                DialogHelper.showRatingTipDialog(context, content, gameEntity?.displayName ?: "")
            } else if (commentData.isEditContent == true) {
                context.startActivity(CommentLogsActivity.createIntent(context, gameEntity!!.gameId, commentData.id))
            }
        }

        // 被隐藏
        if (!commentData.active) {
            // 待审核情况
            if (commentData.audit) {
                binding.audit.text = "您修改后的评价已提交，小助手将尽快审核~"
            } else {
                // 审核不通过的情况
                val spannableString = SpannableStringBuilder("您的评价因违反了《乐游社区评论规则》暂时被隐藏~ 去修改")
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context.startActivity(WebActivity.createTitledUrlIntent(context,
                                context.getString(R.string.comment_rules_title), context.getString(R.string.comment_rules_url)))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = R.color.text_theme.toColor(context)
                    }
                }, 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = RatingEditActivity.getModifyIntent(context, gameEntity!!, commentData)
                        ParcelableResultHelper.startActivityWithPosition(context, intent, 224, position)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = R.color.text_theme.toColor(context)
                    }
                }, spannableString.length - 3, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.audit.text = spannableString
                // ClickableSpan.onClick fires only when the TextView has a LinkMovementMethod.
                // Without it both links would show their colour but ignore taps.
                binding.audit.movementMethod = LinkMovementMethod()
            }
            // 异步关闭其他元素展示
            binding.commentCountTv.post {
                binding.commentCountTv.visibility = View.INVISIBLE
                binding.likeCountTv.visibility = View.INVISIBLE
            }
        }
    }

    private fun logCommentClick(viewModel: RatingReplyViewModel, entrance: String, title: String) {
        // A "location" key in extraParams wins even when its value is null. Without that key, an
        // entrance containing "安利墙" gives "安利墙" and anything else gives "其他".
        val location = if (viewModel.extraParams.containsKey("location")) viewModel.extraParams["location"] as String? else if (entrance.contains("安利墙")) "安利墙" else "其他"
        // Sort and filter are read only when the location is "全部评价"; otherwise they are sent
        // empty. Every null falls back to "" before tracking.
        val sort = if (location == "全部评价") viewModel.extraParams["sort"] as String? else ""
        val filter = if (location == "全部评价") viewModel.extraParams["filter"] as String? else ""
        AnalyticsEvents.trackGameCommentTabDetailClick(location ?: "", sort ?: "", filter ?: "", title, viewModel.game?.displayName ?: "", viewModel.game?.gameId ?: "", viewModel.commentId ?: "")
    }

    private fun getPathLabel(path: String): String {
        // Maps the click-source path to the label passed to openUserHome. Any path not listed maps
        // to an empty string.
        return when (path) {
            "游戏详情：介绍" -> "游戏详情-玩家评论"
            "游戏详情：评分" -> "游戏详情-评论列表"
            "评论详情" -> "游戏评论详情"
            "折叠评论" -> "折叠评论"
            else -> ""
        }
    }

    // 右上角更多操作弹窗，自己的评价可修改和删除
    private fun showMoreWindow(view: View, isMine: Boolean, clickListener: (String) -> Unit) {
        // These strings are also the keys that bindComment's when matches on. Renaming an option
        // here without renaming it there leaves the option doing nothing.
        val dataList = if (isMine) arrayListOf("复制", "修改", "删除") else arrayListOf("复制", "投诉")
        val inflater = LayoutInflater.from(view.context)
        val layout = inflater.inflate(R.layout.layout_popup_container, null)
        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent background, together with the focusable and outside-touchable flags,
        // lets a tap outside the popup or a back press close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val container = layout.findViewById<LinearLayout>(R.id.container)
        for (text in dataList) {
            // Each option is inflated against the container with attachToRoot false, so it gets
            // the container's layout params and is then added explicitly.
            val item = inflater.inflate(R.layout.layout_popup_option_item, container, false)
            container.addView(item)
            item.findViewById<TextView>(R.id.hint_text).text = text
            // The listener runs before dismiss, so the chosen action starts while the popup is
            // still showing.
            item.setOnClickListener {
                clickListener.invoke(text)
                popupWindow.dismiss()
            }
        }
        popupWindow.showAutoOrientation(view)
    }

}
