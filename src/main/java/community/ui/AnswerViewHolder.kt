/*
 * Binds one community feed item (an answer, question, article or video post) into a
 * CommunityAnswerItemBinding. Public entry points convert or pass the entity to bindEntity, which
 * fills the text, status badge, images and click handlers. They then call bindCommendAndVote for
 * the vote bar. bindAnswer also resets the vote bar width first and can collapse the item
 * afterwards. Because view holders are recycled, each bind sets visibility, paint flags and
 * listeners explicitly rather than relying on the defaults.
 */
package community.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setCompoundDrawable
import app.analytics.setGone
import app.analytics.toArrayList
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.analytics3.NewsUtils
import app.user.AccountManager
import app.util2.ScreenUtil
import app.util2.SpanBuilder
import app.video.feed.VideoListViewModel
import callback.ActionCallback
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.view.ImageContainerView
import com.gh.common.view.ImageContainerView.Companion.toContainerData
import com.gh.gamecenter.CollectionActivity
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.res.R

class AnswerViewHolder(val binding: CommunityAnswerItemBinding) : CommunityViewHolder(binding.root) {

    fun bind(entity: AnswerEntity, entrance: String, path: String) {
        // Uses the uncollapsed layout.
        bindAnswer(entity, false, entrance,path)
    }

    fun bindAnswer(entity: AnswerEntity, collapse: Boolean, entrance: String, path: String) {
        // The order matters: the width reset comes first, and the collapse comes last so it can
        // override the title visibility and content style that bindEntity sets.
        resetLayoutWidth()
        bindEntity(entity,entrance,path)
        bindCommendAndVote(entity, entrance, position = null)
        if (collapse) {
            showCollapsedContent()
        }
    }

    fun bindArticle(entity: ArticleEntity,entrance: String,path: String) {
        // Articles are turned into answer entities only for the content, while the vote bar gets
        // the original ArticleEntity. resetLayoutWidth is not called here, so the forum row and
        // vote bar layout stay as they were.
        bindEntity(entity.toAnswerEntity(),entrance,path)
        bindCommendAndVote(entity, entrance, position = null)
    }

    private fun bindEntity(entity: AnswerEntity,entrance: String,path: String) {
        BaseActivity.applyThemeToViews(binding.root, emptyList())

        // questionTitle shows only for type "answer", and title is hidden only for that type, so
        // exactly one of the two is visible.
        binding.questionTitle.setGone(entity.type != "answer")
        binding.questionTitle.text = entity.questions.title
        binding.userName.text = entity.user.name
        binding.userBadgeName.text = entity.user.badge?.name
        ImageUtils.loadImageSimple(binding.userBadgeIcon, entity.user.badge?.mIcon)
        ImageUtils.loadImageSimple(binding.popularAnswerUserIcon, entity.popularAnswer?.user?.icon)
        binding.userBadgeIcon.setGone(entity.user.badge == null)
        // The follow button is hidden when the user already follows the author or is the author.
        binding.concernBtn.setGone(entity.me.isFollower || entity.user.id == AccountManager.getInstance().userId)

        // The " · " separator is added under the same condition that shows statusTv, so it only
        // appears when a status precedes the time. Here time must be non-null or this throws.
        binding.time.text = "${if (entity.me.isFollower || entity.status == "pending" || entity.status == "fail") " · " else ""}${NewsUtils.getRelativeDate(entity.time!!)}"


        binding.statusTv.setGone(!(entity.status == "pending" || entity.status == "fail" || entity.me.isFollower))
        // Following takes priority over pending and fail; any other status shown here falls through
        // to the fail text, color and drawable.
        binding.statusTv.setText(when {
            entity.me.isFollower -> {
                R.string.follow_status
            }
            entity.status == "pending" -> {
                R.string.content_pending_status
            }
            else -> {
                R.string.fail_status
            }
        })

        val statusTextColor = when {
            entity.me.isFollower -> {
                R.color.theme_alpha_80
            }
            entity.status == "pending" -> {
                R.color.text_tertiary
            }
            else -> {
                R.color.text_CCFF5269
            }
        }.getColor((binding.statusTv.context))

        binding.statusTv.setTextColor(statusTextColor)

        val statusIconId = when {
            entity.me.isFollower -> {
                R.drawable.ic_forum_follow
            }
            entity.status == "pending" -> {
                R.drawable.ic_forum_pending
            }
            else -> {
                R.drawable.icon_forum_fail
            }
        }

        binding.statusTv.setCompoundDrawable(left = statusIconId)


        binding.title.setGone(entity.type == "answer")
        // Video types take title and description from the entity itself; all others use the
        // question title and the content.
        binding.title.text = if (entity.type.contains("video")) entity.title else entity.questions.title
        binding.content.text = if (entity.type.contains("video")) entity.des else entity.content

        // 推荐热点答案
        val popularAnswer = entity.popularAnswer
        // A new rounded 4dp background is created on every bind.
        val backgroundBg = GradientDrawable().apply {
            setColor(Color.parseColor("#F5F6F7"))
            cornerRadius = dpToPx(4f).toFloat()
        }
        binding.popularAnswerContainer.background = backgroundBg
        binding.popularAnswerUserName.text = popularAnswer?.user?.name
        binding.popularAnswerContent.text = popularAnswer?.content


        binding.forumNameTv.text = entity.bbs.name

        binding.userIcon.bindImages(entity.user.border, entity.user.icon, entity.user.auth?.icon)

        binding.imageContainer.bindData(entity.toContainerData(), object : ImageContainerView.Listener {
            override fun onImagesPreview(images: List<String>, index: Int, imageViewList: ArrayList<SimpleDraweeView>) {
                // communityId 为空时取 bbs 的 id
                if (entity.communityId.isNullOrEmpty()) {
                    // This writes back into the bound entity, so the bbs id stays on it for
                    // later previews and other users of the object.
                    entity.communityId = entity.bbs.id
                }
                itemView.context.startActivity(ImageViewerActivity.newIntentWithAnswer(itemView.context,
                        entity.images.toArrayList(), index, imageViewList,
                        if (entity.type == "community_article") entity else null, entrance, true))
            }

            override fun onVideoPlay(videoId: String) {
                // Video playback always opens the detail page with the VIDEO_HOT location,
                // carrying entrance and path through.
                GameNavigator.openVideoDetail(itemView.context, videoId,
                        VideoListViewModel.VideoLocation.VIDEO_HOT.value, false, entrance = entrance, path = path)
            }
        })

        val titleText = SpannableStringBuilder()

        // The two leading spaces are placeholders. The span from 0 to 1 swaps the first space for
        // the question label icon, so "Foo" becomes icon, space, "Foo".
        if (entity.type == "question") {
            val questionText = ("  ${binding.title.text}")
            titleText.append(SpanBuilder(questionText).setImageSpan(0, 1, R.drawable.ic_ask_label).build())
        } else {
            titleText.append(binding.title.text)
        }

        // The video label is added only when the item has both passed videos and images. It
        // replaces the second of the two appended spaces.
        if(entity.passedVideos.isNotEmpty() && entity.images.isNotEmpty()) {
            titleText.append(SpanBuilder("  ").setImageSpan(1, 2, R.drawable.ic_article_video_label).build())
        }

        binding.title.text = titleText

        val user = entity.user

        binding.userBadgeName.setOnClickListener {
            // Tapping the badge name forwards to the badge icon, so both open the same dialog.
            binding.userBadgeIcon.performClick()
        }
        binding.userBadgeIcon.setOnClickListener {
            DialogHelper.showBadgeDialog(binding.root.context, user.badge, object : ActionCallback {
                override fun onAction() {

                    val place = when(path) {
                        "标签专栏-热门", "标签专栏-精华", "专栏-热门", "专栏-精华", "游戏详情-动态", "问答-推荐-按精选"
                                , "问答-推荐-按时间", "问题详情", "折叠答案" -> "${user.name}（${user.id}）"
                        else -> {
                            "${user.name}（${user.id}）"
                        }
                    }
                    // Confirming the badge dialog opens the user's home without entrance or path,
                    // unlike the avatar and name clicks.
                    GameNavigator.openUserHome(binding.root.context, user.id)

                }
            })
        }

        val openUserProfileListener = View.OnClickListener {
            GameNavigator.openUserHome(binding.root.context, entity.user.id, entrance = entrance, path = path)
        }
        binding.userIcon.setOnClickListener(openUserProfileListener)
        binding.userName.setOnClickListener(openUserProfileListener)

        if (!entity.read) {
            // 未读标记放在标题最后一行的末尾
            binding.title.post {
                val lineCount = binding.title.lineCount
                if (lineCount > 0) {
                    // The hint's left margin equals the width of the title's last line, placing it
                    // right after the last character. For example, a 240px last line gives a 240px
                    // left margin.
                    val lineWidth = binding.title.layout.getLineWidth(lineCount - 1).toInt()
                    binding.unreadHint.layoutParams = (binding.unreadHint.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMargins(lineWidth, 0, 0, ScreenUtil.dpToPx(18f))
                    }
                    // If the title has no lines, the hint's visibility is left unchanged.
                    binding.unreadHint.visibility = View.VISIBLE
                }
            }
        } else {
            binding.unreadHint.visibility = View.GONE
        }

        if (!entity.isVideo && itemView.context is CollectionActivity) {
            // Assigning flags replaces all paint flags. Non-video items in CollectionActivity get
            // a strike-through in the hint color, and the else branch resets the flags so recycled
            // views lose it.
            binding.content.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.content.setTextColor(ContextCompat.getColor(itemView.context, R.color.hint))
        } else {
            binding.content.paint.flags = Paint.ANTI_ALIAS_FLAG
            binding.content.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_secondary))
        }
    }


    private fun showCollapsedContent() {
        binding.title.visibility = View.GONE

        binding.content.apply {
            // The collapsed look uses 14sp text, 4sp of extra line spacing and a limit of three
            // lines. This overrides whatever the content view had before.
            setTextSize(14f)
            setLineSpacing(ScreenUtil.spToPx(binding.root.context, 4f).toFloat(), 1f)
            setTextColor(R.color.text_primary.getColor(context))
            maxLines = 3
        }

    }

    private fun resetLayoutWidth() {
        // Hides the forum name row and stretches the vote and comment bar to full width with no
        // side margins.
        binding.forumNameLl.visibility = View.GONE
        binding.includeVoteAndComment.root.layoutParams = (binding.includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            leftMargin = 0
            rightMargin = 0
        }
    }
}
