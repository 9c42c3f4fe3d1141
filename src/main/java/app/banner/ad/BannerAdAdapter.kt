/*
 * Shows a snapping row of advertised games that appears to loop: with more than one item the
 * adapter reports Integer.MAX_VALUE positions and folds each one back onto items by modulo.
 * Binding a position tracks a new exposure event. The download button and the row click reuse that
 * event. The row click launches a mini app or opens game details, and both it and the download
 * button report an ad click for mAdConfig. The snap helper and layout manager are read only by
 * onDownloadUpdated, to find the centred item when a download changes.
 */
package app.banner.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import app.analytics3.GameDownloadHelper
import app.adapter.BaseRecyclerAdapter
import app.config.AppExecutors
import app.download.exposure.ExposureManager
import app.gameitem.GameItemViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.AdConfig
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import game.action.MiniAppLauncher

/**
 * mSnapHelper and mLayoutManager must be the ones attached to the displaying RecyclerView, because
 * onDownloadUpdated asks them which view is currently snapped.
 */
class BannerAdAdapter(context: Context,
                      val mAdConfig: AdConfig,
                      private val mSnapHelper: SnapHelper,
                      private val mLayoutManager: LinearLayoutManager,
                      private val mEntrance : String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Replaced whole by updateList; getRealCount, getItemCount and the position mapping all read
     * its size, so an empty list gives zero rows.
     */
    var items: List<GameEntity> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameItemViewHolder -> {
                // Virtual positions past the list wrap here; when getOrNullSafe yields null for an
                // out-of-range index, nothing is bound and the holder keeps its earlier content.
                items.getOrNullSafe(getRealPosition(position))?.let {
                    // Each bind builds and tracks a fresh event with two sources, the entrance
                    // first and the "banner广告" location second, so scrolling back to an item
                    // reports it again.
                    val exposureSources = arrayListOf(ExposureSource(mEntrance, ""), ExposureSource("banner广告",""))
                    val exposureEvent = ExposureEvent.createEvent(it, exposureSources)
                    ExposureManager.trackEvent(exposureEvent)
                    holder.bind(it)
                    holder.bindServerType(it)
                    var downloadButton =  holder.binding.downloadBtn
                    // The download button gets the same exposure event, so its actions link to
                    // this impression; its callback reports the ad click through
                    // reportDownloadClick.
                    GameDownloadHelper.bindDownloadButtonExposure(mContext,downloadButton,it,position,this,mEntrance,location = "banner广告", exposureEvent = exposureEvent) {
                        reportDownloadClick(it)
                    }
                    GameDownloadHelper.bindGameHolder(mContext, it, app.adapter.GameItemViewHolder(holder.binding))
                    // The lambda captures this bind's entity and event, so rebinding the holder
                    // replaces both.
                    holder.binding.root.setOnClickListener { clickView -> onAdClick(it, exposureEvent, clickView) }
                }

            }
        }
    }

    /**
     * Sends the ad space id, name and type, the owner ad's id and source name (empty when ownerAd
     * is null), and the game's id and name, with "下载管理" as the location.
     */
    private fun reportDownloadClick(gameAdEntity: GameEntity) {
        AnalyticsEvents.trackGameAdClick(
                mAdConfig.id,
                mAdConfig.name,
                "下载管理",
                mAdConfig.typeName,
                mAdConfig.ownerAd?.id ?: "",
                mAdConfig.ownerAd?.sourceName ?: "",
                gameAdEntity.gameId,
                gameAdEntity.name ?: ""
        )
    }

    private fun onAdClick(gameAdEntity: GameEntity,
                          exposureEvent: ExposureEvent,
                          view: View) {
        AnalyticsEvents.trackGameAdClick(
                mAdConfig.id,
                mAdConfig.name,
                "下载管理",
                mAdConfig.typeName,
                mAdConfig.ownerAd?.id ?: "",
                mAdConfig.ownerAd?.sourceName ?: "",
                gameAdEntity.gameId,
                gameAdEntity.name ?: ""
        )
        // Games with a mini game app id launch as a mini app; only the detail page receives the
        // exposure event and the entrance joined with "banner广告".
        if (gameAdEntity.hasMiniGameAppId()) {
            MiniAppLauncher.launchMiniApp(gameAdEntity)
        } else {
            GameDetailActivity.openWithEntity(mContext, gameAdEntity,
                    BaseActivity.joinEntranceAndPath(mEntrance, "banner广告"), exposureEvent)
        }
    }

    // Maps the virtual (looping) adapter position onto an index of items
    private fun getRealPosition(position: Int): Int {
        // Only positions at or past the count wrap; a smaller position, or any position when the
        // list is empty, comes back unchanged. With 3 items, position 7 gives 7 % 3 = 1.
        if (getRealCount() in 1..position) {
            return position % getRealCount()
        }
        return position
    }

    fun getRealCount(): Int {
        return items.size
    }

    /**
     * Rebinds only the snapped item when it shows the game whose download changed; other on-screen
     * copies of that game are not refreshed here.
     */
    fun onDownloadUpdated(downloadEntity: DownloadEntity) {
        val centerView = mSnapHelper.findSnapView(mLayoutManager)
        centerView?.let {
            val centerPosition = mLayoutManager.getPosition(centerView)
            if (centerPosition != RecyclerView.NO_POSITION) {
                val realCenterPosition = getRealPosition(centerPosition)
                // The size check covers the unwrapped case, such as an empty list, where
                // getRealPosition returns the position as it is.
                if (realCenterPosition < items.size && items[realCenterPosition]?.id == downloadEntity.gameId) {
                    notifyItemChanged(centerPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
        val binding = GameItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return GameItemViewHolder(binding)
    }

    fun updateList(updateList: List<GameEntity>) {
        // Copying keeps later changes to the caller's list out of the adapter; the notification is
        // posted to the main looper, so it runs on a later main-thread turn even when called
        // there.
        items = ArrayList(updateList)
        Handler(Looper.getMainLooper()).post {
            refreshAdapter()
        }
    }

    // More than one item: report an endless count so the banner can loop
    override fun getItemCount(): Int {
        return if (getRealCount() > 1) Integer.MAX_VALUE else getRealCount()
    }

    private fun refreshAdapter() {
        notifyDataSetChanged()
    }

    /**
     * Finds a position near the middle of the endless range whose real index is 0, so the user can
     * scroll both ways from the first item. With 4 items, 1073741823 % 4 = 3, so the loop steps
     * once to 1073741824; with zero or one item, itemCount / 2 is 0 and maps to 0 at once.
     */
    fun getCenterPosition(): Int {
        var i = itemCount / 2
        while (getRealPosition(i) != 0) {
            i++
        }
        return i
    }

}
