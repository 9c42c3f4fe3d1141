package app.banner.ad

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download3.DownloadManager
import app.util2.SettingsStore
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.entity.GameUpdateEntity

/**
 * The rows of the updatable games list: a header with "update all", each package's update (with a
 * hint row and, when expanded, its other versions), then the ignored updates behind their own
 * header. Ignored versions are kept in settings as "packageName:version".
 */
class GameUpdateViewModel(
    application: Application,
    private val packageName: String,
    val entrance: String
) : AndroidViewModel(application) {

    class UpdateViewModelFactory(private val packageName: String, private val entrance: String) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GameUpdateViewModel(HaloApp.getInstance().application, packageName, entrance) as T
    }

    /** One row; the field that is set decides its type (see UpdateListAdapter.getItemViewType). */
    class UpdateListItem(
        var header: String? = null,
        var ignoredUpdateHeader: String? = null,
        var landPageAddressDialogHeader: String? = null,
        var isMiscShowUpdateAll: Boolean = false,
        var miscUpdateText: String = "",
        var miscPackageName: String = "",
        var miscVersion: String = "",
        var normalUpdate: GameUpdateEntity? = null,
        var normalUpdateWithArrow: GameUpdateEntity? = null,
        var otherVersionUpdateHint: Boolean? = null,
        var otherVersionUpdate: GameUpdateEntity? = null,
        var ignoredUpdate: GameUpdateEntity? = null,
        var divider: String? = null
    )

    companion object {
        private const val IGNORED_VERSIONS = "ignored_update_versions"
        private const val HIDDEN_OTHER_VERSIONS = "hidden_other_version_packages"
    }

    val updateItemList = MutableLiveData<ArrayList<UpdateListItem>>()

    var showIgnoredUpdates = false
        private set

    private var updates: List<GameUpdateEntity> = emptyList()
    private val expandedPackages = HashSet<String>()
    private val hiddenOnce = HashSet<String>()

    fun refreshDisplay(list: List<GameUpdateEntity>) {
        updates = list
        refreshUpdates()
    }

    fun refreshUpdates() {
        val ignored = SettingsStore.getStringSet(IGNORED_VERSIONS)
        val hiddenForGood = SettingsStore.getStringSet(HIDDEN_OTHER_VERSIONS)
        // The package the screen was opened for comes first.
        val sorted = updates.sortedBy { if (it.packageName == packageName) 0 else 1 }
        val (ignoredUpdates, normalUpdates) = sorted.partition { ignored.contains(it.packageName + ":" + it.version) }

        val items = ArrayList<UpdateListItem>()
        if (normalUpdates.isNotEmpty()) {
            items.add(
                UpdateListItem(
                    header = "${normalUpdates.groupBy { it.packageName }.size}个游戏可更新",
                    isMiscShowUpdateAll = true,
                    miscUpdateText = "全部更新"
                )
            )
        }
        normalUpdates.groupBy { it.packageName }.forEach { (pkg, group) ->
            val first = group.first()
            val others = group.drop(1)
            if (others.isEmpty() || hiddenForGood.contains(pkg) || hiddenOnce.contains(pkg)) {
                items.add(UpdateListItem(normalUpdate = first))
            } else {
                val expanded = expandedPackages.contains(pkg)
                items.add(UpdateListItem(normalUpdateWithArrow = first))
                items.add(
                    UpdateListItem(
                        otherVersionUpdateHint = expanded,
                        miscPackageName = pkg,
                        miscVersion = first.version.orEmpty()
                    )
                )
                if (expanded) {
                    others.forEach { items.add(UpdateListItem(otherVersionUpdate = it)) }
                    items.add(UpdateListItem(divider = "blue"))
                }
            }
        }
        if (ignoredUpdates.isNotEmpty()) {
            items.add(UpdateListItem(divider = "grey"))
            items.add(UpdateListItem(ignoredUpdateHeader = "已忽略更新（${ignoredUpdates.size}）"))
            if (showIgnoredUpdates) {
                ignoredUpdates.forEach { items.add(UpdateListItem(ignoredUpdate = it)) }
            }
        }
        updateItemList.postValue(items)
    }

    fun toggleExpanded(packageName: String) {
        if (!expandedPackages.remove(packageName)) expandedPackages.add(packageName)
        refreshUpdates()
    }

    fun toggleShowIgnoredUpdates() {
        showIgnoredUpdates = !showIgnoredUpdates
        refreshUpdates()
    }

    /** Stops showing the package's other versions: this time only, or [forever]. */
    fun ignoreUpdate(packageName: String, version: String, forever: Boolean) {
        if (forever) {
            SettingsStore.putStringSet(HIDDEN_OTHER_VERSIONS, SettingsStore.getStringSet(HIDDEN_OTHER_VERSIONS).apply { add(packageName) })
        } else {
            hiddenOnce.add(packageName)
        }
        refreshUpdates()
    }

    fun addIgnoredVersion(packageName: String, version: String) {
        SettingsStore.putStringSet(IGNORED_VERSIONS, SettingsStore.getStringSet(IGNORED_VERSIONS).apply { add("$packageName:$version") })
        refreshUpdates()
    }

    fun removeIgnoredVersion(packageName: String, version: String) {
        SettingsStore.putStringSet(IGNORED_VERSIONS, SettingsStore.getStringSet(IGNORED_VERSIONS).apply { remove("$packageName:$version") })
        refreshUpdates()
    }

    /** An update that has to be fetched from a third-party page is among those shown. */
    fun hasThirdPartyUpdate(): Boolean = shownUpdates().any { it.isLandPageAddressEnabled() }

    /** Starts the update of each package shown that can be downloaded here. */
    fun startAllDownloads() {
        shownUpdates().filter { !it.isLandPageAddressEnabled() }.forEach { startDownload(it, false) }
        refreshUpdates()
    }

    /** Downloads the update; [waitForWifi] queues it until a Wi-Fi network is there. */
    fun startDownload(update: GameUpdateEntity, waitForWifi: Boolean) {
        val game = update.toGameEntity()
        DownloadManager.startDownloadTask(
            getApplication(), game.validApkList[0], game, update.isVGameUpdate, false,
            entrance, "下载管理-游戏更新：" + update.name.orEmpty(), waitForWifi, update.exposureEvent
        )
    }

    private fun shownUpdates(): List<GameUpdateEntity> {
        val ignored = SettingsStore.getStringSet(IGNORED_VERSIONS)
        return updates.filter { !ignored.contains(it.packageName + ":" + it.version) }
            .groupBy { it.packageName }.map { it.value.first() }
    }
}
