/*
 * Shows a horizontal row of games, each bound by SlideVideoViewHolder, and reports one exposure
 * event per bind. updateGames compares a snapshot of list size and concatenated game ids with the
 * previous snapshot to choose between a range change, a full refresh or no notification.
 * notifyPackageChanged and notifyGameChanged refresh only the rows that match a package or a
 * download.
 */
package app.home.slide

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.layoutInflater
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemHomeHorizontalSlideVideoBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity

class SlideVideoAdapter(mContext: Context, mGames: List<GameEntity>, private val mSubjectName: String, private val mEntrance: String, private val mBasicExposureSources: List<ExposureSource>, private val mExposureClosure: (event: ExposureEvent) -> Unit) : BaseRecyclerAdapter<SlideVideoViewHolder>(mContext) {
    private var games = mGames
    /**
     * Holds the item count and the game ids joined together from the last known list.
     */
    private var gameIdsSnapshot: Pair<Int, String>? = null

    init {
        var snapshot = ""
        mGames.forEach { snapshot += it.gameId }
        // An empty id string leaves the snapshot null, so the first updateGames call does a full
        // refresh.
        if (snapshot.isNotEmpty()) {
            gameIdsSnapshot = games.size to snapshot
        }
    }

    fun updateGames(update: List<GameEntity>) {
        var snapshot = ""
        update.forEach {
            snapshot += it.gameId
        }
        games = update
        val currentSnapshot = gameIdsSnapshot
        // If the size stays the same but the ids differ, all rows are range-changed. If the size
        // changed or there is no snapshot, the whole set is refreshed. With the same size and the
        // same ids, nothing is notified. For example, old (3, "abc") with new ids "abd" gives a
        // range change, and four games give a full refresh.
        when {
            currentSnapshot != null && currentSnapshot.first == update.size && currentSnapshot.second != snapshot -> notifyItemRangeChanged(0, itemCount)
            currentSnapshot == null || currentSnapshot.first != update.size -> notifyDataSetChanged()
        }
        gameIdsSnapshot = update.size to snapshot
    }

    fun notifyPackageChanged(packageName: String) {
        games.forEachIndexed { index, gameEntity ->
            val validApk = gameEntity.validApkList

            validApk.forEach {
                // Only the first game whose valid APK list has the package is refreshed, and the
                // loop then returns.
                if (it.packageName == packageName) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun notifyGameChanged(entity: DownloadEntity?) {
        // A null download refreshes every row; otherwise every row with a matching game id is
        // refreshed.
        if (entity == null) {
            notifyDataSetChanged()
        } else {
            games.forEachIndexed { index, gameEntity ->
                if (entity.gameId == gameEntity.gameId) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideVideoViewHolder {
        val binding = ItemHomeHorizontalSlideVideoBinding.inflate(parent.layoutInflater, parent, false)
        return SlideVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SlideVideoViewHolder, position: Int) {
        val gameEntity = games[position]

        // A new event is built on every bind, so rebinding the same row invokes the closure again.
        val exposureEvent = ExposureEvent.createByGame(gameEntity, mBasicExposureSources, listOf(ExposureSource("专题", mSubjectName)))
        gameEntity.exposureEvent = exposureEvent
        mExposureClosure.invoke(exposureEvent)

        // Every row gets a 16dp left padding. The right padding is set on both branches because
        // recycled views keep the previous row's padding, and only the last row gets 16dp.
        holder.binding.root.setPadding(16F.dpToPx(), holder.binding.root.paddingTop, holder.binding.root.paddingRight, holder.binding.root.paddingBottom)
        holder.binding.root.apply {
            if (position == itemCount - 1) {
                setPadding(paddingLeft, paddingTop, 16F.dpToPx(), paddingBottom)
            } else {
                setPadding(paddingLeft, paddingTop, 0, paddingBottom)
            }
        }

        holder.bind(gameEntity, this, mEntrance, exposureEvent)
    }

    override fun getItemCount() = games.size
}
