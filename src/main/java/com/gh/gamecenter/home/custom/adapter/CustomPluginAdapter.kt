/*
 * Shows a list of plugin games whose row count depends on a ToolbarState set from outside. Callers
 * supply the list with setGameList and the state with setPluginDisplayStatus, and both trigger a
 * refresh. Each game row shows a rating, a description, a download button with exposure tracking,
 * and a "never remind" action. That action removes the game through the view model and asks the
 * listener to switch to DEFAULT. In OPEN state a divider row is added after the games, and
 * updateDownloadState refreshes rows whose game name matches a download.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColorById
import app.analytics.getDrawableById
import app.analytics.getLayoutInflater
import app.analytics.setCompoundDrawableStart
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.GameDownloadHelper
import app.analytics3.HomePluginFilter
import app.analytics3.TrackingEvents
import app.detail.action.DetailActionPresenter
import app.download2.GameDownloadViews
import app.exposure.CustomPageViewModel
import app.gameitem.GameItemViewHolder
import app.home.gameitem.HomeDividerViewHolder
import app.home.gameitem.ToolbarState
import app.platform.PlatformManager
import app.util.AppUtils
import app.util2.ScreenUtil
import app.util2.TextUtil
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.GameItemCustomBinding
import com.gh.gamecenter.databinding.HomeDividerItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.gh.gamecenter.home.custom.viewholder.GameSubjectViewHolder
import download2.DownloadEntity
import home.custom.holder.GameItemCustomViewHolder

class CustomPluginAdapter(
    val context: Context,
    val viewModel: CustomPageViewModel,
    val childEventHelper: DetailActionPresenter,
    val updateDisplayType: DisplayTypeListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only PLUGIN_ITEM_VIEW_TYPE builds a game row, and any other type builds a divider.
     */
    companion object {
        private const val PLUGIN_ITEM_VIEW_TYPE = 100
        private const val PLUGIN_FOOTER_VIEW_TYPE = 37
    }

    /**
     * The list is replaced as a whole, never changed in place.
     */
    private var gameList: List<GameEntity> = emptyList()
    /**
     * Starts as CLOSE, so the adapter shows no rows until a state is set.
     */
    private var pluginDisplayStatus = ToolbarState.CLOSE

    private fun bindGameItem(holder: GameItemCustomViewHolder, position: Int) {
        val binding = holder.binding
        val gameEntity = gameList[position]
        holder.bindTag(gameEntity)
        binding.gameIconView.loadGameIcon(gameEntity)
        // The rating shows only for more than 3 comments. With 4 comments and star 8.5, the text
        // is "8.5" at 12sp with the rating icon and 8dp end padding. With 3 comments, the text is
        // empty at 10sp with no icon or padding.
        binding.gameRating.textSize = if (gameEntity.commentCount > 3) 12f else 10f
        GameDownloadViews.setGameName(binding.gameName, gameEntity, true)
        GameDownloadViews.bindGameTags(binding.labelList, gameEntity)

        binding.gameRating.setCompoundDrawableStart(
            if (gameEntity.commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null,
            null,
            null
        )
        binding.gameRating.setPadding(
            0,
            0,
            if (gameEntity.commentCount > 3) ScreenUtil.dpToPx(8f) else 0,
            0
        )
        // A star of exactly 10.0 shows as "10" instead of "10.0", and other values use
        // Float.toString.
        binding.gameRating.text =
            if (gameEntity.commentCount > 3) if (gameEntity.star == 10.0f) "10" else gameEntity.star.toString() else ""
        binding.gameRating
            .setTextColor(getColorById(if (gameEntity.commentCount > 3) R.color.text_theme else R.color.primary_theme))
        binding.gameDes.text = gameEntity.descriptionText

        binding.recommendStar.setRating(gameEntity.recommendStar.toFloat())

        GameItemViewHolder.applySubtitleWithCallback(
            gameEntity,
            binding.gameSubtitle,
            binding.gameNameContainer, binding.gameName,
            false, null, false, null
        )

        // The click first reports a tracking event, then passes the game to the presenter as a
        // text-entity click and a game click.
        holder.itemView.setOnClickListener {
            val trackKey = "插件化${position + 1}_${gameEntity.name}"
            TrackingEvents.reportItemClick(
                context,
                "插件化-列表",
                "游戏-专题",
                gameEntity.name
            )
            childEventHelper.onTextEntityClick("游戏", gameEntity)
            childEventHelper.onGameClick(1, gameEntity)
        }

        // Binds the download button together with its exposure event and fixed tracking labels.
        // The lambda reports a "button" text-entity click and a game-item click to the presenter.
        GameDownloadHelper.bindDownloadButtonExposure(
            context,
            binding.downloadButton,
            gameEntity,
            1,
            this,
            TextUtil.concat("(游戏-专题:", "插件化", "-列表[", 1.toString(), "])"),
            location = TextUtil.concat("游戏-专题-", "插件化", ":", gameEntity.name),
            exposureEvent = gameEntity.exposureEvent
        ) {
            childEventHelper.onTextEntityClick("按钮", gameEntity)
            childEventHelper.onGameItemClick(1, gameEntity)
        }
        // Binds the download state through the subject view holder's binding wrapper, with the
        // only_index plugin location.
        GameDownloadHelper.bindGameHolder(
            context, gameEntity,
            GameSubjectViewHolder.GameItemBindingHolder(holder.binding),
            PluginLocation.only_index,
            false,
            null
        )
        // Plugin rows hide the title block and always show the never-remind button.
        holder.binding.layoutTitle.root.setGone(true)
        holder.binding.neverRemind.setGone(false)
        holder.binding.neverRemind.setOnClickListener {
            // The dialog label is "name - platform", using the platform of the game's first APK.
            // The game therefore needs at least one APK when the button is tapped.
            DialogHelper.showNeverRemindDialog(
                context,
                String.format(
                    "%s - %s",
                    gameEntity.name,
                    PlatformManager.getInstance(context).getPlatformName(gameEntity.getApk()[0].platformOrDefault)
                )
            ) {
                // On confirmation, the game is tagged as never-remind and removed from the view
                // model's collection. The listener is then told to switch to DEFAULT. In
                // getItemCount, DEFAULT falls under else, which gives 0 rows.
                AppUtils.showToastText(context, "不再提醒设置成功")
                HomePluginFilter.recordTag(gameEntity, true)
                viewModel.removeGameFromCollection(gameEntity.gameId)
                updateDisplayType.onDisplayTypeChanged(ToolbarState.DEFAULT)
            }
        }
        (holder.binding.downloadButton.layoutParams as? LinearLayout.LayoutParams)?.gravity =
            android.view.Gravity.TOP
        (holder.binding.downloadButton.layoutParams as? LinearLayout.LayoutParams)?.topMargin =
            ScreenUtil.dpToPx(4f)
        // Every bind records the game's tag with false, separate from the true recorded on
        // never-remind.
        HomePluginFilter.recordTag(gameEntity, false)
    }

    /**
     * Divider rows get an 8f height, and game rows get the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemCustomViewHolder) {
            bindGameItem(holder, position)
        } else if (holder is HomeDividerViewHolder) {
            holder.setDividerHeight(8f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PLUGIN_ITEM_VIEW_TYPE -> GameItemCustomViewHolder(
                GameItemCustomBinding.inflate(
                    parent.getLayoutInflater(),
                    parent,
                    false
                )
            )

            else -> HomeDividerViewHolder(
                HomeDividerItemBinding.inflate(
                    parent.getLayoutInflater(),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Take 5 games: OPEN gives 6 rows (5 games plus a divider), OPEN_AND_BUTTON gives 5, and
     * OPEN_TWO_AND_BUTTON gives 2. With 1 game, OPEN_TWO_AND_BUTTON gives 1. CLOSE and any other
     * state give 0.
     */
    override fun getItemCount(): Int {
        return when (pluginDisplayStatus) {
            ToolbarState.CLOSE -> 0
            ToolbarState.OPEN -> gameList.size + 1
            ToolbarState.OPEN_AND_BUTTON -> gameList.size
            ToolbarState.OPEN_TWO_AND_BUTTON -> if (gameList.size <= 2) gameList.size else 2
            else -> 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position in OPEN state is the divider, which matches the extra row counted
        // by getItemCount.
        return if (pluginDisplayStatus == ToolbarState.OPEN && position == itemCount - 1) {
            PLUGIN_FOOTER_VIEW_TYPE
        } else {
            PLUGIN_ITEM_VIEW_TYPE
        }
    }


    /**
     * Matches by game name and notifies every matching index in the list, whatever the current
     * state.
     */
    fun updateDownloadState(downloadEntity: DownloadEntity) {
        gameList.forEachIndexed { index, s ->
            if (downloadEntity.name == s.name) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * A new state can change the row count, so the whole data set is reset. The same state only
     * rebinds the rows now counted.
     */
    fun setPluginDisplayStatus(pluginDisplayStatus: ToolbarState) {
        if (this.pluginDisplayStatus != pluginDisplayStatus) {
            this.pluginDisplayStatus = pluginDisplayStatus
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun setGameList(data: List<GameEntity>) {
        // The comparison is structural list equality, so an equal new list triggers no refresh.
        if (this.gameList != data) {
            this.gameList = data
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the state the adapter asks its owner to switch to.
     */
    interface DisplayTypeListener {
        fun onDisplayTypeChanged(type: ToolbarState)
    }
}
