/*
 * Shows articles the user can pick, followed by one footer row that reflects loading,
 * network-error and end-of-list state from ListAdapter's flags. Rows are bound from mEntityList.
 * Tapping an article sends it back to the hosting Activity as a RESULT_OK result and finishes that
 * Activity. An empty list produces no rows at all, not even the footer.
 */
package app.askanswer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setGone
import app.analytics.getOrNullSafe
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.analytics3.NewsUtils
import app.collection.CollectionArticleViewHolder
import app.paging.ListAdapter
import ui.holder.FooterViewHolder
import callback.ActionCallback
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding
import com.gh.gamecenter.feature.entity.ArticleEntity

class InsertArticleAdapter(context: Context, entrance: String?) : ListAdapter<ArticleEntity>(context) {
    private val mEntrance = entrance

    // View types: 100 is an article item, 101 is the footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 100 or 101 throws.
        return when (viewType) {
            100 -> {
                val binding = CollectionComunityArticleItemBinding.bind(mLayoutInflater.inflate(R.layout.collection_comunity_article_item, parent, false))
                CollectionArticleViewHolder(binding)
            }
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> throw NullPointerException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                holder as CollectionArticleViewHolder
                val article = mEntityList[position]
                holder.binding.title.text = article.title
                ImageUtils.loadImageSimple(holder.binding.userIcon, article.user.icon)
                // The auth badge is hidden when the author has no auth.
                holder.binding.userBadge.setGone(article.user.auth == null)
                ImageUtils.loadImageSimple(holder.binding.userBadge, article.user.auth?.icon)
                holder.binding.userName.text = article.user.name
                holder.binding.content.text = article.brief
                // The cover is hidden only when there are no images and no passing videos. The
                // play icon, on the next line, shows only when passing videos exist.
                holder.binding.image.setGone(article.images.isNullOrEmpty() && article.getPassVideos().isNullOrEmpty())
                holder.binding.videoPlay.setGone(article.getPassVideos() == null || article.getPassVideos().isEmpty())
                // For example, 3 comments and 5 votes give "3 评论 · 5 点赞 · " plus the relative
                // date. A missing create time is passed to getRelativeDate as 0.
                holder.binding.voteCount.text = "${article.count.comment} 评论 · ${article.count.vote} 点赞 · ${NewsUtils.getRelativeDate(article.time?.create ?: 0)}"
                holder.binding.communityName.text = article.community.name
                // The first image takes priority over the poster of the first passing video.
                if (article.images?.isNotEmpty() == true) {
                    ImageUtils.loadImageSimple(holder.binding.image, article.images.getOrNullSafe(0))
                } else if (article.getPassVideos()?.isNotEmpty() == true) {
                    ImageUtils.loadImageSimple(holder.binding.image, article.getPassVideos().getOrNullSafe(0)?.poster)
                }
                // The badge icon and badge name are shown together, and only when the author has a
                // badge.
                if (article.user.badge != null) {
                    holder.binding.sdvUserBadge.visibility = View.VISIBLE
                    holder.binding.tvBadgeName.visibility = View.VISIBLE
                    val badge = article.user.badge
                    ImageUtils.loadImageSimple(holder.binding.sdvUserBadge, badge!!.displayIcon)
                    holder.binding.tvBadgeName.text = badge.name
                } else {
                    holder.binding.sdvUserBadge.visibility = View.GONE
                    holder.binding.tvBadgeName.visibility = View.GONE
                }
                // The listener is attached even when there is no badge. The dialog's action opens
                // the author's home page through ArticleShareCallback.
                holder.binding.sdvUserBadge.setOnClickListener {
                    DialogHelper.showBadgeDialog(mContext, article.user.badge, ArticleShareCallback(article))
                }
                // Tapping the badge name behaves the same as tapping the badge icon.
                holder.binding.tvBadgeName.setOnClickListener {
                    holder.binding.sdvUserBadge.performClick()
                }
                // The article is returned under the extra key ArticleEntity's simple class name.
                // If mContext is not an Activity, the tap does nothing.
                holder.itemView.setOnClickListener {
                    if (mContext is Activity) {
                        val intent = Intent()
                        intent.putExtra(ArticleEntity::class.java.simpleName, article)
                        (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                        (mContext as Activity).finish()
                    }
                }
            }
            101 -> {
                holder as FooterViewHolder
                holder.reset()
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    /**
     * For example, 10 articles give 11 rows, and the footer sits at position 10.
     */
    override fun getItemCount() = if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1

    /**
     * The last position is always the footer, so valid article positions are 0 to size minus 1.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 101 else 100

    private inner class ArticleShareCallback(private val article: ArticleEntity) : ActionCallback {
        /**
         * Opens the article author's home page by user id.
         */
        override fun onAction() {
            val content = "${article.user.name}（${article.user.id}）"
            GameNavigator.openUserHome(mContext, article.user.id)
        }
    }
}
