/*
 * Keeps the recently played QQ and WeChat mini-game lists as process-wide LiveData. A read through
 * getGames starts a load when a list was never set. The repository's result reaches
 * RecentGamesCallback, which writes the matching LiveData on the main thread. A play reported
 * through postQqPlay or postWechatPlay reloads that platform's list once the report succeeds.
 */
package app.search2

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.subject2.SubjectRecommendViewModel
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object MiniGameStore {
    val repository: MiniGameRepository = MiniGameRepository(RetrofitManager.getInstance().newApi)
    /**
     * This stays null until the first load or reset, and getGames uses that null to decide whether
     * to fetch.
     */
    private val wechatGames: MutableLiveData<List<GameEntity>> = MutableLiveData<List<GameEntity>>()
    val wechatGamesData: LiveData<List<GameEntity>> = wechatGames
    private val qqGames: MutableLiveData<List<GameEntity>> = MutableLiveData<List<GameEntity>>()
    val qqGamesData: LiveData<List<GameEntity>> = qqGames

    /**
     * Only "qq" or "wechat" clears a single list; any other value, including the default empty
     * string, clears both. Lists become empty rather than null, so getGames will not reload them.
     * It uses setValue, so it must be called on the main thread.
     */
    fun resetGames(gameType: String = "") {
        when (gameType) {
            "qq" -> qqGames.setValue(emptyList())
            "wechat" -> wechatGames.setValue(emptyList())
            else -> {
                qqGames.setValue(emptyList())
                wechatGames.setValue(emptyList())
            }
        }
    }

    /**
     * Any type other than "qq" reads the WeChat list. If the value is still null, this starts a
     * load and returns an empty list now; the real list arrives later through the LiveData.
     */
    fun getGames(gameType: String): List<GameEntity> {
        return if (gameType == "qq") {
            qqGames.value
        } else {
            wechatGames.value
        } ?: run {
            loadRecentGames(gameType)
            emptyList()
        }
    }

    @SuppressLint("CheckResult")
    fun loadRecentGames(gameType: String) {
        // The fetch runs on the IO scheduler and the result comes back on the main thread, which
        // the callback's setValue needs.
        repository.getRecentPlayedMiniGames(gameType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecentGamesCallback(gameType))
    }

    @SuppressLint("CheckResult")
    fun postQqPlay(qqAppId: String, userId: String) {
        repository.postQqGamePlay(qqAppId, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QqPlayCallback())
    }

    @SuppressLint("CheckResult")
    fun postWechatPlay(wechatAppId: String, gid: String) {
        repository.postWechatGamePlay(wechatAppId, gid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WechatPlayCallback())
    }

    internal class RecentGamesCallback(private val gameType: String) : BiResponse<List<GameEntity>>() {

        override fun onSuccess(data: List<GameEntity>) {
            if (gameType == "qq") {
                qqGames.setValue(data)
            } else {
                wechatGames.setValue(data)
            }
        }

        /**
         * A failed load stores an empty list, so getGames will not retry it by itself.
         */
        override fun onFailure(exception: Exception) {
            super.onFailure(exception)
            if (gameType == "qq") {
                qqGames.setValue(emptyList())
            } else {
                wechatGames.setValue(emptyList())
            }
        }
    }

    internal class QqPlayCallback : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            // A successful QQ report reloads the QQ list and notifies SubjectRecommendViewModel;
            // the WeChat callback below only reloads.
            loadRecentGames("qq")
            SubjectRecommendViewModel.notifyUpdate()
        }
    }

    internal class WechatPlayCallback : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            loadRecentGames("wechat")
        }
    }
}
