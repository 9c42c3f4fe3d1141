/*
 * Decides whether a recommendation popup should appear for a game, and records when it was shown.
 * findPopup filters the popups by download status text, package size and installed-package rules.
 * It then passes only the first match to shouldShow, which checks how often the popup may appear
 * against records kept in SettingsStore under "recommend_popup". recordShown writes to that same
 * record list, so the next call to shouldShow is limited by it.
 */
package app.analytics3

import app.util2.DateUtils
import app.util2.JsonUtils
import app.util2.SettingsStore
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.entity.RecommendRecord
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.fenrovio.assistant.HaloApp
import com.google.gson.reflect.TypeToken
import reserve.DeviceRemindDialog

object RecommendPopupHelper {

    /**
     * 判断弹窗是否可以展示（纯规则判断，不含包名匹配）
     */
    fun shouldShow(entity: RecommendPopupEntity): Boolean {
        // plan picks the frequency rule; times matters only for "count".
        val noticeType = entity.notice.plan
        val noticeCount = entity.notice.times

        val json = SettingsStore.getString("recommend_popup")
        val listType = object : TypeToken<ArrayList<RecommendRecord>>() {}.type
        // If nothing is stored yet, Gson returns null, and every rule below then treats the popup
        // as never shown.
        val records = JsonUtils.getGson().fromJson<ArrayList<RecommendRecord>>(json, listType)
        val record = records?.find { it.popupId == entity.id }

        // A missing record gives showTime 0, which is neither today nor this week, so it is shown.
        // For "count" with times 3, a stored count of 2 allows showing and 3 blocks it. An unknown
        // plan always allows showing.
        return when (noticeType) {
            "daily" -> !DateUtils.isToday(record?.showTime ?: 0L)
            "weekly" -> !DateUtils.isSameWeek(record?.showTime ?: 0L)
            "once" -> record == null
            "count" -> (record?.count ?: 0) < noticeCount
            else -> true
        }
    }

    /**
     * 检查游戏匹配的弹窗：按下载状态文案、安装包大小及已安装包范围筛选，
     * 首个匹配的弹窗再经过频率控制（每天/每周/只弹一次/最多N次）判断
     */
    fun findPopup(
        gameEntity: GameEntity?,
        popups: ArrayList<RecommendPopupEntity>?
    ): RecommendPopupEntity? {
        if (gameEntity == null || popups.isNullOrEmpty()) return null

        if (DeviceRemindDialog.checkRemindCondition(gameEntity).first) return null

        // APK 数量判断: 0 个或大于等于 2 个不弹窗
        if (gameEntity.validApkList.isEmpty() || gameEntity.validApkList.size > 1) return null

        val downloadText = DownloadStatusHelper.getDownloadStatusText(HaloApp.getInstance(),  gameEntity, false, false, PluginLocation.only_game)


        // 1. 按下载状态文案、安装包大小及已安装包范围过滤
        val matchedByPackage = mutableListOf<RecommendPopupEntity>()
        for (popup in popups) {
              if (!popup.recommendPackage.downloadTypeNames.contains(downloadText)) continue

            val makeMh = popup.recommendPackage.minSize
            val latestApk = gameEntity.validApkList.firstOrNull() ?: continue
            // Drops the last two characters as the unit before parsing, so "125.5MB" gives 125.5.
            // That number is then compared with minSize.
            val gameVersion = latestApk.size?.let { it.substring(0, it.length - 2).toFloat() } ?: continue
            if (gameVersion < makeMh) continue

            val range = popup.recommendPackage.nameRule
            val matchBlocks = popup.recommendPackage.details

            // 获取已安装的包名列表
            val installedPkgs = InstalledPackageFilter.getInstalledPackages(HaloApp.getInstance(), 0)

            // "installed" needs every block to contain at least one installed package, with names
            // in a block separated by "、"; "uninstalled" needs no block to contain one. For
            // example, with details ["a、b","c"] and only b installed, both rules fail.
            val packageMatched = when (range) {
                "installed" -> matchBlocks.all { block ->
                    block.split("、").any { pkg -> pkg in installedPkgs }
                }

                "uninstalled" -> matchBlocks.none { block ->
                    block.split("、").any { pkg -> pkg in installedPkgs }
                }

                else -> true
            }

            if (packageMatched) {
                matchedByPackage.add(popup)
            }
        }

        // 2. 仅对首个匹配的弹窗做频率控制判断
        if (matchedByPackage.isNotEmpty()) {
            // If the first match fails its frequency check, the result is null even when a later
            // match would pass.
            val popup = matchedByPackage[0]
            if (shouldShow(popup)) {
                return popup
            }
        }

        return null
    }

    /**
     * 记录弹窗展示，更新本地保存的展示记录
     */
    fun recordShown(popup: RecommendPopupEntity) {
        val noticeType = popup.notice.plan
        val json = SettingsStore.getString("recommend_popup")
        val listType = object : TypeToken<ArrayList<RecommendRecord>>() {}.type
        val records = JsonUtils.getGson().fromJson<ArrayList<RecommendRecord>>(json, listType) ?: ArrayList()

        val existing = records.find { it.popupId == popup.id }
        // A new record starts with count 1. For an existing one, the count rises only under the
        // "count" plan, while showTime is always refreshed.
        if (existing == null) {
            records.add(RecommendRecord(popup.id, System.currentTimeMillis(), 1))
        } else {
            if (noticeType == "count") {
                existing.count++
            }
            existing.showTime = System.currentTimeMillis()
        }

        SettingsStore.putString("recommend_popup", JsonUtils.toJson(records))
    }

}
