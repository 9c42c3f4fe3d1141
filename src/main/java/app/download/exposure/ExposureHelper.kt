/*
 * Classifies a download by install state and builds exposure events for download start and
 * completion. resolveDownloadType picks a DownloadType, and callers pass it into
 * createDownloadExposure or createDownloadCompleteExposure. Each of these copies the game, stamps
 * the platform and type, carries over the source and trace of a prior event and adds the current
 * real-name code. It then tracks the event and flushes at once through ExposureManager. Completion
 * reports share recentGameIds across calls to drop repeats for recent games. decorateGameList
 * separately stamps list position and container info onto games.
 */
package app.download.exposure

import android.text.TextUtils
import app.analytics.BoundedLinkedSet
import app.analytics3.PackageUtils
import app.analytics3.RealNameHelper
import app.installed2.InstalledGameManager
import app.util2.JsonUtils
import app.version.VersionComparator
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import event.EventType

object ExposureHelper {
    /**
     * toString() of these cases is written into the payload, so renaming a case changes the
     * reported value.
     */
    enum class DownloadType {
        DOWNLOAD, UPDATE, PLUGIN_UPDATE, PLUGIN_DOWNLOAD, FUN_DOWNLOAD, FUN_UPDATE
    }

    /**
     * Process-wide state with a capacity of three, shared by all completion calls; nothing here
     * clears it.
     */
    private val recentGameIds = BoundedLinkedSet<String>(3)

    /**
     * Reached only for a launchable package. An unverified signature defers to resolveUpdateType.
     * Otherwise an empty ghVersion means UPDATE and a non-empty one means PLUGIN_DOWNLOAD.
     */
    private fun resolveApkDownloadType(apk: ApkEntity, gameId: String): DownloadType {
        val context = HaloApp.getInstance().application
        return if (PackageUtils.isSignatureUnverified(context, apk.packageName)) {
            resolveUpdateType(apk, gameId)
        } else {
            when {
                TextUtils.isEmpty(apk.ghVersion) -> DownloadType.UPDATE
                else -> DownloadType.PLUGIN_DOWNLOAD
            }
        }
    }

    /**
     * The order of checks matters: an available plugin update wins first. Next the apk version is
     * compared with the installed version name, e.g. 2.1 over 2.0 gives UPDATE. An equal or lower
     * version gives DOWNLOAD.
     */
    private fun resolveUpdateType(apk: ApkEntity, gameId: String): DownloadType {
        return when {
            PackageUtils.isUpdateAvailable(apk, gameId) -> DownloadType.PLUGIN_UPDATE
            VersionComparator(apk.version).isHigherThan(PackageUtils.getVersionName(apk.packageName)) -> DownloadType.UPDATE
            else -> DownloadType.DOWNLOAD
        }
    }

    private fun resolveFunDownloadType(apk: ApkEntity, gameId: String): DownloadType {
        return if (InstalledGameManager.hasGameUpdate(gameId, apk.packageName, true)) DownloadType.FUN_UPDATE else DownloadType.FUN_DOWNLOAD
    }

    /**
     * Returns null for an empty game id or a recently reported trace game id. Otherwise the
     * returned event has already been tracked and flushed. host, path and redirectedUrlList
     * default to "unknown".
     */
    fun createDownloadCompleteExposure(
        game: GameEntity,
        platform: String?,
        exposureTrace: String?,
        speed: Long,
        host: String? = "unknown",
        path: String? = "unknown",
        redirectedUrlList: String? = "unknown",
        downloadType: DownloadType
    ): ExposureEvent? {
        val copyGame = game.copyWithChanges()
        copyGame.platform = platform
        copyGame.downloadCompleteType = downloadType.toString()
        // Malformed trace JSON is logged and treated as no trace, so the event is still built with
        // an empty source.
        val trace = exposureTrace?.let {
            try {
                JsonUtils.getGson().fromJson<ExposureEvent>(
                    it,
                    object :
                        TypeToken<ExposureEvent>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (TextUtils.isEmpty(game.gameId)) return null
        // A trace whose payload game id was among the last three game ids recorded is dropped, so a
        // repeated completion report for a recent game emits nothing.
        if (recentGameIds.contains(trace?.payload?.gameId)) return null
        // The id is recorded only after the check, so the first completion for a game goes through
        // and marks it; traces without a game id are never recorded.
        trace?.payload?.gameId?.let { recentGameIds.add(it) }
        val event = ExposureEvent.create(
            copyGame,
            trace?.source ?: arrayListOf(),
            EventTraceSplitter.splitTrace(trace),
            EventType.DOWNLOAD_COMPLETE
        )
        event.payload.apply {
            this.certification = RealNameHelper.currentCode
            this.host = host
            this.path = path
            this.redirectedUrlList = redirectedUrlList
            this.speed = speed
        }
        ExposureManager.trackEvent(event)
        ExposureManager.flush(true)
        return event
    }

    /**
     * isVGame takes precedence over install state. A package that cannot be launched is reported
     * as DOWNLOAD whatever its version.
     */
    @JvmStatic
    fun resolveDownloadType(
        apk: ApkEntity,
        gameId: String,
        isVGame: Boolean
    ): DownloadType {
        return when {
            isVGame -> resolveFunDownloadType(apk, gameId)
            PackageUtils.canLaunch(
                HaloApp.getInstance().application,
                apk.packageName
            ) -> resolveApkDownloadType(apk, gameId)
            else -> DownloadType.DOWNLOAD
        }
    }

    /**
     * Always returns the event, but it is tracked and flushed only when the game id is non-empty.
     */
    @JvmStatic
    fun createDownloadExposure(
        game: GameEntity,
        platform: String?,
        exposureEvent: ExposureEvent?,
        downloadType: DownloadType
    ): ExposureEvent {
        val copyGame = game.copyWithChanges()
        // For ids joined with ':' only the last part is reported
        copyGame.id =
            if (game.gameId.contains(":")) game.gameId.split(":")
                .toTypedArray()
                .lastOrNull() ?: "" else game.gameId
        if (exposureEvent == null) {
            copyGame.resetExposureInfo()
        }
        val validApkList = game.validApkList
        val gameVersionInDownload = validApkList.getOrNull(0)
        // Uses the first valid apk's version; an empty list falls back to gameVersion.
        copyGame.gameVersion = gameVersionInDownload?.version ?: copyGame.gameVersion
        copyGame.platform = platform
        copyGame.downloadType = downloadType.toString()
        val event = ExposureEvent.create(
            copyGame,
            exposureEvent?.source ?: arrayListOf(),
            EventTraceSplitter.splitTrace(exposureEvent),
            EventType.DOWNLOAD
        )
        event.payload.apply {
            this.certification = RealNameHelper.currentCode
        }
        // The event is still returned to the caller when the game id is empty, only the sending is
        // skipped.
        if (!TextUtils.isEmpty(game.gameId)) {
            ExposureManager.trackEvent(event)
            ExposureManager.flush(true)
        }
        return event
    }

    /**
     * Mutates the games in place: sequence is the zero-based index, so a list of three gets 0, 1
     * and 2. Every game gets the same subject and container values, and a null list is left alone.
     */
    @JvmStatic
    fun decorateGameList(
        data: List<GameEntity>?,
        subjectId: String? = null,
        recommendId: String? = null,
        recommendType: String? = null
    ) {
        var position = 0
        data?.forEach {
            it.apply {
                this.sequence = position
                this.subjectId = subjectId
                containerId = recommendId
                containerType = recommendType
                position++
            }
        }
    }
}
