/*
 * Extends the comment adapter with the game rows of a game collection. Entries carrying a game, an
 * empty-games flag or a divider flag get their own view types. The comment filter bar is bound
 * here in its collection form, and every other row goes to the parent. Binding a game creates its
 * exposure event, stores it by position for getExposureAt, and records the position under the game
 * id joined with each apk package name. onDownloadChanged and onDownloadDeleted scan those keys to
 * update the game's download entries and refresh the matching rows.
 */
package app.gamecollection.detail

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setGone
import app.analytics3.GameDownloadHelper
import app.comment2.CommentAdapter
import app.download.exposure.ExposureProvider
import app.gameitem.GameItemViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameCollectionDetailDividerItemBinding
import com.gh.gamecenter.databinding.GameCollectionDetailNoneGameItemBinding
import com.gh.gamecenter.databinding.GameCollectionGameItemBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity

/**
 * 游戏单详情页列表：游戏条目、无游戏占位、分割线，之后是评论区（筛选栏、评论、空状态与底部）
 */
open class GameCollectionDetailAdapter(
    context: Context,
    type: CommentAdapter.CommentKind,
    private val entrance: String,
    val mViewModel: GameCollectionViewModel,
    private val basicExposureSources: List<ExposureSource>?,
    commentClosure: ((CommentEntity) -> Unit)? = null,
) : CommentAdapter(context, mViewModel, type, entrance, commentClosure), ExposureProvider {

    // 游戏 ID + 包名 -> 列表位置
    val positionAndPackageMap = HashMap<String, Int>()

    /**
     * Keyed by adapter position and overwritten on every bind. A position that was never bound
     * yields null from getExposureAt.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    var shareBitmap: Bitmap? = null

    /**
     * Order matters: an entry with a game is a game row even if its empty or divider flag is also
     * set.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mEntityList[position]
        return when {
            item.game != null -> TYPE_GAME
            item.gameEmpty == true -> TYPE_GAME_EMPTY
            item.divider == true -> TYPE_GAME_DIVIDER
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_GAME -> GameViewHolder(GameCollectionGameItemBinding.inflate(mLayoutInflater, parent, false))
            TYPE_GAME_EMPTY -> GameEmptyViewHolder(GameCollectionDetailNoneGameItemBinding.inflate(mLayoutInflater, parent, false))
            TYPE_GAME_DIVIDER -> DividerViewHolder(GameCollectionDetailDividerItemBinding.inflate(mLayoutInflater, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty and divider rows are static layouts and need no binding. The filter bar holder
        // is matched before the fallback, so the parent's own binding of it is bypassed.
        when (holder) {
            is GameViewHolder -> bindGame(holder, position)
            is GameEmptyViewHolder, is DividerViewHolder -> {}
            is CommentAdapter.FilterViewHolder -> holder.bindFilter(gameCollection = true)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    private fun bindGame(holder: GameViewHolder, position: Int) {
        val game = mEntityList[position].game ?: return
        // The sequence is the adapter position, so it counts every row above the game, not just
        // earlier games.
        game.sequence = position
        val collection = mViewModel.gamesCollectionDetail
        // With title "Top" and id "12" the collection source reads "Top+12". With no collection
        // detail it reads "+".
        val exposureEvent = ExposureEvent.createEvent(
            game,
            basicExposureSources ?: emptyList(),
            listOf(ExposureSource("游戏单", "${collection?.title ?: ""}+${collection?.id ?: ""}"))
        )
        // The event is built before the row's views are bound, because the same instance goes to
        // the download button, the click handler and getExposureAt.
        exposureEvents.put(position, exposureEvent)
        // 下载状态变化时按包名找回该条目
        game.getApk().forEach { apk ->
            positionAndPackageMap[game.id + apk.packageName] = position
        }

        val binding = holder.binding
        GameItemViewHolder(binding.gameItem).bind(game)
        binding.gameCollectionRecommendTv.text = game.recommendText
        // Hides the recommendation line when the game has no recommendation text.
        binding.gameCollectionRecommendTv.setGone(game.recommendText.isEmpty())
        GameDownloadHelper.bindDownloadButtonEvent(
            mContext, binding.gameItem.downloadBtn, game, position, this,
            "$entrance+(游戏单详情)", location = "游戏单详情", exposureEvent = exposureEvent
        )
        binding.root.setOnClickListener {
            GameDetailActivity.openWithEntity(mContext, game, "$entrance+(游戏单详情)", exposureEvent)
        }
    }

    fun onDownloadChanged(download: DownloadEntity) {
        // A key matches when it contains both the download's package name and its game id. For
        // example, key "g1a.b" matches a download of package "a.b" for game "g1". Each matching
        // key refreshes its own position.
        for ((key, position) in positionAndPackageMap) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                // getOrNull and the game check skip recorded positions that are now past the end
                // of the list or no longer hold a game.
                val game = mEntityList.getOrNull(position)?.game ?: continue
                // The download replaces the game's entry for the download's platform before the
                // row is rebound.
                game.entryMap[download.platform] = download
                notifyItemChanged(position)
            }
        }
    }

    fun onDownloadDeleted(status: EBDownloadStatus) {
        for ((key, position) in positionAndPackageMap) {
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val game = mEntityList.getOrNull(position)?.game ?: continue
                // Only the entry of the deleted download's platform is removed; entries for other
                // platforms stay.
                game.entryMap.remove(status.platform)
                notifyItemChanged(position)
            }
        }
    }

    override fun getExposureAt(pos: Int): ExposureEvent? = exposureEvents[pos]

    /**
     * No row exposes several events at once, so the list form is always null.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    class GameViewHolder(val binding: GameCollectionGameItemBinding) : RecyclerView.ViewHolder(binding.root)

    class GameEmptyViewHolder(val binding: GameCollectionDetailNoneGameItemBinding) : RecyclerView.ViewHolder(binding.root)

    class DividerViewHolder(val binding: GameCollectionDetailDividerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * These values must differ from every type the parent returns, since unmatched types fall
     * through to super in both getItemViewType and onCreateViewHolder.
     */
    companion object {
        const val TYPE_GAME = 808
        const val TYPE_GAME_EMPTY = 809
        const val TYPE_GAME_DIVIDER = 810
    }
}
