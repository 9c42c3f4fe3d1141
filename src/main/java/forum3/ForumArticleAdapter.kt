/*
 * Shows a paged list of forum posts as article rows followed by one loading footer, and opens the
 * matching detail screen when a row is tapped. The rows come from mEntityList, held by
 * ListAdapter. getItemCount adds one slot for the footer, and getItemViewType maps that last slot
 * to the footer type. onBindViewHolder rewrites bbs_* types before anything else reads them, so
 * the question layout branch, the click label and the click routing all see the same normalized
 * type. The footer's retry action goes back to the view model, and loadItem exposes the articles
 * by id for PageItemSource.
 */
package forum3

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setCompoundDrawableEndRes
import app.analytics.setGone
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.paging.LoadType
import app.sync.PageItemSource
import app.analytics3.EventTracker2

/**
 * mEntrance and path are passed on to the detail screens opened from a row, and viewModel is only
 * used by the footer's retry.
 */
class ForumArticleAdapter(context: Context, val mEntrance: String, val path: String, val viewModel: ForumViewModel2) :
    ListAdapter<ArticleEntity>(context), PageItemSource {
    /**
     * Items match by id alone, so two null items, or two items with null ids, count as the same.
     */
    override fun areItemsTheSame(oldItem: ArticleEntity?, newItem: ArticleEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    /**
     * The footer slot is added only when there are articles. For example, 5 articles give 6 slots
     * with the footer at position 5, while an empty list shows nothing at all, not even the
     * footer.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNotEmpty()) {
            mEntityList.size + 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // When the list has articles, the last index is the footer, and every other position gets
        // TYPE_HEADER and binds as an article row.
        if (position == itemCount - 1) {
            return TYPE_FOOTER
        }
        return TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            CommunityAnswerViewHolder(CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                val viewHolder = holder as CommunityAnswerViewHolder
                // The position indexes mEntityList directly, because the footer sits after the
                // last article and never shifts the indices.
                val articleEntity = mEntityList[position]
                // 将 bbs_* 类型统一为对应的内容类型
                if (articleEntity.type == "bbs_article") {
                    // The type is changed on the entity itself, so the normalized value stays in
                    // place on later binds and inside the click handler below.
                    articleEntity.type = "community_article"
                }
                if (articleEntity.type == "bbs_question") {
                    articleEntity.type = "question"
                }
                if (articleEntity.type == "bbs_video") {
                    articleEntity.type = "video"
                }
                viewHolder.binding.root.apply {
                    val layoutParams = viewHolder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    // The margin and background are set in both branches because holders are
                    // recycled. A holder reused from position 0 would otherwise keep the 8dp gap
                    // and the rounded top at a lower position.
                    layoutParams.topMargin = if (position == 0) dpToPx(8f) else 0
                    this.layoutParams = layoutParams
                    if (position == 0) {
                        background = getDrawable(R.drawable.background_shape_white_radius_12_top_only, mContext)
                    } else {
                        setBackgroundColor(getColor(R.color.ui_surface, mContext))
                    }
                }
                viewHolder.binding.rightContainer.setBackgroundColor(Color.TRANSPARENT)
                setGone(viewHolder.binding.topLine, position == 0)
                viewHolder.bindArticle(articleEntity, mEntrance, path, position)
                // This runs after bindArticle, so question rows replace the count text with the
                // answer count when it is above 0 and with a placeholder label otherwise. The else
                // branch shows the vote container again, because a recycled holder may still have
                // it hidden from an earlier question row.
                if (articleEntity.type == "question") {
                    if (articleEntity.count.answer > 0) {
                        viewHolder.commentCountView.text = articleEntity.count.answer.toString()
                    } else {
                        viewHolder.commentCountView.text = "回答"
                    }
                    viewHolder.commentCountView.setCompoundDrawableEndRes(R.drawable.community_comment_count)
                    viewHolder.voteCountContainer.visibility = View.GONE
                } else {
                    viewHolder.voteCountContainer.visibility = View.VISIBLE
                }
                viewHolder.itemView.setOnClickListener {
                    // The event label follows the normalized type. "answer" and any unknown type
                    // fall through to the last label.
                    val label = when (articleEntity.type) {
                        "video" -> "视频帖"
                        "community_article" -> "帖子"
                        "question" -> "提问帖"
                        else -> "提问帖评论"
                    }
                    val sectionType = if (articleEntity.community.type == "official_bbs") "综合论坛" else "游戏论坛"
                    // position + 1 reports a rank that starts at 1, and a missing user id is sent
                    // as an empty string.
                    EventTracker2.trackCommentEvent("click_for_you_content", label, articleEntity.id, position + 1, articleEntity.community.id, sectionType, articleEntity.user.id ?: "")
                    // A type outside these four cases is still tracked, but no screen opens.
                    when (articleEntity.type) {
                        "question" -> {
                            val entranceAndPath = BaseActivity.joinEntranceAndPath(mEntrance, path)
                            viewHolder.normalizeEntrance(entranceAndPath)
                            "${articleEntity.title}（${articleEntity.id}）"
                            mContext.startActivity(
                                NewQuestionDetailActivity.createRecommendIntent(
                                    mContext,
                                    articleEntity.id,
                                    "",
                                    articleEntity.recommendId,
                                    mEntrance,
                                    path,
                                    false,
                                    "社区-推荐信息流"
                                )
                            )
                        }

                        "answer" -> {
                            val entranceAndPath = BaseActivity.joinEntranceAndPath(mEntrance, path)
                            viewHolder.normalizeEntrance(entranceAndPath)
                            "${articleEntity.title}（${articleEntity.id}）"
                            // For an answer, the intent gets the parent question's id (empty if it
                            // is null) along with the answer's own id and true. The question
                            // branch instead passes the question id, an empty string and false.
                            mContext.startActivity(
                                NewQuestionDetailActivity.createRecommendIntent(
                                    mContext,
                                    articleEntity.questions.id ?: "",
                                    articleEntity.id,
                                    articleEntity.recommendId,
                                    mEntrance,
                                    path,
                                    true,
                                    "社区-推荐信息流"
                                )
                            )
                        }

                        "community_article" -> {
                            val entranceAndPath = BaseActivity.joinEntranceAndPath(mEntrance, path)
                            viewHolder.normalizeEntrance(entranceAndPath)
                            "${articleEntity.title}（${articleEntity.id}）"
                            // The article and video intents take the community or its id, and the
                            // video intent takes neither mEntrance nor path.
                            mContext.startActivity(ArticleDetailActivity.createRecommendIntent(mContext, articleEntity.community, articleEntity.id, articleEntity.recommendId, "", path, "社区-推荐信息流"))
                        }

                        "video" -> {
                            val entranceAndPath = BaseActivity.joinEntranceAndPath(mEntrance, path)
                            viewHolder.normalizeEntrance(entranceAndPath)
                            "${articleEntity.title}（${articleEntity.id}）"
                            mContext.startActivity(
                                SolmeRoDetailActivity.createRecommendIntent(mContext, articleEntity.id, articleEntity.community.id, articleEntity.recommendId, "社区-推荐信息流")
                            )
                        }
                    }

                }
            }

            TYPE_FOOTER -> {
                (holder as FooterViewHolder).apply {
                    // The footer shows the list's current loading state, so it is re-bound on
                    // every pass.
                    initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver) {
                        // Tapping the footer reloads only when the last load ended in a network
                        // error; in every other state it does nothing.
                        if (mIsNetworkError) viewModel.loadData(LoadType.RETRY)
                    }
                    // The hint style is applied after initFooterViewHolder on every bind, so
                    // reused footers keep this size and color.
                    hint.setTextSize(12.0F)
                    hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
                }
            }
        }
    }

    /**
     * Returns the id and entity pair for article positions and null for the footer slot and
     * beyond. For example, with 5 articles, position 5 returns null.
     */
    override fun loadItem(position: Int): Pair<String, Any>? {
        if (position >= mEntityList.size) return null
        val item = mEntityList[position]
        return Pair(item.id, item)
    }

    companion object {
        /**
         * The view type values only need to differ from each other, because both creation and
         * binding branch on them.
         */
        private const val TYPE_HEADER = 100
        private const val TYPE_FOOTER = 101
    }
}
