/*
 * Binds one personal-history entry into a community list item: forum icon and link, image grid,
 * optional video player, author row, status label, title, content and click handlers. bindHistory
 * drives everything. It passes a converted AnswerEntity to bindCommendAndVote, builds a second
 * AnswerEntity for the image grid and viewer, and hands a SolmeRoEntity to bindVideo. Order
 * matters inside bindHistory, because the type-specific block near the end overwrites title or
 * content text set just before it. Taps on the item, and on the title through it, go back to the
 * caller through the constructor callback with the entry and its index.
 */
package app.fans

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import app.analytics.dpToPx
import app.analytics.toColor
import app.analytics.getDrawableById
import app.analytics.visibleIf
import app.analytics.setDrawableStart
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.toArrayList
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.analytics3.NewsUtils
import app.util2.SpanBuilder
import app.video.feed.VideoListViewModel
import callback.ActionCallback
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.view.ImageContainerView
import com.gh.common.view.ImageContainerView.Companion.toContainerData
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.forum.home.ArticleItemVideoView
import com.gh.gamecenter.forum.home.ArticleItemVideoView.Companion.fromEntity
import com.gh.gamecenter.resources.R
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import community.ui.CommunityViewHolder
import forum3.SolmeRoActions
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * context must be an Activity whenever an entry with a video url is bound, because bindVideo casts
 * it.
 */
class PersonalHistoryViewHolder(val context: Context, val binding: CommunityAnswerItemBinding, itemClickCallback:(PersonalHistoryEntity, Int) -> Unit) : CommunityViewHolder(binding.root) {

    /**
     * Invoked only from the item view's click listener, with the entry and the index given to
     * bindHistory.
     */
    private val clickCallback: (PersonalHistoryEntity, Int) -> Unit = itemClickCallback

    /**
     * index 0 hides the top divider, and entrance is forwarded to every screen this binding
     * launches.
     */
    fun bindHistory(historyEntity: PersonalHistoryEntity, entrance: String, index: Int) {
        commentCountView.isClickable = true
        bindCommendAndVote(historyEntity.toAnswerEntity(), entrance, path = null)
        // Official boards use the community's own icon with no subscript, while other communities
        // use the game's icon, subscript and float badge, each null when game is null.
        if (historyEntity.community.type == "official_bbs") {
            forumIcon?.loadIcon(historyEntity.community.icon, null)
        } else {
            forumIcon?.loadIcon(historyEntity.community.game?.iconUrl, historyEntity.community.game?.iconSubscript, historyEntity.community.game?.iconFloat)
        }

        // Opens the forum detail screen for this community's id, carrying the entrance string
        // unchanged.
        forumNameContainer?.setOnClickListener {
            normalizeEntrance(entrance)
            mapEntranceTab(entrance)
            historyEntity.community.name
            itemView.context.startActivity(ForumDetailActivity.Launcher.buildIntent(itemView.context, historyEntity.community.id, entrance))
        }

        // Holds only what the image grid and image viewer need, and a null user id becomes an
        // empty string.
        val answerEntity = AnswerEntity().apply {
            images = historyEntity.images
            imagesInfo = historyEntity.imagesInfo
            videos = historyEntity.videos
            type = historyEntity.type
            id = historyEntity.id
            community = historyEntity.community
            status = historyEntity.status
            user.id = historyEntity.user.id ?: ""
        }

        binding.imageContainer.bindData(answerEntity.toContainerData(), object : ImageContainerView.Listener {
            override fun onImagesPreview(images: List<String>, index: Int, imageViewList: ArrayList<SimpleDraweeView>) {
                // The viewer receives the entity itself only for "community_article" entries and
                // null for every other type.
                context.startActivity(ImageViewerActivity.newIntentWithAnswer(context, answerEntity.images.toArrayList(), index, imageViewList, if (answerEntity.type == "community_article") answerEntity else null, entrance, true))
            }

            override fun onVideoPlay(videoId: String) {
                GameNavigator.openVideoDetail(context, videoId, VideoListViewModel.VideoLocation.VIDEO_HOT.value, false, entrance = entrance, path = "")
            }
        })

        // Shows exactly one of the two players, or hides both when there is no video url.
        bindVideo(historyEntity.toSolmeRoEntity())

        binding.apply {
            topLine.setGone(index == 0)
            forumNameLl.visibleIf(historyEntity.community.id.isNotEmpty())

            userIcon.bindImages(historyEntity.user.border, historyEntity.user.icon, historyEntity.user.auth?.icon)
            userName.text = historyEntity.user.name
            ImageUtils.loadImageSimple(userBadgeIcon, historyEntity.user.badge?.displayIcon)
            userBadgeIcon.setGone(historyEntity.user.badge == null)
            userBadgeName.text = historyEntity.user.badge?.name

            // The " · " separator appears under the same condition that keeps statusTv visible
            // below, so it sits between the label and the date. For example, a non-follower with
            // status "pending" gets the pending label followed by " · " and the relative date.
            time.text = (if (historyEntity.me.isFollower || historyEntity.status == "pending" || historyEntity.status == "fail") " · " else "") + NewsUtils.getRelativeDate(historyEntity.time)
            statusTv.apply {
                // Shown only for a follower or for a "pending" or "fail" status; text, color and
                // drawable below all pick in the same order: follower first, then "pending", else
                // the fail variant.
                setGone(!((historyEntity.status == "pending" || historyEntity.status == "fail") || historyEntity.me.isFollower))
                setText(if (historyEntity.me.isFollower) {
                    R.string.follow_status
                } else {
                    when {
                        historyEntity.status == "pending" -> R.string.content_pending_status
                        else -> R.string.fail_status
                    }
                })
                setTextColor((if (historyEntity.me.isFollower) {
                    R.color.theme_alpha_80
                } else {
                    when {
                        historyEntity.status == "pending" -> R.color.text_tertiary
                        else -> R.color.text_CCFF5269
                    }
                }).toColor(this@PersonalHistoryViewHolder.context))
                setDrawableStart(if (historyEntity.me.isFollower) {
                    R.drawable.ic_forum_follow
                } else {
                    when {
                        historyEntity.status == "pending" -> R.drawable.ic_forum_pending
                        else -> R.drawable.icon_forum_fail
                    }
                })
            }
            // The trailing block fills the auth text and gives time an 8dp left padding.
            authTv.setVisibilityGone(historyEntity.user?.auth == null) {
                authTv.text = historyEntity.user?.auth?.text
                time.setPadding(8f.dpToPx(), 0, 0, 0)
            }
            // Read after statusTv's setGone above, so it reflects this entry's follower and status
            // values.
            if (statusTv.visibility == View.VISIBLE) authTv.setPadding(8f.dpToPx(), 0, 0, 0)

            // Answers hide the title and show their question's title in questionTitle instead,
            // although title.text is still assigned.
            title.setGone(historyEntity.type.contains("answer"))
            // For example, "community_article" contains "article" and takes historyEntity.title,
            // while an answer falls through to question.title.
            title.text = if (historyEntity.type.contains("question") || historyEntity.type.contains("article") || historyEntity.type.contains("video")) {
                historyEntity.title
            } else {
                historyEntity.question.title
            }
            questionTitle.setGone(!historyEntity.type.contains("answer"))
            questionTitle.text = historyEntity.question.title

            // Hidden only when brief, des and description are all empty, while the field actually
            // shown is picked by type just below.
            content.setGone(historyEntity.brief.isEmpty() && historyEntity.des.isEmpty() && historyEntity.description.isEmpty())
            content.text = if (historyEntity.type.contains("video")) {
                historyEntity.des
            } else if (historyEntity.type.contains("question")) {
                historyEntity.description
            } else {
                historyEntity.brief
            }

            forumNameTv.text = historyEntity.community.name

            // Matches the exact type string, unlike the contains checks above, and replaces text
            // already set. The two leading spaces let the span cover index 0 to 1 with a 16dp icon
            // and keep one space before the text; if the drawable is null, the plain text from
            // above stays.
            when (historyEntity.type) {
                "question" -> {
                    var newTitle = "  " + historyEntity.title
                    getDrawableById(R.drawable.ic_ask_label)?.let {
                        it.setBounds(0, 0, 16f.dpToPx(), 16f.dpToPx())
                        title.text = SpanBuilder(newTitle).setDrawableSpan(0, 1, it).build()
                    }
                }
                "answer" -> {
                    var newTitle = "  " + historyEntity.brief
                    getDrawableById(R.drawable.ic_answer_label)?.let {
                        it.setBounds(0, 0, 16f.dpToPx(), 16f.dpToPx())
                        content.text = SpanBuilder(newTitle).setDrawableSpan(0, 1, it).build()
                    }
                }
                "community_article" -> {
                    // Runs only when the article has both passed videos and images. It appends "
                    // " with a label image on its second character after the current title text.
                    if (historyEntity.passedVideos.isNotEmpty() && historyEntity.images.isNotEmpty()) {
                        val spannableStringBuilder = SpannableStringBuilder()
                        spannableStringBuilder.append(title.text)
                        spannableStringBuilder.append(SpanBuilder("  ").setImageSpan(1, 2, R.drawable.ic_article_video_label).build())
                        title.text = spannableStringBuilder
                    }
                }
            }

            // Forwarding to the item view makes title taps reach clickCallback.
            title.setOnClickListener {
                itemView.performClick()
            }
            userBadgeIcon.setOnClickListener {
                // The badge dialog's action opens the author's home page.
                DialogHelper.showBadgeDialog(context, historyEntity.user.badge, object : ActionCallback {
                    override fun onAction() {
                        GameNavigator.openUserHome(context, historyEntity.user.id)
                    }
                })
            }
            userBadgeName.setOnClickListener {
                userBadgeIcon.performClick()
            }
            // Setting any listener makes the avatar clickable, so its taps are consumed there and
            // don't reach the item's click listener.
            userIcon.setOnClickListener {  }
            // index is captured at bind time and passed back unchanged.
            itemView.setOnClickListener {
                clickCallback.invoke(historyEntity, index)
            }
        }
    }

    /**
     * A landscape or square video (height <= width) uses the horizontal player; for example,
     * 1920x1080 goes horizontal and 720x1280 goes vertical. An empty url hides both players.
     */
    fun bindVideo(entity: SolmeRoEntity) {
        if (!entity.url.isEmpty()) {

            val videoView = if (entity.videoInfo.height <= entity.videoInfo.width) {
                binding.horizontalVideoView.visibility = View.VISIBLE
                binding.verticalVideoView.visibility = View.GONE
                binding.horizontalVideoView
            } else {
                binding.horizontalVideoView.visibility = View.GONE
                binding.verticalVideoView.visibility = View.VISIBLE
                binding.verticalVideoView
            }

            // The cast throws ClassCastException if context is not an Activity. Auto orientation
            // is disabled, and on leaving fullscreen the callback below returns the screen to
            // portrait.
            val orientationUtils = OrientationUtils(context as Activity, videoView)
            orientationUtils.setEnable(false)

            // Configures the chosen player with no touch gestures, caching while playing, no
            // looping, release on audio focus loss, and custom fullscreen enter and exit icons.
            GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setUrl(entity.url)
                    .setRotateViewAuto(false)
                    .setCacheWithPlay(true)
                    .setRotateWithSystem(false)
                    .setReleaseWhenLossAudio(true)
                    .setLooping(false)
                    .setShowFullAnimation(false)
                    .setEnlargeImageRes(R.drawable.ic_game_detail_enter_full_screen)
                    .setShrinkImageRes(R.drawable.ic_game_detail_exit_full_screen)
                    .setVideoAllCallBack(object : GSYSampleCallBack() {
                        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                            orientationUtils.backToProtVideo()
                        }
                    })
                    .build(videoView)
            // Binds after build with the same orientationUtils, so the actions and the fullscreen
            // callback share one orientation state.
            videoView.bindData(entity.fromEntity(), SolmeRoActions(entity, orientationUtils))
        } else {
            binding.horizontalVideoView.visibility = View.GONE
            binding.verticalVideoView.visibility = View.GONE
        }
    }

}
