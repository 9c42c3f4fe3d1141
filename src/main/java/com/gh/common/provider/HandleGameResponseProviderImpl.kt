/*
 * Post-processes a response list. Game lists are filtered by region, then each entry is given its
 * download entries, an optional welcome dialog and apk filtering. Any other list is returned
 * unchanged.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IHandleGameResponseProvider
import com.gh.gamecenter.feature.entity.GameEntity

import app.analytics.countOccurrences

import app.region.RegionFilter

import app.platform.GameApkFilter

import app.download3.DownloadManager

/**
 * [RegionFilter] 暴露服务
 */
@Route(path = "/services/handleGameResponse", name = "处理游戏类型返回")
class HandleGameResponseProviderImpl : IHandleGameResponseProvider {
    override fun init(context: Context?) {}

    override fun handleGameResponse(response: List<Any>, entrance: String): List<Any> {
        // Only the first element decides whether the list is treated as games, and an empty list
        // is returned as it came.
        if (response.isNotEmpty() && response[0] is GameEntity) {
            val list = RegionFilter.filterGameEntities(response as List<GameEntity>)
            if (list.isNotEmpty()) {
                list.forEach { entity ->
                    entity.entryMap = DownloadManager.getInstance().getEntriesByName(entity.displayName)
                    // The welcome dialog loads only for 启动弹窗 entrances with at most one + as
                    // counted by countOccurrences; for example, one + qualifies and two do not.
                    if (entrance.contains("(启动弹窗)") && entrance.countOccurrences("+") <= 1) {
                        entity.loadWelcomeDialog()
                    }
                    GameApkFilter.filterUninstalledApks(entity)
                }
            }
            return list
        }
        return response
    }
}
