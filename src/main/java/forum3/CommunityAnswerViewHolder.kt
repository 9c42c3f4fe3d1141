/*
 * Binds one community feed row (an answer, question, article or video post) into
 * CommunityAnswerItemBinding. The row has an author header with badge, follow state and time, a
 * title and body with inline label icons, an image grid, an inline video player, and a comment,
 * vote and invite footer. bindAnswer and bindArticle first call bindEntity for the header and
 * body, then bindCommendAndVote for the footer, with the entrance joined to the path. Every click
 * handler captures the entity, entrance, path and position given at bind time, so binding again
 * replaces them. A follow request goes through followUser, and on success the entity and header
 * views are updated in place.
 */
package forum3

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import app.analytics.ForumTracker
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawableById
import app.analytics.getStringRes
import app.analytics.runIfNotDebounced
import app.analytics.setCompoundDrawableBottom
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.analytics3.EventReporter
import app.analytics3.NewsUtils
import callback.ActionCallback
import app.followers.InteractionTracker
import community.ui.CommunityViewHolder
import app.user.AccountManager
import app.util2.SpanBuilder
import app.util2.ToastUtils
import app.video.feed.VideoListViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.view.ImageContainerView
import com.gh.common.view.ImageContainerView.Companion.toContainerData
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.CommunityItemData
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.forum.home.ArticleItemVideoView
import com.gh.gamecenter.forum.home.ArticleItemVideoView.Companion.fromEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import org.greenrobot.eventbus.EventBus
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * Holds the item binding and an optional InteractionTracker. When clickListener is null, each
 * reportInteraction call is skipped through the safe call.
 */
class CommunityAnswerViewHolder(
    val binding: CommunityAnswerItemBinding,
    private val clickListener: InteractionTracker? = null
) : CommunityViewHolder(binding.root) {

    /**
     * Shows the header and body for entity. The generic title and content values set before the
     * type branch are then overwritten by that branch, so the branch decides the final text. For
     * example, for type "question" the title first gets questions.title, then becomes the same
     * title with the ask icon in front.
     */
    fun bindEntity(entity: AnswerEntity, entrance: String, path: String, position: Int) {
        BaseActivity.applyThemeToViews(binding.root, emptyList())
        // questionTitle is shown only for type "answer", and title is hidden only for "answer", so
        // exactly one of the two is visible.
        binding.questionTitle.setGone(entity.type != "answer")
        binding.questionTitle.text = entity.questions.title
        binding.userName.text = entity.user.name
        binding.userBadgeName.text = entity.user.badge?.name
        ImageUtils.loadImageSimple(binding.userBadgeIcon, entity.user.badge?.mIcon)
        ImageUtils.loadImageSimple(binding.popularAnswerUserIcon, entity.popularAnswer?.user?.icon)
        binding.userBadgeIcon.setGone(entity.user.badge == null)
        // The follow button is hidden when the user already follows the author, or when the
        // author's id equals the signed-in account's id.
        binding.concernBtn.setGone(entity.me.isFollower || entity.user.id == AccountManager.getInstance().userId)
        // The " · " separator is added under the same condition that makes statusTv visible, so
        // the status label and the time read as one line. entity.time must be non-null, because !!
        // throws otherwise.
        binding.time.text = "${if (entity.me.isFollower || entity.status == "pending" || entity.status == "fail") " · " else ""}${NewsUtils.getRelativeDate(entity.time!!)}"

        // statusTv is visible only for pending, fail or followed rows. In the label, color and
        // icon choices below, following wins over pending, and any other status takes the fail
        // style. For example, isFollower true with status "fail" shows follow_status in
        // theme_alpha_80.
        binding.statusTv.setGone(entity.status != "pending" && entity.status != "fail" && entity.me.isFollower.not())
        binding.statusTv.setText(if (entity.me.isFollower) R.string.follow_status else if (entity.status == "pending") R.string.content_pending_status else R.string.fail_status)
        binding.statusTv.setTextColor(if (entity.me.isFollower) R.color.theme_alpha_80.getColor(binding.statusTv.context)
        else if (entity.status == "pending") R.color.text_tertiary.getColor(binding.statusTv.context)
        else R.color.text_CCFF5269.getColor(binding.statusTv.context))
        binding.statusTv.setCompoundDrawableBottom(if (entity.me.isFollower) R.drawable.ic_forum_follow
        else if (entity.status == "pending") R.drawable.ic_forum_pending
        else R.drawable.icon_forum_fail)
        binding.title.setGone(entity.type == "answer")
        // Types whose name contains "video" take the title and body from the entity's own title
        // and description, and all other types take them from the question. The type branch below
        // may replace both values.
        binding.title.text = if (entity.type.contains("video")) entity.title else entity.questions.title
        binding.content.text = if (entity.type.contains("video")) entity.description else entity.content

        // A new rounded background is built on every bind, with a fixed fill color and 4 dp
        // corners.
        binding.popularAnswerContainer.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F5F6F7"))
            cornerRadius = 4f.dpToPx().toFloat()
        }
        binding.popularAnswerUserName.text = entity.popularAnswer?.user?.name
        binding.popularAnswerContent.text = entity.popularAnswer?.content

        binding.forumNameTv.text = entity.bbs.name
        // The avatar view receives the border, the icon and the optional auth icon together, so
        // the auth overlay is drawn with the avatar.
        binding.userIcon.bindImages(entity.user.border, entity.user.icon, entity.user
            .auth?.icon)


        // Answer rows show the brief, hidden when it is empty. When the label drawable loads, the
        // text becomes two spaces plus the brief, and the first space (index 0 to 1) is replaced
        // by the icon, so the second space separates icon and text. If the drawable is null, the
        // plain brief stays.
        if (entity.type == "answer") {
            binding.content.setGone(entity.brief.isEmpty())
            binding.content.text = entity.brief

            // 追加"答案"标签
            val label = "  ${entity.brief}"
            // Drawables loaded from resources start with empty bounds, so a span would draw
            // nothing without this 16 by 16 dp size.
            val answerDrawable = R.drawable.ic_answer_label.getDrawableById()?.apply {
                setBounds(0, 0, 16f.dpToPx().toInt(), 16f.dpToPx().toInt())
            }

            answerDrawable?.let {
                binding.content.text = SpanBuilder(label).setDrawableSpan(0, 1, it).build()
            }
        } else if (entity.type == "question") {
            // Question rows show the question description in content, hidden when it is null or
            // empty, and put the ask icon in front of the title.
            binding.content.setGone(entity.questions.description.isNullOrEmpty())
            binding.content.text = entity.questions.description

            val label = "  ${entity.questions.title}"
            val askDrawable = R.drawable.ic_ask_label.getDrawableById()?.apply {
                setBounds(0, 0, 16f.dpToPx().toInt(), 16f.dpToPx().toInt())
            }

            askDrawable?.let {
                binding.title.text = SpanBuilder(label).setDrawableSpan(0, 1, it).build()
            }
        } else {
            // This branch covers community_article, video and any other type. Only "video" hides
            // content, and only when its description is null or empty. Every other type keeps
            // content visible even when its text is empty.
            binding.content.visibility = View.VISIBLE
            if (entity.type == "video") {
                binding.content.setGone(entity.description.isNullOrEmpty())
            } else {
                binding.content.visibility = View.VISIBLE
            }

            // 追加"视频"标签
            if (entity.videos.isNotEmpty()) {
                // The image span covers index 1 to 2 of two spaces, so one space sits between the
                // title and the trailing video icon. For video types, this questions.title
                // replaces the entity.title set earlier.
                val videoLabel = SpanBuilder("  ").setImageSpan(1, 2, R.drawable.ic_article_video_label).build()
                binding.title.text = SpannableStringBuilder().append(entity.questions.title).append(videoLabel)
            } else {
                binding.title.text = entity.questions.title
            }
        }

        // The image preview reports the tap, fills a missing communityId from bbs.id, and then
        // opens the viewer with entity.images as an ArrayList. Only community_article rows pass
        // the entity to the viewer; the others pass null.
        binding.imageContainer.bindData(entity.toContainerData(), object : ImageContainerView.Listener {
            override fun onImagesPreview(images: List<String>, position: Int, views: ArrayList<SimpleDraweeView>) {
                clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), position, "查看图片")
                if (entity.communityId.isNullOrEmpty()) {
                    entity.communityId = entity.bbs.id
                }
                itemView.context.startActivity(ImageViewerActivity.newIntentWithAnswer(itemView.context, entity.images as ArrayList<String>, position, views, if (entity.type == "community_article") entity else null, entrance, true))
            }

            override fun onVideoPlay(videoId: String) {
                // The video tap opens video detail at the VIDEO_HOT location, with entrance and
                // path passed as named arguments.
                GameNavigator.openVideoDetail(itemView.context, videoId, VideoListViewModel.VideoLocation.VIDEO_HOT.value, false, entrance = entrance, path = path)
            }
        })

        // The video player area is filled from the entity's video data. bindVideo hides both
        // players when the URL is empty.
        bindVideo(entity.toSolmeRoEntity())

        // 标签 埋点需要
        val user = entity.user
        // This is the content-type label sent with analytics. Type "answer" and any unlisted type
        // fall into the 提问帖评论 case.
        val tab = when (entity.type) {
            "question" -> "提问帖"
            "community_article" -> "帖子"
            "video" -> "视频帖"
            else -> "提问帖评论"
        }

        // 玩家id 埋点需要
        val userId = user.id ?: ""
        // bbsId and bbsType come from entity.bbs. Any bbs type other than official_bbs is reported
        // as 游戏论坛.
        val bbsId = entity.bbs.id
        val bbsType = if (entity.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"

        // Tapping the badge name forwards to the badge icon, so both run onUserClick.
        binding.userBadgeName.setOnClickListener {
            onBadgeClick(it)
        }

        binding.userBadgeIcon.setOnClickListener { onUserClick(entrance, user, bbsId, bbsType, path, it) }
        binding.userIcon.setOnClickListener { onProfilePhotoClick(entrance, userId, tab, path, bbsId, bbsType, entity, position, it) }
        binding.userName.setOnClickListener { onNicknameClick(entrance, userId, tab, path, bbsId, bbsType, entity, it) }
        binding.concernBtn.setOnClickListener { onFollowClick(entity, entrance, userId, tab, bbsId, bbsType, path, position, it) }
    }

    /**
     * Sets up the footer. Non-question rows hide the invite button, show the vote control and use
     * bindCounts. Question rows show the answer count, or 回答 when it is zero, show the invite
     * button and hide the vote control.
     */
    override fun bindCommendAndVote(entity: CommunityItemData, entrance: String, path: String?, position: Int?) {
        inviteAnswerView.setGone(true)
        voteCountContainer.setGone(false)
        if (entity.type != "question") {
            bindCounts(entity)
        } else {
            if (entity.questions.answerCount > 0) {
                commentCountView.text = "${entity.questions.answerCount}"
            } else {
                commentCountView.text = "回答"
            }
            inviteAnswerView.setGone(false)
            voteCountContainer.setGone(true)
        }

        // Official forums use the community's own icon. Other forums use the game's icon, together
        // with its subscript and float overlays.
        if (entity.community.type == "official_bbs") {
            forumIcon?.loadIcon(entity.community.icon, null)
        } else {
            forumIcon?.loadIcon(entity.community.game?.iconUrl, entity.community.game?.iconSubscript, entity.community.game?.iconFloat)
        }

        // A position of null is reported as 0. The forum detail screen opens for community.id with
        // the entrance that was passed in.
        forumNameView.setOnClickListener {
            clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), position
                    ?: 0, "查看论坛详情")
            normalizeEntrance(entrance)
            mapEntranceTab(entrance)
            entity.community.name
            itemView.context.startActivity(ForumDetailActivity
                .buildIntent(itemView.context, entity.community.id, entrance))
            EventReporter.reportAccessToBbs(entity.community.id, "文章外所属论坛")
        }
        // The optional container delegates to forumNameView, so both views share one handler.
        forumNameContainer?.setOnClickListener {
            forumNameView.performClick()
        }

        // 邀请回答
        inviteAnswerView.setOnClickListener { v ->
            LoginGuard.requireLoginOnly(itemView.context, "$entrance-点赞") {
                // This body runs inside LoginGuard.requireLoginOnly, tagged with the entrance plus
                // 点赞. It builds the invite screen's question detail from the row's own fields.
                clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), position
                        ?: 0, "邀请回答")
                val detail = QuestionsDetailEntity(id = entity.id, title = entity.questions.title, description = entity.questions.description, images = entity.images)
                v.context.startActivity(QuestionsInviteActivity.createIntent(v.context, detail, entrance))
            }
        }
        // 评论
        commentCountView.setOnClickListener { v ->
            if (checkCommentable(entity.commentable, entity.active)) return@setOnClickListener
            // Comment tracking fires only when the entrance contains 论坛详情 and position is known.
            // position + 1 makes it 1-based, so row 0 is reported as 1. The last argument maps the
            // type to a comment category.
            if (entrance.contains("论坛详情") && position != null) {
                EventTracker2.trackCommentInteraction(
                    "click_forum_detail_comment",
                    entity.user.id ?: "",
                    entity.id ?: "",
                    when (entity.type) {
                        "question" -> "提问帖"
                        "community_article" -> "帖子"
                        "video" -> "视频帖"
                        else -> "提问帖评论"
                    },
                    position + 1,
                    entity.community.id,
                    if (entity.community.type == "official_bbs") "综合论坛" else "游戏论坛",
                    "${path}tab",
                    when (entity.type) {
                        "community_article" -> "帖子评论"
                        "video" -> "视频帖评论"
                        else -> "提问帖评论"
                    }
                )
            }
            // After reporting, the screen opened depends on the type, and unlisted types open
            // nothing. Answers open the answer page under questions.id, with an empty string when
            // that id is null.
            clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), position
                    ?: 0, "评论")
            when (entity.type) {
                "answer" -> itemView.context.startActivity(NewQuestionDetailActivity.createAnswerIntent(v.context, entity.questions.id ?: "", entity.id, entrance, "", ""))
                "question" -> {
                    // The two entrance helpers run only for questions that have no answers yet.
                    if (entity.questions.answerCount == 0) {
                        normalizeEntrance(entrance)
                        mapEntranceTab(entrance)
                    }
                    itemView.context.startActivity(NewQuestionDetailActivity.createQuestionIntent(v.context, entity.questions.id ?: "", entrance, ""))
                }
                "community_article" -> {
                    val bbsId = entity.community.id
                    // The article screen gets a CommunityEntity built from community.id and
                    // communityName, with an empty name when communityName is null. The entrance
                    // helpers run after the activity is started.
                    itemView.context.startActivity(ArticleDetailActivity.createIntent(itemView.context, CommunityEntity(bbsId, entity.communityName
                            ?: ""), entity.id, entrance, ""))
                    normalizeEntrance(entrance)
                    mapEntranceTab(entrance)
                }
                "video" -> {
                    val bbsId = entity.community.id
                    // Video posts open the scrolling detail intent with the post id and
                    // community.id.
                    itemView.context.startActivity(SolmeRoDetailActivity.createScrollIntent(itemView.context, entity.id, bbsId, true))
                }
            }
        }

        // 点赞
        voteCountContainer.setOnClickListener { v ->
            if (checkActive(entity.active)) return@setOnClickListener
            // checkActive can return early first. After that, the body runs through
            // runIfNotDebounced keyed by R.id.container_like with a 1000 ms window, and then
            // through the login guard.
            runIfNotDebounced(R.id.container_like, 1000L) {
                LoginGuard.requireLoginOnly(itemView.context, entrance) {
                    if (entrance.contains("论坛详情") && position != null) {
                        EventTracker2.trackCommentInteraction(
                            "click_forum_detail_like",
                            entity.user.id ?: "",
                            entity.id ?: "",
                            when (entity.type) {
                                "question" -> "提问帖"
                                "community_article" -> "帖子"
                                "video" -> "视频帖"
                                else -> "提问帖评论"
                            },
                            position + 1,
                            entity.community.id,
                            if (entity.community.type == "official_bbs") "综合论坛" else "游戏论坛",
                            "${path}tab"
                        )
                    }
                    // voteIcon.isChecked is read before any request, so it shows the state before
                    // this tap. Unchecked reports 点赞, logs 赞同 and calls submitVote. Checked
                    // reports 取消点赞 and calls cancelVote.
                    if (entity.type != "question") {
                        val action = if (voteIcon.isChecked) "取消点赞" else "点赞"
                        clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), position
                                ?: 0, action)
                        normalizeEntrance(entrance)
                        mapEntranceTab(entrance)
                        ForumTracker.logVote(
                            entity.user.auth?.text ?: "",
                            entity.id,
                            entity.community.id,
                            entity.community.typeName,
                            entity.sections.firstOrNull()?.name ?: "",
                            entity.community.game?.id ?: "",
                            entity.tagActivityName,
                            if (!voteIcon.isChecked) "赞同" else "取消点赞"
                        )
                        if (!voteIcon.isChecked) {
                            submitVote(entity)
                        } else {
                            cancelVote(entity)
                        }
                    } else {
                        // Question rows open the invite screen here. bindCommendAndVote hides the
                        // vote control for them.
                        clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), position
                                ?: 0, "邀请回答")
                        normalizeEntrance(entrance)
                        mapEntranceTab(entrance)
                        val detail = QuestionsDetailEntity(id = entity.id, title = entity.questions.title, description = entity.questions.description, images = entity.images)
                        v.context.startActivity(QuestionsInviteActivity.createIntent(v.context, detail, entrance))
                    }
                }
            }
        }
    }

    /**
     * The header and body come from the article converted to an AnswerEntity. The footer receives
     * the original ArticleEntity, with the entrance joined to the path.
     */
    fun bindArticle(entity: ArticleEntity, entrance: String, path: String, position: Int) {
        bindEntity(entity.toAnswerEntity(), entrance, path, position)
        bindCommendAndVote(entity, BaseActivity.joinEntranceAndPath(entrance, path), position)
    }

    /**
     * The footer receives the joined entrance, and also the raw path, which the forum detail
     * events turn into "${path}tab".
     */
    fun bindAnswer(entity: AnswerEntity, entrance: String, path: String, position: Int) {
        bindEntity(entity, entrance, path, position)
        bindCommendAndVote(entity, BaseActivity.joinEntranceAndPath(entrance, path), path, position)
    }

    /**
     * Shows at most one of the two players. A video whose height is greater than its width uses
     * the vertical view. For example, 720 wide and 1280 high is vertical, while square or zero
     * sizes fall to the horizontal view.
     */
    fun bindVideo(videoInfo: SolmeRoEntity) {
        if (videoInfo.url.isEmpty()) {
            binding.horizontalVideoView.setGone(true)
            binding.verticalVideoView.setGone(true)
            return
        }

        val videoView: ArticleItemVideoView

        if ((videoInfo.videoInfo.height) > videoInfo.videoInfo.width) {
            binding.horizontalVideoView.setGone(true)
            binding.verticalVideoView.setGone(false)
            videoView = binding.verticalVideoView
        } else {
            binding.horizontalVideoView.setGone(false)
            binding.verticalVideoView.setGone(true)
            videoView = binding.horizontalVideoView
        }

        // The root view's context must be an Activity, because the cast throws otherwise.
        // Automatic rotation is disabled, so the device orientation alone does not rotate the
        // player.
        val orientationUtils = OrientationUtils(binding.root.context as Activity, videoView)
        orientationUtils.isEnable = false

        // The player is configured with touch gestures off, caching while playing, no looping,
        // release on audio focus loss, and custom full-screen icons, and build applies this to the
        // chosen view.
        GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setUrl(videoInfo.url)
            .setRotateViewAuto(false)
            .setCacheWithPlay(true)
            .setRotateWithSystem(false)
            .setReleaseWhenLossAudio(true)
            .setLooping(false)
            .setShowFullAnimation(false)
            .setEnlargeImageRes(R.drawable.ic_game_detail_enter_full_screen)
            .setShrinkImageRes(R.drawable.ic_game_detail_exit_full_screen)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    // On leaving full screen, the same OrientationUtils instance restores
                    // portrait.
                    orientationUtils.backToProtVideo()
                }
            })
            .build(videoView)

        // Video data and actions are bound after the player is configured. SolmeRoActions receives
        // the same orientationUtils.
        videoView.bindData(videoInfo.fromEntity(), SolmeRoActions(videoInfo, orientationUtils))
    }

    private fun onBadgeClick(view: View) {
        // The tapped view is ignored. The tap is forwarded to the badge icon's listener.
        binding.userBadgeIcon.performClick()
    }

    //  查看徽章
    private fun onUserClick(entrance: String, user: UserEntity, bbsId: String, bbsType: String, path: String, view: View) {
        // Events are chosen by exact entrance equality, so only the unjoined entrance values 社区
        // and 论坛详情 match. The dialog opens in every case.
        if (entrance == "社区") {
            EventTracker2.trackBadgeEvent(
                user.badge?.name ?: ""
            )
        }
        if (entrance == "论坛详情") {
            EventTracker2.trackForumDetailBadgeClick(
                user.badge?.name ?: "",
                bbsId,
                bbsType
            )
        }
        DialogHelper.showBadgeDialog(binding.root.context, user.badge, object : ActionCallback {
            override fun onAction() {
                "${user.name}（${user.id}）"
                // The dialog action opens the badge list for the user's id, name and icon.
                GameNavigator.navigateToUserBadges(binding.root.context, user.id, user.name, user.icon)
            }
        })
    }

    //  查看用户详情
    private fun onProfilePhotoClick(entrance: String, userId: String, contentType: String, path: String, bbsId: String, bbsType: String, entity: AnswerEntity, pos: Int, view: View) {
        // The avatar tap sends an event for 社区 or 论坛详情. It then runs the entrance helpers on the
        // joined entrance, reports to clickListener and opens the author's home.
        if (entrance == "社区") {
            EventTracker2.trackUserContentEvent(
                "click_for_you_profile_photo",
                userId,
                contentType
            )
        }
        if (entrance == "论坛详情") {
            EventTracker2.trackForumDetailUserClick(
                "click_forum_detail_profile_photo",
                userId,
                contentType,
                "${path}tab",
                bbsId,
                bbsType
            )
        }
        normalizeEntrance(BaseActivity.joinEntranceAndPath(entrance, path))
        mapEntranceTab(BaseActivity.joinEntranceAndPath(entrance, path))
        clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), pos, "查看用户详情")
        GameNavigator.openUserHome(binding.root.context, entity.user.id, 1, entrance, path)
    }

    //  查看用户详情
    private fun onNicknameClick(entrance: String, userId: String, contentType: String, path: String, bbsId: String, bbsType: String, entity: AnswerEntity, view: View) {
        // Same flow as the avatar tap, with the nickname event names. Unlike the avatar handler,
        // it does not report to clickListener.
        if (entrance == "社区") {
            EventTracker2.trackUserContentEvent(
                "click_for_you_nickname",
                userId,
                contentType
            )
        }
        if (entrance == "论坛详情") {
            EventTracker2.trackForumDetailUserClick(
                "click_forum_detail_nickname",
                userId,
                contentType,
                "${path}tab",
                bbsId,
                bbsType
            )
        }
        normalizeEntrance(BaseActivity.joinEntranceAndPath(entrance, path))
        mapEntranceTab(BaseActivity.joinEntranceAndPath(entrance, path))
        GameNavigator.openUserHome(binding.root.context, entity.user.id, 1, entrance, path)
    }

    //  关注用户
    private fun onFollowClick(entity: AnswerEntity,
                              entrance: String,
                              userId: String,
                              contentType: String,
                              bbsId: String,
                              bbsType: String,
                              path: String,
                              pos: Int,
                              view: View) {
        // Keyed by concernBtn with a 1000 ms window. logFollow runs before the login guard and
        // uses the button's current text, so it is logged even when the guard then asks for login.
        runIfNotDebounced(R.id.concernBtn, 1000L) {
            ForumTracker.logFollow(entity.user.id
                    ?: "", entity.user.name ?: "", binding.concernBtn.text.toString())
            LoginGuard.requireLoginOnly(itemView.context, entrance) {
                if (entrance == "社区") {
                    EventTracker2.trackUserContentEvent(
                        "click_for_you_follow",
                        userId,
                        contentType
                    )
                }
                // Only this handler tracks the 论坛首页+(搜索) entrance, where it records a follow
                // relation together with the forum id and type.
                if (entrance == "论坛首页+(搜索)") {
                    EventTracker2.trackUserFollowRelation("关注用户", bbsId, bbsType, userId)
                }
                if (entrance == "论坛详情") {
                    EventTracker2.trackForumDetailUserClick(
                        "click_forum_detail_follow",
                        userId,
                        contentType,
                        "${path}tab",
                        bbsId,
                        bbsType
                    )
                }
                clickListener?.reportInteraction(entity.id, entity.type, InteractionTracker.toPlainText(entity.questions.title), pos, "关注用户")
                // Runs only on a successful request. Setting entity.me.isFollower makes a later
                // bindEntity of the same object show the followed state. The views are changed
                // directly, to match that state without a rebind.
                followUser(entity) {
                    entity.me.isFollower = true
                    binding.concernBtn.setGone(true)
                    binding.statusTv.setGone(false)
                    binding.statusTv.setCompoundDrawableBottom(R.drawable.ic_forum_follow)
                    binding.statusTv.setTextColor(R.color.theme_alpha_80.getColor(binding.statusTv.context))
                    binding.statusTv.text = getStringRes(R.string.follow_status)
                    // The separator is added here because statusTv is now visible, matching the
                    // rule used in bindEntity.
                    binding.time.text = " · ${binding.time.text}"

                    ToastUtils.showToast("关注成功")
                    // The follow is announced on the default EventBus with the author's id, so
                    // other subscribers can update for the same user.
                    EventBus.getDefault().post(EBUserFollow(userId, true))
                }
            }
        }
    }

    /** Follows the row's author; onSuccess runs only when the request succeeds. */
    @SuppressLint("CheckResult")
    private fun followUser(entity: AnswerEntity, onSuccess: () -> Unit) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // onSuccess can touch views directly.
        RetrofitManager.getInstance().api.followUser(entity.user.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    onSuccess()
                }

                override fun onFailure(e: HttpException?) {
                    // Shows the HTTP error body as a string. A null exception or a missing
                    // response gives null here.
                    ErrorHandler.showError(itemView.context, e?.response()?.errorBody()?.string())
                }
            })
    }
}
