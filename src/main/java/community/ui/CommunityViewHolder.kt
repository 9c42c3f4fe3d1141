/*
 * Binds the vote and comment controls of a community feed item and handles taps on them. A bind
 * method fills the counts through bindCounts and attaches click listeners. Each listener first
 * checks that the item is active or commentable, then either opens a detail, comment, invite or
 * forum screen, or sends a like or unlike request through RetrofitManager, with work on the IO
 * scheduler and callbacks on the main thread. The entity passed in is shared mutable state:
 * callbacks write entity.me flags, entity.active and entity.count, and updateVoteAndCommentState
 * redraws icons and colours from those fields, so a flag change shows only after that call.
 * ArticleEntity has separate like and unlike paths that change the count before the request and
 * restore it when an error code is not handled.
 */
package community.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.analytics.ForumTracker
import app.analytics.addAnimationEndListener
import app.analytics.getColor
import app.analytics.runIfNotDebounced
import app.analytics.setCompoundDrawableTopRes
import app.analytics3.ErrorHandler
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import app.ui2.BaseViewHolder
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.ToastUtils
import app.util2.VoidCallback
import com.airbnb.lottie.LottieAnimationView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.CommunityItemData
import com.gh.gamecenter.feature.view.GameIconView
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.view.CheckableImageView
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * The non-null view fields are assigned from findViewById, so every layout this holder is built
 * from must contain those ids or construction fails. The forum layout, container and icon fields
 * are nullable, and their calls go through safe calls so layouts without them still bind.
 */
open class CommunityViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    val includeVoteAndComment: View = itemView.findViewById(R.id.include_vote_and_comment)
    val inviteAnswerView: View = itemView.findViewById(R.id.inviteAnswer)
    val voteIcon: CheckableImageView = itemView.findViewById(R.id.vote_icon)
    val voteCountView: TextView = itemView.findViewById(R.id.vote_count)
    val commentCountView: TextView = itemView.findViewById(R.id.comment_count)
    val voteAnimation: LottieAnimationView = itemView.findViewById(R.id.vote_animation)
    val voteCountContainer: View = itemView.findViewById(R.id.vote_count_container)
    val forumNameView: View = itemView.findViewById(R.id.forumNameTv)               //论坛名称
    val forumNameLayout: View? = itemView.findViewById(R.id.forumNameLl)            //论坛名称Layout
    val forumNameContainer: View? = itemView.findViewById(R.id.forumNameContainer)
    val forumIcon: GameIconView? = itemView.findViewById(R.id.forumIcon) //论坛图标

    /**
     * This binding sets the counts, sends comment taps to onCommentClick and sends like-container
     * taps to onLikeClick. It has none of the forum, invite or position-based tracking that the
     * other bindCommendAndVote sets up.
     */
    open fun bindCommendAndVote(entity: CommunityItemData, entrance: String, path: String? = null, position: Int? = null) {
        bindCounts(entity)
        commentCountView.setOnClickListener { onCommentClick(entity, entrance, it) }
        voteCountContainer.setOnClickListener { onLikeClick(entity, entrance, it) }
    }

    /**
     * Visibility is reset before the type switch because holders are reused: without the reset, a
     * holder that last showed a question would keep the like container hidden for a later answer.
     * A count of zero or less shows a label instead of a number, for example vote = 0 shows 赞同 and
     * vote = 12 shows 12.
     */
    fun bindCounts(entity: CommunityItemData) {
        updateVoteAndCommentState(entity)
        inviteAnswerView.visibility = View.GONE
        voteCountContainer.visibility = View.VISIBLE

        // For a question, the invite button replaces the like container and the answer count takes
        // the comment slot. The vote text is not set in that case because the container is hidden.
        when (entity.type) {
            "question" -> {
                inviteAnswerView.visibility = View.VISIBLE
                voteCountContainer.visibility = View.GONE
                commentCountView.text = if (entity.count.answer > 0) entity.count.answer.toString() else "回答"
            }
            "answer" -> {
                commentCountView.text = if (entity.count.comment > 0) entity.count.comment.toString() else "评论"
                voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
            }
            else -> {
                commentCountView.text = if (entity.count.comment > 0) entity.count.comment.toString() else "评论"
                voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
            }
        }
    }

    /**
     * This fuller binding also loads the forum icon and builds two Chinese labels, a content type
     * and a forum type, that later go into analytics. It sends taps on the forum name, forum
     * container, invite button, comment count and like container to their handlers.
     */
    open fun bindCommendAndVote(entity: CommunityItemData, entrance: String, position: Int? = null) {
        bindCounts(entity)
        // official_bbs maps to 综合论坛 and any other community type maps to 游戏论坛. The same string is
        // passed to the forum, comment-count and vote handlers for tracking.
        val bbsType = if (entity.community.type == "official_bbs") "综合论坛" else "游戏论坛"
        if (entity.community.type == "official_bbs") {
            // Official forums show the community's own icon with no subscript. Game forums show
            // the game's icon, subscript and float, and when game is null all three arguments are
            // null.
            forumIcon?.loadIcon(entity.community.icon, null)
        } else {
            forumIcon?.loadIcon(entity.community.game?.iconUrl, entity.community.game?.iconSubscript,
                    entity.community.game?.iconFloat)
        }
        // Any type not listed, including answer, is labelled 提问帖评论.
        val type = when (entity.type) {
            "question" -> "提问帖"
            "video" -> "视频帖"
            "community_article" -> "帖子"
            else -> "提问帖评论"
        }
        forumNameView.setOnClickListener { onForumClick(entrance, type, entity, bbsType, it) }
        // A tap on the container is passed to the name view through performClick, so both run the
        // same onForumClick.
        forumNameContainer?.setOnClickListener { onForumContainerClick(it) }
        inviteAnswerView.setOnClickListener { onInviteAnswerClick(entrance, entity, it) }
        commentCountView.setOnClickListener { onCommentCountClick(entity, entrance, position, type, bbsType, it) }
        voteCountContainer.setOnClickListener { onVoteContainerClick(entity, entrance, position, type, bbsType, it) }
    }

    /**
     * Likes a CommunityItemData. The local count is never incremented, so the label shows the
     * number the entity already held, and the icon is redrawn from the flags the callbacks set.
     */
    @SuppressLint("CheckResult")
    fun submitVote(entity: CommunityItemData) {
        // Content whose status is "pending" never sends a request or plays the animation; only a
        // toast is shown.
        if (entity.status == "pending") {
            ToastUtils.showToast("内容审核中")
            return
        }

        // Video likes go through BiResponse and set only entity.me.isVoted. Articles and answers go
        // through Response<VoteEntity> and also set the matching flag on entity.me.
        if (entity.type == "video") {
            RetrofitManager.getInstance().api.voteVideo(entity.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BiResponse<ResponseBody>() {
                        override fun onSuccess(data: ResponseBody) {
                            entity.me.isVoted = true
                            voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                            updateVoteAndCommentState(entity)
                        }

                        // The super call runs the base failure handling first. The server's error
                        // body is shown only for HTTP errors. Redrawing from the unchanged flags
                        // then clears the checked icon that playVoteAnimation set.
                        override fun onFailure(exception: Exception) {
                            super.onFailure(exception)
                            if (exception is HttpException) {
                                ErrorHandler.showErrorSimple(itemView.context, exception.response()?.errorBody()?.string())
                            }
                            updateVoteAndCommentState(entity)
                        }
                    })
        } else {
            val observable = if (entity.type == "community_article") {
                RetrofitManager.getInstance().api.voteArticle(entity.id)
            } else {
                // An answer like needs the question id as well as the answer id. The raw body is
                // parsed into VoteEntity with JsonUtils so that both branches give one observable
                // type for the shared subscriber below.
                RetrofitManager.getInstance().api.voteAnswer(entity.questions.id, entity.id).map { JsonUtils.fromJson(it.string(), VoteEntity::class.java) }
            }
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Response<VoteEntity>() {
                        override fun onResponse(voteEntity: VoteEntity?) {
                            // updateVoteAndCommentState reads me.isVoted, me.isCommunityArticleVote and
                            // me.isSelected. Articles record the like in me.isCommunityArticleVote and answers
                            // record it in me.isVoted.
                            if (entity.type == "community_article") {
                                entity.me.isCommunityArticleVote = true
                            } else {
                                entity.me.isVoted = true
                            }
                            ToastUtils.showToast("已赞同")
                            entity.me.isVoted = true
                            // The count is redrawn from entity.count.vote, which this method
                            // never changes. The number shown is whatever the entity already held.
                            voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                            updateVoteAndCommentState(entity)
                        }

                        // The result lambda returns true for the three codes it handles itself and
                        // false for any other code. 403008 and 403036 show fixed string resources,
                        // 404001 marks the item gone, and other codes only redraw the icons.
                        override fun onFailure(e: HttpException?) {
                            ErrorHandler.showError(this@CommunityViewHolder.itemView.context, e?.response()?.errorBody()?.string(), false, result = { code ->
                                when (code) {
                                    403008 -> {
                                        AppUtils.showToastById(itemView.context, R.string.ask_vote_hint)
                                        true
                                    }
                                    403036 -> {
                                        AppUtils.showToastById(itemView.context, R.string.ask_vote_limit_hint)
                                        true
                                    }
                                    404001 -> {
                                        AppUtils.showToastText(itemView.context, "内容可能已被删除")
                                        // With active false, later taps stop at checkActive or
                                        // checkCommentable, and updateVoteAndCommentState draws
                                        // the unavailable vote and comment icons.
                                        entity.active = false
                                        updateVoteAndCommentState(entity)
                                        true
                                    }
                                    else -> {
                                        updateVoteAndCommentState(entity)
                                        false
                                    }
                                }
                            })
                        }
                    })
        }
        // This runs right after subscribing, so the animation and the checked icon appear before
        // the server answers. The callbacks above later redraw the icon from the entity's flags.
        playVoteAnimation()
    }

    /**
     * Optimistic like for an ArticleEntity: the count goes up and the animation plays before the
     * request is sent, and only the else branch of the error handler rolls the count back.
     * Example: with vote 4 the label shows 5 at once, and a failure with an unlisted code sets it
     * back to 4.
     */
    fun likeArticle(entity: ArticleEntity) {
        entity.count.vote++
        voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
        playVoteAnimation()

        RetrofitManager.getInstance().api.voteArticle(entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(voteEntity: VoteEntity?) {
                        // The vote flag is set only after success, while the count was raised
                        // before the request.
                        entity.me.isCommunityArticleVote = true
                        ToastUtils.showToast("已赞同")
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHandler.showError(itemView.context, e?.response()?.errorBody()?.string(), false, result = { code ->
                            when (code) {
                                403008 -> {
                                    AppUtils.showToastById(itemView.context, R.string.ask_vote_hint)
                                    true
                                }
                                403036 -> {
                                    AppUtils.showToastById(itemView.context, R.string.ask_vote_limit_hint)
                                    true
                                }
                                404001 -> {
                                    AppUtils.showToastText(itemView.context, "内容可能已被删除")
                                    entity.active = false
                                    updateVoteAndCommentState(entity)
                                    true
                                }
                                else -> {
                                    // Rolls back the optimistic step: the count goes down, the
                                    // flag is cleared, and the label and icon are redrawn from
                                    // those values.
                                    entity.count.vote--
                                    entity.me.isCommunityArticleVote = false
                                    voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                                    updateVoteAndCommentState(entity)
                                    false
                                }
                            }
                        })
                    }
                })
    }

    /**
     * Unlikes a CommunityItemData. It chooses the endpoint and handles error codes like
     * submitVote, but it plays no animation and does not change entity.count. The icon stays
     * checked until a callback redraws it.
     */
    @SuppressLint("CheckResult")
    fun cancelVote(entity: CommunityItemData) {
        if (entity.type == "video") {
            RetrofitManager.getInstance().api.unvoteVideo(entity.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BiResponse<ResponseBody>() {
                        // Videos show the toast 取消点赞 here, while articles and answers show 取消赞同 in
                        // the other branch.
                        override fun onSuccess(data: ResponseBody) {
                            entity.me.isVoted = false
                            voteCountView.text =  if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                            updateVoteAndCommentState(entity)
                            AppUtils.showToastText(itemView.context, "取消点赞")
                        }

                        override fun onFailure(exception: Exception) {
                            super.onFailure(exception)
                            if (exception is HttpException) {
                                ErrorHandler.showErrorSimple(itemView.context, exception.response()?.errorBody()?.string())
                            }
                            updateVoteAndCommentState(entity)
                        }
                    })
        } else {
            val observable = if (entity.type == "community_article") {
                RetrofitManager.getInstance().api.unvoteArticle(entity.id)
            } else {
                // The answer unlike call takes only the answer id, while the answer like call also
                // takes the question id.
                RetrofitManager.getInstance().api.unvoteAnswer(entity.id)
            }

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Response<VoteEntity>() {
                        override fun onResponse(voteEntity: VoteEntity?) {
                            if (entity.type == "community_article") {
                                entity.me.isCommunityArticleVote = false
                            } else {
                                entity.me.isVoted = false
                            }
                            entity.me.isVoted = false
                            voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                            updateVoteAndCommentState(entity)
                            AppUtils.showToastText(itemView.context, "取消赞同")

                        }

                        override fun onFailure(e: HttpException?) {
                            ErrorHandler.showError(itemView.context, e?.response()?.errorBody()?.string(), false, result = { code ->
                                when (code) {
                                    403008 -> {
                                        AppUtils.showToastById(itemView.context, R.string.ask_vote_hint)
                                        true
                                    }
                                    403036 -> {
                                        AppUtils.showToastById(itemView.context, R.string.ask_vote_limit_hint)
                                        true
                                    }
                                    404001 -> {
                                        AppUtils.showToastText(itemView.context, "内容可能已被删除")
                                        entity.active = false
                                        updateVoteAndCommentState(entity)
                                        true
                                    }
                                    else -> {
                                        updateVoteAndCommentState(entity)
                                        false
                                    }
                                }
                            })
                        }
                    })
        }
    }

    /**
     * Optimistic unlike for an ArticleEntity: the count, flag, icon and text colour are reverted
     * before the request, and the else branch of the error handler restores them. Example: vote 1
     * drops to 0 and the label shows 赞同, and a failure with an unlisted code brings back 1 with
     * the flag set again.
     */
    fun cancelArticleVote(entity: ArticleEntity) {
        entity.count.vote--
        entity.me.isCommunityArticleVote = false
        voteIcon.isChecked = false
        // The unvoted colour and unchecked state are set directly rather than through
        // updateVoteAndCommentState, so the icon's image resource is left as it was.
        voteCountView.setTextColor(getColor(R.color.text_tertiary, voteCountView.context))
        voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"

        RetrofitManager.getInstance().api.unvoteArticle(entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(voteEntity: VoteEntity?) {
                        AppUtils.showToastText(itemView.context, "取消赞同")
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHandler.showError(itemView.context, e?.response()?.errorBody()?.string(), false, result = { code ->
                            when (code) {
                                403008 -> {
                                    AppUtils.showToastById(itemView.context, R.string.ask_vote_hint)
                                    true
                                }
                                403036 -> {
                                    AppUtils.showToastById(itemView.context, R.string.ask_vote_limit_hint)
                                    true
                                }
                                404001 -> {
                                    AppUtils.showToastText(itemView.context, "内容可能已被删除")
                                    entity.active = false
                                    updateVoteAndCommentState(entity)
                                    true
                                }
                                else -> {
                                    entity.count.vote++
                                    entity.me.isCommunityArticleVote = true
                                    voteCountView.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                                    updateVoteAndCommentState(entity)
                                    false
                                }
                            }
                        })
                    }
                })
    }


    /**
     * Requests the answer by id. The callback runs only after a successful response. A failure
     * shows the loading-failed toast and does not call the callback.
     */
    fun loadAnswer(entity: AnswerEntity, callback: VoidCallback?) {
        RetrofitManager.getInstance().api.getAnswer(entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        AppUtils.showToastById(itemView.context, R.string.loading_failed_hint)
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        callback?.onComplete()

                    }
                })

    }

    /**
     * Marks the icon checked and colours the count with the theme colour first, so the liked look
     * is in place before any response. The icon is hidden while the Lottie view plays, and the end
     * listener swaps the two back.
     */
    fun playVoteAnimation() {
        voteCountView.setTextColor(getColor(R.color.text_theme, voteCountView.context))
        voteIcon.isChecked = true
        voteIcon.visibility = View.GONE
        voteAnimation.visibility = View.VISIBLE
        voteAnimation.setAnimation("lottie/community_vote.json")
        voteAnimation.playAnimation()
        voteAnimation.addAnimationEndListener {
            voteAnimation.visibility = View.GONE
            voteIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Changes only icons and colours, never text. Questions skip the vote part because bindCounts
     * hides their like container. An inactive item wins over a voted one, so a liked but deleted
     * item shows the unavailable icon. Any one of the three me flags counts as voted.
     */
    private fun updateVoteAndCommentState(item: CommunityItemData) {
        if (item.type != "question") {
            if (!item.active) {
                voteIcon.setImageResource(R.drawable.community_vote_unavailable)
                voteCountView.setTextColor(getColor(R.color.text_instance, voteCountView.context))             //不可对帖子点赞时显示
            } else if (item.me.isVoted || item.me.isCommunityArticleVote || item.me.isAnswerVoted) {                              //判断是否对该帖子赞同过
                voteIcon.setImageResource(R.drawable.community_vote_selector)
                voteIcon.isChecked = true
                voteCountView.setTextColor(getColor(R.color.text_theme, voteCountView.context))
            } else {
                voteIcon.setImageResource(R.drawable.community_vote_selector)
                voteIcon.isChecked = false
                voteCountView.setTextColor(getColor(R.color.text_tertiary, voteCountView.context))
            }
        }

        // 可评论且内容未被删除时才显示可用的评论图标
        if (item.commentable && item.active) {
            commentCountView.setCompoundDrawableTopRes(R.drawable.community_comment_count)
            commentCountView.setTextColor(getColor(R.color.text_tertiary, commentCountView.context))
        } else {
            commentCountView.setCompoundDrawableTopRes(R.drawable.community_comment_count_unavailable)
            commentCountView.setTextColor(getColor(R.color.text_instance, commentCountView.context))
        }
    }

    /**
     * Maps the five forum entrance strings to their tab names and returns any other entrance
     * unchanged. Example: 论坛详情+(精华) gives 精华Tab.
     */
    fun mapEntranceTab(entrance: String): String {
        return when (entrance) {
            "论坛首页+(关注)" -> "关注Tab"
            "论坛首页+(推荐)" -> "推荐Tab"
            "论坛详情+(全部)" -> "全部Tab"
            "论坛详情+(精华)" -> "精华Tab"
            "论坛详情+(问答)" -> "问答Tab"
            else -> entrance
        }
    }

    /**
     * Drops the tab part of a forum entrance: the two 论坛首页 entrances become 论坛首页, the three 论坛详情
     * ones become 论坛详情, and other values pass through.
     */
    fun normalizeEntrance(entrance: String): String {
        return when (entrance) {
            "论坛首页+(关注)",
            "论坛首页+(推荐)" -> "论坛首页"
            "论坛详情+(全部)",
            "论坛详情+(精华)",
            "论坛详情+(问答)" -> "论坛详情"
            else -> entrance
        }
    }

    private fun onForumContainerClick(view: View) {
        forumNameView.performClick()
    }

    /**
     * Only the 社区+(推荐) entrance sends the content event. Every entrance then opens the forum
     * detail with the raw entrance string and reports the forum visit with the fixed source label
     * 文章外所属论坛.
     */
    private fun onForumClick(entrance: String, contentType: String, item: CommunityItemData, bbsType: String, view: View) {

        if (entrance == "社区+(推荐)") EventTracker2.trackContentEvent(
                contentType = contentType,
                contentId = item.id,
                bbsId = item.community.id,
                bbsType = bbsType)

        normalizeEntrance(entrance)
        mapEntranceTab(entrance)
        val bbsName = if (item.community.name.isEmpty()) "" else item.community.name

        itemView.context.startActivity(ForumDetailActivity.Launcher.buildIntent(itemView.context, item.community.id, entrance))
        EventReporter.reportAccessToBbs(item.community.id, "文章外所属论坛")
    }

    /**
     * The invite screen is started inside the block given to LoginGuard.requireLoginOnly, with the
     * entrance as its label, rather than directly.
     */
    private fun onInviteAnswerClick(entrance: String, item: CommunityItemData, view: View) {
        LoginGuard.requireLoginOnly(itemView.context, entrance) {
            startInviteActivity(item, view, entrance)
        }
    }

    /**
     * Start [QuestionsInviteActivity]
     */
    private fun startInviteActivity(item: CommunityItemData, view: View, entrance: String) {
        // Navigate to invite page.
        val entity = QuestionsDetailEntity(id = item.id, title = item.title, description = item.brief,
                images = item.images)
        // Only id, title, description and images are filled from the feed item, and the other
        // constructor parameters keep their default values.
        view.context.startActivity(QuestionsInviteActivity.createIntent(view.context, entity, entrance))
    }

    /**
     * checkCommentable returns true after showing a toast, and that ends the tap. Answers open the
     * comment list with the current comment count, articles and videos open their detail pages,
     * and any other type, including question, opens the question page.
     */
    private fun onCommentClick(item: CommunityItemData, entrance: String, view: View) {
        if (checkCommentable(item.commentable, item.active)) return
        when (item.type) {
            "answer" -> itemView.context.startActivity(CommentActivity.createAnswerIntent(itemView.context,
                    item.id, item.count.comment, false))

            "community_article" -> {
                // A non-empty communityId takes priority over the community's id as the community for
                // article and video pages.
                val communityId = if (item.communityId.isNullOrEmpty()) item.community.id else item.communityId ?: ""
                itemView.context.startActivity(ArticleDetailActivity.createIntent(itemView.context,
                        CommunityEntity(communityId, item.communityName ?: ""), item.id, entrance, ""))
            }

            "video" -> {
                val communityId = if (item.communityId.isNullOrEmpty()) item.community.id else item.communityId ?: ""
                itemView.context.startActivity(SolmeRoDetailActivity.createScrollIntent(itemView.context,
                        item.id, communityId, true))
            }

            else -> itemView.context.startActivity(NewQuestionDetailActivity.createQuestionIntent
            (itemView.context, item.id, entrance, ""))                 // 跳转到问题的页面
        }
    }

    /**
     * Taps on inactive items stop at checkActive. The rest runs inside runIfNotDebounced with the
     * R.id.container_like key and a 1000 ms window, then behind a login check labelled with the
     * entrance plus 点赞. The icon's checked state, not the entity flags, chooses the tracked action
     * label and decides between like and unlike.
     */
    private fun onLikeClick(item: CommunityItemData, entrance: String, view: View) {
        if (checkActive(item.active)) return

        runIfNotDebounced(R.id.container_like, 1000L) {
            LoginGuard.requireLoginOnly(itemView.context, "$entrance-点赞") {
                ForumTracker.trackLikeClick(item.user.auth?.text
                        ?: "", item.id, item.community.id, item.community.typeName, item.brief,
                        item.community.game?.categoryName
                        ?: "", item.getTypeLabel(), if (voteIcon.isChecked) "取消点赞" else "赞同")

                // playVoteAnimation checks the icon at once, so a second tap after a like goes to
                // cancelVote even before the first response arrives.
                if (!voteIcon.isChecked) {
                    submitVote(item)
                } else {
                    cancelVote(item)
                }
            }
        }
    }

    /**
     * Used by the fuller binding. After the commentable guard and optional tracking, it opens the
     * content itself rather than a comment list: questions and answers open the question page,
     * videos open the video page, and any other type opens the article page.
     */
    private fun onCommentCountClick(item: CommunityItemData,
                                    entrance: String,
                                    position: Int?,
                                    contentType: String,
                                    bbsType: String,
                                    view: View) {
        if (checkCommentable(item.commentable, item.active)) return                    // 检查该帖子能否评论

        // The event is sent only for the 社区+(推荐) entrance with a known position; a null position
        // skips it. Example: position 0 is reported as sequence 1.
        if (entrance == "社区+(推荐)" && position != null) {

            val contentContentType = when (item.type) {
                "community_article" -> "帖子评论"
                "video" -> "视频帖评论"
                else -> "提问帖评论"
            }

            // 上报的 position 从 1 开始
            EventTracker2.trackCommentEvent(
                    event = "click_for_you_comment",
                    contentType = contentType,
                    contentId = item.id,
                    sequence = position + 1,
                    bbsId = item.community.id,
                    bbsType = bbsType,
                    userId = item.user.id ?: "",
                    commentType = contentContentType)
        }

        // The 社区-关注 entrance also records a title click with the fixed label 帖子, whatever the
        // item's type.
        if (entrance == "社区-关注")
            ForumTracker.trackTitleClick("帖子", item.title)

        // For answers, a null question id becomes an empty string before the intent is built.
        // Videos here always take item.community.id as their community.
        when (item.type) {
            "question" -> itemView.context.startActivity(
                    NewQuestionDetailActivity.createQuestionIntent(
                            view.context, item.id, entrance, ""))

            "answer" -> itemView.context.startActivity(
                    NewQuestionDetailActivity.createAnswerIntent(
                            view.context, item.questions.id ?: "", item.id, entrance, "", ""))

            "video" -> itemView.context.startActivity(
                    SolmeRoDetailActivity.createScrollIntent(itemView.context,
                            item.id, item.community.id, true))

            else -> {
                // Unlike onCommentClick, this branch always uses the community id and passes the
                // community name, and it ignores item.communityId.
                val communityId = item.community.id
                itemView.context.startActivity(ArticleDetailActivity.createIntent(itemView.context,
                        CommunityEntity(communityId, item.community.name), item.id, entrance, ""))
                normalizeEntrance(entrance)
                mapEntranceTab(entrance)
            }
        }
    }

    /**
     * Uses the same active guard, debounce key and login check as onLikeClick, and adds the
     * 社区+(推荐) like event. A question tap can still be tracked but never votes, because the block
     * skips the question type.
     */
    private fun onVoteContainerClick(item: CommunityItemData,
                                     entrance: String,
                                     position: Int?,
                                     contentType: String,
                                     bbsType: String,
                                     view: View) {
        if (checkActive(item.active)) return

        runIfNotDebounced(R.id.container_like, 1000L) {
            LoginGuard.requireLoginOnly(itemView.context, "$entrance-点赞") {
                if (entrance == "社区+(推荐)" && position != null) {
                    // Click点赞
                    EventTracker2.trackCommentEvent(
                            event = "click_for_you_like",
                            contentType = contentType,
                            contentId = item.id,
                            sequence = position + 1,                      // 上报的 position 从 1 开始
                            bbsId = item.community.id,
                            bbsType = bbsType,
                            userId = item.user.id ?: "")
                }

                if (item.type != "question") {
                    ForumTracker.trackLikeClick(
                            item.user.auth?.text ?: "",
                            item.id,
                            item.community.id,
                            item.community.typeName,
                            item.brief,
                            item.community.game?.categoryName ?: "",
                            item.getTypeLabel(),
                            if (voteIcon.isChecked) "取消点赞" else "赞同")

                    if (!voteIcon.isChecked) {
                        submitVote(item)
                    } else {
                        cancelVote(item)
                    }
                    normalizeEntrance(entrance)
                    mapEntranceTab(entrance)
                }
            }
        }
    }

    /**
     * Returns true when the tap must stop, after a toast. Closed comments are checked before a
     * deleted item, so an item that is both closed and inactive shows 作者已关闭评论.
     */
    protected fun checkCommentable(canComment: Boolean, active: Boolean): Boolean {
        if (!canComment) {
            AppUtils.showToastText(itemView.context, "作者已关闭评论")
            return true
        } else if (!active) {
            AppUtils.showToastText(itemView.context, "内容可能已被删除")
            return true
        }
        return false
    }

    /**
     * Returns true, after the deleted-content toast, when the item is inactive. Callers return
     * early on true.
     */
    protected fun checkActive(active: Boolean): Boolean {
        if (!active) {
            AppUtils.showToastText(itemView.context, "内容可能已被删除")
            return true
        }
        return false
    }

}
