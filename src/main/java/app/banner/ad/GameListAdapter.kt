/*
 * Shows a list of games in a RecyclerView, with one extra footer row while the view model's loaded
 * flag is false. setData swaps in a new list and redraws every row; getItemCount and
 * getItemViewType decide whether the footer row exists and where it sits. onBindViewHolder sends
 * only game rows to bindGameItem, which fills the row and stores a new exposure event on the
 * entity. getExposureAt hands that stored event to exposure tracking, and the same event goes to
 * the download button and the detail-page click.
 */
package app.banner.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getOrNullSafe
import app.analytics.setBusinessName
import app.analytics3.GameDownloadHelper
import app.analytics3.PackageUtils
import app.analytics3.TrackingEvents
import app.adapter.BaseRecyclerAdapter
import app.download.exposure.ExposureProvider
import ui.holder.FooterViewHolder
import app.gameitem.GameItemViewHolder
import app.installed2.InstalledGameManager
import app.platform.PlatformManager
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType
import simulator.download.DownloadRecordHelper

/**
 * Only mViewModel.loaded is read from the view model, to decide whether the footer row is counted.
 */
class GameListAdapter(context: Context, private var mViewModel: UpdatableGameViewModel) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context),
        ExposureProvider {

    /**
     * setData replaces this reference with the caller's list rather than copying its items.
     */
    private var entities = ArrayList<GameEntity>()

    /**
     * Built once, on first exposure, and shared by every exposure event this adapter creates.
     */
    private val sources by lazy {
        val listOfExposure = ArrayList<ExposureSource>()
        listOfExposure.add(ExposureSource("下载管理"))
        listOfExposure.add(ExposureSource("已安装"))
        listOfExposure
    }

    /**
     * Footer holders get no binding, and a position past the end of entities returns early.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            val gameEntity = entities.getOrNullSafe(position) ?: return
            bindGameItem(holder, gameEntity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Type 2 is a game row; any other type, in practice 14 from getItemViewType, gets the
        // footer layout.
        if (viewType == 2) {
            holder = GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
        } else {
            holder = FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
        return holder
    }

    /**
     * A new event replaces the entity's previous one on every bind, so the event always matches
     * the row's latest display.
     */
    private fun exposeGame(entity: GameEntity) {
        entity.exposureEvent = ExposureEvent.createEvent(entity, sources, null, event = EventType.EXPOSURE)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: ArrayList<GameEntity>) {
        entities = dataList
        notifyDataSetChanged()
    }

    /**
     * pos must index a game row, because the footer position has no entity.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return entities[pos].exposureEvent
    }

    /**
     * Each row reports at most one event through getExposureAt.
     */
    override fun getExposuresAt(pos: Int): MutableList<ExposureEvent>? {
        return null
    }

    /**
     * With 3 entities: not loaded gives 4 rows (the last is the footer), and loaded gives 3. An
     * empty list gives 1 footer row before loading and 0 after.
     */
    override fun getItemCount(): Int {
        return when {
            entities.isEmpty() && !mViewModel.loaded -> 1 // 仅包含footerView
            mViewModel.loaded -> entities.size // 加载完了不显示footerView
            else -> entities.size + 1 // 没加载完显示footerView
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 entities, positions 0 to 2 are type 2 and position 3 is the footer. With no
        // entities, every position is a footer.
        return if (entities.size == 0 || position < 0 || position >= entities.size) 14 else 2 // footer只需要1个
    }

    private fun bindGameItem(holder: GameItemViewHolder, entity: GameEntity) {

        // Clears the collection list before binding, so holder.bind sees it empty.
        entity.collection = arrayListOf()
        holder.bind(entity)
        holder.bindServerType(entity)

        val binding = holder.binding
        val info: String

        // Entities with at least one valid apk show platform, installed icon and version from the
        // first apk. Other entities fall back to their remote icon and brief.
        if (entity.validApkList.isNotEmpty()) {

            info = String.format("%s - %s", entity.displayName,
                    PlatformManager.getInstance(binding.root.context).getPlatformName(entity.validApkList[0].platformOrDefault))

            var icon: Drawable? = PackageUtils.getAppIcon(binding.root.context, entity.validApkList[0].packageName)
            // For example, a 512×512 icon is redrawn into a 200×200 bitmap, while a 256×256 icon
            // is used as is.
            if (icon != null && (icon.intrinsicWidth >= 300 || icon.intrinsicHeight >= 300)) {
                val bitmap = icon.toBitmap(200, 200, null)
                icon = BitmapDrawable(mContext.resources, bitmap)
            }
            binding.iconView.iconIv.hierarchy.setPlaceholderImage(icon)
            binding.iconView.iconDecoratorIv.visibility = View.GONE

            // Simulator games take the version stored on the apk entry. Other games read the
            // version name of the installed package.
            if (DownloadRecordHelper.isSimulatorGame(entity)) {
                binding.gameDes.text = String.format("V%s", entity.validApkList[0].version)
            } else {
                binding.gameDes.text = String.format("V%s", PackageUtils.getVersionName(entity.validApkList[0].packageName))
            }
        } else {
            info = entity.displayName ?: ""
            binding.iconView.loadIcon(entity.icon, entity.iconSubscript, entity.iconFloat)
            binding.gameDes.text = entity.brief
        }

        // Runs after both branches, so a simulator game always shows icon.
        if (DownloadRecordHelper.isSimulatorGame(entity)) {
            binding.iconView.loadIcon(entity.icon, entity.iconSubscript, entity.iconFloat)
        }

        binding.gameName.text = info
        // Must run before the download-button binding below, which reads entity.exposureEvent.
        exposeGame(entity)
        GameDownloadHelper.bindDownloadButtonEvent(binding.root.context, binding.downloadBtn, entity, 1, this,
                "(我的光环-已安装)", location = "我的光环-已安装:" + entity.displayName, exposureEvent = entity.exposureEvent)
        binding.downloadBtn.setBusinessName("下载管理")

        // 绑定下载按钮
        GameDownloadHelper.bindGameHolder(binding.root.context, entity, app.adapter.GameItemViewHolder(binding))

        holder.itemView.setOnClickListener {
            TrackingEvents.reportItemClick(binding.root.context, "列表", "我的光环-我的游戏", entity.displayName)
            GameDetailActivity.openByIdFromEntrance(binding.root.context, entity.gameId, "(我的光环:我的游戏)", entity.exposureEvent)
        }

        val apksOfGame = entity.validApkList
        // Only when the button label contains that character and the game has exactly one valid
        // apk does it check plugin packages.
        if (holder.binding.downloadBtn.text.toString().contains("化")) {
            if (apksOfGame.size != 1) return
            val packageName = apksOfGame[0].packageName

            // 检查是否是插件化
            val plugins = entity.pluggableCollection
            // Any plugin package that is installed and maps back to this game's id switches the
            // button to the launch label and normal style.
            if (plugins != null && plugins.packages.contains(packageName)) {
                for (plugin in plugins.packages) {
                    val pluginGameId = PackageUtils.getGameId(plugin)
                    if (InstalledGameManager.isInstalledPackage(plugin)
                            && pluginGameId != null
                            && entity.gameId == pluginGameId.toString()) {
                        holder.binding.downloadBtn.setText(R.string.launch)
                        holder.binding.downloadBtn.setBackgroundResource(R.drawable.download_button_normal_style)
                    }
                }
            }
        }
    }
}
