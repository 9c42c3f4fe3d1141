/*
 * Feeds a RecyclerView with a game-update list made of header, divider, hint and game rows. Each
 * row is a GameUpdateViewModel.UpdateListItem, and whichever of its fields is non-null picks the
 * row's view type. setData must run before anything is bound: it stores the list, rebuilds
 * keyPositions and redraws every row, and notifyDownloadChanged later uses those keys to redraw
 * only the rows of one download. Binding a game row sets its download button from the
 * DownloadManager entry and stores a fresh exposure event on the entity. Clicks go back into the
 * view model, or pass through permission and network checks in showUpdateConfirm before a download
 * starts.
 */
package app.banner.ad

import app.analytics.gameStartInstall
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.*
import app.analytics3.DialogHelper
import app.analytics3.GameLauncher
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.download.exposure.ExposureProvider
import download2.DownloadEntity
import download2.DownloadStatus
import app.download3.DownloadManager
import app.download4.GameDownloadDialog
import app.home.gameitem.BlankDividerViewHolder
import app.installed2.InstalledGameManager
import app.ui.BasePopupWindow
import app.util2.ActivityTracker
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.databinding.LayoutPopupContainerBinding
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemBlankDividerBinding
import com.gh.gamecenter.databinding.ItemUpdatableGameBinding
import com.gh.gamecenter.databinding.ItemUpdatableGameHeaderBinding
import com.gh.gamecenter.databinding.ItemUpdatableOtherGameHintBinding
import com.gh.gamecenter.databinding.LayoutPopupOptionItemBinding
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.eventbus.EBSkip
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.view.DownloadButton
import org.greenrobot.eventbus.EventBus

/**
 * Every click handler below takes the adapter as a parameter and reaches the view model through
 * adapter.mViewModel, so each action lands on the view model passed in here.
 */
class UpdateListAdapter(private var mViewModel: GameUpdateViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExposureProvider {

    /**
     * Stays null until setData runs. Binding and getItemViewType dereference it with !!, which
     * holds only because getItemCount reports 0 while it is null.
     */
    private var mItemList: ArrayList<GameUpdateViewModel.UpdateListItem>? = null

    /**
     * Built on first use and shared by every exposure event made in addExposure.
     */
    private val exposureSources by lazy { arrayListOf(ExposureSource("下载管理"), ExposureSource("游戏更新")) }

    /**
     * Maps a key of game id + package name + row index to that row index. setData rebuilds it and
     * notifyDownloadChanged reads it.
     */
    val keyPositions = HashMap<String, Int>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, so the list is set here.
        val itemData = mItemList?.get(position)!!
        when (holder) {
            is HeaderViewHolder -> {
                val context = holder.binding.root.context
                // misc
                val button = holder.binding.updateAllBtn
                // The update-all button is hidden unless the item asks for it. Its click acts on
                // one exact label only (see onUpdateAllClick).
                button.resetTextStyle()
                button.setGone(!itemData.isMiscShowUpdateAll)
                button.text = itemData.miscUpdateText
                button.setOnClickListener { v ->
                    onUpdateAllClick(itemData, this, v)
                }
                // Shows the first non-null of the three header fields. The branches below test the
                // same fields to pick the style.
                val key = itemData.header ?: itemData.ignoredUpdateHeader ?: itemData.landPageAddressDialogHeader
                holder.binding.infoTv.text = key
                // Plain section header: no click, top padding and no arrow. An endToEnd of -1 is
                // ConstraintLayout's UNSET, so the text is not stretched to the parent's end.
                if (itemData.header != null) {
                    holder.binding.infoTv.setTextColor(R.color.text_primary.toColor(context))
                    (holder.binding.infoTv.layoutParams as ConstraintLayout.LayoutParams).endToEnd = -1
                    holder.binding.root.setOnClickListener(null)
                    holder.binding.root.setPadding(16F.dpToPx(), 16F.dpToPx(), 16F.dpToPx(), 0)
                    clearCompoundDrawables(holder.binding.infoTv)
                } else if (itemData.landPageAddressDialogHeader != null) {
                    holder.binding.infoTv.setTextColor(R.color.secondary_yellow.toColor(context))
                    (holder.binding.infoTv.layoutParams as ConstraintLayout.LayoutParams).endToEnd = 0
                    holder.binding.root.setOnClickListener(null)
                    holder.binding.root.setPadding(16F.dpToPx(), 0, 16F.dpToPx(), 0)
                    holder.binding.root.setBackgroundColor(R.color.home_realname_error.toColor(context))
                } else {
                    holder.binding.infoTv.setTextColor(R.color.text_tertiary.toColor(context))
                    (holder.binding.infoTv.layoutParams as ConstraintLayout.LayoutParams).endToEnd = -1
                    holder.binding.root.setOnClickListener { v ->
                        onHintRowClick(this, v)
                    }
                    holder.binding.root.setPadding(16F.dpToPx(), 16F.dpToPx(), 16F.dpToPx(), 0)
                    if (mViewModel.showIgnoredUpdates) {
                        holder.binding.infoTv.setCompoundDrawableEnd(getDrawableById(R.drawable.ic_arrow_up_grey))
                    } else {
                        holder.binding.infoTv.setCompoundDrawableEnd(getDrawableById(R.drawable.ic_arrow_down_grey))
                    }
                }
            }
            is BlankDividerViewHolder -> {
                // Only "grey" and "blue" are recognised. Any other value paints the surface color.
                if (itemData.divider == "grey") {
                    holder.binding.container.setBackgroundColor(R.color.ui_background.toColor(holder.binding.root.context))
                } else if (itemData.divider == "blue") {
                    holder.binding.container.setBackgroundColor(R.color.update_other_version_highlight.toColor(holder.binding.root.context))
                } else {
                    holder.binding.container.setBackgroundColor(R.color.ui_surface.toColor(holder.binding.root.context))
                }
            }
            is GameViewHolder -> {
                // Uses the same priority as getExposureAt and setData, so the entity bound here is
                // the one whose exposure is reported. The !! means a game row must carry at least
                // one of the four.
                val updateEntity = itemData.normalUpdate ?: itemData.normalUpdateWithArrow
                ?: itemData.otherVersionUpdate ?: itemData.ignoredUpdate!!
                val context = holder.binding.root.context
                // Only the first three characters of the plugin description are used, in the
                // button label and in the plugin dialog title.
                val pluginDesc = updateEntity.pluginDesc.take(3)
                val downloadManager = DownloadManager.getInstance()
                holder.binding.apply {
                    // style
                    name.setTextColor(R.color.text_primary.toColor(context))
                    currentVersion.setTextColor(R.color.text_tertiary.toColor(context))
                    newVersion.setTextColor(R.color.text_tertiary.toColor(context))
                    // The arrow icon appears only on normalUpdateWithArrow rows.
                    otherVersionHintIv.setGone(itemData.normalUpdateWithArrow == null)
                    // The lambda reads updateEntity.exposureEvent at click time, so it gets the
                    // event that addExposure sets at the end of this bind.
                    container.setOnClickListener { v -> onGameClick(context, updateEntity, this@UpdateListAdapter, v) }
                    if (itemData.otherVersionUpdate != null) {
                        container.setBackgroundColor(R.color.update_other_version_highlight.toColor(context))
                    } else {
                        container.setBackgroundColor(R.color.ui_surface.toColor(context))
                    }
                    // icon
                    icon.loadIcon(updateEntity.rawIcon ?: updateEntity.icon, updateEntity.iconSubscript, updateEntity.iconFloat)
                    // name
                    val nameText = if (updateEntity.readablePlatform.isNullOrEmpty()) updateEntity.name else "${updateEntity.name} - ${updateEntity.readablePlatform}"
                    name.text = nameText
                    // version
                    currentVersion.text = "当前：V${updateEntity.currentVersion}"
                    newVersion.text = "最新：V${updateEntity.version} | ${updateEntity.size}"
                    // option
                    optionIv.setGone(itemData.otherVersionUpdate != null)
                    optionIv.setOnClickListener { v -> onOptionClick(this@UpdateListAdapter, updateEntity, itemData, v) }
                    // The entry is looked up by the update's URL, so a download of another URL for
                    // the same package is not taken as this row's entry.
                    val downloadEntry = downloadManager.getEntryByUrl(updateEntity.url)
                    bindDownloadButton(updateBtn, downloadEntry, updateEntity, pluginDesc, downloadManager)
                }
                // Replaces the entity's exposure event on every bind. getExposureAt and
                // onGameClick read it back from the entity.
                addExposure(updateEntity)
            }
            is OtherHintViewHolder -> {
                // Tapping the row toggles the expanded state for the item's package. The arrow
                // shows up when otherVersionUpdateHint is true and down when it is false.
                holder.binding.root.setOnClickListener { v ->
                    onSelectorClick(this, itemData, v)
                }
                if (itemData.otherVersionUpdateHint == true) {
                    holder.binding.selectorTv.setDrawableEnd(R.drawable.ic_arrow_up_blue)
                } else {
                    holder.binding.selectorTv.setDrawableEnd(R.drawable.ic_arrow_down_blue)
                }
                holder.binding.closeHintTv.resetTextStyle()
                holder.binding.closeHintTv.setOnClickListener { v ->
                    onCloseHintClick(this, itemData, v)
                }
            }
        }
    }

    /**
     * The view parameter only fits the click-lambda shape. The detail page receives the view
     * model's entrance and the row's current exposure event.
     */
    private fun onGameClick(context: Context, updateEntity: GameUpdateEntity, adapter: UpdateListAdapter, @Suppress("UNUSED_PARAMETER") view: View) {
        GameNavigator.openGameDetail(context, updateEntity.id, updateEntity.name.orEmpty(), adapter.mViewModel.entrance, exposureEvent = updateEntity.exposureEvent)
    }

    private fun onOptionClick(adapter: UpdateListAdapter, updateEntity: GameUpdateEntity, itemData: GameUpdateViewModel.UpdateListItem, view: View) {
        adapter.showOptionsPopup(view, updateEntity, isIgnoredUpdate = (itemData.ignoredUpdate != null))
    }

    /**
     * Expansion is keyed by the item's miscPackageName.
     */
    private fun onSelectorClick(adapter: UpdateListAdapter, itemData: GameUpdateViewModel.UpdateListItem, @Suppress("UNUSED_PARAMETER") view: View) {
        adapter.mViewModel.toggleExpanded(itemData.miscPackageName)
    }

    private fun onCloseHintClick(adapter: UpdateListAdapter, itemData: GameUpdateViewModel.UpdateListItem, view: View) {
        // "仅此次" ignores only this time (false). "永不更新" ignores for good (true). The two
        // buttons stand side by side.
        CommonDialogs.buildAlertDialog(
            context = view.context,
            title = "关闭提示",
            content = "关闭提示后，将不再提示游戏其他版本的更新",
            confirmText = "仅此次",
            cancelText = "永不更新",
            confirmClickCallback = { adapter.mViewModel.ignoreUpdate(itemData.miscPackageName, itemData.miscVersion, false) },
            cancelClickCallback = { adapter.mViewModel.ignoreUpdate(itemData.miscPackageName, itemData.miscVersion, true) }
        )
    }

    /**
     * Acts only when the button reads exactly "全部更新"; with any other label the tap does nothing.
     */
    private fun onUpdateAllClick(itemData: GameUpdateViewModel.UpdateListItem, adapter: UpdateListAdapter, view: View) {
        if (itemData.miscUpdateText == "全部更新") {
            // supply apk warning dialogue
            if (adapter.mViewModel.hasThirdPartyUpdate()) {
                CommonDialogs.buildAlertDialog(
                    view.context,
                    view.context.getString(R.string.update_all_has_land_page_address_dialog_title),
                    view.context.getString(R.string.update_all_has_land_page_address_dialog_content),
                    view.context.getString(R.string.update_all_has_land_page_address_dialog_confirm),
                    ""
                )
            }
            adapter.mViewModel.startAllDownloads()
        }
    }

    private fun onHintRowClick(adapter: UpdateListAdapter, @Suppress("UNUSED_PARAMETER") view: View) {
        adapter.mViewModel.toggleShowIgnoredUpdates()
    }

    /**
     * Removes or adds an ignore for this exact version, with a null version passed as an empty
     * string. The popup is dismissed in both cases.
     */
    private fun onPopupOptionClick(isIgnoredUpdate: Boolean, adapter: UpdateListAdapter, updateEntity: GameUpdateEntity, popupWindow: BasePopupWindow, @Suppress("UNUSED_PARAMETER") v: View) {
        if (isIgnoredUpdate) {
            adapter.mViewModel.removeIgnoredVersion(updateEntity.packageName, updateEntity.version.orEmpty())
        } else {
            adapter.mViewModel.addIgnoredVersion(updateEntity.packageName, updateEntity.version.orEmpty())
        }
        popupWindow.dismiss()
    }

    /**
     * Dispatches on the button's current label, which bindDownloadButton or the branches below
     * set. The update case compares against the literal "更新" while bindDownloadButton sets
     * R.string.update, so the two must stay equal for that branch to be reached. Labels containing
     * "化" come from the plugin case in bindDownloadButton.
     */
    private fun onUpdateButtonClick(button: DownloadButton, updateEntity: GameUpdateEntity, adapter: UpdateListAdapter, downloadEntry: DownloadEntity?, pluginDesc: String, view: View) {
        val buttonText = button.text
        if ("更新" == buttonText || buttonText.contains("化")) {
            if ("更新" == buttonText) {
                // Only a plain update whose land-page address is on goes through the confirm
                // dialog first. Plugin labels skip straight to showUpdateConfirm.
                if (updateEntity.isLandPageAddressOn()) {
                    DialogHelper.showUpdateConfirmDialog(view.context, updateEntity.toGameEntity()) {
                        onPermissionConfirmed(updateEntity, adapter, button, downloadEntry, pluginDesc, view)
                    }
                    // Returning here makes onPermissionConfirmed run only from the dialog's
                    // callback.
                    return
                }
            }
            adapter.showUpdateConfirm(button, updateEntity, downloadEntry, pluginDesc)
        } else if (button.context.getString(R.string.launch) == buttonText) {
            GameLauncher.startGame(button.context, packageName = updateEntity.packageName)
        } else if (button.context.getString(R.string.resume) == buttonText) {
            // With no entry the tap does nothing. Progress is the percentage times ten, so 37
            // percent sets progress 370.
            downloadEntry?.let {
                DownloadManager.getInstance().resumeDownload(it, false)
                button.text = "${it.percent}%"
                button.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                button.progress = (it.percent * 10).toInt()
            }
        } else if (button.context.getString(R.string.install) == buttonText) {
            // The log uses a fresh lookup by URL and falls back to an empty id and name.
            // Installation uses the entry captured at bind time.
            val entry = DownloadManager.getInstance().getEntryByUrl(updateEntity.url)
            val seq = ""
            EventLogger.logGameInstall(
                entry?.gameId ?: seq,
                entry?.name ?: seq,
                "主动安装"
            )
            gameStartInstall(
                entry?.gameId ?: seq,
                entry?.name ?: seq,
                "主动安装"
            )
            InstallHelper.installEntry(button.context, downloadEntry)
        } else {
            downloadEntry?.let {
                DownloadManager.getInstance().pauseDownload(it.url)
                button.setText(R.string.resume)
                button.buttonStyle = DownloadButton.ButtonStyle.NORMAL
            }
        }
    }

    /**
     * Runs after the update confirm dialog. With the land page disabled it falls back to the usual
     * confirm flow. When it is enabled, the !! requires landPageAddressDialog and its link to be
     * set, and the link is opened instead of starting a download.
     */
    private fun onPermissionConfirmed(updateEntity: GameUpdateEntity, adapter: UpdateListAdapter, button: DownloadButton, downloadEntry: DownloadEntity?, pluginDesc: String, view: View) {
        if (!updateEntity.isLandPageAddressEnabled()) {
            adapter.showUpdateConfirm(button, updateEntity, downloadEntry, pluginDesc)
        } else {
            GameNavigator.openLink(view.context, updateEntity.landPageAddressDialog!!.link!!)
        }
    }

    private fun onNormalUpdateConfirmed(
        updateEntity: GameUpdateEntity,
        downloadEntry: DownloadEntity?,
        button: DownloadButton,
        warningToDownloadWarningDialog: Boolean,
        adapter: UpdateListAdapter
    ) {
        // The button shows 0% before the download starts, so the row shows progress at once.
        button.text = "0%"
        button.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
        button.progress = 0
        // 如果已存在V下载任务，需要删除
        if (downloadEntry != null && (isDualDownloadVGame(downloadEntry) || isDualDownloadLocal(downloadEntry)) && updateEntity.version != downloadEntry.versionName) {
            DownloadManager.getInstance().deleteDownload(downloadEntry.url.orEmpty())
        }
        // The warning flag comes from the network check in showUpdateConfirm. After the download
        // starts, the update list is refreshed and an EBSkip naming DownloadManagerActivity with 0
        // is posted on the default EventBus.
        adapter.mViewModel.startDownload(updateEntity, warningToDownloadWarningDialog)
        adapter.mViewModel.refreshUpdates()
        EventBus.getDefault().post(EBSkip("DownloadManagerActivity", 0))
    }

    private fun onPluginUpdateConfirmed(
        updateEntity: GameUpdateEntity,
        button: DownloadButton,
        downloadEntry: DownloadEntity?,
        pluginDesc: String,
        warningToDownloadWarningDialog: Boolean,
        adapter: UpdateListAdapter
    ) {
        // A plugin collection is handled by GameDownloadDialog, titled with the plugin text, "化："
        // and the game name. The button is left as it is and no download starts here.
        if (updateEntity.pluggableCollection != null) {
            GameDownloadDialog.show(button.context, updateEntity.toGameEntity(), updateEntity.exposureEvent, adapter.mViewModel.entrance, "${pluginDesc}化：${updateEntity.name}")
            return
        }
        // Otherwise the same steps as onNormalUpdateConfirmed follow, but with the plugin
        // downloading style.
        button.text = "0%"
        button.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_PLUGIN
        button.progress = 0
        // 如果已存在V下载任务，需要删除
        if (downloadEntry != null && (isDualDownloadVGame(downloadEntry) || isDualDownloadLocal(downloadEntry)) && updateEntity.version != downloadEntry.versionName) {
            DownloadManager.getInstance().deleteDownload(downloadEntry.url.orEmpty())
        }
        adapter.mViewModel.startDownload(updateEntity, warningToDownloadWarningDialog)
        adapter.mViewModel.refreshUpdates()
        EventBus.getDefault().post(EBSkip("DownloadManagerActivity", 0))
    }

    /**
     * Three game types share one holder and layout but stay separate types, so RecyclerView keeps
     * their views in separate pools. Unknown types fall back to a divider holder with the layout's
     * own height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_GAME -> GameViewHolder(ItemUpdatableGameBinding.inflate(parent.getLayoutInflater(), parent, false))
            TYPE_GAME_ALT -> GameViewHolder(ItemUpdatableGameBinding.inflate(parent.getLayoutInflater(), parent, false))
            TYPE_HEADER -> HeaderViewHolder(ItemUpdatableGameHeaderBinding.inflate(parent.getLayoutInflater(), parent, false))
            TYPE_OTHER_GAME_HINT -> OtherHintViewHolder(ItemUpdatableOtherGameHintBinding.inflate(parent.getLayoutInflater(), parent, false))
            // Divider height is set to 8dp in code, replacing the height from the layout.
            TYPE_BLANK_DIVIDER -> {
                val binding = ItemBlankDividerBinding.inflate(parent.getLayoutInflater(), parent, false)
                val viewHolder = BlankDividerViewHolder(binding)
                val lp = viewHolder.binding.container.layoutParams
                lp.height = 8F.dpToPx()
                viewHolder.binding.container.layoutParams = lp
                viewHolder
            }
            TYPE_OTHER_VERSION_GAME -> GameViewHolder(ItemUpdatableGameBinding.inflate(parent.getLayoutInflater(), parent, false))
            else -> BlankDividerViewHolder(ItemBlankDividerBinding.inflate(parent.getLayoutInflater(), parent, false))
        }
    }

    /**
     * Builds a new event from the entity's GameEntity form and the two shared sources, and stores
     * it on the entity.
     */
    private fun addExposure(updateEntity: GameUpdateEntity) {
        updateEntity.exposureEvent = ExposureEvent.createEvent(updateEntity.toGameEntity(), exposureSources)
    }

    /**
     * Returns null; this adapter reports at most one exposure per position, through getExposureAt.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return null
    }

    /**
     * Follows the same field order as onBindViewHolder. Header, hint and divider rows yield null.
     */
    override fun getExposureAt(position: Int): ExposureEvent? {
        val updateListItem = mItemList?.get(position)
        return updateListItem?.normalUpdate?.exposureEvent ?: updateListItem?.normalUpdateWithArrow?.exposureEvent ?: updateListItem?.otherVersionUpdate?.exposureEvent ?: updateListItem?.ignoredUpdate?.exposureEvent
    }

    /**
     * Matches by substring: a key qualifies when it contains both the download's package name and
     * its game id. For example, id "g1" and package "com.a" at row 4 give the key "g1com.a4", so a
     * download for g1 and com.a redraws row 4. Positions at or beyond the current list size are
     * skipped.
     */
    fun notifyDownloadChanged(download: DownloadEntity) {
        keyPositions.keys.forEach { key ->
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val position = keyPositions[key]
                if (position != null && mItemList != null && position < (mItemList?.size ?: 0)) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Builds a one-item popup in code. The item is sized 92×44dp with its text padding removed,
     * and both its label and its action follow isIgnoredUpdate.
     */
    fun showOptionsPopup(view: View, updateEntity: GameUpdateEntity, isIgnoredUpdate: Boolean) {
        val inflater = LayoutInflater.from(view.context)
        val binding = LayoutPopupContainerBinding.inflate(inflater)
        val popupWindow = BasePopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT)
        val optionBinding = LayoutPopupOptionItemBinding.inflate(inflater, binding.container, false)

        val lp = optionBinding.root.layoutParams
        lp.width = 92F.dpToPx()
        lp.height = 44F.dpToPx()
        optionBinding.root.layoutParams = lp
        optionBinding.hintText.setPadding(0, 0, 0, 0)

        if (isIgnoredUpdate) {
            optionBinding.hintText.text = "取消忽略"
        } else {
            optionBinding.hintText.text = "忽略更新"
        }
        optionBinding.root.setOnClickListener { v ->
            onPopupOptionClick(isIgnoredUpdate, this, updateEntity, popupWindow, v)
        }

        binding.container.addView(optionBinding.root)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showPopupWindow(view)
    }

    /**
     * Keys end with the row index, so a game shown in two rows gets two keys and both rows can be
     * refreshed. Rows without a game entity get no key. The list is kept by reference and every
     * row is redrawn.
     */
    fun setData(dataList: ArrayList<GameUpdateViewModel.UpdateListItem>) {
        keyPositions.clear()
        if (dataList.isNotEmpty()) {
            for (i in dataList.indices) {
                val updateEntity = dataList[i].normalUpdate ?: dataList[i].normalUpdateWithArrow
                ?: dataList[i].otherVersionUpdate ?: dataList[i].ignoredUpdate
                if (updateEntity != null) {
                    val key = updateEntity.id + updateEntity.packageName + i
                    keyPositions[key] = i
                }
            }
        }
        mItemList = dataList
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = mItemList!![position]
        return when {
            // The order of these checks decides the type when an item sets several fields; headers
            // take precedence over everything else.
            item.header != null || item.ignoredUpdateHeader != null || item.landPageAddressDialogHeader != null -> TYPE_HEADER
            item.normalUpdate != null || item.ignoredUpdate != null -> TYPE_GAME
            item.normalUpdateWithArrow != null -> TYPE_GAME_ALT
            // Any non-null hint value, false included, makes a hint row. The value only picks the
            // arrow at bind time.
            item.otherVersionUpdateHint != null -> TYPE_OTHER_GAME_HINT
            item.otherVersionUpdate != null -> TYPE_OTHER_VERSION_GAME
            // An item with none of these fields set falls through to TYPE_OTHER_VERSION_GAME.
            item.divider != null -> TYPE_BLANK_DIVIDER
            else -> TYPE_OTHER_VERSION_GAME
        }
    }

    override fun getItemCount(): Int = mItemList?.size ?: 0

    /**
     * The label is read now, before the asynchronous checks, and later picks the plugin or normal
     * path. Nothing happens when the current activity is not a FragmentActivity. The storage
     * permission check runs first, then the network check, whose callback passes the warning flag
     * on.
     */
    fun showUpdateConfirm(button: DownloadButton, updateEntity: GameUpdateEntity, downloadEntry: DownloadEntity?, pluginDesc: String) {
        val buttonText = button.text
        (ActivityTracker.currentActivity as? FragmentActivity)?.apply {
            StoragePermissionHelper.checkStoragePermissionForGame(this, updateEntity.id, updateEntity.name.orEmpty(), updateEntity.getCategoryLabel(), updateEntity.getDownloadStatusLabel()) {
                DialogHelper.checkDownloadNetwork(
                    button.context, updateEntity.size, updateEntity.id, updateEntity.name.orEmpty(), updateEntity.getCategoryLabel()
                ) { warningToDownloadWarningDialog ->
                    if (buttonText.contains("化")) {
                        onPluginUpdateConfirmed(updateEntity, button, downloadEntry, pluginDesc, warningToDownloadWarningDialog, this@UpdateListAdapter)
                    } else {
                        onNormalUpdateConfirmed(updateEntity, downloadEntry, button, warningToDownloadWarningDialog, this@UpdateListAdapter)
                    }
                }
            }
        }
    }

    /**
     * Sets the label, style and progress from the entry found by URL. Without an entry, an
     * installed game with an update shows update. Failing that, a pluggable game shows the plugin
     * label, and any other game shows launch.
     */
    fun bindDownloadButton(button: DownloadButton, downloadEntry: DownloadEntity?, updateEntity: GameUpdateEntity, pluginDesc: String, manager: DownloadManager) {
        var otherPackageEntry = false
        if (downloadEntry == null) {
            if (InstalledGameManager.hasGameUpdate(updateEntity.id, updateEntity.packageName, false)) {
                button.setText(R.string.update)
                button.buttonStyle = DownloadButton.ButtonStyle.NORMAL
            } else if (updateEntity.isPluggable) {
                button.text = "${pluginDesc}化"
                val entry = manager.getEntryByPackage(updateEntity.packageName)
                // Another download for the same package under a different URL disables the button
                // and gives it the pause background.
                if (entry != null && entry.url != updateEntity.url) {
                    otherPackageEntry = true
                    button.isClickable = false
                    button.buttonStyle = DownloadButton.ButtonStyle.PLUGIN
                    button.setBackgroundResource(R.drawable.game_item_btn_pause_up)
                } else {
                    button.isClickable = true
                    button.buttonStyle = DownloadButton.ButtonStyle.PLUGIN
                }
            } else {
                button.setText(R.string.launch)
                button.buttonStyle = DownloadButton.ButtonStyle.LAUNCH_OR_OPEN
            }
        } else {
            // Statuses not listed here leave the button as the previous bind left it.
            when (downloadEntry.status) {
                DownloadStatus.downloading -> {
                    button.text = "${downloadEntry.percent}%"
                    button.buttonStyle = if (updateEntity.isPluggable) DownloadButton.ButtonStyle.DOWNLOADING_PLUGIN else DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                    button.progress = (downloadEntry.percent * 10).toInt()
                }
                DownloadStatus.waiting -> {
                    button.setText(R.string.waiting)
                    button.buttonStyle = DownloadButton.ButtonStyle.WAITING
                }
                // Each of these statuses shows resume, so a tap resumes the entry.
                DownloadStatus.pause, DownloadStatus.overflow, DownloadStatus.subscribe, DownloadStatus.neterror, DownloadStatus.timeout -> {
                    button.setText(R.string.resume)
                    button.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                }
                DownloadStatus.done -> {
                    // A finished download offers install only when it matches the update's
                    // version. A finished file of another version offers update instead.
                    if (downloadEntry.versionName == updateEntity.version) {
                        button.setText(R.string.install)
                        button.buttonStyle = if (updateEntity.isPluggable) DownloadButton.ButtonStyle.INSTALL_PLUGIN else DownloadButton.ButtonStyle.INSTALL_NORMAL
                    } else {
                        button.setText(R.string.update)
                        button.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                    }
                }
                else -> {}
            }
        }
        button.setBusinessName("下载管理")
        button.setTagObject(updateEntity)
        button.setOnClickListener { v ->
            onUpdateButtonClick(button, updateEntity, this, downloadEntry, pluginDesc, v)
        }
        // This is reapplied because setting a click listener makes the view clickable again.
        if (otherPackageEntry) {
            button.isClickable = false
        }
    }

    companion object {
        /**
         * The values only need to be distinct; the three game types map to a single holder class.
         */
        const val TYPE_BLANK_DIVIDER = 233
        const val TYPE_HEADER = 234
        const val TYPE_GAME = 235
        const val TYPE_GAME_ALT = 236
        const val TYPE_OTHER_VERSION_GAME = 237
        const val TYPE_OTHER_GAME_HINT = 238
    }

    class HeaderViewHolder(val binding: ItemUpdatableGameHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class GameViewHolder(val binding: ItemUpdatableGameBinding) : RecyclerView.ViewHolder(binding.root)

    class OtherHintViewHolder(val binding: ItemUpdatableOtherGameHintBinding) : RecyclerView.ViewHolder(binding.root)

}
