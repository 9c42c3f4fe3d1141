/*
 * Pages through one user's game comments from the API, filtering them by a FilterType that is
 * turned into a query string. Changing the filter refreshes the list from the first load. Vote and
 * unvote requests run on the IO scheduler and report back on the main thread. They show a toast,
 * and the caller's callback runs only on success. like treats error code 403008 in the error body
 * as a success. ViewModelFactory builds the model with the application and user id.
 */
package app.rating2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.personalhome.rating.MyRating
import com.gh.gamecenter.retrofit.RetrofitManager
import app.analytics3.ErrorHandler
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.paging.ListViewModel
import app.paging.LoadType
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.PairJoiner.joinPairs
import retrofit2.HttpException

class MyRatingViewModel(application: Application, userId: String) :
    ListViewModel<MyRating, MyRating>(application) {

    private val mApi = RetrofitManager.getInstance().api
    var type = FilterType.ALL
    var userId = userId

    /**
     * value is sent as the type pair of the filter query. ALL sends an empty value.
     */
    enum class FilterType(val value: String) {
        ALL(""),
        JINGXUAN("jingxuan"),
        ANLIWALL("anliwall")
    }

    override fun setupParams() {
        // Mirrors every list posted to listLiveData into idList.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    override fun pageFlowable(page: Int): Single<List<MyRating>> {
        // Reads type on each call, so pages loaded after changeFilter use the new filter.
        return mApi.getUserGameComments(userId, page, getFilter())
    }

    override fun pageObservable(page: Int): Observable<List<MyRating>>? {
        // Only the Single-based page source is provided.
        return null
    }

    fun changeFilter(type: FilterType) {
        if (this.type != type) {
            this.type = type
            // The refresh reloads from scratch with the new filter, replacing the list shown for
            // the old one.
            loadData(LoadType.REFRESH)
        }
    }

    /**
     * Builds the query from the pairs view=halo and type=value. For JINGXUAN the pairs are
     * view/halo and type/jingxuan.
     */
    fun getFilter(): String = joinPairs("view", "halo", "type", type.value)

    fun cancelLike(gameId: String, commentId: String, callback: () -> Unit) {
        mApi.unvoteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    AppUtils.showToastText(getApplication(), "取消点赞")
                    // The callback runs only after a successful response, on the main thread.
                    callback.invoke()
                }

                override fun onFailure(exception: HttpException?) {
                    // The raw error body, or null if there is none, goes straight to ErrorHandler
                    // without being parsed.
                    val string = exception?.response()?.errorBody()?.string()
                    ErrorHandler.showErrorWithHandler(getApplication(), string)
                }
            })
    }

    fun like(gameId: String, commentId: String, callback: () -> Unit) {
        mApi.voteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    AppUtils.showToastText(getApplication(), "点赞成功")
                    callback.invoke()
                }

                override fun onFailure(exception: HttpException?) {
                    val string = exception?.response()?.errorBody()?.string()
                    var errorEntity: ErrorEntity? = null
                    if (string != null) {
                        try {
                            // If the body does not parse, errorEntity stays null and the generic
                            // error path below handles it.
                            errorEntity =
                                JsonUtils.getGson().fromJson(string, ErrorEntityTypeToken().type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Error code 403008 is handled like a successful vote
                    if (errorEntity?.code == 403008) {
                        // Reuses the success path, so the toast appears and the callback runs just
                        // as for a real vote.
                        onResponse(null)
                        return
                    }
                    ErrorHandler.showErrorWithHandler(getApplication(), string)
                }
            })
    }

    class ViewModelFactory(mApplication: Application, mUserId: String) :
        ViewModelProvider.NewInstanceFactory() {
        private val application = mApplication
        private val userId = mUserId

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MyRatingViewModel(application, userId) as T
        }
    }


}
