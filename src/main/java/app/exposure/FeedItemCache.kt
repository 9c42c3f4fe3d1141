package app.exposure

import androidx.lifecycle.MutableLiveData
import app.custom.item.DiscoverViewModel
import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.feature.entity.GameEntity
import io.reactivex.schedulers.Schedulers

/**
 * Shared state of the banner-with-side-cards rows: the refresh count that picks which side cards
 * are shown, and the games of an explore card, loaded when such a card has none.
 */
class FeedItemCache private constructor() {

    /**
     * The custom page's refresh count; each refresh moves the side cards on by two.
     */
    var cursor = 0
        private set

    val gameLiveData = MutableLiveData<MutableList<GameEntity>?>()

    private val repository by lazy { DiscoverViewModel.create() }

    fun setRefreshCount(count: Int) {
        cursor = count
    }

    /**
     * The explore card's games come from the discovery games of the sub-slide view; a failed
     * request posts null, which the card observers ignore.
     */
    fun loadGames(subSlide: HomeSubSlide) {
        repository.loadSlideGames()
            .subscribeOn(Schedulers.io())
            .subscribe({ gameLiveData.postValue(it.toMutableList()) }, { gameLiveData.postValue(null) })
    }

    companion object {
        @Volatile
        private var instance: FeedItemCache? = null

        fun getInstance(): FeedItemCache {
            return instance ?: synchronized(this) {
                instance ?: FeedItemCache().also { instance = it }
            }
        }
    }
}
