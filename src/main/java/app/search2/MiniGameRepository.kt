/*
 * Passes mini-game calls straight to the API service. Each method forwards its arguments unchanged
 * and returns the service's Single without subscribing, so the caller picks the schedulers and
 * handles the result.
 */
package app.search2

import app.api.ApiService2
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Single

/**
 * By default the service comes from the shared Retrofit manager's new API.
 */
class MiniGameRepository(val apiService: ApiService2 = RetrofitManager.getInstance().newApi) {
    fun getRecentPlayedMiniGames(gameType: String): Single<List<GameEntity>> = apiService.getRecentlyPlayedGames(gameType)

    fun postQqGamePlay(qqAppId: String, userId: String): Single<ResponseBody> = apiService.postQqMiniUser(qqAppId, userId)

    fun postWechatGamePlay(wechatAppId: String, gid: String): Single<ResponseBody> = apiService.postWechatGameUser(wechatAppId, gid)
}
