/*
 * Binds one article entry of a concern feed into a row whose views are all reached through
 * IConcernArticleUtilsProvider, so the holder works with whatever ViewBinding that provider
 * understands. bindData first wires every click to the ConcernViewCallback and then fills the
 * icon, game name, formatted time, title, body text and tags. Each listener reports the position
 * passed to that bindData call.
 */
package app.concern2

import android.text.Html
import app.ui2.BaseViewHolder
import com.gh.gamecenter.core.provider.IConcernArticleUtilsProvider
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.provider.ICommentUtilsProvider
import com.gh.gamecenter.feature.view.GameIconView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

class ConcernArticleViewHolder(private val binding: ViewBinding,
                               private val provider: IConcernArticleUtilsProvider,
                               private val listener: ConcernViewCallback) : BaseViewHolder<ConcernEntity>(binding.root) {
    fun bindData(item: ConcernEntity, position: Int) {
        binding.root.setOnClickListener {
            listener.onItemClick(position, item)
        }
        // The icon view and the author view both open the game; when item.game is null,
        // onGameClick receives null.
        arrayOf(provider.createArticleView(binding), provider.getAuthorView(binding)).forEach {
            it.setOnClickListener {
                listener.onGameClick(position, item.game?.toGameEntity())
            }
        }
        provider.getDescriptionView(binding).setOnClickListener {
            listener.onItemClick(position, item)
        }
        provider.getSourceView(binding).setOnClickListener {
            listener.onShareClick(position, item)
        }
        provider.bindContentData(binding)
        // With a game, the icon comes from the game's raw-or-plain icon plus its subscript and
        // float overlays. Without one, only item.gameIcon is loaded, with no overlays. In both
        // cases nothing loads unless the provider returns a GameIconView.
        item.game?.run {
            provider.createArticleView(binding).let {
                if (it is GameIconView) {
                    it.loadIcon(getRawIconOrIcon(), iconSubscript, iconFloat)
                }
            }
        } ?: provider.createArticleView(binding).let {
            if (it is GameIconView) {
                it.loadIcon(item.gameIcon, null, null)
            }
        }
        provider.getAuthorView(binding).text = item.gameName

        // The comment utilities service is looked up through ARouter on every bind and cast to
        // ICommentUtilsProvider, which writes item.time as text into the provider's count view.
        ARouter.getInstance().build("/services/commentUtils").navigation().let { commentUtilsProvider ->
            (commentUtilsProvider as ICommentUtilsProvider).setTimeText(provider.getCountView(binding), item.time)
        }

        provider.getTitleView(binding).text = item.title
        // A non-null brief is rendered as HTML with up to 100 lines. Otherwise the full content is
        // rendered and cut to 5 lines, so a recycled row always gets its line limit reset.
        provider.getTimeView(binding).run {
            item.brief?.run {
                text = Html.fromHtml(this)
                maxLines = 100
            } ?: run {
                text = Html.fromHtml(item.content)
                maxLines = 5
            }
        }

        // A null image list is passed on as an empty list.
        provider.bindTags(binding, item.img ?: emptyList())
    }
}
