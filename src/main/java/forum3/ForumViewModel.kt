/*
 * Loads forums and slide links for a forum screen and publishes them through LiveData. loadForums
 * zips the followed forums with the forums recommended for installed games, merges them with
 * followed ones first, and posts the result to forums, or null on HTTP failure. loadLinks fetches
 * slides off the main thread and posts them to links, or null on failure. Each loader picks a
 * user-scoped or anonymous endpoint depending on whether AccountManager holds an access token.
 */
package forum3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.ioToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.installed2.InstalledGameManager
import app.user.AccountManager
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

class ForumViewModel(application: Application) : AndroidViewModel(application) {
    val links: MutableLiveData<List<LinkEntity>> = MutableLiveData<List<LinkEntity>>()
    val forums: MutableLiveData<List<ForumEntity>> = MutableLiveData<List<ForumEntity>>()


    fun loadGameForums(): Observable<List<ForumEntity>> {
        // Game ids come from the installed list with hidden games removed and only one entry per
        // package, and are sent as "game_ids" in a JSON body.
        val list = (
            InstalledGameManager.uniqueByPackage(
                InstalledGameManager.removeHiddenGames(InstalledGameManager.getInstalledList())
            ).map { it.id }
        ).toList()
        val map = HashMap<String, Any>()
        map["game_ids"] = list
        // With a token, the request also carries the user's id, so recommendations can be fitted
        // to that account.
        return if (AccountManager.getInstance().hasAccessToken()) {
            RetrofitManager.getInstance().api.postUserRecommendedForums(AccountManager.getInstance().getUserId(), map.toJsonRequestBodyObject())
        } else {
            RetrofitManager.getInstance().api.getRecommendedForums(map.toJsonRequestBodyObject())
        }
    }

    fun loadUserForums(): Observable<List<ForumEntity>> {
        return if (AccountManager.getInstance().hasAccessToken()) {
            RetrofitManager.getInstance().api.getFollowedForums(AccountManager.getInstance().getUserId())
        } else {
            // Without a token, a single empty list is emitted so that zip still has an item to
            // pair with the game forums.
            Observable.create { emitEmptyList(it) }
        }
    }

    fun loadForums() {
        // zip waits until both sources have emitted and pairs their first items, so mergeForums
        // runs once per pair.
        Observable.zip(loadUserForums(), loadGameForums()) { t1, t2 ->
            mergeForums(t1, t2)
        }.compose(ioToMainTransformer()).subscribe(object : Response<List<ForumEntity>>() {

            override fun onResponse(response: List<ForumEntity>?) {
                super.onResponse(response)
                // postValue is used so the update is safe from whichever thread delivers the
                // response; observers read null as a failed load.
                forums.postValue(response)
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                forums.postValue(null)
            }
        })
    }

    fun loadLinks() {
        RetrofitManager.getInstance().api.getForumSlides()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<LinkEntity>>() {
                override fun onResponse(response: List<LinkEntity>?) {
                    super.onResponse(response)
                    links.postValue(response)
                }
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    links.postValue(null)
                }
            })
    }


    companion object {
        fun emitEmptyList(emitter: ObservableEmitter<List<ForumEntity>>) {
            emitter.onNext(emptyList())
        }

        // Followed forums first, then the installed games' forums flagged as recommended
        fun mergeForums(t1: List<ForumEntity>, t2: List<ForumEntity>): ArrayList<ForumEntity> {
            val list = ArrayList<ForumEntity>()
            list.addAll(t1)
            t2.forEach { f ->
                f.isRecommend = true
                list.add(f)
            }
            return list
        }
    }

}
