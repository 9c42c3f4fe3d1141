/*
 * Binds the header block of a video post's detail page: author, follow button, title with tag
 * icons, description, like, favorite and share counts, topic tag and section. `bindData` fills the
 * views and wires the click handlers, then calls `bindExpandToggle`. That method posts a height
 * measurement to run after layout, so the title and description area can collapse and expand.
 * `onExpandClick` animates the fixed height of `contentContainer` between `mShrinkHeight` and
 * `mExpandHeight`, using `mIsExpand` and `animationEnabled` as shared state. Like, favorite and
 * follow clicks call toggles on `mViewModel` and send tracking events.
 */
package app.solmero

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.CommonDialogs
import app.analytics.ShareManager
import app.analytics.dpToPx
import app.analytics.getColorById
import app.analytics.getDrawableById
import app.analytics.debounceActionWithInterval
import app.analytics.runIfNotDebounced
import app.analytics.setGone
import app.analytics.toBitmap
import app.analytics3.CommentUtils
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.activitypicker.SharePanel
import app.ui2.BaseViewHolder
import app.user.AccountManager
import app.util2.CenteredImageSpan
import video.SolmeRoViewModel as VideoDetailViewModel
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemVideoDescTopBinding
import com.gh.gamecenter.feature.entity.SolmeRoEntity

/**
 * The expand flag and both heights come in through the constructor and are stored as mutable
 * fields. A height of 0 means it has not been measured yet, and `refreshTitleHeights` fills it in
 * on the first pass after layout.
 */
class VideoDescViewHolder(
    val binding: ItemVideoDescTopBinding,
    var mIsExpand: Boolean,
    var mShrinkHeight: Int,
    var mExpandHeight: Int,
    val mVideoDetailViewModel: VideoDetailViewModel,
    val mViewModel: SolmeRoViewModel
) : BaseViewHolder<Any>(binding.root) {

    /**
     * Set to false when an animation starts and back to true when it ends, so a click during an
     * animation does not start a second one.
     */
    private var animationEnabled = true

    /**
     * Returns the pixel height of the first `lines` lines, or of all lines when `lines` is 0 or
     * less, plus the compound top and bottom padding. `getLineTop(n)` is the top of line n, which
     * equals the bottom of line n-1. A view that is GONE or not yet laid out (null layout) gives
     * 0. If asking for more lines than the layout holds throws, the code falls back to the real
     * line count, so a one-line title asked for 2 lines yields its one-line height.
     */
    private fun getTextViewHeight(view: TextView, lines: Int = 0): Int {
        if (view.visibility == View.GONE) return 0

        val layout = view.layout ?: return 0
        val lineCount = if (lines <= 0) view.lineCount else lines
        val textHeight = try {
            layout.getLineTop(lineCount)
        } catch (e: ArrayIndexOutOfBoundsException) {
            layout.getLineTop(view.lineCount)
        }
        return textHeight + (view.compoundPaddingTop + view.compoundPaddingBottom)
    }

    private fun bindExpandToggle(entity: SolmeRoEntity) {
        // Posted so the measurement runs after the new text has been laid out; before that
        // `layout` is null and every height would come out as 0.
        binding.root.post {
            refreshTitleHeights(entity)
        }
        binding.expandMoreIv.setOnClickListener { onExpandClick(it) }
    }

    /**
     * Gives the container a fixed pixel height. The params are assigned back so the view lays
     * itself out again, once for each animation frame.
     */
    private fun setDescHeight(animationHeight: Int) {
        val params = (binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = animationHeight
        }
        binding.contentContainer.layoutParams = params
    }

    private fun refreshTitleHeights(entity: SolmeRoEntity) {
        // The height of the first two title lines, measured only while still 0 and kept for later
        // binds.
        if (mShrinkHeight == 0) {
            mShrinkHeight = getTextViewHeight(binding.titleTv, 2)
        }

        // The full title height plus the full description height, plus the description's top
        // margin when it is visible. For example, 80 + 60 + 8 gives 148.
        if (mExpandHeight == 0) {
            mExpandHeight = getTextViewHeight(binding.titleTv) + getTextViewHeight(binding.desTv)
            if (binding.desTv.visibility == View.VISIBLE) {
                mExpandHeight += (binding.desTv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            }
        }

        // Applies the current state: no line limit and the expanded height, or a 2-line title and
        // the collapsed height.
        if (mIsExpand) {
            binding.titleTv.maxLines = Int.MAX_VALUE
            setDescHeight(mExpandHeight)
        } else {
            binding.titleTv.maxLines = 2
            setDescHeight(mShrinkHeight)
        }

        // Checks whether the last visible title line was cut off with an ellipsis. The expand
        // arrow is hidden only when the description is empty and nothing in the title is
        // truncated, because then expanding would reveal nothing.
        val ellipsisCount = binding.titleTv.layout?.getEllipsisCount(binding.titleTv.lineCount - 1) ?: 0
        val isDesEmpty = entity.des.isEmpty() && ellipsisCount == 0
        binding.expandMoreIv.setGone(isDesEmpty)
    }

    private fun onExpandClick(view: View) {
        // The event name records the direction of the click: "down" when opening, "up" when
        // closing.
        EventTracker2.trackEventBbsOnly(
            if (!mIsExpand) "click_detail_tab_down" else "click_detail_tab_up"
        )
        // 展开动画
        val valueAnimator = if (mIsExpand) {
            // Animates from the current height to the other one over 300 ms.
            ValueAnimator.ofInt(mExpandHeight, mShrinkHeight)
        } else {
            ValueAnimator.ofInt(mShrinkHeight, mExpandHeight)
        }

        valueAnimator.duration = 300
        valueAnimator.addUpdateListener(::onAnimationUpdate)
        valueAnimator.addListener(object : Animator.AnimatorListener {
            // When expanding, the line limit is lifted before the height grows, so the extra title
            // lines are drawn as the container opens.
            override fun onAnimationStart(animation: Animator) {
                if (!mIsExpand) {
                    binding.titleTv.maxLines = Int.MAX_VALUE
                }
                animationEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            // When collapsing, the 2-line limit is restored only after the shrink ends, so the
            // text is not cut before the container closes. Only then is `mIsExpand` flipped; the
            // arrow is rotated 180° when expanded and reset to 0° when collapsed.
            override fun onAnimationEnd(animation: Animator) {
                if (mIsExpand) {
                    binding.titleTv.maxLines = 2
                }
                mIsExpand = !mIsExpand
                binding.expandMoreIv.rotation = if (mIsExpand) 180f else 0f
                animationEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit

        })
        // A click while an animation is running still sends the tracking event and builds an
        // animator, but it is not started.
        if (animationEnabled) {
            valueAnimator.start()
        }
    }

    /**
     * Each frame sets the container to the animator's current height.
     */
    private fun onAnimationUpdate(animation: ValueAnimator) {
        setDescHeight(animation.animatedValue as Int)
    }

    /**
     * Lays out the essence icon (4dp right margin) and the original label (8dp right margin), each
     * only when its flag matches, in a horizontal row. The row is rendered to a bitmap for use as
     * an inline image in the title.
     */
    private fun createTagIcons(entity: SolmeRoEntity): Bitmap? {
        val context = binding.root.context
        val linearLayout = LinearLayout(binding.root.context).apply {
            setVerticalGravity(Gravity.CENTER)
        }
        if (entity.displayChoicenessStatus == "pass") {
            val essenceIconIv = ImageView(context).apply {
                setImageResource(R.drawable.ic_essence)
            }
            linearLayout.addView(essenceIconIv, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 4f.dpToPx(), 0)
            })
        }
        if (entity.original == "yes") {
            val originalIconIv = ImageView(context).apply {
                setImageResource(R.drawable.label_original)
            }
            linearLayout.addView(originalIconIv, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 8f.dpToPx(), 0)
            })
        }
        return linearLayout.toBitmap()
    }

    private fun shareVideo(entity: SolmeRoEntity) {
        // The share link is built from a string resource using `shortId`. The description is used
        // as the share summary.
        val shareEntity = NormalShareEntity(
            id = entity.id,
            shareUrl = binding.root.context.getString(R.string.share_community_video_url, entity.shortId),
            shareIcon = entity.poster,
            shareTitle = entity.title,
            shareSummary = entity.des,
            shareEntrance = ShareManager.ShareEntrance.video
        )

        // Casts the view's context to `AppCompatActivity`, so this holder must live inside one.
        SharePanel.show(
            binding.root.context as AppCompatActivity,
            arrayListOf(),
            shareEntity.shareTitle,
            shareEntity,
            "",
            ""
        )
    }

    /**
     * Refreshes every view from `entity` and replaces all click listeners, so rebinding a holder
     * to another post leaves no stale handlers.
     */
    fun bindData(entity: SolmeRoEntity) {
        // 设置作者信息
        binding.userNameTv.text = entity.user.name
        ImageUtils.loadImageSimple(binding.badgeIv, entity.user.badge?.mIcon)
        binding.badgeIv.setGone(entity.user.badge == null)

        val fanInfo = CommentUtils.formatTime(entity.time.upload)
        // For example, 120 fans and a formatted upload time give "120粉丝 · <time>". " · <region>"
        // is appended only when the IP region is non-empty.
        var fans = "${entity.user.count.fans}粉丝 · $fanInfo"
        fans = if (!entity.ipSource?.region.isNullOrEmpty()) "$fans · ${entity.ipSource?.region}" else fans
        binding.fansAndTimeTv.text = fans

        // 设置关注按钮状态
        binding.concernBtn.setGone(entity.user.id == AccountManager.getInstance().userId)
        binding.concernBtn.text = if (entity.me.isFollower) "已关注" else "关注"
        binding.concernBtn.background = getDrawableById(
            if (entity.me.isFollower) R.drawable.button_round_gray_light
            else R.drawable.button_round_primary_light
        )
        binding.concernBtn.setTextColor(
            if (entity.me.isFollower) getColorById(R.color.text_tertiary)
            else getColorById(R.color.text_theme)
        )

        // A leading space is prepended to the title and covered by the tag-icon bitmap span over
        // range 0..1. If no bitmap is produced, the title just starts with a plain space.
        val title = if (entity.displayChoicenessStatus == "pass" || entity.original == "yes") {
            SpannableStringBuilder(" ${entity.title}").apply {
                createTagIcons(entity)?.let { bitmap ->
                    setSpan(
                        CenteredImageSpan(binding.root.context, bitmap),
                        0, 1,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        } else {
            entity.title
        }
        binding.titleTv.text = title

        // 设置简介
        binding.desTv.text = entity.des
        // An empty description is hidden, which also makes its measured height and margin count as
        // 0 in `refreshTitleHeights`.
        binding.desTv.setGone(entity.des.isEmpty())

        // 设置话题标签
        binding.activityNameTv.setGone(entity.activityTag == null)
        binding.activityNameTv.text = entity.activityTag?.name
        binding.activityNameTv.setOnClickListener {
            onActivityTagClick(entity, it)
        }

        // 设置头像和认证
        binding.userAvatar.bindImages(
            avatarUrl = entity.user.icon,
            borderUrl = entity.user.border,
            badgeUrl = entity.user.auth?.icon
        )

        // 设置点赞状态
        binding.likeIv.setImageDrawable(
            getDrawableById(
                if (entity.me.isVoted) R.drawable.ic_forum_video_detail_liked
                else R.drawable.ic_forum_video_detail_like
            )
        )
        binding.likeCountTv.text = entity.count.vote.toString()
        binding.likeCountTv.setTextColor(
            if (entity.me.isVoted) getColorById(R.color.text_theme)
            else getColorById(R.color.text_tertiary)
        )

        // 设置收藏状态
        binding.collectIv.setImageDrawable(
            getDrawableById(
                if (entity.me.isVideoFavorite) R.drawable.ic_forum_video_detail_collected
                else R.drawable.ic_forum_video_detail_collect
            )
        )
        binding.collectCountTv.text = entity.count.favorite.toString()
        binding.collectCountTv.setTextColor(
            if (entity.me.isVideoFavorite) getColorById(R.color.text_theme)
            else getColorById(R.color.text_tertiary)
        )

        // 设置分享图标
        binding.shareIv.setImageDrawable(
            getDrawableById(R.drawable.ic_forum_video_detail_share)
        )
        binding.shareTv.text = entity.share.toString()

        // 设置板块信息
        if (entity.sections.isNotEmpty() && entity.sections[0].id.isNotEmpty() && entity.sections[0].name.isNotEmpty()) {
            binding.sectionNameTv.text = entity.sections[0].name
            binding.sectionNameTv.visibility = View.VISIBLE
            binding.sectionNameTv.setOnClickListener {
                onSectionClick(entity, it)
            }
        } else {
            binding.sectionNameTv.visibility = View.GONE
        }

        // 初始化展开/收起功能
        bindExpandToggle(entity)

        binding.userAvatar.setOnClickListener {
            onProfilePhotoClick(entity, it)
        }

        binding.userNameTv.setOnClickListener {
            onNicknameClick(entity, it)
        }

        binding.likeContainer.setOnClickListener {
            onLikeClick(entity, it)
        }

        binding.collectContainer.setOnClickListener {
            onCollectClick(entity, it)
        }

        binding.concernBtn.setOnClickListener {
            onConcernClick(entity, it)
        }

        binding.shareContainer.setOnClickListener {
            onShareClick(entity, it)
        }

        binding.badgeIv.setOnClickListener {
            onBadgeClick(entity, it)
        }
    }

    private fun onActivityTagClick(entity: SolmeRoEntity, view: View) {
        // Nothing happens when the topic tag or its link is null.
        entity.activityTag?.link?.let { link ->
            GameNavigator.openLink(
                binding.root.context,
                link,
                "视频贴详情",
                "话题标签"
            )
        }
    }

    private fun onSectionClick(entity: SolmeRoEntity, view: View) {
        GameNavigator.openForumDetail(
            binding.root.context,
            entity.bbs?.id,
            entity.sections[0].id,
            "视频贴详情"
        )
    }

    private fun onProfilePhotoClick(entity: SolmeRoEntity, view: View) {
        // The avatar and nickname clicks both open the author's home page and differ only in the
        // tracked event name.
        GameNavigator.openUserHome(
            binding.root.context,
            entity.user.id,
            "视频详情",
            ""
        )
        EventTracker2.trackVideoEvent(
            "click_detail_tab_profile_photo",
            entity.user.id ?: "",
            "视频贴",
            entity.bbs?.id ?: "",
            entity.bbs?.typeName ?: "综合论坛"
        )
    }

    private fun onNicknameClick(entity: SolmeRoEntity, view: View) {
        GameNavigator.openUserHome(
            binding.root.context,
            entity.user.id,
            "视频详情",
            ""
        )
        EventTracker2.trackVideoEvent(
            "click_detail_tab_nickname",
            entity.user.id ?: "",
            "视频贴",
            entity.bbs?.id ?: "",
            entity.bbs?.typeName ?: "综合论坛"
        )
    }

    private fun onLikeClick(entity: SolmeRoEntity, view: View) {
        // Keyed by the view id with a 2000 ms interval, so repeated taps on the like button within
        // that window are ignored. The tracked label is read from `mViewModel.video` just after
        // `toggleLike` is called.
        debounceActionWithInterval(view.id, 2000L) {
            mViewModel.toggleLike()
            EventTracker2.trackVideoEvent(
                "click_detail_tab_like",
                entity.user.id ?: "",
                "视频贴",
                entity.bbs?.id ?: "",
                entity.bbs?.typeName ?: "综合论坛",
                entity.id
            )
            ForumTracker.trackLikeClick(
                entity.user.auth?.text ?: "",
                entity.id,
                entity.bbs?.id ?: "",
                entity.bbs?.typeName ?: "综合论坛",
                entity.tagActivityName,
                entity.bbs?.game?.categoryName ?: "",
                "视频贴",
                if (mViewModel.video?.me?.isVoted == true) "取消点赞" else "赞同"
            )
        }
    }

    private fun onCollectClick(entity: SolmeRoEntity, view: View) {
        // Uses the helper's default debounce interval, unlike the explicit 2000 ms used for likes.
        runIfNotDebounced(view.id) {
            mViewModel.toggleFavorite()
            EventTracker2.trackVideoEvent(
                "click_detail_tab_collect",
                entity.user.id ?: "",
                "视频贴",
                entity.bbs?.id ?: "",
                entity.bbs?.typeName ?: "综合论坛",
                entity.id
            )
            ForumTracker.trackContent(
                entity.user.auth?.text ?: "",
                entity.id,
                entity.bbs?.id ?: "",
                entity.bbs?.typeName ?: "综合论坛",
                entity.tagActivityName,
                entity.bbs?.game?.categoryName ?: "",
                "视频贴",
                if (mViewModel.video?.me?.isVideoFavorite == true) "已收藏" else "收藏"
            )
        }
    }

    private fun onShareClick(entity: SolmeRoEntity, view: View) {
        shareVideo(entity)
        EventTracker2.trackVideoEvent(
            "click_detail_tab_share",
            entity.user.id ?: "",
            "视频贴",
            entity.bbs?.id ?: "",
            entity.bbs?.typeName ?: "综合论坛",
            entity.id
        )
    }

    private fun openBadgeLink(entity: SolmeRoEntity) {
        GameNavigator.navigateToUserBadges(
            binding.root.context,
            entity.user.id,
            entity.user.name,
            entity.user.badge?.mIcon
        )
    }

    /**
     * 点击勋章
     */
    private fun onBadgeClick(entity: SolmeRoEntity, view: View) {
        // The dialog's callback opens the author's badge page.
        DialogHelper.showBadgeDialog(binding.root.context, entity.user.badge) {
            openBadgeLink(entity)
        }
    }

    private fun onConcernClick(entity: SolmeRoEntity, view: View) {
        val uid = entity.user.id ?: ""
        // Logs the click with the button's current text ("关注" or "已关注") before any check, so it is
        // sent even for the user's own post.
        ForumTracker.logFollowClick(
            uid,
            entity.user.name ?: "",
            binding.concernBtn.text.toString()
        )
        if (entity.user.id != AccountManager.getInstance().userId) {
            runIfNotDebounced(view.id) {
                // Following happens at once. Unfollowing goes through a confirmation dialog whose
                // confirm action toggles the follow state. The tracking event below is sent in
                // both cases, even if the dialog is then dismissed.
                if (!entity.me.isFollower) {
                    mViewModel.toggleFollow()
                } else {
                    CommonDialogs.buildAlertDialog(
                        binding.concernBtn.context,
                        "提示",
                        "确定要取消关注 ${entity.user.name} 吗？",
                        "确定取消",
                        "暂不取消",
                        { mViewModel.toggleFollow() }
                    )
                }
                EventTracker2.trackVideoEvent(
                    "click_detail_tab_follow",
                    uid,
                    "视频贴",
                    entity.bbs?.id ?: "",
                    entity.bbs?.typeName ?: "综合论坛"
                )
            }
        }
    }
}
