/*
 * Binds a list of game entries into rows, each showing one apk's version, release date, expandable
 * update notes and a download button. onBindViewHolder reads the first apk of each entry's
 * validApkList, sets the notes' line limit from expandedStates, wires download events through
 * GameDownloadHelper and picks the button label from the download record or the installed state.
 * expandedStates is keyed by adapter position and is set only by onDescExpanded. updateDescLayout
 * then widens or narrows the notes' right margin from the button's visibility and the expansion
 * state. A touch on the button is intercepted to show a dialog when the installed package already
 * meets the row's version.
 */
package app.lansario

import android.content.Context
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.getMetaValue
import app.analytics.setBackgroundColorRes
import app.analytics3.GameDownloadHelper
import app.analytics3.PackageUtils
import app.download.exposure.ExposureProvider
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.paging.ListAdapter
import app.util2.DateUtils
import app.version.VersionComparator
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemHistoryApkBinding
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.view.DownloadButton
import download2.DownloadEntity
import download2.DownloadStatus

class HistoryApkAdapter(context: Context, private val mViewModel: HistoryApkListViewModel,
                        private val mEntrance: String) : ListAdapter<GameEntity>(context), ExposureProvider {

    /**
     * Built once on first use and shared by the exposure event of every row.
     */
    private val sourceLazy = lazy {
        ExposureSource("历史版本", "")
    }

    private val sourceExposure: ExposureSource get() = sourceLazy.value

    /**
     * A missing position reads as false, so rows start collapsed; entries are only ever set to
     * true, in onDescExpanded.
     */
    private var expandedStates = SparseBooleanArray()
    /**
     * -1 means neither margin is loaded yet; the first updateDescLayout call sets this to 0 and
     * reads shrankMarginRight from resources.
     */
    private var collapsedMargin = -1
    private var shrankMarginRight = -1 // 下载按钮显示且内容未展开时，更新内容使用的右边距

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryApkViewHolder) {
            val gameEntity = mEntityList[position]
            // first() throws if validApkList is empty, so every entry must carry at least one apk.
            val apk = gameEntity.validApkList.first()
            // Collapsed rows show at most 3 lines; expanded rows have no limit.
            val maxLines = if (expandedStates.get(holder.adapterPosition)) Integer.MAX_VALUE else 3
            val exposureEvent = ExposureEvent.createEvent(gameEntity, listOf(sourceExposure))
            holder.binding.root.setBackgroundColorRes(R.color.ui_surface)

            holder.binding.updateDescTv.setText(apk.updateDesc)
            holder.binding.versionTv.setText("版本" + apk.version)
            holder.binding.updateDescTv.setExpandMaxLines(maxLines)
            holder.binding.updateDescTv.setIsExpanded(maxLines == Integer.MAX_VALUE)
            holder.binding.releaseDateTv.setText(DateUtils.formatTimestamp(apk.updateTime))
            holder.binding.updateDescTv.setExpandCallback {
                onDescExpanded(holder, apk)
            }

            // onDownloadTouch returns true only when it shows the dialog on ACTION_UP, which
            // consumes the touch so the normal click does not fire; otherwise the button handles
            // the event itself.
            holder.binding.downloadBtn.setOnTouchListener { v, event ->
                onDownloadTouch(apk, holder.binding.downloadBtn, v, event)
            }
            GameDownloadHelper.bindDownloadButtonEvent(holder.binding.root.context, holder.binding.downloadBtn, gameEntity, 0, this,
                    "$mEntrance+(历史版本)", location = "历史版本", exposureEvent = exposureEvent)

            val downloadBtn = holder.binding.downloadBtn
            // INVISIBLE keeps the button's space in the layout, but updateDescLayout below still
            // treats it as hidden and uses collapsedMargin.
            if (apk.downloadStatus == "off" || apk.url.isNullOrEmpty()) {
                downloadBtn.visibility = View.INVISIBLE
            } else if (gameEntity.validApkList.size == 1) {
                downloadBtn.visibility = View.VISIBLE
                val downloadEntity = DownloadManager.getInstance().getEntryByUrl(apk.url)
                // Label precedence with a download record is unzipping, then launch or install for
                // a finished download depending on whether that exact version is installed, then
                // waiting, and any other status shows downloading. Without a record, the label is
                // launch if the version is installed and download otherwise.
                val btnText = if (downloadEntity != null) {
                    if ("UNZIPPING" == downloadEntity.meta["unzip_status"]) {
                        downloadBtn.resources.getString(R.string.unzipping)
                    } else if (downloadEntity.status == DownloadStatus.done) {
                        if (InstalledGameManager.isVersionInstalled(downloadEntity.packageName, downloadEntity.versionName)) {
                            downloadBtn.resources.getString(R.string.launch)
                        } else {
                            downloadBtn.resources.getString(R.string.install)
                        }
                    } else {
                        if (downloadEntity.status == DownloadStatus.waiting) {
                            downloadBtn.resources.getString(R.string.waiting)
                        } else {
                            downloadBtn.resources.getString(R.string.downloading)
                        }
                    }
                } else {
                    // A null apk.version is checked as an empty version string.
                    if (InstalledGameManager.isVersionInstalled(apk.packageName, apk.version ?: "")) {
                        downloadBtn.resources.getString(R.string.launch)
                    } else {
                        downloadBtn.resources.getString(R.string.download)
                    }
                }
                // The downloading style applies only when the label equals this literal text, not
                // when it merely shares the resource id.
                downloadBtn.buttonStyle = if ("下载中" == btnText) DownloadButton.ButtonStyle.DOWNLOADING_NORMAL else DownloadButton.ButtonStyle.NORMAL
                downloadBtn.setText(btnText)
            }
            // Runs after the visibility is decided, because the margin depends on whether the
            // button ended up VISIBLE.
            updateDescLayout(holder.binding.updateDescTv,
                    expandedStates.get(holder.adapterPosition),
                    holder.binding.downloadBtn.visibility == View.VISIBLE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                return HistoryApkViewHolder(ItemHistoryApkBinding.bind(mLayoutInflater.inflate(R.layout.item_history_apk,
                        parent, false)))
            }
            else -> {
                // getItemViewType always returns VIEW_TYPE_ITEM, so this branch is reached only if
                // that changes.
                throw IllegalAccessException("No viewType is matched.")
            }
        }
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        // Reads the event stored on the entity, not the one built in onBindViewHolder.
        return mEntityList[pos].exposureEvent
    }

    override fun getExposuresAt(pos: Int): Nothing? {
        return null
    }

    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?) = oldItem?.gameId == newItem?.gameId


    /**
     * Compares only gameId, the same test as areItemsTheSame, so a changed entry with the same
     * game id counts as unchanged content.
     */
    override fun areContentsTheSame(oldItem: GameEntity?, newItem: GameEntity?) = oldItem?.gameId == newItem?.gameId

    // 展开更新内容
    private fun onDescExpanded(holder: HistoryApkViewHolder, apk: ApkEntity) {
        // Records the expansion before relayout, so later rebinds of this position keep the full
        // text and the narrower margin is dropped.
        expandedStates.put(holder.adapterPosition, true)
        updateDescLayout(holder.binding.updateDescTv, expandedStates.get(holder.adapterPosition), holder.binding.downloadBtn.visibility == View.VISIBLE)
        // 拼接的内容未被使用
        "${mViewModel.game?.displayName}+${apk.version}"
    }

    private fun onDownloadTouch(apk: ApkEntity, downloadBtn: DownloadButton, v: View?, event: MotionEvent): Boolean {
        // Only the finger-up action can trigger the dialog; down and move events always pass
        // through.
        if (event.action == MotionEvent.ACTION_UP && isSamePackageInstalled(apk, downloadBtn.text)) {
            // performClick fires the button's click listener, not this touch listener, so
            // confirming does not reopen the dialog.
            CommonDialogs.showOldVersionDialog(mContext) {
                downloadBtn.performClick()
            }
            return true
        }
        return false
    }

    override fun getItemCount(): Int {
        // A null or empty list reports zero rows.
        return if (mEntityList.isNullOrEmpty()) {
            0
        } else {
            mEntityList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    /**
     * A null entity refreshes every row; otherwise each row whose gameId equals the download's
     * gameId meta is refreshed, so two entries of the same game both update.
     */
    fun onDownloadUpdate(entity: DownloadEntity?) {
        entity?.let {
            val count = mEntityList.size
            for (i in 0 until count) {
                val gameEntity = mEntityList[i]
                if (entity.getMetaValue("gameId") == gameEntity.gameId) {
                    notifyItemChanged(i)
                }
            }
        } ?: notifyDataSetChanged()
    }

    class HistoryApkViewHolder(var binding: ItemHistoryApkBinding) : RecyclerView.ViewHolder(binding.root)


    private fun isSamePackageInstalled(apk: ApkEntity, btnText: CharSequence?): Boolean {
        // 各分支拼接的内容未被使用
        if (btnText == "下载") {
            "${mViewModel.game?.displayName}_${apk.version}"
        } else if (btnText == "下载中") {
            "${mViewModel.game?.displayName}_${apk.version}"
        } else if (btnText == "安装") {
            "${mViewModel.game?.displayName}_${apk.version}"
        } else if (btnText == "启动") {
            "${mViewModel.game?.displayName}_${apk.version}"
        }
        /**
         * Only the install and download labels are checked. The installed versionName is compared
         * with the row's version only when the package can be launched.
         */
        if ((btnText == "安装" || btnText == "下载") && PackageUtils.canLaunch(mContext, apk.packageName)) {
            val versionName = PackageUtils.getVersionName(apk.packageName)
            val versionComparator = VersionComparator(versionName)
            if (versionComparator.isAtLeast(VersionComparator(apk.version))) {
                return true
            }
        }
        return false
    }

    // 动态改变距离右边的距离，避免按钮挡住更新内容
    private fun updateDescLayout(view: TextView, expanded: Boolean, btnVisible: Boolean) {
        // The dimension is read once and cached; after this, collapsedMargin is 0 and the branch
        // is never taken again.
        if (collapsedMargin == -1) {
            collapsedMargin = 0
            shrankMarginRight = mContext.resources.getDimension(R.dimen.history_apk_desc_shrank_margin_right).toInt()
        }
        // Clones the parent's constraints, changes only the right margin and applies them back.
        // This requires the TextView's parent to be a ConstraintLayout, or the cast throws.
        ConstraintSet().also {
            val parent = view.parent as ConstraintLayout
            it.clone(parent)
            // The shrunk margin keeps collapsed text clear of a visible button. Expanded text and
            // rows with a hidden button use 0.
            if (btnVisible && !expanded) {
                it.setMargin(view.id, ConstraintSet.RIGHT, shrankMarginRight)
            } else {
                it.setMargin(view.id, ConstraintSet.RIGHT, collapsedMargin)
            }
            (view.parent as ConstraintLayout).also { parent -> it.applyTo(parent) }
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 100
    }
}
