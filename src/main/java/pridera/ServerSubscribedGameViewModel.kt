/*
 * Loads the subscribed games as a single page and mirrors them into idList unchanged. removeGame
 * asks the server to unsubscribe, and only after success is the game dropped from listLiveData,
 * which through the setupParams source updates idList.
 */
package pridera

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.paging.ListViewModel
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The games whose server openings the user subscribed to (one page), and their unsubscribing. A
 * failed unsubscribe posts errorEvent and keeps the game in the list.
 */
class ServerSubscribedGameViewModel(application: Application) : ListViewModel<GameEntity, GameEntity>(application) {

    private val api = RetrofitManager.getInstance().api

    val errorEvent = MutableLiveData<Unit>()

    /**
     * The page number is ignored, so every request returns the same list and the list has one
     * page.
     */
    override fun pageObservable(page: Int): Observable<List<GameEntity>> = api.getSubscribedServerGames()

    override fun setupParams() {
        idList.addSource(listLiveData) { idList.value = it }
    }

    @SuppressLint("CheckResult")
    fun removeGame(gameId: String) {
        api.unsubscribeServers(gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // Keeps every game except the removed one; while no list is loaded the value
                    // stays null.
                    listLiveData.value = listLiveData.value?.filter { it.gameId != gameId }
                }

                override fun onFailure(exception: HttpException?) {
                    errorEvent.value = Unit
                }
            })
    }
}
