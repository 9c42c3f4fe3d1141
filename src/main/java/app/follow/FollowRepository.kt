/*
 * Wraps ApiService2 calls for the current account's followed list, follow top operations and
 * cancelFollowTip, each keyed by the user id from AccountManager; the first two also send the app
 * version name and channel.
 */
package app.follow

import app.analytics.toJsonRequestBodyObject
import app.analytics3.PackageUtils
import app.api.ApiService2
import app.user.AccountManager
import com.gh.gamecenter.entity.FollowOperateTopRequest
import com.fenrovio.assistant.HaloApp
import follow.feed.AllFollowedNormalItem
import io.reactivex.Single
import okhttp3.ResponseBody

class FollowRepository(private val apiService: ApiService2) {
    fun getMyFollowed(pageNo: Int): Single<List<AllFollowedNormalItem>> {
        return apiService.getMyFollowUsers(AccountManager.getInstance().userId, PackageUtils.getAppVersionName(), HaloApp.getInstance().channel, pageNo, true, emptyMap()).map {
            it.map {
                AllFollowedNormalItem(it, it.isTopOn())
            }
        }
    }

    fun operateTop(tops: List<FollowOperateTopRequest>): Single<ResponseBody> {
        // The list is nested under a "top" key before being serialized into a JSON request body.
        val body = mapOf("top" to tops).toJsonRequestBodyObject()
        return apiService.operateFollowTop(AccountManager.getInstance().userId, PackageUtils.getAppVersionName(), HaloApp.getInstance().channel, body)
    }

    fun operateFollow(type: String, typeId: String) =
        apiService.cancelFollowTip(AccountManager.getInstance().userId, type, typeId)
}
