/*
 * Wraps the account API's add- and remove-favourite calls for articles, toolkits and answers, and
 * reports the outcome to a caller's CollectionListener. Each method picks the request by
 * CollectionType, runs it on the RxJava io scheduler and delivers the result on the Android main
 * thread. On success it calls the listener and then posts an EBCollectionChanged event with the id
 * or content, the new state and the type. Failures go to onError, except one error code in
 * addCollection that counts as success.
 */
package app.analytics3

import android.annotation.SuppressLint
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.eventbus.EBCollectionChanged
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException

object CollectionHelper {

    enum class CollectionType {
        TOOLKIT, ARTICLE, ANSWER, COMMUNITY_ARTICLE
    }

    interface CollectionListener {
        fun onSuccess()
        fun onError()
    }

    /**
     * The type picks which request to make; COMMUNITY_ARTICLE has no branch, so it returns at else
     * before any request, and neither listener method is called.
     */
    @SuppressLint("CheckResult")
    fun removeCollection(id: String, type: CollectionType, listener: CollectionListener) {
        val api = RetrofitManager.getInstance().api

        when (type) {
            CollectionType.ARTICLE ->
                api.deleteUserFavoriteArticle(AccountManager.getInstance().userId, id)

            CollectionType.TOOLKIT ->
                // 取消收藏工具
                api.deleteFavoriteToolkit(AccountManager.getInstance().userId, id)

            CollectionType.ANSWER ->
                // 取消对回答的收藏
                api.deleteFavoriteAnswer(AccountManager.getInstance().userId, id)

            else -> return
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    listener.onError()
                }

                // The listener runs before the event is posted, so the caller's own UI updates
                // before other EventBus subscribers see the removal (false).
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    listener.onSuccess()
                    EventBus.getDefault().post(EBCollectionChanged(id, false, type))
                }
            })
    }

    @SuppressLint("CheckResult")
    fun addCollection(content: String, type: CollectionType, listener: CollectionListener) {
        val api = RetrofitManager.getInstance().api

        when (type) {
            CollectionType.ARTICLE ->
                api.favoriteArticle(AccountManager.getInstance().userId, content)

            CollectionType.TOOLKIT ->
                api.favoriteToolkit(AccountManager.getInstance().userId, content)

            CollectionType.ANSWER ->
                api.favoriteAnswer(AccountManager.getInstance().userId, content)

            else -> return
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                // A failure whose error body is JSON with code 403009 is reported through
                // onSuccess, but no EBCollectionChanged is posted on that path. A missing body
                // becomes "", which JSONObject rejects; the exception is caught and the code falls
                // through to onError.
                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    if (e != null) {
                        try {
                            val errorString = e.response()?.errorBody()?.string() ?: ""
                            val errorJSON = JSONObject(errorString)
                            if (errorJSON.getInt("code") == 403009) {
                                listener.onSuccess()
                                return
                            }
                        } catch (error: Exception) {
                            error.printStackTrace()
                        }
                    }
                    listener.onError()
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    listener.onSuccess()
                    EventBus.getDefault().post(EBCollectionChanged(content, true, type))
                }
            })
    }
}
