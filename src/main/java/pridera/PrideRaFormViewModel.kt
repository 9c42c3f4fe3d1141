package pridera

import android.app.Application
import app.paging.ListViewModel
import com.gh.gamecenter.feature.entity.PrideRaFormEntity
import com.gh.gamecenter.feature.entity.PrideRaGame
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The server openings the player set reminders for, by day, a page at a time; each day's games
 * are listed in order, each marked with its day.
 */
class PrideRaFormViewModel(application: Application) : ListViewModel<PrideRaFormEntity, PrideRaGame>(application) {

    private val api = RetrofitManager.getInstance().api

    override fun pageObservable(page: Int): Observable<List<PrideRaFormEntity>>? = null

    override fun pageFlowable(page: Int): Single<List<PrideRaFormEntity>> = api.getNotifyServers(page, PrideRaGamesViewModel.PAGE_SIZE)

    override fun setupParams() {
        idList.addSource(listLiveData) { days ->
            idList.value = days.flatMap { day -> day.games.onEach { it.startMidnight = day.startMidnight } }
        }
    }
}
