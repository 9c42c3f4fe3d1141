/*
 * Loads the games of one ad space a single time, when the ViewModel is created, and publishes them
 * through entities. The request asks for page 1, sized by the owner ad's game id list. Results
 * pass a region filter, are reordered by RandomUtils and tagged with the ad's ids. A failure
 * publishes an empty list. The nested factory supplies the AdConfig.
 */
package app.banner.ad

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.flowableIoToMainTransformer
import app.api.ApiService2
import app.region.RegionFilter
import app.util2.RandomUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.AdConfig
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import java.io.IOException

class BannerAdViewModel(application: Application, private val mAdConfig: AdConfig) : AndroidViewModel(application) {
    private val api: ApiService2 = RetrofitManager.getInstance().getNewApi()
    val entities: MutableLiveData<List<GameEntity>> = MutableLiveData()

    init {
        loadAds()
    }

    @SuppressLint("CheckResult")
    private fun loadAds() {
        // Page size is the number of configured game ids, or 20 when ownerAd, adSource or gamesIds
        // is null; five ids send "1,5".
        val offset = mAdConfig.ownerAd?.adSource?.gamesIds?.size ?: 20
        val adsSpaceCodeId = mAdConfig.ownerAd?.id
        // code_id is null when ownerAd is null.
        val params = mapOf("page" to "1,$offset", "code_id" to adsSpaceCodeId)
        api.getAdSpaceGames(mAdConfig.id, params).compose(flowableIoToMainTransformer()).subscribe(object : BiResponse<List<GameEntity>>() {
            override fun onSuccess(data: List<GameEntity>) {
                val filtered = RegionFilter.filterGameEntities(data)
                val output = mutableListOf<GameEntity>()
                if (filtered.isNotEmpty()) {
                    // Both arguments are filtered.size, and each returned index is read from
                    // filtered in the order returned.
                    val indexes = RandomUtils.pickUniqueRandoms(filtered.size, filtered.size)
                    indexes.forEach { i ->
                        val gameAdEntity: GameEntity = filtered[i]
                        // Mutates the returned entities so later reporting can read the ad space
                        // and source ids; isAdIconActive falls back to false.
                        gameAdEntity.isAdIconActive = mAdConfig.ownerAd?.adSource?.adIconActive ?: false
                        gameAdEntity.adSpaceId = mAdConfig.id
                        gameAdEntity.gameAdSourceId = mAdConfig.ownerAd?.id ?: ""
                        output.add(gameAdEntity)
                    }
                }
                // postValue delivers on the main thread whatever thread the callback runs on; an
                // empty filter result still posts an empty list.
                entities.postValue(output)
            }

            @Throws(IOException::class)
            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                // After the base class handles the exception, an empty list still gives observers
                // a value to react to.
                entities.postValue(emptyList())
            }
        })
    }

    /**
     * create ignores modelClass and always builds a BannerAdViewModel from the application
     * instance, cast unchecked to T.
     */
    class AdViewModelFactory(private val mAdConfig: AdConfig) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BannerAdViewModel(HaloApp.getInstance(), mAdConfig) as T
        }
    }
}
