/*
 * Loads a game's history APKs page by page and turns each loaded list into rows, one GameEntity
 * per APK. If no game is passed in, the constructor first requests the game digest. The first load
 * then starts once that request succeeds or fails. setupParams maps listLiveData into idList and
 * also decides whether the tips are shown. The factory passes the constructor arguments that the
 * view model needs.
 */
package app.lansario

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.paging.ListViewModel
import app.paging.LoadType
import retrofit2.HttpException

/**
 * game is replaced with the digest response when no game was passed in.
 */
class HistoryApkListViewModel(application: Application, var gameId: String,
    var game: GameEntity?) : ListViewModel<ApkEntity, GameEntity>(application) {

    val tipsVisible = MutableLiveData<Boolean>()

    /**
     * When a game is given, the first load is left to the fragment, which checks the same "game"
     * argument.
     */
    init {
        if (game == null) {
            loadGameDigest()
        }
    }

    /**
     * Each page is requested for the current gameId.
     */
    override fun pageFlowable(page: Int): Single<List<ApkEntity>> {
        return RetrofitManager.getInstance().api.getGameHistoryApks(gameId, page)
    }

    override fun pageObservable(page: Int): Nothing? {
        return null
    }

    override fun setupParams() {
        // Runs on every listLiveData change and rebuilds the whole row list from it.
        idList.addSource(listLiveData) {
            val result = mutableListOf<GameEntity>()
            for (apk in it) {
                // Each history APK becomes a copy of the game holding just that one APK. The id
                // gets the version appended (game "12", version "1.0" gives "12:1.0") so rows stay
                // distinct. If game is not set (the digest request failed), no rows are built.
                val current = game ?: break
                result.add(current.copyWithChanges().apply {
                    reserveStatus = ""
                    id = game?.gameId + ":" + apk.version
                    name = game?.displayName + " "
                    setApk(arrayListOf(apk))
                })
            }

            // Tips are shown when the first row's first valid APK has a downloadStatus other than
            // "off". Nothing in this code sets the value back to false.
            if (result.isNotEmpty() && result.first().validApkList.isNotEmpty() && result.first().validApkList.first().downloadStatus != "off") {
                tipsVisible.value = true
            }
            idList.value = result
        }
    }

    private fun loadGameDigest() {
        RetrofitManager.getInstance().api.getGameDigest(gameId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<GameEntity>() {
                    override fun onResponse(response: GameEntity?) {
                        // The response may be null; then game stays null and setupParams builds no
                        // rows.
                        game = response
                        loadData(LoadType.NORMAL)
                    }

                    override fun onFailure(exception: HttpException?) {
                        // Loading still starts on failure. With game null, setupParams stops at
                        // the first APK and publishes an empty list.
                        loadData(LoadType.NORMAL)
                    }
                })
    }

    class ViewModelFactory(private val mApplication: Application,
                           private val gameId: String,
                           private val game: GameEntity?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HistoryApkListViewModel(mApplication, gameId, game) as T
        }
    }
}
