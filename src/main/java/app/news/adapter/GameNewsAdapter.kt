/*
 * Shows a list of NewsEntity items as rows with a type badge and a title. Each row's badge gets
 * one of two gradient backgrounds, depending on whether the type is exactly "公告". Tapping a row
 * goes through openNews, which reports a click event, records the article visit by id and opens
 * NewsDetailActivity. The adapter holds the caller's list by reference, and getItemCount reads its
 * size on every call.
 */
package app.news.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics3.NewsUtils
import app.analytics3.TrackingEvents
import app.ui.DrawableFactory
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemGameDetailNewsBinding
import com.gh.gamecenter.feature.entity.NewsEntity
import com.gh.gamecenter.newsdetail.NewsDetailActivity

/**
 * mFuLiViewModel may be null; it is read only to put the game's display name into the entrance
 * string passed to the detail screen.
 */
class GameNewsAdapter(
    val context: Context,
    val article: ArrayList<NewsEntity>,
    val mFuLiViewModel: GameDetailViewModel?,
    val mEntrance: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemGameDetailNewsBinding.inflate(
                parent.getLayoutInflater(),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return article.size
    }

    /**
     * A holder that is not this adapter's ViewHolder is left unbound, although the list entry is
     * still read first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsEntity = article[position]
        if (holder is ViewHolder) {
            holder.binding.newsTypeTv.text = newsEntity.type
            holder.binding.newsTitleTv.text = newsEntity.title
            // The match is exact, so any other type value, including null or an empty string, gets
            // the second gradient.
            if (newsEntity.type == "公告") {
                holder.binding.newsTypeTv.background =
                    DrawableFactory.createGradientDrawable(
                        startColor = ContextCompat.getColor(
                            context,
                            R.color.text_FFB749
                        ),
                        endColor = ContextCompat.getColor(
                            context, R.color.text_FF6D3C
                        ),
                        radius = 5F
                    )
            } else {
                holder.binding.newsTypeTv.background =
                    DrawableFactory.createGradientDrawable(
                        startColor = ContextCompat.getColor(
                            context,
                            R.color.text_3CB9FF
                        ),
                        endColor = ContextCompat.getColor(
                            context, R.color.primary_theme
                        ),
                        radius = 5F
                    )
            }
            // The listener captures the position from bind time, so openNews reads whatever entry
            // sits at that index of the list when the row is tapped.
            holder.itemView.setOnClickListener { openNews(article, position) }
        }
    }

    private fun openNews(list: List<NewsEntity>, position: Int) {
        val newsEntity = list[position]
        TrackingEvents.reportItemClick(
            context,
            "新手攻略",
            "游戏详情",
            newsEntity.title
        )
        NewsUtils.recordArticleVisit(newsEntity.id)

        // The entrance string has the form "<mEntrance>+(游戏详情[<name>]:新手攻略-列表[<position+1>])". For
        // example, mEntrance "首页", game "X" and position 0 give "首页+(游戏详情[X]:新手攻略-列表[1])". If the
        // view model or its game is null, the text "null" appears inside the brackets.
        NewsDetailActivity.startNewsDetail(
            context, newsEntity,
            "$mEntrance+(游戏详情[${mFuLiViewModel?.game?.displayName}]:新手攻略-列表[${position + 1}])"
        )
    }

    class ViewHolder(var binding: ItemGameDetailNewsBinding) : RecyclerView.ViewHolder(binding.root)
}
