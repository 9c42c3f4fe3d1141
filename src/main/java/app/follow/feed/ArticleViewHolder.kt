/*
 * Binds one followed-feed article card (game icon and name, relative time, title, body text and at
 * most one image) and routes taps on its parts to an ArticleListener. bind reads every value
 * through the article's OrEmpty, OrZero and OrDefault getters. It reinstalls all click listeners
 * on each call, so a recycled holder keeps nothing from the previous article. The share view does
 * not pass the article itself: it builds a ConcernEntity from the article and delivers it after a
 * delay.
 */
package app.follow.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.runDelayed
import app.analytics.toArrayList
import app.analytics3.NewsUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.view.ImageContainerView
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.RecyclerGameArticleBinding
import com.gh.gamecenter.entity.FollowDynamicEntity
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SimpleGame

class ArticleViewHolder(
    val binding: RecyclerGameArticleBinding,
    private val listener: ArticleListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Callbacks for taps on the card; the holder keeps no state of its own and leaves all handling
     * to the implementer.
     */
    interface ArticleListener {
        fun onGameClick(game: GameEntity)
        fun onArticleClick(article: FollowDynamicEntity.Article)
        fun onArticleComment(article: FollowDynamicEntity.Article)
        fun onConcernSelected(concern: ConcernEntity)
    }

    fun bind(article: FollowDynamicEntity.Article) {
        val game = article.getGameOrDefault()
        
        binding.gameNameView.text = game.displayName
        binding.iconView.loadGameIcon(game)
        binding.timeView.text = NewsUtils.getRelativeDate(article.getTimeOrZero())
        binding.titleView.text = article.getTitleOrEmpty()
        binding.descriptionView.text = article.getContentOrEmpty()
        
        // Setup image container
        val images = article.getImgOrEmpty()
        // Only the first image URL is kept; an article without images yields an empty list, and
        // the last ImageContainerData argument below is then false.
        val imageInfos = images.take(1).map { url ->
            ImageContainerView.ImageContainerData.ImageInfo(url, 3, 2)
        }
        val imageData = ImageContainerView.ImageContainerData("", false, imageInfos, null, imageInfos.isNotEmpty())
        // Tapping an image opens ImageViewerActivity at the tapped position with the image views
        // passed along; the video callback does nothing.
        binding.imagesContainer.bindData(imageData, object : ImageContainerView.Listener {
            override fun onImagesPreview(images: List<String>, position: Int, views: ArrayList<SimpleDraweeView>) {
                val intent = ImageViewerActivity.newIntentWithViews(binding.root.context, images.toArrayList(), position, views, "")
                binding.root.context.startActivity(intent)
            }

            override fun onVideoPlay(videoId: String) {}
        })
        
        // Click listeners
        listOf(binding.iconView, binding.gameNameView).forEach { view ->
            view.setOnClickListener { handleGameClick(game, it) }
        }
        
        itemView.setOnClickListener { handleArticleClick(article, it) }
        
        binding.commentView.setOnClickListener { handleArticleComment(article, it) }
        
        binding.shareView.setOnClickListener { handleArticleConcern(article, it) }
    }

    private fun handleGameClick(game: GameEntity, view: View) {
        listener.onGameClick(game)
    }

    private fun handleArticleClick(article: FollowDynamicEntity.Article, view: View) {
        listener.onArticleClick(article)
    }

    private fun handleArticleComment(article: FollowDynamicEntity.Article, view: View) {
        listener.onArticleComment(article)
    }

    private fun handleArticleConcern(article: FollowDynamicEntity.Article, view: View) {
        // The concern is built and delivered only when runDelayed runs its block, with 800 passed
        // as the delay; the lambda captures the article bound at the time of the tap.
        runDelayed(800) {
            listener.onConcernSelected(convertConcern(article))
        }
    }

    /**
     * Copies the article's id, title, content, images and short id, plus the game's display name
     * and icon, into a fresh ConcernEntity, so the listener receives the same article in concern
     * form.
     */
    private fun convertConcern(article: FollowDynamicEntity.Article): ConcernEntity {
        return ConcernEntity().apply {
            id = article.getIdOrEmpty()
            title = article.getTitleOrEmpty()
            brief = article.getContentOrEmpty()
            game = SimpleGame().apply {
                name = article.getGameOrDefault().displayName
            }
            gameIcon = article.getGameOrDefault().icon
            img = article.getImgOrEmpty()
            shortId = article.getShortIdOrEmpty()
        }
    }
}
