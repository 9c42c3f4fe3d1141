/*
 * Drives the rating editor for one game: it fetches a device alias, guide tags and any saved
 * draft, submits a new or edited comment, and saves or deletes the server draft. Requests run on
 * the IO scheduler and report on the main thread by posting into the LiveData fields the screen
 * observes; no method returns a result. Draft loading and submission post loadingState with true
 * before the request and false on either outcome. A successful submission then calls deleteDraft,
 * so the draft is cleared only once the comment is accepted.
 */
package app.rating.edit

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import resource.Resource
import app.ui3.LoadingDialog
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.EmptyResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.RatingDraftEntity
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

/**
 * gameId scopes every draft and comment request; the alias and tag lookups do not use it.
 */
class RatingEditViewModel(application: Application, private val gameId: String) : AndroidViewModel(application) {
    private val api = RetrofitManager.getInstance().api
    var aliasLiveData = MutableLiveData<String>()
    var tagsLiveData = MutableLiveData<List<String>>()
    /**
     * On create it holds the new comment's _id and type, on update an empty pair; on failure the
     * error carries an HttpException, or null for any other exception.
     */
    val commentSubmitResult = MediatorLiveData<Resource<Pair<String, String>>>()
    val draftLiveData = MediatorLiveData<RatingDraftEntity?>()
    /**
     * Posted only after the server accepts the draft, echoing the caller's save type and draft
     * object.
     */
    val saveResult = MediatorLiveData<kotlin.Pair<RatingEditActivity.SaveType, RatingDraftEntity>>()
    val loadingState = MediatorLiveData<LoadingDialog.Params>()

    @SuppressLint("CheckResult")
    fun deleteDraft() {
        // The response goes to EmptyResponse and nothing is posted, so callers get no signal of
        // success or failure.
        api.deleteRatingDraft(gameId)
            .compose(flowableIoToMainTransformer())
            .subscribe(EmptyResponse())
    }

    @SuppressLint("CheckResult")
    fun loadAliasByModel() {
        // Keyed by the device model string; only a successful response posts to aliasLiveData.
        api.getDeviceAlias(Build.MODEL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // The body is read once as text; here the alias key is read with getString,
                    // unlike the optString reads in submitComment.
                    val result = JSONObject(data.string())
                    val alias = result.getString("alias")
                    aliasLiveData.postValue(alias)
                }
            })
    }

    fun loadTags() {
        api.commentGuideTags
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<String>>() {
                override fun onResponse(response: List<String>?) {
                    super.onResponse(response)
                    // A null response becomes an empty list, so observers always receive a list.
                    if (response != null) {
                        tagsLiveData.postValue(response)
                    } else {
                        tagsLiveData.postValue(ArrayList<String>())
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadDraft() {
        this.loadingState.postValue(LoadingDialog.Params("加载中...", true))
        api.getRatingDraft(gameId)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<RatingDraftEntity>() {
                override fun onFailure(exception: java.lang.Exception) {
                    // Failure posts null to draftLiveData and, like success, posts the false
                    // loading state.
                    draftLiveData.postValue(null)
                    loadingState.postValue(LoadingDialog.Params("加载中...", false))
                }

                override fun onSuccess(data: RatingDraftEntity) {
                    draftLiveData.postValue(data)
                    loadingState.postValue(LoadingDialog.Params("加载中...", false))
                }
            })
    }

    @SuppressLint("CheckResult")
    fun submitComment(commentId: String, body: RequestBody) {
        this.loadingState.postValue(LoadingDialog.Params("提交中...", true))
        // A non-empty commentId edits that comment; an empty one creates a new comment, so ""
        // means create and "c1" means update c1.
        val observable = if (commentId.isNotEmpty()) api.updateGameComment(gameId, commentId, body) else api.postGameComment(gameId, body)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    loadingState.postValue(LoadingDialog.Params("提交中...", false))
                    // The update response is not parsed; observers get an empty pair.
                    if (commentId.isNotEmpty()) {
                        commentSubmitResult.postValue(Resource.success(kotlin.Pair("", "")))
                    } else {
                        val result = JSONObject(data.string())
                        // optString yields empty strings for missing keys, so a response without
                        // _id still posts a success.
                        val id = result.optString("_id")
                        val voteIcon = result.optString("type")
                        commentSubmitResult.postValue(Resource.success(kotlin.Pair(id, voteIcon)))
                    }
                    // Runs only on success, so a failed submission keeps the server draft.
                    deleteDraft()
                }

                override fun onFailure(exception: java.lang.Exception) {
                    loadingState.postValue(LoadingDialog.Params("提交中...", false))
                    // as? turns any non-HTTP exception into a null error payload.
                    commentSubmitResult.postValue(Resource.error(exception as? HttpException))
                }
            })
    }

    @SuppressLint("CheckResult")
    fun saveDraft(saveType: RatingEditActivity.SaveType, draft: RatingDraftEntity) {
        // Only star, show_device and content are sent; saveResult echoes the whole draft object.
        val body = mapOf("star" to draft.star, "show_device" to draft.showDevice, "content" to draft.content).toJsonRequestBodyObject()
        api.postRatingDraft(gameId, body)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    saveResult.postValue(kotlin.Pair(saveType, draft))
                }
            })
    }

    /**
     * NewInstanceFactory cannot pass constructor arguments, so this factory carries them; create
     * ignores modelClass and must only be asked for RatingEditViewModel.
     */
    class Factory(private val application: Application, private val gameId: String): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RatingEditViewModel(application, gameId) as T
        }
    }
}
