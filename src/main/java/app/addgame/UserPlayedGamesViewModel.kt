/*
 * Loads a user's played games from the API in two ways. pageFlowable returns one page per call for
 * the paged list in PlayedGameViewModel. requestPlayedGames fetches page 1 once, at up to
 * PAGE_SIZE entries, and posts it to playedGames. Both stamp the request with the server time from
 * AppUtils. The nested factory builds instances from the app's Application.
 */
package app.addgame

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.analytics.flowableIoToMainTransformer
import io.reactivex.Single
import app.util.AppUtils
import reservation.PlayedGameViewModel

class UserPlayedGamesViewModel(
    application: Application,
    userId: String,
    isKeepTagStyle: Boolean = false
) : PlayedGameViewModel(application, userId, isKeepTagStyle) {

    private val api = RetrofitManager.getInstance().api
    companion object {
        /**
         * Sent only by requestPlayedGames; pageFlowable sends no page_size.
         */
        const val PAGE_SIZE = 100
    }
    val playedGames: MutableLiveData<List<GameEntity>> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun requestPlayedGames() {
        val map = mapOf("view" to "game_list", "page_size" to PAGE_SIZE)
        api
            .getPlayedGames(userId, 1, AppUtils.getServerTime(getApplication<Application>()), map)
            .compose(flowableIoToMainTransformer())
            .subscribe(
                { gameEntities -> playedGames.postValue(gameEntities) },
                { AppUtils.showToastText(getApplication<Application>(), "添加失败") }
            )
    }

    /**
     * The page number goes straight into the request, with only the view filter added.
     */
    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        val map = mapOf("view" to "game_list")
        return api.getPlayedGames(userId, page, AppUtils.getServerTime(getApplication<Application>()), map)
    }

    class ViewModelFactory(
        private val mUserId: String,
        val isKeepTagStyle: Boolean = false
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored and a UserPlayedGamesViewModel is always built. A request for an
         * unrelated class fails with ClassCastException where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = HaloApp.getInstance().application
            @Suppress("UNCHECKED_CAST")
            return UserPlayedGamesViewModel(application, mUserId, isKeepTagStyle) as T
        }
    }
}
