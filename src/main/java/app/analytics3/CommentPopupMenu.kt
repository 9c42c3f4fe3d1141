/*
 * Builds and shows an anchored popup menu of actions for one comment. Which actions appear depends
 * on the comment's flags, the viewer's role and the kind of content the comment belongs to. Each
 * public entry point forwards to buildAndShowPopup with one content id set, plus a community id
 * for articles, and that id later picks which report call or conversation screen is used. Options
 * are added in a fixed order and inflated as rows. Every tap dismisses the popup, notifies the
 * caller's listener, then runs any built-in action. Options with no built-in branch, such as top,
 * accept, highlight and delete, are handled only through the listener.
 */
package app.analytics3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.checkLoginThen
import app.analytics.showPopupAtView
import app.comment.CommentOptionClickListener
import app.config3.AppConstants
import app.json2.jsonObject
import app.ui.BasePopupWindow
import app.user.AccountManager
import app.util.AppUtils
import com.gh.gamecenter.CommentDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.entity.CommentEntity
import com.fenrovio.assistant.HaloApp
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Holds no state: every call builds a fresh popup window, so nothing is shared between menus.
 */
object CommentPopupMenu {

    // ─── Public API: Game Video comment ───────────────────────────────────────
    @JvmStatic
    fun showForVideo(
        anchor: View,
        entity: CommentEntity,
        showReply: Boolean,
        videoId: String,
        isPublicVideo: Boolean,
        canTop: Boolean = false,
        listener: CommentOptionClickListener?
    ) {
        // Only the video entry passes isPublicVideo, and it is read only when opening the
        // conversation screen for video comments.
        buildAndShowPopup(
            anchor, entity, showReply,
            videoId = videoId,
            canTop = canTop,
            isPublicVideo = isPublicVideo,
            questionId = null,
            listener = listener
        )
    }

    // ─── Public API: Question comment ─────────────────────────────────────────
    fun showForQuestion(
        anchor: View,
        entity: CommentEntity,
        questionId: String,
        canTop: Boolean = false,
        listener: CommentOptionClickListener?
    ) {
        // showReply is fixed to false here, so the conversation option can never appear for
        // question comments.
        buildAndShowPopup(
            anchor, entity, false,
            questionId = questionId,
            canTop = canTop,
            canShowChoiceness = true,
            listener = listener
        )
    }

    // ─── Public API: Game Collection comment ──────────────────────────────────
    fun showForGameCollection(
        anchor: View,
        entity: CommentEntity,
        gameCollectionId: String,
        listener: CommentOptionClickListener?
    ) {
        // canTop is forced false and no article, question or video id is passed, so top, accept
        // and highlight never appear; only copy, report and delete can be shown.
        buildAndShowPopup(
            anchor, entity, false,
            gameCollectionId = gameCollectionId,
            canTop = false,
            canShowChoiceness = true,
            listener = listener
        )
    }

    // ─── Public API: Forum/Community comment ──────────────────────────────────
    @JvmStatic
    fun showForArticle(
        anchor: View,
        entity: CommentEntity,
        showReply: Boolean,
        articleId: String,
        communityId: String,
        canTop: Boolean = false,
        canShowChoiceness: Boolean = false,
        listener: CommentOptionClickListener?
    ) {
        // Only this path supplies communityId, which is handed to the conversation screen for
        // article comments.
        buildAndShowPopup(
            anchor, entity, showReply,
            articleId = articleId,
            communityId = communityId,
            canTop = canTop,
            canShowChoiceness = canShowChoiceness,
            listener = listener
        )
    }

    // ─── Public API: Answer comment ───────────────────────────────────────────
    @JvmStatic
    fun showForAnswer(
        anchor: View,
        entity: CommentEntity,
        showReply: Boolean,
        answerId: String,
        listener: CommentOptionClickListener?
    ) {
        // canTop keeps its false default, so answer comments never get top or accept options.
        buildAndShowPopup(
            anchor, entity, showReply,
            answerId = answerId,
            listener = listener
        )
    }

    // ─── Core builder ─────────────────────────────────────────────────────────
    private fun buildAndShowPopup(
        anchor: View,
        entity: CommentEntity,
        showReply: Boolean,
        articleId: String? = null,
        communityId: String? = null,
        answerId: String? = null,
        questionId: String? = null,
        videoId: String? = null,
        gameCollectionId: String? = null,
        canTop: Boolean = false,
        canShowChoiceness: Boolean = false,
        isPublicVideo: Boolean = false,
        listener: CommentOptionClickListener? = null
    ) {
        // This context is used for inflation, toasts, the report dialog and starting activities.
        val context = anchor.context

        // A missing me block counts as not the author, which hides top, accept and the
        // author-based delete.
        val isAuthor = entity.me?.isContentAuthor ?: false

        // The order of additions below is the order of the rows in the popup.
        val options = mutableListOf<String>()

        // Top / cancel-top: only for article, question or video comments, and only for the content author
        if (canTop && (articleId != null || questionId != null || videoId != null) && isAuthor) {
            // The label follows the current isTop flag, so the same slot toggles between setting
            // and cancelling top.
            options.add(if (entity.isTop) "取消置顶" else "置顶")
        }

        // Accept / cancel-accept: only for question comments
        if (canTop && questionId != null && isAuthor) {
            // Example: canTop true, questionId set, viewer is author and accept is false gives the
            // accept label; with accept true it gives the cancel label instead.
            options.add(if (entity.accept) "取消采纳" else "采纳")
        }

        options.add("复制")

        // Report: only if the comment is not mine
        if (entity.user.id != AccountManager.getInstance().userId) {
            options.add("投诉")
        }

        // Highlight (加精选): question comments only, for moderators with the permission
        if (questionId != null) {
            val moderator = entity.me?.isModerator ?: false
            // A missing permission becomes -1 and fails the > -1 test, so any value of 0 or more
            // grants it; e.g. highlightAnswer = 0 with choiceness false adds the option, while a
            // null value adds nothing.
            if (moderator && (entity.me?.moderatorPermissions?.highlightAnswer ?: -1) > -1 && !entity.choiceness) {
                options.add("加精选")
            }
        }

        // Cancel-highlight (取消精选): question comments only, shown when the comment is already highlighted
        if (questionId != null) {
            val moderator = entity.me?.isModerator ?: false
            // Mirrors the check above but requires choiceness to be true, so at most one of the
            // two highlight options can appear for a given comment.
            if (moderator && (entity.me?.moderatorPermissions?.cancelChoicenessAnswer ?: -1) > -1 && entity.choiceness) {
                options.add("取消精选")
            }
        }

        // Delete
        if (entity.user.id != AccountManager.getInstance().userId) {
            // Someone else's comment — can delete if moderator or content author
            if ((entity.me?.isModerator == true) || isAuthor) {
                options.add("删除评论")
            }
        } else {
            // Own comment — can always delete
            options.add("删除评论")
        }

        // Conversation: if there's a parent user and the caller permits it
        if (entity.parentUser != null && showReply) {
            options.add("查看对话")
        }

        // Inflate popup container
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the popup window itself hosts this view.
        val popupView = inflater.inflate(R.layout.layout_popup_container, null)
        // Sized to wrap its content, so the popup is as wide as its longest option row.
        val popupWindow = BasePopupWindow(popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)

        val container = popupView.findViewById<LinearLayout>(R.id.container)

        options.forEach { option ->
            val itemView = inflater.inflate(R.layout.layout_popup_option_item, container, false)
            container.addView(itemView)
            itemView.findViewById<TextView>(R.id.hint_text).text = option
            itemView.setOnClickListener {
                // Dismissing first means the popup is gone before a dialog opens or a new activity
                // starts.
                popupWindow.dismiss()
                // The listener receives every option, including the ones also handled below.
                listener?.onCommentOptionClick(entity, option)
                when (option) {
                    "复制" -> CommentUtils.copyText(entity.content, context)

                    "投诉" -> {
                        // The report list is only reached through checkLoginThen, which is also
                        // given a source label.
                        checkLoginThen(context, "回答详情-评论-投诉") {
                            showReportList(context) { reason ->
                                val cb = object : CommentActions.ResultCallback {
                                    override fun onSuccess(json: JSONObject?) {
                                        AppUtils.showToastText(context, "感谢您的投诉")
                                    }
                                    override fun onError(error: Throwable?) {
                                        // A null error shows a generic failure toast; an
                                        // HttpException passes its error body to ErrorHandler; any
                                        // other throwable shows no message.
                                        if (error == null) {
                                            AppUtils.showToastText(context, "投诉失败，请稍后重试")
                                        } else if (error is HttpException) {
                                            ErrorHandler.showError(
                                                HaloApp.getInstance().application,
                                                error.response()?.errorBody()?.string()
                                            )
                                        }
                                    }
                                }
                                when {
                                    // Checked in this order, so the first non-null id decides the
                                    // request; video is the fallback and uses videoId, which only
                                    // the video entry point sets.
                                    answerId != null ->
                                        CommentActions.reportAnswerComment(entity.id, answerId, reason, cb)
                                    articleId != null ->
                                        CommentActions.reportGeneralComment(entity.id, reason, cb)
                                    questionId != null ->
                                        CommentActions.reportQuestionComment(questionId, entity.id, reason, cb)
                                    gameCollectionId != null ->
                                        CommentActions.reportGameCollectionComment(gameCollectionId, entity.id, reason, cb)
                                    else ->
                                        CommentActions.reportVideoComment(videoId, entity.id, reason, cb)
                                }
                            }
                        }
                    }

                    "查看对话" -> {
                        when {
                            answerId != null -> {
                                // Answer conversations are opened with the comment id and the
                                // answer id.
                                val intent = CommentDetailActivity.createIntent(context, entity.id, answerId, null)
                                context.startActivity(intent)
                            }
                            articleId != null -> {
                                val intent = CommentDetailActivity.createIntentForCommunity(
                                    context, articleId, entity.id, communityId, null)
                                context.startActivity(intent)
                            }
                            else -> {
                                // Reached only from the video entry point, because the question
                                // and game-collection entries pass showReply as false and never
                                // add the conversation option.
                                val intent = CommentDetailActivity.createIntentForVideo(
                                    context, entity.id, videoId, isPublicVideo, null)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

        // Both flags are set before showPopupAtView so that they apply when the window is shown.
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showPopupAtView(anchor)
    }

    // ─── Report dialog ────────────────────────────────────────────────────────
    private fun showReportList(context: Context, onReportChosen: (String) -> Unit) {
        // Converts the constant report reasons into the list type the report dialog takes.
        val types = AppConstants.REPORT_LIST.toList() as ArrayList<String>
        DialogHelper.showReportDialog(context, types) { reason, reasonEditText ->
            val text = if (reason == "其他原因") reasonEditText else reason
            // Wraps the chosen text as a JSON object string with a single reason key, and that
            // string becomes the reason argument of the CommentActions report calls.
            val json = jsonObject { put("reason", text) }.toString()
            onReportChosen(json)
        }
    }
}
