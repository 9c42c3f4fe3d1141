/*
 * Binds a game's rating comments into a RecyclerView list that ends with one extra "view all" row.
 * getItemCount and getItemViewType reserve the position equal to comments.size for that footer
 * (type 101) and give every earlier position the comment type (100), and onCreateViewHolder picks
 * the holder from that type. onBindViewHolder fills a comment row from the comments list and wires
 * its clicks. The reply and edit screens are started through ParcelableResultHelper with the row
 * position and a request code from the companion. The overflow button opens showPopupMenu, whose
 * chosen label selects copy, edit, delete or report.
 */
package app.gamedetail.desc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.checkLoginThen
import app.analytics.copyToClipboard
import app.analytics.getLayoutInflater
import app.analytics.getStringRes
import app.analytics.setGone
import app.analytics.showPopupWindow
import app.analytics3.CommentRepository
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.NewsUtils
import app.analytics3.ParcelableResultHelper
import app.config3.AppConstants
import app.paging.ListAdapter
import app.user.AccountManager
import app.util2.JsonUtils
import app.util2.SpanBuilder
import callback.ActionCallback
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameDetailRatingCommentBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * The view model supplies the current game (id, display name, comment description), which every
 * click handler and tracking call reads; a missing id or name falls back to an empty string except
 * where the game is force-unwrapped.
 */
class RatingCommentAdapter(context: Context, mViewModel: GameDetailViewModel, private var mEntrance: String, private var gameName: String?) : ListAdapter<RatingComment>(context) {

    var viewModel = mViewModel
    /**
     * getItemCount, getItemViewType and onBindViewHolder index only this list, and the delete
     * handler removes entries from it in place.
     */
    var comments = ArrayList<RatingComment>()
    /**
     * Path label passed to link clicks inside the content, to the reply screen and to the login
     * check before reporting.
     */
    val path: String =  "游戏详情：介绍"

    companion object {
        /**
         * Request codes sent along with the row position when opening the reply and edit screens,
         * so a returned result can be told apart by the screen that produced it.
         */
        const val REQUEST_CODE_REPLY = 233
        const val REQUEST_CODE_EDIT = 234
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            // Only reached for positions below comments.size, because the last position always has
            // the footer type and gets a MoreViewHolder.
            val item = comments[position]
            // Local to this bind and captured by two closures: the content long-press sets it, and
            // the item click that follows checks it and is swallowed instead of opening the reply
            // screen.
            var isChildLongClick = false
            holder.binding.run {
                // 头像
                ImageUtils.loadImageSimple(userIcon, item.user.icon)
                // 认证图标
                ImageUtils.loadImageSimple(userBadge, item.user.auth?.icon)
                userName.text = item.user.name
                ratingStart.rating = item.star.toFloat()

                // find() matches a <tag>label</tag> anywhere in the content, with a label that has
                // no whitespace and at least one character after it; matching content gets the tag
                // styled in the theme colour before highlighting, and other content is highlighted
                // as plain text.
                val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
                val matcher = pattern.matcher(item.content)
                if (matcher.find()) {
                    val spannableText = RichTextHelper.createTaggedComment(item.content, R.color.text_theme)
                    RichTextHelper.setHighlightedText(content, spannableText, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(mContext, path))
                } else {
                    RichTextHelper.setHighlightedText(content, item.content, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(mContext, path))
                }

                // 用户徽章
                if (item.user.badge != null) {
                    sdvUserBadge.visibility = View.VISIBLE
                    tvBadgeName.visibility = View.VISIBLE
                    ImageUtils.loadImageSimple(sdvUserBadge, item.user.badge?.displayIcon)
                    tvBadgeName.text = item.user.badge?.name
                } else {
                    sdvUserBadge.visibility = View.GONE
                    tvBadgeName.visibility = View.GONE
                }

                // The region label is hidden when there is no source or its region is empty, and
                // it is shown with a leading separator otherwise.
                ipRegionTv.setGone(item.source == null || !(item.source!!.region.isNotEmpty()))
                ipRegionTv.text = " · ${item.source?.region}"

                // isEditContent has three states. Null means unedited and shows the grey relative
                // time. True shows an orange "edited" suffix with a trailing arrow, and tapping
                // the time opens the log screen. False shows the same suffix without the arrow. In
                // every state, ignore switches to the protection-period wording.
                if (item.isEditContent == null) {
                    // 时间
                    time.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary))

                    time.text = if (item.ignore) {
                        // The suffix is four spaces plus a ten-character note. For total length L,
                        // the image replaces the character at L-12 (the third space) and the
                        // colour covers L-10 to L, which is exactly the note. Changing the note's
                        // length shifts these offsets.
                        val orderIcKeywordIndex = "${NewsUtils.getRelativeDate(item.time)}    保护期评论不计入总分".let {
                            SpanBuilder(it)
                                .setImageSpan(it.length - 12, it.length - 11, R.drawable.ic_ignore_rating_tips)
                                .setColorResource(mContext, it.length - 10, it.length, R.color.text_secondary)
                                .build()
                        }
                        orderIcKeywordIndex
                    } else {
                        NewsUtils.getRelativeDate(item.time)
                    }
                } else {
                    if (item.isEditContent!!) {
                        time.setTextColor(ContextCompat.getColor(mContext, R.color.text_F56614))
                        time.text = if (item.ignore) {
                            NewsUtils.getRelativeDate(item.time) + " 保护期间修改评论 >"
                        } else {
                            NewsUtils.getRelativeDate(item.time) + " 已修改 >"
                        }
                    } else {
                        time.setTextColor(ContextCompat.getColor(mContext, R.color.text_F56614))
                        time.text = if (item.ignore) {
                            NewsUtils.getRelativeDate(item.time) + " 保护期间修改评论"
                        } else {
                            NewsUtils.getRelativeDate(item.time) + " 已修改"
                        }
                    }
                }

                sdvUserBadge.setOnClickListener {
                    DialogHelper.showBadgeDialog(mContext, item.user.badge, object : ActionCallback {
                        override fun onAction() {
                            "${item.user.name}（${item.user.id}）"
                            // Confirming the badge dialog opens the commenter's home page, without
                            // the entrance and path that the icon click passes.
                            GameNavigator.openUserHome(mContext, item.user.id)
                        }
                    })

                }

                userIcon.setOnClickListener {
                    GameNavigator.openUserHome(mContext, item.user.id, mEntrance, "游戏详情-玩家评论")
                    // Tracking falls back to empty strings when the view model has no game loaded.
                    EventTracker2.trackGameCommentClick(viewModel.game?.displayName?:"", viewModel.game?.gameId?:"", "个人主页")
                }

                userName.setOnClickListener {
                    // The name and badge label forward to the icon and the badge image, so each
                    // pair shares one handler.
                    userIcon.performClick()
                }

                tvBadgeName.setOnClickListener {
                    sdvUserBadge.performClick()
                }

                // 条目，添加点击事件
                commentItem.setOnClickListener {
                    if (isChildLongClick) {
                        isChildLongClick = false
                        // Consumes the flag that the content long-press set, so one long press
                        // never also opens the reply screen.
                        return@setOnClickListener
                    }
                    // The exposure trail (game detail, detail tab, player ratings) is serialised
                    // to JSON for the reply screen.
                    val exposureSource = JsonUtils.toJson(arrayListOf(
                            ExposureSource("游戏详情"),
                            ExposureSource("详情tab"),
                            ExposureSource("玩家评价")
                    ))
                    val intent = RatingReplyActivity.createIntent(mContext, viewModel.game?.gameId ?: "", null, item.id, null, null, false, false, exposureSource, mEntrance, path)
                    // The row position goes along with the request code so the result can be tied
                    // back to this row.
                    ParcelableResultHelper.startActivityWithPosition(mContext, intent, REQUEST_CODE_REPLY, position)
                    EventTracker2.trackGameCommentClick(viewModel.game?.displayName?:"", viewModel.game?.gameId?:"", "评论内容")
                }

                content.setExpandCallback {
                }

                content.setOnLongClickListener {
                    isChildLongClick = true
                    // Removes every <tag ...>...</tag> block before copying. The pattern is
                    // non-greedy, so separate blocks are removed one by one and the text between
                    // them is kept. Returning true marks the long press as handled.
                    item.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "").copyToClipboard()
                    true
                }

                // isSelf compares the comment author's id with the signed-in user's id. Own
                // comments get copy, edit and delete, and everyone else's get copy and report.
                more.setOnClickListener { view ->
                    showPopupMenu(view, item.user.id == AccountManager.getInstance().userId) { optionText ->
                        when (optionText) {
                            "复制" -> {
                                // 去除标签以及标签内的文字
                                item.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "").copyToClipboard()
                            }
                            "修改" -> {
                                // 修改评论
                                ParcelableResultHelper.startActivityWithPosition(mContext, RatingEditActivity.getModifyIntent(mContext, viewModel.game!!, item), REQUEST_CODE_EDIT, position)
                            }
                            "删除" -> {
                                // 删除评论
                                CommonDialogs.showDeleteDialog(mContext, getStringRes(R.string.delete_game_comment)) {

                                    // In the callback the comment is found again by id rather than
                                    // by the captured position, because earlier removals can shift
                                    // rows. If it is already gone, nothing changes. The footer
                                    // stays at the new comments.size.
                                    CommentRepository.deleteComment(viewModel.game?.gameId?:"", item.id) {
                                        // 找到对应 id 的评论，删除
                                        val index = comments.indexOfFirst { comment ->
                                            comment.id == item.id
                                        }
                                        if (index != -1) {
                                            comments.removeAt(index)
                                            notifyItemRemoved(index)
                                        }
                                    }
                                }
                            }
                            "投诉" -> {
                                // Inside run, this refers to the context, which the report dialog
                                // receives. Login is checked first, using the joined entrance and
                                // path.
                                mContext.run {
                                    checkLoginThen(BaseActivity.joinEntranceAndPath(mEntrance, path)) {
                                        val optionList = AppConstants.REPORT_LIST.toList() as ArrayList<String>
                                        // When the "other reason" option is chosen, the user's
                                        // free-text description is sent in place of the option
                                        // label.
                                        DialogHelper.showReportDialog(this, optionList) { reason, desc ->
                                            CommentRepository.reportComment(viewModel.game?.gameId?:"", item.id, if (reason != "其他原因") reason else desc)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                time.setOnClickListener {
                    // The protection tip only appears for unedited comments in the protection
                    // period. It uses the game's own comment description when one is set and the
                    // generic string resource otherwise.
                    if (item.isEditContent == null && item.ignore) {
                        DialogHelper.showRatingTipDialog(mContext, if (!viewModel.game?.commentDescription.isNullOrEmpty()) viewModel.game?.commentDescription else mContext.getString(R.string.rating_protection)
                                , viewModel.game?.displayName ?: "")
                    } else if (item.isEditContent == true) {
                        // 跳转评论日志页面
                        mContext.startActivity(CommentLogsActivity.createIntent(mContext, viewModel.game!!.gameId, item.id))
                    }
                }
            }
        }else if (holder is MoreViewHolder) {
            holder.itemView.setOnClickListener {
                // The footer only posts an EBReuse event on the default EventBus; what happens
                // next is decided by whatever subscribes to it.
                EventBus.getDefault().post(EBReuse("skipRatting"))
                EventTracker2.trackGameCommentClick(viewModel.game?.displayName?:"", viewModel.game?.gameId?:"", "查看全部评论")
            }
        }
    }

    private fun showPopupMenu(view: View, isSelf: Boolean, listener: (String) -> Unit) {
        // Option labels double as the keys that the when block in onBindViewHolder matches, so
        // renaming one here requires the same change there.
        val list = if (isSelf) {
            arrayListOf("复制", "修改", "删除")
        } else {
            arrayListOf("复制", "投诉")
        }
        val inflater = LayoutInflater.from(view.context)
        // Inflated with a null root because the popup content has no parent view; the suppression
        // covers the lint warning about ignored root layout params.
        @SuppressLint("InflateParams")
        val container = inflater.inflate(R.layout.layout_popup_container, null)
        val containerView = container.findViewById<LinearLayout>(R.id.container)
        val popupWindow = PopupWindow(container, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow.run {
            // A transparent background plus focusable and outside-touchable lets a tap outside the
            // popup dismiss it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
        }

        // Each label is inflated without attaching, added to the container in list order, and on
        // click reports its label before dismissing the popup.
        list.forEach { text ->
            val optionItem = inflater.inflate(R.layout.layout_popup_option_item, containerView, false)
            containerView.addView(optionItem)
            optionItem.findViewById<TextView>(R.id.hint_text).text = text
            optionItem.setOnClickListener {
                listener(text)
                popupWindow.dismiss()
            }
        }

        popupWindow.showPopupWindow(view)
    }

    class CommentViewHolder(var binding: ItemGameDetailRatingCommentBinding) : RecyclerView.ViewHolder(binding.root)

    class MoreViewHolder(var view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Type 100 builds the comment row by reflectively calling the binding's static
         * inflate(LayoutInflater, ViewGroup, boolean) with attachToRoot false.
         */
        return if (viewType == 100) {
            val binding = ItemGameDetailRatingCommentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameDetailRatingCommentBinding
            CommentViewHolder(binding)
        } else {
            // Any other type, which in practice is the footer's 101, gets the plain "view all"
            // layout.
            val inflaterView = LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_comment_more, parent, false)
            MoreViewHolder(inflaterView)
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer, so an empty comments list still shows a single "view all"
        // row.
        return comments.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is the position just past the last comment.
        return if (position == comments.size) {
            101
        } else {
            100
        }
    }
}
