/*
 * Keeps region-dependent game settings in process-wide state and answers lookups against them. On
 * its first pass, showAppNameToast applies the RegionSetting cached in SettingsStore. It then
 * requests a fresh setting from the API on the io scheduler: success applies and caches it, while
 * failure reapplies the cache and writes a failure flag. applySettings replaces every field
 * together, and the filter, mirror, H5 and special-download lookups read whatever was last
 * applied. A null field reads as "not found", and the sets start empty, so nothing is filtered
 * before settings arrive.
 */
package app.region

import android.annotation.SuppressLint
import app.analytics.runIfNotDebounced
import app.util2.JsonUtils
import app.util2.SettingsStore
import com.gh.gamecenter.R
import com.gh.common.filter.RegionSetting
import com.gh.common.filter.RegionSetting.ChannelControl
import com.gh.common.filter.RegionSetting.GameH5Download
import com.gh.common.filter.RegionSetting.GameSpecialDownloadInfo
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.IpInfo
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal object RegionFilter {
    const val regionSettingKey = "region_setting"
    const val regionSettingFailureKey = "region_setting_failure"

    /**
     * Cleared only by the first pass of showAppNameToast, so the cached setting is read at most
     * once per process.
     */
    private var needsRefresh = true

    /**
     * Ids to hide. filterGameEntities, filterSimpleGames and isFilteredGame all read it, and treat
     * null the same as empty.
     */
    private var filterGameIdSet: HashSet<String>? = HashSet()
    private var mirrorGameIdSet: HashSet<String>? = HashSet()
    /**
     * Checked after mirrorGameIdSet, so an id in both sets reports status 1.
     */
    private var mirrorGameIdSet2: HashSet<String>? = HashSet()

    private var gameH5DownloadList: List<GameH5Download>? = emptyList()
    private var gameSpecialDownloadInfoList: List<GameSpecialDownloadInfo>? = emptyList()

    var ipInfo: IpInfo? = null
        private set

    private var channelControl : ChannelControl? = null

    /**
     * Runs filterGameEntities and passes on the same list object it received.
     */
    @JvmField
    var gameEntityFilter : Function<MutableList<GameEntity>, MutableList<GameEntity>> =
        Function<MutableList<GameEntity>, MutableList<GameEntity>> { list ->
            filterGameEntities(list)
            list
        }

    @JvmStatic
    fun filterGameEntities(entities: List<GameEntity>?) : ArrayList<GameEntity> {
        if (entities == null) {
            return arrayListOf()
        } else {
            // With no ids to hide, an ArrayList is returned as is with no copy; other list types
            // still fall through and are copied.
            if (filterGameIdSet.isNullOrEmpty() && entities is ArrayList<GameEntity>) {
                return entities
            }
            // An ArrayList is filtered in place, so the caller's list loses entries. For example,
            // ids {"a"} turn [a, b] into [b], and the same instance is returned.
            val result = if (entities is ArrayList<GameEntity>) entities else ArrayList(entities)
            result.removeAll(GameEntityFilter)
            return result
        }
    }

    object GameEntityFilter: (GameEntity) -> Boolean {
        override fun invoke(entity: GameEntity): Boolean {
            // A null set makes this return false, so every entity is kept.
            return RegionFilter.filterGameIdSet?.contains(entity.gameId) ?: false
        }

    }

    @JvmStatic
    fun filterSimpleGames(entities: MutableList<SimpleGame>?) : ArrayList<SimpleGame> {
        if (entities == null) {
            return arrayListOf()
        } else {
            if (filterGameIdSet.isNullOrEmpty() && entities is ArrayList<SimpleGame>) {
                return entities
            }

            val result = if (entities is ArrayList<SimpleGame>) entities else ArrayList(entities)
            result.removeAll(SimpleGameFilter)
            return result
        }
    }

    object SimpleGameFilter : (SimpleGame) -> Boolean {
        override fun invoke(game: SimpleGame): Boolean {
            return RegionFilter.filterGameIdSet?.contains(game.id) ?: false
        }

    }

    @JvmStatic
    fun findH5Download(gameId: String): GameH5Download? {
        // If several entries share a gameId, the first one wins; a null list yields null.
        return gameH5DownloadList?.firstOrNull { it.gameId == gameId }
    }

    @JvmStatic
    fun findSpecialDownload(gameId: String): GameSpecialDownloadInfo? {
        return gameSpecialDownloadInfoList?.firstOrNull { it.gameId == gameId }
    }

    // 首次调用时先应用本地缓存的地区设置，再从服务器刷新
    @JvmStatic
    @SuppressLint("CheckResult")
    fun showAppNameToast() {
        runIfNotDebounced(R.string.app_name, 5000) {
            // The cache is applied before the request so that lookups have the last known values
            // while it is in flight.
            if (needsRefresh) {
                SettingsStore.getString(regionSettingKey)?.let {
                    val cachedRegionSetting = try {
                        JsonUtils.getGson().fromJson<RegionSetting>(it, object: TypeToken<RegionSetting>(){}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    cachedRegionSetting?.let { cachedSetting ->
                        applySettings(cachedSetting)
                    }
                }
                // Set even when there is no cache or it fails to parse, so the cache is not
                // retried.
                needsRefresh = false
            }

            // Reached on every pass, not just the first, so each call that gets here issues a new
            // request.
            RetrofitManager.getInstance().api.getRegionSetting(HaloApp.getInstance().channel)
                .subscribeOn(Schedulers.io())
                .subscribe(object: BiResponse<RegionSetting>(){
                    override fun onSuccess(data: RegionSetting) {
                        applySettings(data)
                        // Stored after it is applied; the next start and onFailure read this
                        // value.
                        SettingsStore.putString(regionSettingKey, JsonUtils.toJson(data))
                    }

                    override fun onFailure(exception: Exception) {
                        // With no cache, the state from before the call stays in place.
                        SettingsStore.getString(regionSettingKey)?.let {
                            val regionSetting = try {
                                JsonUtils.getGson().fromJson<RegionSetting>(it, object: TypeToken<RegionSetting>(){}.type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            regionSetting?.let { setting ->
                                applySettings(setting)
                            }
                        }
                        // Written on every failure; this object only ever writes true.
                        SettingsStore.putBoolean(regionSettingFailureKey, true)
                    }
                })
        }
    }

    @JvmStatic
    fun isFilteredGame(gameId: String?): Boolean {
        return filterGameIdSet?.contains(gameId) ?: false
    }

    @JvmStatic
    fun isMirrorGame(gameId: String): Boolean {
        // Either set counts, unlike getMirrorStatus, which tells the two sets apart.
        return mirrorGameIdSet?.contains(gameId) == true || mirrorGameIdSet2?.contains(gameId) == true
    }

    fun isSpecialDownloadGame(gameId: String): Boolean {
        return gameSpecialDownloadInfoList?.any { it.gameId == gameId } == true
    }

    fun isRecentlyInstalled(): Boolean {
        val initialTime: Long = SettingsStore.getLong("initial_usage_time", 0)
        // The window is 86,400,000 ms (24 h). A stored 0 means no time was recorded and yields
        // false; a time stored 1,000 ms ago yields true.
        return initialTime != 0L && System.currentTimeMillis() - initialTime <= 24 * 60 * 60 * 1000L
    }

    fun isCategoryControlled(category: String): Boolean {
        // All three must hold, and a null channelControl fails the first check.
        return channelControl?.effect == true &&
                isRecentlyInstalled() &&
                channelControl?.gameCategory == category
    }

    fun getMirrorStatus(gameId: String): Int {
        return when {
            mirrorGameIdSet?.contains(gameId) == true -> 1
            mirrorGameIdSet2?.contains(gameId) == true -> 2
            else -> -1
        }
    }

    /**
     * Overwrites every field wholesale, so null values in the new setting replace older data
     * rather than being merged with it.
     */
    private fun applySettings(regionSetting: RegionSetting) {
        filterGameIdSet = regionSetting.filterGameIdSet
        mirrorGameIdSet = regionSetting.mirrorGameIdSet
        mirrorGameIdSet2 = regionSetting.mirrorGameIdSet2
        channelControl = regionSetting.channelControl
        gameH5DownloadList = regionSetting.gameH5DownloadList
        gameSpecialDownloadInfoList = regionSetting.gameSpecialDownloadInfoList
        ipInfo = regionSetting.ipInfo
    }
}
