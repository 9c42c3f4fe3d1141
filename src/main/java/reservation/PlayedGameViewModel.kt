/*
 * Loads a user's played games page by page and publishes them through idList, optionally clearing
 * tag styles and hiding size text. Pages come from pageFlowable, which sends the user id, page
 * number and server time to the played-games endpoint with an empty query map. deleteGame asks the
 * server to remove a game and, on success, removes the matching entry from listLiveData.
 * setupParams then forwards that list to idList again.
 */
package reservation

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

open class PlayedGameViewModel(application: Application, var userId: String, isKeepTagStyle: Boolean = false) : ListViewModel<GameEntity, GameEntity>(application) {

    /**
     * 是否保留原始的tag
     */
    val isKeepTagStyle: Boolean

    init {
        // This assigns the constructor flag to the property declared without an initializer.
        this.isKeepTagStyle = isKeepTagStyle
    }

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        // Null here means paging relies on pageFlowable instead.
        return null
    }

    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        return RetrofitManager.getInstance().api.getPlayedGames(userId, page, AppUtils.getServerTime(getApplication()), mapOf())

    }

    override fun setupParams() {
        // Each list from listLiveData is forwarded to idList. When tags are not kept, the
        // entries are changed in place first. An empty list is forwarded unchanged.
        idList.addSource<List<GameEntity>>(listLiveData) { list ->
            if (!isKeepTagStyle) {
                // 我的游戏 隐藏大小
                for (gameEntity in list) {
                    gameEntity.isHideSizeInsideDes = true
                    gameEntity.tagStyle.clear()
                }
            }
            idList.setValue(list)
        }
    }

    /**
     * The disposable returned by subscribe is not kept, which is what the suppression covers.
     */
    @SuppressLint("CheckResult")
    fun deleteGame(gameEntity: GameEntity) {
        RetrofitManager.getInstance().api.deletePlayedGame(userId, gameEntity.gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // If no list has been loaded yet, the deletion is only applied on the
                        // server.
                        val list: MutableList<GameEntity> = listLiveData.getValue() as MutableList<GameEntity>? ?: return
                        // Matching uses id while the request sent gameId. Only the first match is
                        // removed, and if nothing matches, the list is left as it is.
                        val deleteGame: GameEntity? = list.firstOrNull { (it.id == gameEntity.id) }
                        deleteGame ?: return
                        list.remove(deleteGame)
                        // The same list instance is set again, which makes observers run,
                        // including the forwarding to idList.
                        listLiveData.setValue(list)
                    }

                    @Throws(IOException::class)
                    override fun onFailure(exception: java.lang.Exception) {
                        super.onFailure(exception)
                        // After the base failure handling, the exception's localized message is
                        // shown as a toast.
                        AppUtils.showToastText(getApplication(), exception.localizedMessage)
                    }
                })
    }

    class Factory(private val mUserId: String, val isKeepTagStyle: Boolean = false) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every request yields a PlayedGameViewModel cast to T.
            return PlayedGameViewModel(HaloApp.getInstance().getApplication(), mUserId, isKeepTagStyle) as T
        }
    }
}
