package app.simulator

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameDownloadHelper
import app.config.AppExecutors
import app.download.exposure.ExposureProvider
import app.gameitem.GameItemViewHolder
import app.paging.ListAdapter
import app.paging.LoadType
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.databinding.SimulatorHeaderViewBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.room.AppDatabase
import simulator.download.DownloadRecordHelper
import simulator.download.SimulatorDownloadDialog
import ui.holder.FooterViewHolder

/**
 * The downloaded games of one simulator type. Position 0 is the header (the simulator's own
 * download dialog and the manage switch), the games follow from position 1 (the view model's index
 * map is one-based for this), and the last row is the paging footer. In manage mode each game shows
 * its delete option instead of its download button.
 */
class SimulatorGameAdapter(
    context: Context,
    private val simulator: SimulatorEntity,
    private val fragment: SimulatorGameListFragment
) : ListAdapter<GameEntity>(context), ExposureProvider {

    private var manageMode = false

    /**
     * Set once a game of the list has been opened: the game may be played from there, so the
     * recently-played order the list was loaded with no longer holds and the page reloads on return.
     */
    private var recentTagGone = false

    fun getRecentTagGone(): Boolean = recentTagGone

    fun setRecentTagGone(gone: Boolean) {
        recentTagGone = gone
    }

    fun exitManageMode() {
        if (manageMode) {
            manageMode = false
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Nothing shows for an empty list, not even the header or the footer.
        return if (mEntityList.isEmpty()) 0 else mEntityList.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            itemCount - 1 -> TYPE_FOOTER
            else -> TYPE_GAME
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(SimulatorHeaderViewBinding.inflate(mLayoutInflater, parent, false))
            TYPE_GAME -> GameViewHolder(SimulatorGameItemBinding.inflate(mLayoutInflater, parent, false))
            else -> FooterViewHolder(RefreshFooterviewBinding.inflate(mLayoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder.binding)
            is GameViewHolder -> bindGame(holder.binding, position)
            is FooterViewHolder -> {
                holder.reset()
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver) {
                    if (mIsNetworkError) fragment.viewModel.loadData(LoadType.RETRY)
                }
            }
        }
    }

    private fun bindHeader(binding: SimulatorHeaderViewBinding) {
        binding.btnSimulator.text = simulator.name
        binding.btnSimulator.setOnClickListener {
            AnalyticsEvents.trackSimulatorListClick(binding.btnSimulator.text.toString(), simulator.typeAlias)
            SimulatorDownloadDialog.getInstance().show(mContext, simulator, SimulatorDownloadDialog.Location.SIMULATOR_GAME)
        }
        binding.btnManager.text = if (manageMode) "完成" else "管理"
        binding.btnManager.setOnClickListener {
            AnalyticsEvents.trackSimulatorListClick(binding.btnManager.text.toString(), simulator.typeAlias)
            manageMode = !manageMode
            notifyDataSetChanged()
        }
    }

    private fun bindGame(binding: SimulatorGameItemBinding, position: Int) {
        val game = mEntityList[position - 1]
        val itemBinding = binding.gameItemIncluded
        GameItemViewHolder(itemBinding).bind(game)

        val exposureEvent = ExposureEvent.createEvent(game, listOf(ExposureSource("模拟器游戏", simulator.typeAlias)))
        game.exposureEvent = exposureEvent

        itemBinding.downloadBtn.setGone(manageMode)
        binding.optionsIv.setGone(!manageMode)
        if (!manageMode) {
            GameDownloadHelper.bindDownloadButtonEvent(
                mContext, itemBinding.downloadBtn, game, position, this,
                "(模拟器游戏-列表[$position])",
                location = "模拟器游戏:${game.name}",
                exposureEvent = exposureEvent
            )
            GameDownloadHelper.bindGameHolder(mContext, game, app.adapter.GameItemViewHolder(itemBinding))
        }
        binding.optionsIv.setOnClickListener { confirmDelete(game) }

        binding.root.setOnClickListener {
            if (manageMode) return@setOnClickListener
            recentTagGone = true
            GameDetailActivity.openWithEntity(mContext, game, "(模拟器游戏-列表[$position])", exposureEvent)
        }
    }

    /**
     * Deletes the game's download (its rom) and its record after the user confirms; the list is
     * then loaded again, so the positions of the view model's index map stay right.
     */
    private fun confirmDelete(game: GameEntity) {
        AnalyticsEvents.trackSimulatorDeleteGamePopShow()
        CommonDialogs.showTwoButtonDialog(
            mContext,
            "删除游戏",
            "确定删除${game.name ?: ""}吗？",
            cancelText = "取消",
            confirmText = "删除",
            confirmCallback = {
                AnalyticsEvents.trackSimulatorDeleteGamePopClick("删除")
                DownloadRecordHelper.removeRecord(game.gameId) {
                    AppExecutors.ioExecutor.execute {
                        AppDatabase.getDatabase().simulatorGameRecordDao.deleteRecordByName(game.displayName ?: "")
                    }
                    fragment.onRefresh()
                }
            },
            cancelCallback = {
                AnalyticsEvents.trackSimulatorDeleteGamePopClick("取消")
            }
        )
    }

    override fun getExposureAt(pos: Int): ExposureEvent? = mEntityList.getOrNull(pos - 1)?.exposureEvent

    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    class HeaderViewHolder(val binding: SimulatorHeaderViewBinding) : RecyclerView.ViewHolder(binding.root)

    class GameViewHolder(val binding: SimulatorGameItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_GAME = 1
        private const val TYPE_FOOTER = 2
    }
}
