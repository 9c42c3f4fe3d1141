/*
 * Adapts a ranked list of GameEntity items into rows showing icon, name, up to three style tags, a
 * rank badge and a download button. updateGames replaces the list and compares a size-and-game-id
 * signature with the previous one to choose between no refresh, a range refresh or a full refresh.
 * The constructor and updateGames both rebuild keyPositions, which maps a composite
 * game-and-package key to a row. onDownloadStatus and onDownloadUpdate use it to find the rows a
 * download event affects, patch each game's entryMap and refresh those rows. Row clicks and
 * download buttons carry an entrance label built from columnName and an optional exposure event
 * taken from exposureEventList.
 */
package com.gh.gamecenter.game.rank

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameViewHolder
import app.analytics.dpToPx
import app.analytics.getColorById
import app.analytics.getOrNullSafe
import app.analytics.parseColor
import app.analytics.throwExceptionInDebug
import app.analytics3.GameDownloadHelper
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.RankGameItemBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import app.adapter.BaseRecyclerAdapter

class RankGameAdapter(context: Context,
                      var mList: List<GameEntity>,
                      private var columnName: String,
                      private var exposureOffset: Int,
                      private var exposureEventList: ArrayList<ExposureEvent>?,
                      ) : BaseRecyclerAdapter<RankGameAdapter.RankGameViewHolder>(context) {
    /**
     * Maps a key made of gameId, then every valid APK package name, then the row index, to that
     * row index; the index suffix keeps keys distinct when the same game appears twice.
     */
    val keyPositions = HashMap<String, Int>()
    /**
     * Size of the last list and the concatenation of its game ids, which updateGames uses to pick
     * how much to refresh; it stays null until a non-empty list has been seen.
     */
    private var listSignature: Pair<Int, String>? = null

    fun updateGames(update: List<GameEntity>) {
        // Ids are joined with no separator, so games "g1" and "g2" give "g1g2".
        val updateSignature = update.fold("") { previousTotal, gameEntity -> previousTotal + gameEntity.gameId }
         mList = update
        keyPositions.clear()
        for (i in update.indices) {
            val gameEntity = update[i]
            // For game "g1" with packages "com.a" and "com.b" at row 3, the key is
            // "g1com.acom.b3".
            keyPositions[gameEntity.gameId + gameEntity.validApkList.fold("") { previousTotal, apk -> previousTotal + apk.packageName } + i] = i
        }
        // The same size and the same ids trigger no notify at all, even if other fields of the
        // games changed. The same size with different ids redraws every row. A size change, or no
        // previous signature, forces notifyDataSetChanged.
        if (listSignature?.first == update.size) {
            if (listSignature?.second != updateSignature) {
                notifyItemRangeChanged(0, itemCount)
            }
        } else {
            notifyDataSetChanged()
        }
        // Recorded after the comparison so that the next call compares against this list.
        listSignature = update.size to updateSignature
    }

    init {
        val gameSignature = mList.fold("") { previousTotal, gameEntity -> previousTotal + gameEntity.gameId }
        // An empty initial list leaves listSignature null, so the first updateGames always does a
        // full refresh.
        if (gameSignature.isNotEmpty()) {
            listSignature = mList.size to gameSignature

        }
       // keyPositions is built here from the initial list and rebuilt by updateGames for each new
       // list. The bounds checks in the download callbacks also guard positions against mList.
       keyPositions.clear()
        val gamesSize = mList.size
        for (i in (0..<gamesSize)) {
            val gameEntity = mList[i]
            keyPositions[gameEntity.gameId + gameEntity.validApkList.fold("") { previousTotal, apk -> previousTotal + apk.packageName } + i] = i
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankGameViewHolder {
        return RankGameViewHolder(RankGameItemBinding.bind(mLayoutInflater.inflate(R.layout.rank_game_item, parent, false)))

    }

    /**
     * Binds in fixed order: images and name, then tags, then the rank badge, then the click and
     * download handlers; the tag and badge views are reset here because holders are recycled
     * between rows.
     */
    override fun onBindViewHolder(holder: RankGameViewHolder, i: Int) {
        val game = mList[i]
        val itemView = holder.binding
        ImageUtils.loadImageSimple(itemView.gameIcon, game.icon)
        ImageUtils.loadImageSimple(itemView.gameIconDecoratorIv, game.iconSubscript)
        itemView.gameName.text = game.displayName
        val tagContainer = itemView.tagContainer
        val tagCount = tagContainer.childCount
        // Recycled rows may still hold tags from another game, so all existing tag views are
        // hidden first and only those rebound below are shown again.
        for (index in 0..<tagCount) {
            tagContainer.getChildAt(index).visibility = View.GONE
        }
        val tags = game.tagStyle
        for (index in tags.indices) {
            if (index < tagContainer.childCount) {
                val view = tagContainer.getChildAt(index)
                bindTagView(view as TextView, tags[index])
            } else {
                // Views beyond the existing children are built and added during this bind, so
                // they belong to the game being bound.
                val tagView = createTagView(tags[index])
                addTagView(tagContainer, tagView)
            }
            // Breaking after index 2 caps the row at three tags; any extra children left from
            // earlier binds stay hidden.
            if (index >= 2) {
                break
            }
        }
        itemView.gameOrder.visibility = View.VISIBLE

        // The rank is the zero-based position plus one, so row 0 shows "1".
        itemView.gameOrder.text = (i + 1).toString()
        itemView.gameOrder.setPadding(0, 0, 0, 0)
        // Ranks 1 to 3 get a white number on a 16dp medal background with 8dp side margins; every
        // other rank gets a 24dp grey number with no background and 4dp margins. Each branch sets
        // size, colour and margins so that a recycled holder does not keep another rank's look.
        when (i + 1) {
            1 -> {
                itemView.gameOrder.setTextColor(getColorById(R.color.white))
                itemView.gameOrder.setBackgroundResource(R.drawable.subject_top_first)
                itemView.gameOrder.textSize = 9f
                itemView.gameOrder.setPadding(0, dpToPx(2F), 0, 0)
                itemView.gameOrder.layoutParams?.apply {
                    height = dpToPx(16F)
                    width = dpToPx(16F)
                    if (itemView.gameOrder.layoutParams is ViewGroup.MarginLayoutParams) {
                        (itemView.gameOrder.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.leftMargin = dpToPx(8F)
                            it.rightMargin = dpToPx(8F)
                        }

                    }
                }
            }

            2 -> {
                itemView.gameOrder.setTextColor(getColorById(R.color.white))
                itemView.gameOrder.setBackgroundResource(R.drawable.subject_top_second)
                itemView.gameOrder.textSize = 9f
                itemView.gameOrder.setPadding(0, dpToPx(2F), 0, 0)
                itemView.gameOrder.layoutParams?.apply {
                    height = dpToPx(16F)
                    width = dpToPx(16F)
                    if (itemView.gameOrder.layoutParams is ViewGroup.MarginLayoutParams) {
                        (itemView.gameOrder.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.leftMargin = dpToPx(8F)
                            it.rightMargin = dpToPx(8F)
                        }

                    }
                }
            }

            3 -> {
                itemView.gameOrder.setTextColor(getColorById(R.color.white))
                itemView.gameOrder.setBackgroundResource(R.drawable.subject_top_third)
                itemView.gameOrder.textSize = 9f
                itemView.gameOrder.setPadding(0, dpToPx(2F), 0, 0)
                itemView.gameOrder.layoutParams?.apply {
                    height = dpToPx(16F)
                    width = dpToPx(16F)
                    if (itemView.gameOrder.layoutParams is ViewGroup.MarginLayoutParams) {
                        (itemView.gameOrder.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.leftMargin = dpToPx(8F)
                            it.rightMargin = dpToPx(8F)
                        }

                    }
                }
            }

            else -> {
                itemView.gameOrder.textSize = 16f
                itemView.gameOrder.background = null
                itemView.gameOrder.setTextColor(getColorById(R.color.text_989898))
                itemView.gameOrder.layoutParams?.apply {
                    height = dpToPx(24F)
                    width = dpToPx(24F)
                    if (itemView.gameOrder.layoutParams is ViewGroup.MarginLayoutParams) {
                        (itemView.gameOrder.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.leftMargin = dpToPx(4F)
                            it.rightMargin = dpToPx(4F)
                        }

                    } else {
                        throwExceptionInDebug()
                    }

                }
            }
        }

        val entrance = "(专题合集-排行榜:${columnName})"
        // The exposure event is read at exposureOffset plus the row index, so with offset 10, row
        // 2 uses entry 12; with no list it stays null.
        val exposure = if (exposureEventList != null) {
            exposureEventList?.getOrNullSafe(exposureOffset + i)
        } else null
        // The listener is replaced on each bind, so it always opens the game currently shown in
        // this row.
        itemView.root.setOnClickListener { view -> openGameDetail(exposure, this, game, entrance, view) }


        // The download button gets the same entrance plus a location naming the column and the
        // game. The button's look is then drawn from the game's current download state through a
        // temporary GameViewHolder that wraps this row's views.
        GameDownloadHelper.bindDownloadButtonEvent(mContext, holder.binding.downloadBtn, game, i, this,
            entrance = entrance, location = "专题合集-排行榜-${columnName}:${game.displayName}", exposureEvent = exposure)
        GameDownloadHelper.bindHolderByDownloadState(GameViewHolder(itemView.root).apply {
            this.downloadButton = holder.binding.downloadBtn
            this.lottieView = holder.binding.downloadTipsLottie
            this.infoText = holder.binding.multiVersionDownloadTv
        }, game)
    }


    private fun bindTagView(view: TextView, tag: TagStyleEntity) {
        view.visibility = View.VISIBLE
        // A view already showing this tag's name is left as is, which skips re-creating its layout
        // params and colour on rebind.
        if (view.text == tag.name) {
            return
        }
        view.isSingleLine = true
        view.ellipsize = TextUtils.TruncateAt.END
        view.includeFontPadding = false
        view.textSize = 10F
        view.text = tag.name

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.rightMargin = dpToPx(8F)
        view.layoutParams = layoutParams
        // The colour hex comes from column when it is non-empty, otherwise from color, and is
        // prefixed with "#" before parsing.
        view.setTextColor(("#" + if (tag.column.isNullOrEmpty()) tag.color else tag.column).parseColor())
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private fun createTagView(tag: TagStyleEntity): TextView {
        val view = TextView(mContext)
        bindTagView(view, tag)
        return view
    }

    private fun addTagView(thisOutside: LinearLayout, tagView: TextView) {
        thisOutside.addView(tagView)
    }

    fun onDownloadStatus(status: EBDownloadStatus) {
        // Keys are matched by substring, so a status event refreshes every row whose key contains
        // both its package name and its game id; the size check drops positions left over from a
        // longer list.
        for (key in keyPositions.keys) {
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val position = keyPositions[key]
                if (position != null && position < mList.size) {
                    // Removing the platform's entry clears that row's stored download before the
                    // row is redrawn.
                    mList[position].entryMap.remove(status.platform)
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun onDownloadUpdate(download: DownloadEntity) {
        for (key in keyPositions.keys) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val position = keyPositions[key]
                if (position != null && position < mList.size) {
                    // Stores the latest download under its platform so that the next bind of that
                    // row draws the new progress or state.
                    mList[position].entryMap[download.platform] = download
                    notifyItemChanged(position)
                }
            }
        }
    }


    companion object {
        /**
         * Opens game details by id with the entrance label, passing the exposure event only when
         * the row has one.
         */
        private fun openGameDetail(exposure: ExposureEvent?, rankGameAdapter: RankGameAdapter, game: GameEntity, entrance: String, view: View) {
            if (exposure != null) {
                GameDetailActivity.openByIdFromEntrance(rankGameAdapter.mContext, game.gameId, entrance, exposure)
            } else {
                GameDetailActivity.openById(rankGameAdapter.mContext, game.gameId, entrance)
            }
        }
    }

    /**
     * Holds the view binding from which onBindViewHolder reads each child view.
     */
    inner class RankGameViewHolder(val binding: RankGameItemBinding): RecyclerView.ViewHolder(binding.root)

}
