/*
 * Shows a user's played games as rows, followed by a loading footer, using ListAdapter's
 * mEntityList. setData builds a text key for each game from its id, its package names and its
 * position. The download update methods search those keys by substring to find the rows to refresh
 * in place. Each row shows either a description sized after layout or a play-time label, and binds
 * a download button and detail navigation tagged with the entrance text.
 */
package app.rating2

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics3.GameDownloadHelper
import app.gameitem.GameItemViewHolder
import app.paging.ListAdapter
import app.platform.PlatformManager
import app.util2.CountFormatter
import app.util2.TextUtil
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity
import ui.holder.FooterViewHolder
import reservation.PlayedGameViewModel

class PlayedGameAdapter(context: Context, private val mViewModel: PlayedGameViewModel) :
    ListAdapter<GameEntity>(context) {
    /**
     * Maps each key built in setData to its row index; the hosting fragment reads it through
     * getIndexByKey.
     */
    private val mIndexByKey = HashMap<String, Int>()

    val entrance = "个人主页-游戏-玩过"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 2 gets a game row; any other type, in practice 101, gets the refresh footer.
        return if (viewType == 2) GameItemViewHolder(GameItemBinding.inflate(mLayoutInflater, parent, false)) else {
            val v = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer always takes the last position, so with three games positions 0 to 2 are rows
        // and position 3 is the footer.
        return if (position == itemCount - 1) 101 else 2
    }

    override fun getItemCount(): Int {
        // A null or empty list shows nothing, not even the footer; otherwise one extra slot holds
        // it.
        return if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            val binding = holder.binding
            // Rows are recycled, so each layout value one branch below changes is set again by the
            // other branch.
            binding.root.setPadding(dpToPx(16F), dpToPx(8F), dpToPx(16F), dpToPx(8F))
            val item = mEntityList[position]
            holder.bind(item)

            holder.bindServerType(item)
            binding.gameDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.gameDes.setTextColor(getColor(R.color.text_secondary, mContext))

            // With no play time the spacer must follow the description's measured height, so it is
            // sized in a post callback after layout.
            if (item.playedTime == 0L) {
                binding.gameDes.post {
                    updateTimeLayout(binding)
                }
                binding.labelList.visibility = View.GONE
            } else {
                (binding.gameDes.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = dpToPx(5F)
                }.let {
                    binding.gameDes.layoutParams = it
                }
                binding.spacer.updateLayoutParams {
                    height = dpToPx(28f)
                }
                binding.labelList.visibility = View.VISIBLE
                // Clearing first keeps a recycled row from stacking labels from earlier binds.
                binding.labelList.removeAllViews()
                val timeTag = TextView(mContext)
                timeTag.isSingleLine = true
                timeTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
                timeTag.setTextColor(getColor(R.color.text_secondary, mContext))
                timeTag.text = "游戏时长 ${CountFormatter.formatDurationChinese(item.playedTime)}"
                binding.labelList.addView(timeTag)
            }

            // The entrance text is wrapped in parentheses for the first tag and joined with the
            // game name by a colon for the second.
            GameDownloadHelper.bindDownloadButton(mContext, binding.downloadBtn, item, position, this, "($entrance)", TextUtil.concat(entrance, ":", item.name))
            GameDownloadHelper.bindGameHolderFlag(mContext, item, app.adapter.GameItemViewHolder(holder.binding), true)
            holder.itemView.setOnClickListener {
                openGameDetail(item, it)
            }
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    /**
     * Rebuilds the key map before the base class takes the list, so lookups from download events
     * use the new positions.
     */
    override fun setData(list: MutableList<GameEntity>?) {
        mIndexByKey.clear()
        list?.forEachIndexed { index, gameEntity ->
            if (gameEntity.validApkList.isNotEmpty()) {
                // The brief becomes the platform name only when the first valid apk has a
                // non-empty ghVersion.
                if (!gameEntity.validApkList[0].ghVersion.isNullOrEmpty()) {
                    gameEntity.brief = PlatformManager.getInstance(mContext).getPlatformName(gameEntity.validApkList[0].platformOrDefault)
                }
            }

            // For game id g1 with packages a and b at index 3, the key becomes g1ab3.
            var keyValue = gameEntity.gameId
            gameEntity.validApkList.forEach { apk -> keyValue += apk.packageName }
            // Appending the index keeps keys unique when the same game appears twice. Entries are
            // cleared on each new list, so only keys from the current list stay in the map.
            mIndexByKey["$keyValue$index"] = index
        }
        super.setData(list)
    }

    /**
     * Returns the live map, so callers see later rebuilds by setData.
     */
    fun getIndexByKey(): HashMap<String, Int> {
        return mIndexByKey
    }

    fun addDownloadInfo(downloadEntity: DownloadEntity) {
        for (gameKey in mIndexByKey.keys) {
            if (downloadEntity.packageName == null || downloadEntity.gameId == null) {
                continue
            }
            // A key matches when both the package name and the game id occur in it; every match is
            // updated, so a game listed twice refreshes both rows.
            if (gameKey.contains(downloadEntity.packageName) && gameKey.contains(downloadEntity.gameId)) {
                val index = mIndexByKey[gameKey]
                if (index != null && index < mEntityList.size) {
                    // Replaces any earlier entry for the same platform, then redraws only that
                    // row.
                    mEntityList[index].entryMap[downloadEntity.platform] = downloadEntity
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun removeDownloadStatus(ebDownloadStatus: EBDownloadStatus) {
        for (gameKey in mIndexByKey.keys) {
            // Uses the same substring match as addDownloadInfo and removes only the entry for the
            // event's platform.
            if (gameKey.contains(ebDownloadStatus.packageName) && gameKey.contains(ebDownloadStatus.gameId)) {
                val index = mIndexByKey[gameKey]
                if (index != null && index < mEntityList.size) {
                    mEntityList[index].entryMap.remove(ebDownloadStatus.platform)
                    notifyItemChanged(index)
                }
            }
        }
    }

    private fun openGameDetail(entity: GameEntity, view: View) {
        GameDetailActivity.openById(mContext, entity.gameId, "($entrance)")
    }

    companion object {
        // Runs after layout so the height of the second line is known
        private fun updateTimeLayout(binding: GameItemBinding) {
            (binding.gameDes.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = dpToPx(8F)
            }.let {
                binding.gameDes.layoutParams = it
            }
            binding.spacer.updateLayoutParams {
                // On a screen where 8dp is 24px, a 40px description gives a 64px spacer.
                height = binding.gameDes.height + dpToPx(8f)
            }
        }
    }
}
