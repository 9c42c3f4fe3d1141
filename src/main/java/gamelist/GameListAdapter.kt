/*
 * A RecyclerView adapter that shows a list of GameEntity items either as compact horizontal cells
 * or as vertical rows, chosen by mIsHorizontal when holders are created. Binding sets each row's
 * content and attaches a click handler that sends block-collection analytics, logs a collection
 * click event and opens the game's detail screen. updateGameList swaps the list and picks a
 * refresh style by comparing a key of list size and joined game ids with the key from the previous
 * list, and by checking whether the system dark mode has changed since the last check.
 * notifyPackageChanged and refreshGameStatus redraw only the rows tied to a package name or a
 * download.
 */
package gamelist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.toBinding
import app.analytics3.AnalyticsEvents
import app.json2.jsonObject
import app.subject.column2.GameSimpleItemHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.game.vertical.VerticalGameItemUi
import download2.DownloadEntity
import app.adapter.BaseRecyclerAdapter

class GameListAdapter(
    context: Context,
    private var mIsHorizontal: Boolean,
    private var mSpanCount: Int,
    private var mGameList: List<GameEntity>,
    private val mEntrance: String,
    private val mBlockId: String = "",
    private val mBlockName: String = "",
    private val collectionId: String = "",
    private val collectionName: String = ""
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    private val screenWidth: Int = mContext.resources.displayMetrics.widthPixels
    /**
     * Holds the size and the joined game ids of the last list seen; updateGameList compares
     * against it to pick a refresh style.
     */
    private var lastUpdateKey: Pair<Int, String>? = null
    /**
     * Holds the system dark-mode state seen at the last check, so updateGameList can rebind every
     * row after a theme switch.
     */
    private var isLargeScreen = DarkModeManager.isSystemDarkMode(context)

    init {
        var gameIds = ""
        mGameList.forEach { gameIds += it.gameId }
        // For an empty list, or ids that join to nothing, the key stays null, so the first
        // updateGameList call falls through to notifyDataSetChanged.
        if (gameIds.isNotEmpty()) {
            lastUpdateKey = Pair(mGameList.size, gameIds)
        }
    }

    /**
     * Only one branch matches a given holder, because onCreateViewHolder builds one holder type
     * per adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameVerticalAdapter.ViewHolder) {
            val data = mGameList[position]
            holder.bind(this, data, null, position, mSpanCount, screenWidth, mEntrance, "游戏单合集")
            holder.itemView.setOnClickListener { onGameItemClick(this, data, it) }
        }

        if (holder is GameSimpleItemHolder) {
            val data = mGameList[position]
            holder.binding.apply {
                // 设置间距
                val paddingEnd = if (position == itemCount - 1) dpToPx(16f) else 0
                root.setPadding(dpToPx(16f), 0, paddingEnd, 0)

                // 设置颜色
                gameName.setTextColor(getColor(R.color.text_primary, mContext))

                gameIcon.loadGameIcon(data)
                GameSimpleItemHolder.setTrimmedText(gameName, data.displayName)
                root.setOnClickListener { onGameBindingClick(this@GameListAdapter, data, it) }

            }
        }
    }

    /**
     * viewType is ignored: the holder type follows mIsHorizontal alone, which this class never
     * reassigns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mIsHorizontal) {
            return GameSimpleItemHolder(parent.toBinding<GameHorizontalSimpleItemBinding>())
        } else {
            return GameVerticalAdapter.ViewHolder(
                VerticalGameItemUi(parent.context)
            )
        }
    }

    fun updateGameList(updateGameList: List<GameEntity>, spanCount: Int) {
        this.mGameList = updateGameList
        this.mSpanCount = spanCount
        var gameIds = ""
        updateGameList.forEach { gameIds += it.gameId }
        // Example: the old key is (3, "abc") and the new ids join to "abd", so all rows are
        // rebound in place. The same size and ids with no theme change notify nothing. A new size
        // triggers a full data-set change.
        if ((lastUpdateKey?.first == updateGameList.size && lastUpdateKey?.second != gameIds)
            || isLargeScreen != DarkModeManager.isSystemDarkMode(mContext)
        ) {
            notifyItemRangeChanged(0, itemCount)
            // Store the current theme so later calls do not keep rebinding for the same switch.
            isLargeScreen = DarkModeManager.isSystemDarkMode(mContext)
        } else if (lastUpdateKey?.first != updateGameList.size) {
            notifyDataSetChanged()
        }
        // The key is stored even when nothing was notified, so the next call compares against this
        // list.
        lastUpdateKey = Pair(updateGameList.size, gameIds)
    }

    /**
     * A row is notified once for each of its valid APK entries that matches the package name.
     */
    fun notifyPackageChanged(packageName: String) {
        for (i in 0 until mGameList.size) {
            mGameList[i].validApkList.forEach {
                if (it.packageName == packageName) {
                    notifyItemChanged(i)
                }
            }
        }
    }


    /**
     * A null download redraws every row. Otherwise only the first game with the same id is
     * redrawn, and the loop stops there.
     */
    fun refreshGameStatus(downloadEntity: DownloadEntity?) {
        if (downloadEntity == null) {
            notifyDataSetChanged()
        } else {
            for (i in 0 until mGameList.size) {
                val game = mGameList[i]
                if (downloadEntity.gameId == game.gameId) {
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    override fun getItemCount() = mGameList.size

    /**
     * Click path for vertical rows. The location value is "首页" when the entrance contains that
     * word and checks "版块" only after it, so an entrance containing both reports "首页".
     */
    private fun onGameItemClick(
        adapter: GameListAdapter, gameEntity: GameEntity, view: View
    ) {
        AnalyticsEvents.trackBlockCollectionEvent(
            adapter.mEntrance,
            adapter.mBlockName,
            adapter.mBlockId,
            adapter.collectionName,
            adapter.collectionId,
            "游戏"
        )

        // 游戏列表单合集位置点击
        Analytics.trackEvent(
            "GameListCollectionClick",
            jsonObject {
                put(
                    "location",
                    if (adapter.mEntrance.contains("首页")) "首页"
                    else if (adapter.mEntrance.contains("版块")) "版块"
                    else ""
                )
                put("block_name", adapter.mBlockName)
                put("block_id", adapter.mBlockId)
                put("game_list_collection_name", adapter.collectionName)
                put("game_list_collection_id", adapter.collectionId)
                put("text", "游戏")
                put("game_name", gameEntity.displayName)
                put("game_id", gameEntity.gameId)
            }
        )
        // Opens the detail screen with this adapter's entrance and the game's exposure event.
        GameDetailActivity.openByIdFromEntrance(
            adapter.mContext,
            gameEntity.gameId,
            adapter.mEntrance,
            gameEntity.exposureEvent
        )
    }

    /**
     * Click path for horizontal cells. It sends the same events and opens the same detail screen
     * as onGameItemClick.
     */
    private fun onGameBindingClick(
        adapter: GameListAdapter, gameEntity: GameEntity, view: View
    ) {
        AnalyticsEvents.trackBlockCollectionEvent(
            adapter.mEntrance,
            adapter.mBlockName,
            adapter.mBlockId,
            adapter.collectionName,
            adapter.collectionId,
            "游戏"
        )

        // 游戏列表单合集位置点击
        Analytics.trackEvent(
            "GameListCollectionClick",
            jsonObject {
                    put(
                        "location",
                        if (adapter.mEntrance.contains("首页")) "首页"
                        else if (adapter.mEntrance.contains("版块")) "版块"
                        else ""
                    )
                put("block_name", adapter.mBlockName)
                put("block_id", adapter.mBlockId)
                put("game_list_collection_name", adapter.collectionName)
                put("game_list_collection_id", adapter.collectionId)
                put("text", "游戏")
                put("game_name", gameEntity.displayName)
                put("game_id", gameEntity.gameId)
            }
        )
        GameDetailActivity.openByIdFromEntrance(
            adapter.mContext,
            gameEntity.gameId,
            adapter.mEntrance,
            gameEntity.exposureEvent
        )
    }
}
