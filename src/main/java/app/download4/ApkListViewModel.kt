/*
 * Builds the row list for a game's download dialog from the game's APKs, APK collections and extra
 * links. Construction loads the plugin package list first, then either publishes the game's
 * pluggable collection or runs buildItems. buildItems groups APKs by collection, splices link
 * entries in at their sort positions, and scores each entry with getStatusCode through
 * updateApkOrder. It then splits the entries into installed-side and other lists with
 * isPendingInstall, sorts both lists by score descending, and posts the flattened rows to
 * pluginLinksLiveData. The mutable lists and otherSectionIndex hold the result of the latest
 * build.
 */
package app.download4

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.Recommend
import com.fenrovio.assistant.HaloApp
import app.config.ApiConfig
import app.download3.DownloadManager
import download2.DownloadStatus
import app.analytics3.InstalledPackageFilter
import app.analytics3.PackageUtils
import app.installed2.InstalledGameManager
import java.util.concurrent.ConcurrentHashMap

class ApkListViewModel(application: Application, val gameEntity: GameEntity) : AndroidViewModel(application) {

    val pluginLinksLiveData = MutableLiveData<List<DownloadDialogItemData>>()
    val collectionLiveData = MutableLiveData<GameCollectionEntity>()
    val placeholderLiveData = MutableLiveData<Any>()

    var groupedApks = mutableListOf<ApkEntity>()
    var pendingInstallApks = mutableListOf<ApkEntity>()
    var otherApks = mutableListOf<ApkEntity>()
    /**
     * Index of the OTHER header in the posted row list; it stays -1 until a build adds that
     * header.
     */
    var otherSectionIndex = -1
    /**
     * Package names from InstalledPackageFilter; isPendingInstall treats a package in this list
     * like an installed one, so the list is loaded before the first build.
     */
    var pluginPackages: List<String>? = null

    init {
        loadPluginPackages()
        // With a pluggable collection only collectionLiveData is set, and pluginLinksLiveData is
        // left unset.
        if (gameEntity.pluggableCollection != null) {
            collectionLiveData.value = gameEntity.pluggableCollection
        } else {
            buildItems()
        }
    }

    fun loadPluginPackages() {
        pluginPackages = InstalledPackageFilter.filter(HaloApp.getInstance(), 0)
    }

    /**
     * Scores an entry, and the score doubles as its sort key. A recommend wins outright with 12.
     * Otherwise an existing download entry for the URL decides by whether it is done and whether
     * it is pluggable or an update: 10, 7 or 4 when done, and 9, 6 or 3 when not. With no entry,
     * an installed package gets 8, 5 or 2 in that order of precedence, else 1.
     */
    fun getStatusCode(apkEntity: ApkEntity): Int {
        val packageName = apkEntity.packageName
        when {
            apkEntity.recommend != null -> {
                return STATUS_LINK_ENTRY
            }
            else -> {
                when (val entry = DownloadManager.getInstance().getEntryByUrl(apkEntity.url)) {
                    null -> {
                        // 未下载
                        when {
                            InstalledGameManager.isInstalledPackage(packageName) -> when {
                                PackageUtils.isPlainInstalledApk(apkEntity) -> return STATUS_SIGNATURE_MATCH
                                PackageUtils.isUpdateAvailable(apkEntity, gameEntity.gameId) -> return STATUS_NEED_UPDATE
                                PackageUtils.getGameId(packageName) == gameEntity.gameId -> return STATUS_SAME_GAME_PACKAGE
                                else -> return STATUS_NOT_INSTALLED
                            }
                            else -> return STATUS_NOT_INSTALLED
                        }
                    }
                    else -> {
                        return when (entry.status) {
                            DownloadStatus.done -> when {
                                entry.isPluggable() -> STATUS_PLUGGABLE_DONE
                                entry.isUpdate() -> STATUS_UPDATE_DONE
                                else -> STATUS_INSTALLED
                            }
                            else -> when {
                                entry.isPluggable() -> STATUS_PLUGGABLE_PENDING
                                entry.isUpdate() -> STATUS_UPDATE_PENDING
                                else -> STATUS_PENDING_INSTALL
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces all three lists first, so repeated calls don't pile up entries. Grouping must
     * precede insertLinkApks, and both must precede scoring, so that link entries are scored too.
     */
    fun buildItems() {
        groupedApks = mutableListOf()
        pendingInstallApks = mutableListOf()
        otherApks = mutableListOf()
        groupApksByCollection()
        insertLinkApks()
        groupedApks.forEach { apk ->
            updateApkOrder(apk)
            // A collection counts as pending when any of its members is; a standalone entry checks
            // its own package.
            val isPending = when {
                apk.apkCollection != null -> when {
                    apk.apkCollection?.saveApkEntity?.any { isPendingInstall(it.packageName) } == true -> true
                    else -> false
                }
                else -> isPendingInstall(apk.packageName)
            }
            if (isPending)
                pendingInstallApks.add(apk) else otherApks.add(apk)
        }
        // For a pending collection, showPluggableHint ends true only if some member passes
        // isPlainInstalledApk and no member reaches the game-id branch. The when takes the first
        // matching branch, so a member passing both checks counts only as the first. The flag is
        // written once, on the last member.
        for (apk in pendingInstallApks) {
            var existsFilter1 = false
            var existsFilter2 = false
            if (apk.apkCollection != null && apk.apkCollection?.saveApkEntity != null) {
                apk.apkCollection?.saveApkEntity?.forEach {
                    when {
                        PackageUtils.isPlainInstalledApk(it) -> existsFilter1 = true
                        PackageUtils.getGameId(it.packageName) == gameEntity.gameId -> existsFilter2 = true
                    }
                    if (apk.apkCollection?.saveApkEntity?.last() == it)
                        apk.apkCollection?.showPluggableHint = existsFilter1 && !existsFilter2
                }
            }
        }
        // sort
        pendingInstallApks.sortWith { o1, o2 -> o2.order - o1.order }
        // The comparators order by o2 - o1, so orders 3 and 12 put 12 first. An odd count of
        // recommend entries gets one empty placeholder with order 11, which makes the count even
        // and sorts right after the order-12 entries; three recommends become four.
        val recommendIsOdd = otherApks.filter { apk -> apk.recommend != null }.size % 2 != 0
        if (recommendIsOdd)
            otherApks.add(ApkEntity(order = STATUS_PLACEHOLDER, recommend = Recommend()))
        otherApks.sortWith { o1, o2 -> o2.order - o1.order }
        // Example layout with plugin links, two pending and three other entries: links, INSTALLED
        // header, two installed rows, OTHER header at index 4, three normal rows, then the
        // platform-request row, which is always last.
        val list = mutableListOf<DownloadDialogItemData>()
        val links = gameEntity.pluginLink
        if (links.isNotEmpty())
            list.add(DownloadDialogItemData(pluginLinks = links))
        if (pendingInstallApks.isNotEmpty())
            list.add(DownloadDialogItemData(section = SectionType.INSTALLED))
        for (pendingApk in pendingInstallApks)
            list.add(DownloadDialogItemData(installed = pendingApk))
        if (otherApks.isNotEmpty()) {
            otherSectionIndex = list.size
            list.add(DownloadDialogItemData(section = SectionType.OTHER))
        }
        for (apk in otherApks)
            list.add(DownloadDialogItemData(normal = apk))
        list.add(DownloadDialogItemData(platformRequest = Any()))
        pluginLinksLiveData.value = list
    }

    /**
     * True when the package is installed or listed in pluginPackages, its game id is absent or
     * equals this game's, and it is not on the download blacklist; missing settings or a missing
     * blacklist count as not blacklisted.
     */
    fun isPendingInstall(packageName: String): Boolean {
        val packageGameId = PackageUtils.getGameId(packageName)
        val isInstalledPackage = InstalledGameManager.isInstalledPackage(packageName)
        val isPlugin = pluginPackages?.contains(packageName) == true
        val match = packageGameId == null || packageGameId == gameEntity.gameId
        return (isInstalledPackage || isPlugin) && match && ApiConfig.getSettings()?.gameDownloadBlackList?.contains(packageName) != true
    }

    /**
     * Walks validApkList in order. An APK whose package appears in a collection joins that
     * collection's group, which is created at its first member's position and found again through
     * listMap by collection name. An APK matching several collections joins each; one matching
     * none stays standalone. Creating a group overwrites the collection's saveApkEntity.
     */
    fun groupApksByCollection() {
        val groupApkList = mutableListOf<ApkEntity>()
        val listMap = ConcurrentHashMap<String?, Int>()
        for (rawApk in gameEntity.validApkList) {
            var foundCollectionApk = false
            for (col in gameEntity.collection) {
                for (pkg in col.packages) {
                    if (pkg == rawApk.packageName) {
                        foundCollectionApk = true
                        val index = listMap[col.name]
                        when {
                            index != null -> groupApkList[index].apkCollection?.saveApkEntity?.add(rawApk)
                            else -> {
                                groupApkList.add(ApkEntity().apply { apkCollection = col.apply { saveApkEntity = mutableListOf(rawApk) } })
                                listMap[col.name] = groupApkList.size - 1
                            }
                        }
                    }
                }
            }
            if (!foundCollectionApk) groupApkList.add(rawApk)
        }
        groupedApks = groupApkList
    }

    /**
     * A link with a collection id goes into every group whose collection id matches; a link
     * without one goes into the top-level list. It lands at link.sort when that is below the list
     * size, else at the end: with 3 items, sort 1 inserts at index 1 and sort 5 appends. Earlier
     * links shift the positions of later ones.
     */
    fun insertLinkApks() {
        // 修改apk集合的排列
        for (link in gameEntity.apkLink ?: emptyList()) {
            if (link.collection.isNotEmpty()) {
                groupedApks.forEach { apk ->
                    val collection = apk.apkCollection
                    when {
                        collection?.saveApkEntity != null && link.collection == collection.id -> {
                            val item = ApkEntity()
                            item.apkLink = link
                            when {
                                collection.saveApkEntity?.size?.compareTo(link.sort)?.let { it > 0 } == true -> collection.saveApkEntity?.add(link.sort, item)
                                else -> collection.saveApkEntity?.add(item)
                            }
                        }
                    }
                }
            } else {
                val item = ApkEntity()
                item.apkLink = link
                when {
                    groupedApks.size.compareTo(link.sort).let { it > 0 } -> groupedApks.add(link.sort, item)
                    else -> groupedApks.add(item)
                }
            }
        }
    }

    /**
     * A collection with its own recommend takes it and so scores 12. Otherwise the entry takes the
     * highest member score and that member's recommend, copying it to the collection too; on ties
     * the first member wins. An entry whose order is still 0, such as a standalone APK, is scored
     * directly.
     */
    fun updateApkOrder(apkEntity: ApkEntity) {
        when {
            apkEntity.apkCollection?.recommend != null -> {
                apkEntity.recommend = apkEntity.apkCollection?.recommend
                apkEntity.order = getStatusCode(apkEntity)
            }
            else -> {
                apkEntity.apkCollection?.saveApkEntity?.forEach {
                    val order = getStatusCode(it)
                    if (apkEntity.order < order) {
                        apkEntity.order = order
                        apkEntity.recommend = it.recommend
                        apkEntity.apkCollection?.recommend = it.recommend
                    }
                }
            }
        }
        if (apkEntity.order == 0)
            apkEntity.order = getStatusCode(apkEntity)
    }

    /**
     * Lets the provider construct this ViewModel with a GameEntity, which a no-argument factory
     * cannot pass.
     */
    class ViewModelFactory(val mApplication: Application, val gameEntity: GameEntity) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ApkListViewModel(mApplication, gameEntity) as T
    }

    /**
     * Status scores: because both lists sort descending, a larger value places an entry nearer the
     * top.
     */
    companion object {
        const val STATUS_NOT_INSTALLED    = 1
        const val STATUS_SAME_GAME_PACKAGE   = 2
        const val STATUS_PENDING_INSTALL = 3
        const val STATUS_INSTALLED       = 4
        const val STATUS_NEED_UPDATE     = 5
        const val STATUS_UPDATE_PENDING  = 6
        const val STATUS_UPDATE_DONE     = 7
        const val STATUS_SIGNATURE_MATCH  = 8
        const val STATUS_PLUGGABLE_PENDING   = 9
        const val STATUS_PLUGGABLE_DONE      = 10
        const val STATUS_PLACEHOLDER         = 11
        const val STATUS_LINK_ENTRY          = 12
    }
}
