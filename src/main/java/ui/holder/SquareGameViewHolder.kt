/*
 * Binds one game-collection card: each bind builds an exposure event for the card, stores it by
 * adapter position in the shared sparse array, and then fills the cover, author, title, up to
 * three game icons, counters, progress and tags from the CustomSubject. Click listeners are set
 * again on every bind and capture that bind's item, so clicks always forward the collection
 * currently shown to SquareItemListener. A recycled holder gets fresh state only through bindItem,
 * which rebuilds the tag views and resets every visibility it controls.
 */
package ui.holder

import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.dpToPx
import app.analytics.fromHtmlToSpanned
import app.analytics.getColorById
import app.analytics.setGone
import app.analytics.setVisibleOrGone
import app.analytics3.LoginGuard
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject

import com.gh.gamecenter.resource.R
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCollectionSquareItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

import event.EventType

class SquareGameViewHolder(
    val binding: GameCollectionSquareItemBinding,
    private val location: String,
    private val exposureEventArray: SparseArray<ExposureEvent>?,
    private val listener: SquareItemListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Screen width minus 32dp, computed once on first use and then reused by every later bind of
     * this holder.
     */
    private val itemWidth by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.displayMetrics.widthPixels - 32F.dpToPx()
    }

    private val context: Context
        get() = binding.root.context

    fun bindItem(item: CustomSubject, key: String, searchType: String) {
        // 构建合适的曝光事件
        val gameEntity = GameEntity()
        // The position is read at bind time, so the sequence and the array key below both follow
        // the adapter order.
        gameEntity.sequence = bindingAdapterPosition
        val exposureEvent =
            ExposureEvent.create(
                gameEntity,
                listOf(
                    ExposureSource(location, ""),
                    ExposureSource(SearchType.fromValue(searchType).toChinese(), key)
                ),
                null,
                EventType.EXPOSURE
            )
        // A later bind at the same position replaces the earlier event; with a null array the
        // event is only kept for the root click.
        exposureEventArray?.put(bindingAdapterPosition, exposureEvent)


        // Only margin-aware params receive the 16dp top margin; other params are set back
        // unchanged.
        val params = binding.root.layoutParams as ViewGroup.LayoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = 16F.dpToPx()
        }

        binding.root.layoutParams = params
        // 1. 将封面铺满
        binding.poster.setTag(ImageUtils.tagIdKey, itemWidth)
        ImageUtils.loadImageSimple(binding.poster, item.imageOrEmpty)
        // 2. 用户头像
        ImageUtils.loadImageSimple(binding.userIv, item.userOrDefault.iconOrEmpty)
        // 3. 标题
        binding.titleTv.text = item.titleOrEmpty.fromHtmlToSpanned()

        // At most three games get icons; any further games only appear in the count label.
        item.resolvedGames.take(3).forEachIndexed { index, gameEntity ->
            when (index) {
                0 -> binding.iconIvOne.loadGameIcon(gameEntity)
                1 -> binding.iconIvTwo.loadGameIcon(gameEntity)
                2 -> binding.iconIvThree.loadGameIcon(gameEntity)
            }
        }

        val size = item.resolvedGames.size

        // 4. 游戏icon
        binding.iconIvOne.setGone(size == 0)
        // For example, two resolved games show the first two icons and hide the third.
        binding.iconIvTwo.setGone(size < 2)
        binding.iconIvThree.setGone(size < 3)
        // The count uses gameValue rather than the list size: gameValue 7 shows "+ 4", while
        // gameValue 3 or an empty list hides it.
        binding.countTv.setGone(item.countOrDefault.gameValue < 4 || item.resolvedGames.isEmpty())
        binding.countTv.text = "+ ${item.countOrDefault.gameValue - 3}"
        // 5. 热度
        binding.hotTv.text = if (item.countOrDefault.hotValue > 10000) "10000+" else item.countOrDefault.hotValue.toString()
        // 6. 用户昵称
        binding.userTv.text = item.userOrDefault.nameOrEmpty
        // 7. 进度条
        binding.playedGameProgress.max = item.countOrDefault.gameValue
        binding.playedGameProgress.progress = item.countOrDefault.gamePlayedValue
        // 8. 已玩游戏数量
        binding.playedGameTv.text = "玩过 ${item.countOrDefault.gamePlayedValue} / ${item.countOrDefault.gameValue} 款"
        // 9. 官方认证
        binding.stampIv.setGone(item.stampOrEmpty.isEmpty())
        // Any non-empty stamp other than "official" gets the chosen icon; an empty stamp hides the
        // view.
        binding.stampIv.setBackgroundResource(if (item.stampOrEmpty == "official") R.drawable.ic_official else R.drawable.ic_chosen)
        // 10. 标签
        binding.tagContainer.removeAllViews()
        // Tags show when logged out or when the collection has no games, the exact opposite of the
        // played-games block below, so one of the two is visible. Old views are removed first
        // because a recycled card would keep them. Every tag after the first gets a 1dp by 14dp
        // divider before it and 6dp left padding.
        binding.tagContainer.setVisibleOrGone(!LoginGuard.isLoggedIn() || item.countOrDefault.gameValue == 0) {
            item.tagsOrEmpty.forEachIndexed { index, it ->
                if (index != 0) {
                    binding.tagContainer.addView(View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(1F.dpToPx(), 14F.dpToPx())
                        setBackgroundColor(Color.parseColor("#33FFFFFF"))
                    })
                }
                binding.tagContainer.addView(TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setPadding(if (index == 0) 0 else 6F.dpToPx(), 0, 6F.dpToPx(), 0)
                    text = it.name
                    setTextColor(getColorById(R.color.white))
                    textSize = 10F
                })
            }
        }

        binding.playedGamesContainer.setVisibleOrGone(LoginGuard.isLoggedIn() && item.countOrDefault.gameValue != 0)

        binding.adLabelTv.setGone(!item.isAdIconActive)

        // The list order matches the icon order, so each index picks the same game that was loaded
        // into that icon.
        listOf(binding.iconIvOne, binding.iconIvTwo, binding.iconIvThree).forEachIndexed { index, it ->
            it.setOnClickListener { handleIconClick(item, index, it) }
        }
        binding.userContainer.setOnClickListener { handleTitleClick(item, it) }
        binding.root.setOnClickListener { handleExposureClick(item, exposureEvent, it) }
    }

    /**
     * A tap on an icon with no game at that index, or on a game with a null id, reaches no
     * listener.
     */
    private fun handleIconClick(data: CustomSubject, index: Int, view: View) {
        val game = data.resolvedGames.getOrNull(index)
        if (game != null) {
            val gameId = game.gameId
            if (gameId != null) {
                listener.onIconClick(gameId, data)
            }
        }
    }

    private fun handleTitleClick(data: CustomSubject, view: View) {
        listener.onTitleClick(data.userOrDefault.idOrEmpty, data)
    }

    private fun handleExposureClick(data: CustomSubject, exposureEvent: ExposureEvent, view: View) {
        // Forwards the sources of the event built in the bind that set this listener.
        listener.onExposure(data, exposureEvent.source)
    }

    interface SquareItemListener {
        fun onIconClick(gameId: String, collection: CustomSubject)
        fun onTitleClick(userId: String, collection: CustomSubject)
        fun onExposure(collection: CustomSubject, source: List<ExposureSource>)
    }
}
