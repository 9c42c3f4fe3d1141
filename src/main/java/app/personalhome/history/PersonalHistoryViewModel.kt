/*
 * Loads a user's browsing history page by page for a scene and filter type, and sends like and
 * unlike requests for game comments. pageObservable supplies each page and also refreshes
 * totalCount from the "Total" response header. setupParams copies each loaded list into idList
 * after rebuilding videoList from it. getFilter puts the scene and type into every request, and
 * updateType starts a refresh load when the type changes.
 */
package app.personalhome.history

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.flowableIoToMainTransformer
import app.analytics3.ErrorHandler
import app.paging.ListViewModel
import app.paging.LoadType
import app.util2.ToastUtils
import app.util2.JsonUtils
import app.util2.PairJoiner
import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class PersonalHistoryViewModel(application: Application, var userId: String, private var mScene: Scene, var type: FilterType) : ListViewModel<PersonalHistoryEntity, PersonalHistoryEntity>(application) {

    private val mApi = RetrofitManager.getInstance().api

    /**
     * Rebuilt from scratch on each list update, with one SolmeRoEntity per history entry in the
     * same order.
     */
    var videoList = ArrayList<SolmeRoEntity>()

    /**
     * Holds the total history count for the current filter; fetchTotal posts to it.
     */
    var totalCount: MutableLiveData<Int> = MutableLiveData()

    init {
        setPageThreshold(1)
    }

    /**
     * On success this shows a toast and then runs callback on the main thread. On an HTTP failure
     * it passes the error body to ErrorHandler and never calls callback.
     */
    fun cancelLike(gameId: String, commentId: String, callback: () -> Unit) {
        mApi.unvoteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    val errorString = exception?.response()?.errorBody()?.string()
                    ErrorHandler.showError(getApplication(), errorString)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    ToastUtils.showToast(getApplication<Application>(), "取消点赞")
                    callback.invoke()
                }
            })
    }

    fun like(gameId: String, commentId: String, callback: () -> Unit) {
        mApi.voteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    val errorString = exception?.response()?.errorBody()?.string()
                    // The error body is parsed as ErrorEntity; a null body, or one that fails to
                    // parse (logged), gives null and falls through to the generic error display.
                    val errorEntity = errorString?.let {
                        try {
                            JsonUtils.getGson().fromJson<ErrorEntity>(errorString, object : TypeToken<ErrorEntity>() {}.type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // Reusing onResponse gives the caller the same toast and callback as a real
                    // success, so the card still switches to voted.
                    if (errorEntity?.code == 403008) {
                        // 403008 视为点赞成功
                        onResponse(null)
                    } else {
                        ErrorHandler.showError(getApplication(), errorString)
                    }
                }

                override fun onResponse(response: ResponseBody?) {
                    ToastUtils.showToast(getApplication<Application>(), "点赞成功")
                    callback.invoke()
                }
            })
    }

    /**
     * Every page request, later pages included, also starts a separate fetchTotal request with the
     * same filter.
     */
    override fun pageObservable(page: Int): Observable<List<PersonalHistoryEntity>> {
        fetchTotal()
        return mApi.getUserBrowsingHistories(userId, page, HaloApp.getInstance().channel, getFilter())
    }

    override fun setupParams() {
        // videoList is replaced before idList is posted, so it already matches the list by the
        // time idList observers are notified.
        idList.addSource(listLiveData) {
            videoList = ArrayList(it.map { item -> item.toSolmeRoEntity() })
            idList.postValue(it)
        }
    }

    fun updateType(type: FilterType) {
        // Setting the current type again does nothing, which avoids a needless reload.
        if (this.type != type) {
            this.type = type
            loadData(LoadType.REFRESH)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchTotal() {
        mApi.getUserHistories(userId, HaloApp.getInstance().channel, getFilter())
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<retrofit2.Response<ResponseBody>>() {
                override fun onSuccess(data: retrofit2.Response<ResponseBody>) {
                    // A missing or empty header posts 0; otherwise the header text is parsed as an
                    // integer, e.g. "37" posts 37.
                    totalCount.postValue(data.headers()["Total"].let {
                        if (it.isNullOrEmpty()) 0 else Integer.valueOf(it)
                    })
                }
            })
    }


    fun getFilter(): String {
        // The comment scene sends only the scene pair and leaves out type; the other scene also
        // sends the type, e.g. QUESTION_ANSWER with VIDEO joins "scene", "question_answer",
        // "type", "video".
        return if (mScene == Scene.COMMENT) {
            PairJoiner.joinPairs("scene", mScene.value)
        } else {
            PairJoiner.joinPairs("scene", mScene.value, "type", type.value)
        }
    }


    enum class FilterType(val value: String) {
        ALL("all"), VIDEO("video"), COMMUNITY_ARTICLE("community_article"), ANSWER("answer"), QUESTION("question");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): FilterType {
                // Any null or unrecognised value falls back to ALL.
                when (value) {
                    ALL.value -> return ALL
                    VIDEO.value -> return VIDEO
                    COMMUNITY_ARTICLE.value -> return COMMUNITY_ARTICLE
                    ANSWER.value -> return ANSWER
                    QUESTION.value -> return QUESTION
                }
                return ALL
            }
        }
    }

    public enum class Scene(val value: String) {
        COMMENT("comment"), QUESTION_ANSWER("question_answer");
    }

    class ViewModelFactory(private val mApplication: Application, private val mUserId: String, private val mScene: Scene, private val mType: FilterType) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not checked: a PersonalHistoryViewModel is always built from the four
         * stored arguments and cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PersonalHistoryViewModel(mApplication, mUserId, mScene, mType) as T
        }
    }
}
