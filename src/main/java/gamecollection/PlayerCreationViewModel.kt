/*
 * Lists player-created collections as a single page. pageFlowable requests data only for page 1
 * and completes every later page with an empty list, while pageObservable returns null. firstPage
 * holds the order flag sent to getPlayerCreationCollection. refreshPlayerCreation switches that
 * flag and writes the result straight into listLiveData, and setupParams forwards listLiveData to
 * idList unchanged. followUser follows or unfollows a user, shows a toast and posts EBUserFollow.
 */
package gamecollection

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.ioToMainTransformer
import app.paging.ListViewModel
import app.paging.LoadState
import app.util.AppUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.entity.GameCollectionPlayerCreationEntity
import com.gh.gamecenter.entity.PlayerCreationItem
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class PlayerCreationViewModel(application: Application) :
    ListViewModel<PlayerCreationItem, PlayerCreationItem>(application) {
    /**
     * Sent as the order argument of getPlayerCreationCollection; it starts as true.
     */
    var firstPage = true

    private val api = RetrofitManager.getInstance().api
    val linkEntityLiveData = MutableLiveData<LinkEntity>()

    override fun pageFlowable(page: Int): Single<List<PlayerCreationItem>> {
        return Single.create { emitter ->
            if (page == 1) {
                loadPlayerCreations(emitter)
            } else {
                emitter.onSuccess(ArrayList())
            }
        }
    }

    override fun pageObservable(page: Int): Observable<List<PlayerCreationItem>>? {
        return null
    }

    override fun setupParams() {
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    /**
     * following true calls followUser, false calls unfollowUser. On success, onSuccess runs before
     * the toast and the EBUserFollow post.
     */
    fun followUser(userId: String, following: Boolean, onSuccess: () -> Unit) {
        val observable = if (following) {
            api.followUser(userId)
        } else {
            api.unfollowUser(userId)
        }
        // Subscribes on one scheduler and observes on another so the toasts and event post run on
        // the thread chosen by observeOn.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    onSuccess()
                    if (following) {
                        AppUtils.showToastById(getApplication(), R.string.concern_success)
                    } else {
                        AppUtils.showToastById(getApplication(), R.string.concern_cancel)
                    }
                    EventBus.getDefault().post(EBUserFollow(userId, following))
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    AppUtils.showToastById(getApplication(), R.string.loading_failed_hint)
                }
            })
    }

    fun refreshPlayerCreation(order: Boolean, callback: () -> Unit) {
        // Does nothing when order already matches firstPage. For example, with firstPage true, a
        // call with true returns at once, while a call with false stores false and then fetches.
        if (firstPage == order) {
            return
        }
        // The new value is stored before the request, so it stays even if the request fails.
        firstPage = order
        api.getPlayerCreationCollection(order).compose(ioToMainTransformer()).subscribe(object :
            Response<GameCollectionPlayerCreationEntity>() {
            override fun onResponse(response: GameCollectionPlayerCreationEntity?) {
                super.onResponse(response)
                // callback runs on both success and failure, before the list or status changes.
                callback()
                response?.data?.apply {
                    // Replaces the whole list with a copy of the response data; null data leaves
                    // the list unchanged.
                    listLiveData.value = ArrayList(this)
                }
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                callback()
                status.value = LoadState.INIT_FAILED
            }
        })
    }

    private fun loadPlayerCreations(emitter: SingleEmitter<List<PlayerCreationItem>>) {
        // Uses the current firstPage, so a reload keeps the order last chosen by
        // refreshPlayerCreation.
        api.getPlayerCreationCollection(firstPage).compose(ioToMainTransformer()).subscribe(object :
            Response<GameCollectionPlayerCreationEntity>() {
            override fun onResponse(response: GameCollectionPlayerCreationEntity?) {
                super.onResponse(response)
                response?.apply {

                    // tipLink is published only when the response has one.
                    tipLink?.apply {
                        linkEntityLiveData.value = this
                    }

                    data?.apply {
                        emitter.onSuccess(ArrayList(this))
                    }
                }
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                // On failure, status is set to INIT_FAILED.
                status.value = LoadState.INIT_FAILED
            }
        })
    }
}
