package pridera

import android.app.Application
import app.paging.ListViewModel
import com.gh.gamecenter.feature.entity.PrideRaGame
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

/** The games the player turned server reminders on for, with their server openings, a page at a time. */
class PrideRaGamesViewModel(application: Application) : ListViewModel<PrideRaGame, PrideRaGame>(application) {

    private val api = RetrofitManager.getInstance().api

    override fun pageObservable(page: Int): Observable<List<PrideRaGame>>? = null

    override fun pageFlowable(page: Int): Single<List<PrideRaGame>> = api.getServerNotifyGames(page, PAGE_SIZE)

    override fun setupParams() {
        idList.addSource(listLiveData) { idList.value = it }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
