/*
 * Lists the user's followed games with one footer row after them and supplies exposure events for
 * those rows. getItemCount adds the footer only when there are games, and getItemViewType marks
 * the last position as type 101 and every other position as type 2. onCreateViewHolder builds a
 * game holder for type 2 and a footer for anything else. Binding a game row sets its colors and
 * backgrounds, fills the rating, description and tags, and hands the label, actions and follow
 * button to the holder. It also stores an ExposureEvent under the row's position, which
 * getExposureAt returns and the click handler passes on. A click on the footer reloads through the
 * view model only after a network error.
 */
package reservation

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.setCompoundDrawableStart
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.download2.GameDownloadViews
import ui.holder.FooterViewHolder
import app.download.exposure.ExposureProvider
import app.gameitem.GameItemViewHolder
import app.paging.ListAdapter
import app.paging.LoadType
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemFollowedGameBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class FollowedGameAdapter(context: Context, var mViewModel: FollowedGameViewModel) : ListAdapter<GameEntity>(context), ExposureProvider {

    /**
     * Passed to bindActions and used as the entrance when opening the game detail screen.
     */
    private val followedLabel = "(我的关注)"

    /**
     * Keyed by adapter position and filled only while binding, so positions not yet bound have no
     * event; rebinding a position replaces its earlier entry.
     */
    private val mExposureEventSparseArray = SparseArray<ExposureEvent>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowedGameViewHolder) {
            val gameEntity = mEntityList[position]
            // Every bind sets these colors and backgrounds explicitly, so a row's look does not
            // depend on what its recycled view showed before.
            holder.binding.gameItemIncluded.root.background = null
            holder.binding.gameItemIncluded.gameVellevanType.setBackgroundColor(getColor(R.color.primary_theme, holder.binding.gameItemIncluded.root.context))
            holder.binding.gameItemIncluded.gameName.setTextColor(getColor(R.color.text_primary, holder.binding.gameItemIncluded.root.context))
            holder.binding.gameItemIncluded.gameDes.setTextColor(getColor(R.color.text_tertiary, holder.binding.gameItemIncluded.root.context))
            holder.binding.gameItemIncluded.recommendStarPref.setTextColor(getColor(R.color.text_tertiary, holder.binding.gameItemIncluded.root.context))
            holder.binding.cardContainer.background = getDrawable(R.drawable.bg_shape_space_radius_8, holder.binding.gameItemIncluded.root.context)


            holder.binding.gameItemIncluded.gameIconView.loadGameIcon(gameEntity)
            // More than 3 comments turns the rating on: 12f text, star icon, 8 dp end padding and
            // the star value. At 3 or fewer the text is empty, with no icon and 10f size. E.g. 4
            // comments with star 8.5 shows "8.5".
            holder.binding.gameItemIncluded.gameRating.setTextSize(if (gameEntity.commentCount > 3) 12f else 10f)
            GameDownloadViews.setGameName(holder.binding.gameItemIncluded.gameName, gameEntity, false)
            GameDownloadViews.bindGameTags(holder.binding.gameItemIncluded.labelList, gameEntity)
            holder.binding.gameItemIncluded.gameRating.apply {
                setCompoundDrawableStart(if (gameEntity.commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null)
                setPadding(0, 0, if (gameEntity.commentCount > 3) 8f.dpToPx() else 0, 0)
                // A Float 10f would print as "10.0", so a full score is shown as the integer "10".
                text = if (gameEntity.commentCount > 3) "${if (gameEntity.star == 10f) 10 else gameEntity.star}" else ""
                setTextColor(if (gameEntity.commentCount > 3) getColor(R.color.text_theme, mContext) else getColor(R.color.primary_theme, mContext))
            }
            holder.binding.gameItemIncluded.gameDes.text = gameEntity.descriptionText
            holder.binding.gameItemIncluded.recommendStar.rating = gameEntity.recommendStar.toFloat()
            GameItemViewHolder.applySubtitle(gameEntity, holder.binding.gameItemIncluded.gameSubtitleTv)

            holder.binding.root.background = getDrawable(R.drawable.reuse_listview_item_style, holder.binding.root.context)
            listOf(holder.binding.forumTv, holder.binding.trendsTv, holder.binding.commentsTv).forEach { it.setTextColor(getColor(R.color.text_secondary, mContext)) }

            holder.bindLabel(gameEntity)

            holder.bindActions(gameEntity, followedLabel, path = "关注Tab", newPath = "关注Tab_新")
            holder.bindFollowButton(gameEntity, mViewModel)

            val ed = ExposureEvent.build(
                gameEntity,
                listOf(ExposureSource("我的游戏", "关注"))
            )
            // Stored under the same position that getExposureAt is later asked for.
            mExposureEventSparseArray.append(position, ed)

            // The click tracks the detail event and opens the game by id, passing this row's
            // exposure event along.
            holder.itemView.setOnClickListener { onGameClick("关注Tab", "关注Tab_新", gameEntity, this, ed, it) }
            // Auto-download tips and the edit icon are always hidden in this list.
            holder.binding.gameItemIncluded.tvAutoDownloadTips.setGone(true)
            holder.binding.gameItemIncluded.ivEdit.setGone(true)
        } else if (holder is FooterViewHolder) {
            holder.reset()
            holder.loading.setVisibility(View.GONE)
            // The footer always reads as the end of the list; a click retries loading only when
            // the last load failed.
            holder.hint.visibility = View.VISIBLE
            holder.hint.text = "没有更多了"
            holder.itemView.setOnClickListener {
                onRetryClick(this, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 2 is a game row; any other type, including the footer's 101, falls to the
            // footer branch.
            2 -> {
                FollowedGameViewHolder(ItemFollowedGameBinding.bind(mLayoutInflater.inflate(R.layout.item_followed_game, parent, false)))
            }

            else -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
        }
    }

    private fun onGameClick(path: String, newPath: String, ge: GameEntity, adapter: FollowedGameAdapter, ed: ExposureEvent, v: View) {
        // A missing display name is tracked as an empty name.
        AnalyticsEvents.trackContentGameEvent("游戏详情", ge.gameId, ge.displayName ?: "")
        GameDetailActivity.openByIdFromEntrance(mContext, ge.gameId, adapter.followedLabel, ed)
    }

    private fun onRetryClick(adapter: FollowedGameAdapter, v: View) {
        // The inherited error flag decides the click; without a network error the footer click
        // does nothing.
        if (mIsNetworkError) {
            mViewModel.loadData(LoadType.RETRY)
        }
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        return mExposureEventSparseArray.get(pos)
    }

    /**
     * Each row reports at most one event through getExposureAt, never a list.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    // One extra row for the footer when there are games
    override fun getItemCount(): Int {
        // A null or empty list gives zero rows and no footer; 5 games give 6 rows.
        if (mEntityList != null && mEntityList.isNotEmpty()) {
            return mEntityList.size + 1
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last row is the footer, e.g. with 6 rows position 5 is type 101 and positions 0 to 4
        // are type 2.
        return if (position == itemCount - 1) 101 else 2
    }

    fun getItem(pos: Int): Nothing? {
        return null
    }
}
