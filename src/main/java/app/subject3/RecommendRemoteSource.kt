/*
 * Fetches recommended mini-game lists from the WGameCPM API and turns them into GameEntity lists.
 * Both fetch methods build the same request: a head map of device identifiers read from DeviceInfo
 * and a body with a zero-based page and a page size, sent as JSON through toJsonRequestBody. A
 * response with ret 0 is mapped item by item into GameEntity entries, and any other ret yields an
 * empty list instead of an error.
 */
package app.subject3

import app.analytics.toJsonRequestBody
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.retrofit.WGameCPMApiService
import com.gh.gamecenter.retrofit.RetrofitManager
import app.device.DeviceInfo
import io.reactivex.Single

/**
 * The API service defaults to the shared RetrofitManager instance's wGameCPMApi; a constructor
 * argument replaces it.
 */
class RecommendRemoteSource(private val api: WGameCPMApiService = RetrofitManager.getInstance().wGameCPMApi) {

    /**
     * Callers pass one-based pages, so page 1 is sent as 0. Network failures are not caught by the
     * map step and still reach the subscriber as errors.
     */
    fun fetchEditorRecommend(page: Int, pageSize: Int = 10): Single<List<GameEntity>> {
        val meta = DeviceInfo.getDeviceMeta()
        // Null oaid, manufacturer or model values become empty strings, so every head key is
        // present in each request.
        val head = mapOf(
            "busiAppid" to "YOUR_BUSI_APP_ID",
            "oaid" to (meta.oaid ?: ""),
            "manufacturer" to (meta.manufacturer ?: ""),
            "mode" to (meta.model ?: ""),
            "androidId" to DeviceInfo.getAndroidId(),
            "imei" to DeviceInfo.getImei()
        )
        // Example: page = 3 with the default pageSize gives body {page: 2, pageSize: 10}.
        val body = mapOf("page" to page - 1, "pageSize" to pageSize)
        val map = mapOf(
            "head" to head,
            "body" to body
        )
        return api.getEditorRecommendList(map.toJsonRequestBody())
            .map { entity ->
                if (entity.ret == 0) {
                    entity.appInfoList.map { item ->
                        //添加tag
                        val tags = arrayListOf(
                            TagStyleEntity(name = item.categoryName),
                            TagStyleEntity(name = item.subcategoryName)
                        )
                        // Each app becomes a mini-game entry of type "wechat_cpm"; category and
                        // subcategory become its two tags.
                        GameEntity(
                            name = item.appName,
                            icon = item.logo,
                            brief = item.briefIntro,
                            type = "wechat_cpm",
                            miniGameType = "wechat_cpm",
                            miniGameAppId = item.appID,
                            miniGameAppPath = item.wechatAppPath,
                            miniGameUid = item.userName,
                            miniGameExtData = item.extData,
                            miniGameRecommendId = item.recommendID,
                            tagStyle = tags
                        )
                    }.toMutableList()
                } else {
                    // A nonzero ret produces a successful empty list, so callers see it the same
                    // way as a page with no games.
                    ArrayList()
                }
            }
    }

    /**
     * Sends the same request as fetchEditorRecommend to getUserRecommendList; page defaults to 1,
     * which is sent as 0.
     */
    fun fetchUserRecommend(page: Int = 1, pageSize: Int = 10): Single<List<GameEntity>> {
        val meta = DeviceInfo.getDeviceMeta()
        val head = mapOf(
            "busiAppid" to "YOUR_BUSI_APP_ID",
            "oaid" to (meta.oaid ?: ""),
            "manufacturer" to (meta.manufacturer ?: ""),
            "mode" to (meta.model ?: ""),
            "androidId" to DeviceInfo.getAndroidId(),
            "imei" to DeviceInfo.getImei()
        )
        val body = mapOf("page" to page - 1, "pageSize" to pageSize)
        val map = mapOf(
            "head" to head,
            "body" to body
        )
        return api.getUserRecommendList(map.toJsonRequestBody())
            .map { entity ->
                if (entity.ret == 0) {
                    entity.appInfoList.map { item ->
                        //添加tag
                        val tags = arrayListOf(
                            TagStyleEntity(name = item.categoryName),
                            TagStyleEntity(name = item.subcategoryName)
                        )
                        // The fields and the two category tags map exactly as in the editor list.
                        GameEntity(
                            name = item.appName,
                            icon = item.logo,
                            brief = item.briefIntro,
                            type = "wechat_cpm",
                            miniGameType = "wechat_cpm",
                            miniGameAppId = item.appID,
                            miniGameAppPath = item.wechatAppPath,
                            miniGameUid = item.userName,
                            miniGameExtData = item.extData,
                            miniGameRecommendId = item.recommendID,
                            tagStyle = tags
                        )
                    }.toMutableList()
                } else {
                    ArrayList()
                }
            }
    }

}
