package app.splash

import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.AdConfig

/**
 * Takes the ad spaces the server returns for a search keyword as the current ad configs.
 */
class AdsListObserver(private val keyword: String, private val callback: (() -> Unit)?) : BiResponse<ArrayList<AdConfig>>() {
    override fun onSuccess(data: ArrayList<AdConfig>) {
        SplashAdManager.searchKeyword = keyword
        SplashAdManager.updateAdConfigs(data)
        callback?.invoke()
    }

    // Without an answer there are no ads to place, but the search results waiting on this call
    // still have to be shown.
    override fun onFailure(exception: Exception) {
        callback?.invoke()
    }
}
