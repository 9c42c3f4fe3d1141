/*
 * Shows one followed-feed entry as a card. It hands the binding to a forum3
 * CommunityAnswerViewHolder presenter, then adjusts the card for its place in the list. bindData
 * installs the click listener, so it must run before any tap can be handled. onItemClick logs the
 * tap with ForumTracker and opens the detail screen that matches the entity's type. Row 0 gets a
 * top margin, the top-only rounded drawable and a hidden top line.
 */
package app.follow.feed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setCompoundDrawableEndRes
import app.analytics.setGone
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity

class CommunityAnswerViewHolder(
    val binding: CommunityAnswerItemBinding,
    val entrance: String,
    val path: String,
): RecyclerView.ViewHolder(binding.root) {
    /**
     * The presenter is built on this holder's own binding, so the views it fills are the same ones
     * this class adjusts in bindData.
     */
    private val presenter = forum3.CommunityAnswerViewHolder(binding, null)
    val context: Context
        get() = itemView.context

    fun bindData(data: ArticleEntity, position: Int) {
        presenter.binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Row 0 gets 8 dp converted to pixels, and every other row is reset to 0, so a
            // recycled holder that once sat at row 0 does not keep the gap.
            topMargin = if (position == 0) 8F.dpToPx() else 0
        }

        if (position == 0) {
            presenter.binding.root.background = R.drawable.background_shape_white_radius_12_top_only.getDrawable(context)
        } else {
            presenter.binding.root.setBackgroundColor(R.color.ui_surface.getColor(context))
        }

        presenter.binding.rightContainer.setBackgroundColor(Color.TRANSPARENT)
        presenter.binding.topLine.setGone(position == 0)
        // Everything in this feed comes from followed sources, so the followed flag is forced on
        // and the content is shown as the brief before binding.
        data.me.isFollower = true
        data.brief = data.content
        presenter.bindArticle(data, entrance, path, position)
        // This runs after bindArticle, so it overrides what that call wrote. A question shows its
        // answer count, so 3 answers shows "3", while zero answers shows the fixed label. The
        // popular-answer area is hidden for questions and made visible again for other types,
        // because holders are recycled.
        if (data.type == "question") {
            if (data.count.answer > 0) {
                presenter.commentCountView.text = data.count.answer.toString()
            } else {
                presenter.commentCountView.text = "回答"
            }
            presenter.commentCountView.setCompoundDrawableEndRes(R.drawable.community_comment_count)
            presenter.binding.popularAnswerContainer.visibility = View.GONE
        } else {
            presenter.binding.popularAnswerContainer.visibility = View.VISIBLE
        }
        // The listener is reinstalled on every bind so the lambda captures the entity bound now,
        // not one from an earlier binding.
        itemView.setOnClickListener {
            onItemClick(data, it)
        }
    }

    private fun onItemClick(articleEntity: ArticleEntity, itemView: View) {
        ForumTracker.logContentClick("帖子", articleEntity.title)
        val context = itemView.context
        // Any type other than these four opens no screen, but the tap has already been logged
        // above.
        when (articleEntity.type) {
            "question" -> {
                context.startActivity(
                    NewQuestionDetailActivity.createRecommendIntent(
                        context,
                        articleEntity.id,
                        "",
                        articleEntity.recommendId,
                        "",
                        path,
                        sourceEntrance = "社区-关注"
                    )
                )
            }

            "answer" -> {
                // For an answer, the question id comes from the nested questions entity, or an
                // empty string when it is null, and the answer's own id follows it.
                context.startActivity(
                    NewQuestionDetailActivity.createRecommendIntent(
                        context, articleEntity.questions.id ?: "",
                        articleEntity.id,
                        articleEntity.recommendId,
                        "",
                        path,
                        true,
                        "社区-关注"
                    )
                )
            }

            "community_article" -> {
                context.startActivity(
                    ArticleDetailActivity.createRecommendIntent(
                        context,
                        articleEntity.community,
                        articleEntity.id,
                        articleEntity.recommendId,
                        "",
                        path,
                        "社区-关注"
                    )
                )
            }

            "video" -> {
                context.startActivity(SolmeRoDetailActivity.createRecommendIntent(
                    context,
                    articleEntity.id,
                    articleEntity.community.id,
                    articleEntity.recommendId,
                    "社区-关注"
                ))
            }
        }
    }
}
