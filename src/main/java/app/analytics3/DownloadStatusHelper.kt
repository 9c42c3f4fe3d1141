/*
 * Works out a game's download-button state from installed packages, normal and virtual-space
 * download records and simulator records, and turns it into a localized label.
 * getDownloadStatusText does the blocking lookups. refreshButton runs it on the IO executor, then
 * switches to the UI executor to set the button's text and style. findCollectionForPackage builds
 * the ordered apk list of the collection that holds a package, and buildGameUpdateEntity attaches
 * that collection to the update record. canLaunch and excludeInstalled are separate checks, one on
 * a game's apk list and one on lists of game ids.
 */
package app.analytics3

import android.content.Context
import android.text.TextUtils
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.vspace.VHelper
import app.analytics.isDualDownloadLocal
import app.analytics.isDualDownloadVGame
import app.config.ApiConfig
import androidx.annotation.WorkerThread
import app.download3.DownloadManager
import download2.DownloadEntity
import download2.DownloadStatus
import app.config.AppExecutors
import app.installed2.InstalledGameManager
import simulator.download.DownloadRecordHelper

/**
 * Helper for download status logic of games and their download buttons.
 */
object DownloadStatusHelper {

    /**
     * Returns the display status label for a game's download button,
     * or an empty string when the game has more than one apk.
     */
    @WorkerThread
    @JvmStatic
    fun getDownloadStatusText(
        context: Context,
        gameEntity: GameEntity,
        isFromList: Boolean,
        fixedAsVGame: Boolean,
        pluginLocation: PluginLocation?
    ): String {
        // Only games with zero or one valid apk get past here, so the loop below runs at most
        // once. With no apks every flag stays false, and the result falls through to the demo or
        // download label.
        if (gameEntity.validApkList.size > 1) return ""

        // These flags are set by the loop and resolved by the priority chain after it.
        // downloadEntity and useVGame keep the values from the last apk processed.
        var needUpdate = false
        var isInstalled = false
        var isPluggable = false
        var needInstall = false
        var downloadEntity: DownloadEntity? = null
        var isSimulatorInstalled = false
        var isSimulator = false
        var useVGame = false

        for (apkEntity in gameEntity.validApkList) {
            val gameInstalled = InstalledGameManager.isInstalledPackage(apkEntity.packageName)

            val gameConfig = ApiConfig.getSettings()
            if (gameConfig != null && gameEntity.validApkList.size > 1) {
                val excluded = gameConfig.gameDownloadBlackList.any { pkg ->
                    pkg == apkEntity.packageName
                }
                if (excluded) continue
            }

            // Two candidates are looked up on each pass: the normal download record for the game
            // and the virtual-space record for this package.
            val normalDownloadEntity = DownloadManager.getInstance().getEntryForGame(gameEntity)
            downloadEntity = VHelper.findDownloadEntity(gameEntity.gameId, apkEntity.packageName)

            // fixedAsVGame forces virtual mode. From a list, virtual mode holds only in
            // smooth-download mode and only when a virtual record exists or the package is not
            // installed; for example, an installed package with no virtual record gives false.
            // Every other caller gets false.
            useVGame = when {
                fixedAsVGame -> true
                isFromList -> {
                    (downloadEntity != null || !gameInstalled) && gameEntity.isSmoothDownloadMode
                }
                else -> false
            }

            // Without a virtual-space download, fall back to the normal download unless it belongs to the other mode
            if (!useVGame || downloadEntity == null) {
                // The normal record is dropped when it was made for the other mode, and only
                // outside lists: a dual-download vgame record is hidden in normal mode, and a
                // dual-download local record is hidden in virtual mode. In virtual mode with no
                // virtual record, the normal record is used unless it is dual-download local.
                downloadEntity = if (
                    !useVGame && !isFromList && normalDownloadEntity != null && normalDownloadEntity.isDualDownloadVGame() ||
                    useVGame && !isFromList && normalDownloadEntity != null && normalDownloadEntity.isDualDownloadLocal()
                ) {
                    null
                } else {
                    normalDownloadEntity
                }
            }

            // Only the first matching state counts, checked in the order done, pluggable, update.
            // A finished download marks install as needed whatever the other two say.
            downloadEntity?.let {
                when {
                    it.status == DownloadStatus.done -> needInstall = true
                    it.isPluggable -> isPluggable = true
                    it.isUpdate -> needUpdate = true
                }
            }

            // An update reported by InstalledGameManager sets needUpdate even when there is no
            // download record.
            if (InstalledGameManager.hasGameUpdate(gameEntity.gameId, apkEntity.packageName, useVGame)) {
                needUpdate = true
            }

            // An installed package counts as pluggable when it has a ghVersion, its signature is
            // not unverified and its plugin is enabled for pluginLocation. Otherwise it counts as
            // installed only when its gh_id meta-data is absent, equals this game's id, or mirror
            // info is in use, so a package tagged with another game id is neither.
            if (gameInstalled) {
                val collectionId = PackageUtils.getMetaData(context, apkEntity.packageName, "gh_id")
                if (!TextUtils.isEmpty(apkEntity.ghVersion) &&
                    !PackageUtils.isSignatureUnverified(context, apkEntity.packageName) &&
                    pluginLocation != null && apkEntity.isPluginEnabled(pluginLocation)
                ) {
                    isPluggable = true
                } else if (collectionId == null || collectionId == gameEntity.gameId || gameEntity.resolveUseMirrorInfo()) {
                    isInstalled = true
                }
            }

            // isSimulator records whether the simulator app is installed. When this apk's url has
            // a download record and the game names a simulator, an installed simulator marks the
            // game installed; a missing one marks install as needed.
            if (DownloadRecordHelper.isSimulatorGame(gameEntity)) {
                isSimulator = DownloadRecordHelper.isSimulatorInstalled(context)
                if (DownloadRecordHelper.findByUrl(apkEntity.url) != null && gameEntity.simulator != null) {
                    // Throws if the simulator's apk is null, even though simulator was checked.
                    val simulatorApk = gameEntity.simulator!!.apk!!
                    if (PackageUtils.isInstalled(context, simulatorApk.packageName)) {
                        isSimulatorInstalled = true
                        isInstalled = true
                    } else {
                        needInstall = true
                    }
                }
            }
        }

        // When the simulator is present and install is needed, the label is launch, decided before
        // the general priority chain.
        if ((isSimulatorInstalled || isSimulator) && needInstall) {
            return context.getString(R.string.launch)
        }

        // In virtual mode, installed status comes only from the virtual download: a finished
        // download whose package VHelper reports installed shows launch instead of install. Every
        // other case clears isInstalled, so a locally installed copy does not show launch.
        if (useVGame) {
            if (needInstall && downloadEntity != null && VHelper.isPackageInstalledAnywhere(downloadEntity.packageName)) {
                isInstalled = true
                needInstall = false
            } else {
                isInstalled = false
            }
        } else if (gameEntity.isTypeThree && isInstalled && needInstall &&
            downloadEntity != null && !downloadEntity.isUpdate
        ) {
            // For isTypeThree games that are already installed, a finished download that is not an
            // update does not ask for installation again.
            needInstall = false
        }

        var downloadText: String

        // Priority order is install, pluggable, update, launch, demo attempt, smooth, download.
        // Pluggable and update are skipped for simulator games, so such a game falls through to
        // the later labels.
        if (needInstall) {
            downloadText = context.getString(R.string.install)
        } else if (isPluggable && !DownloadRecordHelper.isSimulatorGame(gameEntity)) {
            downloadText = context.getString(R.string.pluggable)
        } else if (needUpdate && !DownloadRecordHelper.isSimulatorGame(gameEntity)) {
            downloadText = context.getString(R.string.update)
        } else if (isInstalled) {
            downloadText = context.getString(R.string.launch)
        } else if ("demo" == gameEntity.downloadStatus) {
            downloadText = context.getString(R.string.attempt)
        } else if (useVGame) {
            downloadText = context.getString(R.string.smooth)
        } else {
            downloadText = context.getString(R.string.download)
        }
        return downloadText
    }

    /**
     * Finds the GameCollectionEntity that contains the given package name and fills its apk list.
     */
    @JvmStatic
    fun findCollectionForPackage(gameEntity: GameEntity, targetPkg: String?): GameCollectionEntity? {
        // The first collection whose packages include targetPkg wins; null is returned when none
        // does.
        for (collection in gameEntity.collection) {
            if (collection.packages.contains(targetPkg)) {
                val apkEntities = mutableListOf<ApkEntity>()

                // Apks follow the collection's package order, one per package; packages with no
                // valid apk are skipped.
                for (pkg in collection.packages) {
                    for (apk in gameEntity.validApkList) {
                        if (pkg == apk.packageName) {
                            apkEntities.add(apk)
                            break
                        }
                    }
                }

                // Each link of this collection becomes a placeholder ApkEntity, inserted at its
                // sort index when that index is inside the list and appended otherwise. With 2
                // apks, sort 1 lands between them and sort 5 goes at the end; each earlier insert
                // shifts the indices seen by later links.
                gameEntity.apkLink?.forEach { apkLink ->
                    if (apkLink.collection == collection.id) {
                        val extendApk = ApkEntity()
                        extendApk.apkLink = apkLink
                        if (apkEntities.size > apkLink.sort) {
                            apkEntities.add(apkLink.sort, extendApk)
                        } else {
                            apkEntities.add(extendApk)
                        }
                    }
                }

                // The collection itself is mutated and returned, so every holder of that
                // collection sees the filled list.
                collection.saveApkEntity = apkEntities
                return collection
            }
        }
        return null
    }

    /**
     * Computes the download button's status text in the background and applies it on the UI
     * executor, using the plugin style when the game is pluggable.
     */
    fun refreshButton(
        context: Context,
        gameEntity: GameEntity,
        downloadBtn: DownloadButton,
        location: PluginLocation?
    ) {
        // The label lookup blocks, so it runs on the IO executor, and the button is touched only
        // on the UI executor. The call passes isFromList true and fixedAsVGame false.
        AppExecutors.ioExecutor.execute {
            val buttonText = getDownloadStatusText(context, gameEntity, true, false, location)
            AppExecutors.uiExecutor.execute {
                downloadBtn.setText(buttonText)
                // A pluggable state is detected by comparing the label with the pluggable string.
                // The text then becomes up to three leading characters of pluginDesc followed by
                // 化; for example, "ABCDE" gives "ABC化" and an empty pluginDesc gives "化".
                if (context.getString(R.string.pluggable) == buttonText) {
                    downloadBtn.buttonStyle = DownloadButton.ButtonStyle.PLUGIN
                    var pluginDesc = gameEntity.pluginDesc.orEmpty()
                    if (pluginDesc.length > 3) {
                        pluginDesc = pluginDesc.substring(0, 3)
                    }
                    downloadBtn.setText("${pluginDesc}化")
                } else {
                    downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                }
            }
        }
    }

    /**
     * For a game with a single apk: true in button mode 2; in mode 3 it depends on whether the
     * package is installed and whether a virtual-space download exists.
     */
    @JvmStatic
    fun canLaunch(gameEntity: GameEntity): Boolean {
        // Only single-apk games can launch; any other apk count, or a mode other than 2 or 3,
        // returns false.
        if (gameEntity.validApkList.size == 1) {
            when (gameEntity.gameDownloadButtonMode) {
                // In mode 3, an installed package with a virtual download follows smooth mode. An
                // uninstalled one launches when a virtual download exists or smooth mode is on. An
                // installed one with no virtual download returns false.
                3 -> {
                    val packageName = gameEntity.validApkList.first().packageName
                    val isInstalled = InstalledGameManager.isInstalledPackage(packageName)
                    val downloadEntity = VHelper.findDownloadEntity(gameEntity.gameId, packageName)
                    return if (isInstalled && downloadEntity != null) {
                        gameEntity.isSmoothDownloadMode
                    } else if (!isInstalled) {
                        downloadEntity != null || gameEntity.isSmoothDownloadMode
                    } else {
                        false
                    }
                }
                2 -> return true
                1 -> return false
            }
        }
        return false
    }

    /**
     * Builds a GameUpdateEntity from a GameEntity + ApkEntity.
     */
    fun buildGameUpdateEntity(gameEntity: GameEntity, apkEntity: ApkEntity): GameUpdateEntity {
        val gameUpdateEntity = GameUpdateEntity()
        gameUpdateEntity.id = gameEntity.gameId
        gameUpdateEntity.icon = gameEntity.icon
        gameUpdateEntity.rawIcon = gameEntity.rawIcon
        gameUpdateEntity.iconSubscript = gameEntity.iconSubscript
        gameUpdateEntity.iconFloat = gameEntity.iconFloat
        gameUpdateEntity.name = gameEntity.displayName
        gameUpdateEntity.packageName = apkEntity.packageName
        gameUpdateEntity.size = apkEntity.size
        gameUpdateEntity.version = apkEntity.version
        gameUpdateEntity.ghVersion = apkEntity.ghVersion
        gameUpdateEntity.url = apkEntity.url
        gameUpdateEntity.platform = apkEntity.platformOrDefault
        gameUpdateEntity.etag = apkEntity.etag
        // The record is marked pluggable regardless of the apk's state.
        gameUpdateEntity.isPluggable = true
        gameUpdateEntity.tagStyle = gameEntity.tagStyle
        gameUpdateEntity.brief = gameEntity.brief
        gameUpdateEntity.plugin = apkEntity.plugin
        gameUpdateEntity.download = gameEntity.download
        gameUpdateEntity.indexPlugin = gameEntity.indexPlugin ?: ""
        gameUpdateEntity.pluginDesc = gameEntity.pluginDesc ?: ""
        gameUpdateEntity.format = apkEntity.format
        // currentVersion is the version installed on the device, while version is the apk's.
        gameUpdateEntity.currentVersion = PackageUtils.getVersionName(apkEntity.packageName)
        gameUpdateEntity.category = gameEntity.category

        // pluggableCollection stays unset when no collection holds the package.
        val collectionEntity = findCollectionForPackage(gameEntity, apkEntity.packageName)
        if (collectionEntity != null) {
            gameUpdateEntity.pluggableCollection = collectionEntity
        }

        return gameUpdateEntity
    }

    /**
     * Removes from [rawList], in place, every game whose id also appears in [sourceList].
     */
    fun excludeInstalled(
        sourceList: List<GameEntity>?,
        rawList: MutableList<GameEntity>?
    ): MutableList<GameEntity>? {
        // Null or empty inputs return rawList unchanged, possibly null.
        if (sourceList != null && sourceList.isNotEmpty() && rawList != null && rawList.isNotEmpty()) {
            var i = 0
            while (i < rawList.size) {
                val gameId = rawList[i].gameId
                for (excludeEntity in sourceList) {
                    if (gameId == excludeEntity.gameId) {
                        // Decrementing i after a removal makes the i++ below revisit the same
                        // index, which now holds the next element. For example, removing index 2
                        // of 5 keeps i at 2 for the shifted item.
                        rawList.removeAt(i)
                        i--
                        break
                    }
                }
                i++
            }
        }
        return rawList
    }
}
