/*
 * Sends delete and report requests for game comments and their replies through the shared Retrofit
 * API. Deletes signal the caller only through VoidCallback.onComplete on success. Reports take no
 * callback and just show a toast on success. Every failure is passed to ErrorHandler with the HTTP
 * error body as text, or null when there is no response body.
 */
package app.analytics3

import app.analytics.ioToMainTransformer
import app.analytics.toJsonRequestBody
import app.api.ApiService2
import app.util.AppUtils
import app.util2.VoidCallback
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

object CommentRepository {
    /**
     * Resolved lazily, so RetrofitManager is not touched until the first request is made.
     */
    private val api: ApiService2 by lazy { RetrofitManager.getInstance().api }

    fun deleteComment(
        gameId: String,
        commentId: String,
        callBack: VoidCallback
    ) {
        // Threading is left to ioToMainTransformer, unlike the report calls below, which set their
        // schedulers explicitly.
        api.deleteGameComment(gameId, commentId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(body: ResponseBody?) {
                    // onComplete runs only on success; a failed delete never calls back, so the
                    // caller's state stays as it was.
                    callBack.onComplete()
                }

                override fun onFailure(e: HttpException?) {
                    ErrorHandler.showError(HaloApp.getInstance().application, e?.response()?.errorBody()?.string())
                }
            })
    }

    fun deleteReply(
        gameId: String,
        commentId: String,
        replyId: String,
        callBack: VoidCallback
    ) {
        api.deleteGameCommentReply(gameId, commentId, replyId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(body: ResponseBody?) {
                    callBack.onComplete()
                }

                // Same failure handling as deleteComment: the error body is shown and the callback
                // is skipped.
                override fun onFailure(e: HttpException?) {
                    ErrorHandler.showError(HaloApp.getInstance().application, e?.response()?.errorBody()?.string())
                }
            })
    }

    /** Report a game comment. */
    fun reportComment(gameId: String, commentId: String, type: String) {
        // The reason is sent as a JSON body with a single reason key.
        val map = HashMap<String, String>()
        map["reason"] = type
        api.reportGameComment(gameId, commentId, map.toJsonRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(body: ResponseBody?) {
                    AppUtils.showToastText(HaloApp.getInstance().application, "举报成功")
                }

                override fun onFailure(e: HttpException?) {
                    ErrorHandler.showError(HaloApp.getInstance().application, e?.response()?.errorBody()?.string())
                }
            })
    }

    /** Report a reply under a game comment. */
    fun reportReply(gameId: String, commentId: String, replyId: String, type: String) {
        val map = HashMap<String, String>()
        map["reason"] = type
        // Same flow as reportComment, with the reply id added to the target.
        api.reportGameCommentReply(gameId, commentId, replyId, map.toJsonRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(body: ResponseBody?) {
                    AppUtils.showToastText(HaloApp.getInstance().application, "举报成功")
                }

                override fun onFailure(e: HttpException?) {
                    ErrorHandler.showError(HaloApp.getInstance().application, e?.response()?.errorBody()?.string())
                }
            })
    }
}
