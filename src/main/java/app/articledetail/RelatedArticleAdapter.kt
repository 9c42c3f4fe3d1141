/*
 * Shows related content items as cards. Each row takes an ArticleEntity from the inherited
 * mDataList and binds its cover image, title, brief and a vote and comment count line. Tapping a
 * row starts a detail screen chosen by the item's type. Row padding depends on the row's position.
 * Text and background colours are set each time a row is attached to the window, not at bind time.
 */
package app.articledetail

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.analytics.dpToPx
import app.analytics.getLayoutInflater
import app.paging.BaseListAdapter

import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemArticleDetailRelatedContentBinding
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity

class RelatedArticleAdapter(context: Context, val entrance: String) :
    BaseListAdapter<ArticleEntity>(context) {

    /**
     * Holds the inflated row binding so that both the bind and attach callbacks can reach its
     * views through getBinding.
     */
    inner class ViewHolder(private val binding: ItemArticleDetailRelatedContentBinding): RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): ItemArticleDetailRelatedContentBinding {
            return binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemArticleDetailRelatedContentBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read before the holder type check, so position must fall within mDataList,
        // whose size getItemCount reports.
        val item = mDataList[position]
        if (holder is ViewHolder) {
            holder.getBinding().also {
                ImageUtils.loadImageSimple(it.cover, item.images.firstOrNull())

                it.title.text = item.title
                it.subtitle.text = item.brief
                // The format string gets the vote count first and the comment count second; for
                // example, 12 votes and 3 comments are passed as 12, 3.
                it.voteAndComment.text = context.getString(R.string.article_detail_related_content_vote_and_comment, item.count.vote, item.count.comment)

                // Only the first row gets a 16dp top inset, which leaves space above the first
                // card; every row keeps 16dp on the left and right and no bottom padding.
                if (position == 0) {
                    it.root.setPadding(16F.dpToPx(), 16F.dpToPx(), 16F.dpToPx(), 0)
                } else {
                    it.root.setPadding(16F.dpToPx(), 0, 16F.dpToPx(), 0)
                }

                it.root.setOnClickListener {
                    // Open the detail page matching the content type; anything else is treated as an article
                    when (item.type) {
                        "question" -> {
                            val intent = NewQuestionDetailActivity.createQuestionIntentNoScroll(it.context, item.id, entrance, "")
                            it.context.startActivity(intent)
                        }
                        "answer" -> {
                            // An answer opens inside its question, and a null question id is sent
                            // as an empty string.
                            val intent = NewQuestionDetailActivity.createAnswerIntent(it.context, item.questions.id ?: "", item.id, entrance, "", "")
                            it.context.startActivity(intent)
                        }
                        "video" -> {
                            it.context.startActivity(SolmeRoDetailActivity.createScrollIntent(it.context, item.id, item.community.id, true))
                        }
                        else -> {
                            // Any type other than question, answer or video ends up here and opens
                            // as an article in the item's community.
                            it.context.startActivity(ArticleDetailActivity.createIntent(it.context, CommunityEntity(item.community.id, item.community.name), item.id, entrance, ""))
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Colours are looked up from the view's current context on every attach, so recycled rows
        // pick up the current surface and text colours without being bound again.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.ui_surface))

        if (holder is ViewHolder) {
            holder.getBinding().also {
                it.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_primary))
                it.subtitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_secondary))
                it.voteAndComment.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_tertiary))
            }
        }
    }
}
