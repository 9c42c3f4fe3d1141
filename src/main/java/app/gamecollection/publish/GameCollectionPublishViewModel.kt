/*
 * Holds the state of a game collection being written or edited and does its network and database
 * work. The screen sets tags, activityLabel and posterPath. It calls uploadPoster to turn the
 * local poster into posterUrl, then checkLoginThenUpload, which creates or updates the collection
 * through submitDraft once the user is logged in. A local draft is kept in Room, at most one at a
 * time, and is cleared after a successful submit. Results go back over LiveData: statusLiveData
 * drives a loading dialog, resultLiveData carries the outcome of a submit, and the other LiveData
 * carry the poster URL, a loaded collection and the stored draft.
 */
package app.gamecollection.publish

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ImageUploader
import app.analytics.singleIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.analytics3.LoginGuard
import app.config.dispatch
import resource.Resource
import app.platform.GameApkFilter
import app.ui3.LoadingDialog
import app.util2.JsonUtils
import app.util2.ToastUtils
import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.GameCollectionDraft
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class GameCollectionPublishViewModel(application: Application) : AndroidViewModel(application) {
    val api = RetrofitManager.getInstance().api
    /**
     * Its blocking calls run inside dispatch; loadDrafts uses its Single instead.
     */
    val draftDao = AppDatabase.getDatabase().gameCollectionDraftDao

    /**
     * A success carries the id read from the server's response, or an empty string when the body
     * is empty or has no "_id".
     */
    val resultLiveData = MutableLiveData<Resource<String>>()

    var gamesCollection: GamesCollectionEntity? = null

    var tags = ArrayList<TagInfoEntity>()
    var activityLabel: ActivityLabelEntity? = null
    /**
     * posterPath is the local file to upload; posterUrl is set only when an upload succeeds.
     */
    var posterPath = ""
    var posterUrl = ""

    /**
     * Receives the remote URL on success and an empty string on any upload error.
     */
    var posterUrlLiveData = MutableLiveData<String>()
    var gamesCollectionLiveData = MutableLiveData<GamesCollectionEntity>()
    var draftLiveData = MutableLiveData<GameCollectionDraft>()
    /**
     * Each request posts Params with true when it starts and Params with false when it ends, to
     * show and hide the loading dialog.
     */
    val statusLiveData = MediatorLiveData<LoadingDialog.Params>()

    fun uploadPoster() {
        // Nothing is uploaded until a local poster path has been set.
        if (posterPath.isEmpty()) return
        ImageUploader.uploadImage(
            ImageUploader.UploadType.game_list_poster,
            posterPath,
            object : ImageUploader.SingleUploadListener {
                override fun onProgress(progress: Long, total: Long) {
                }

                override fun onError(error: Throwable?) {
                    // Posted for every error; only an HttpException also shows a toast.
                    posterUrlLiveData.value = ""
                    if (error is HttpException) {
                        // The error body is parsed as ErrorEntity; a parse failure is printed and
                        // gives null, which falls through to the generic toast.
                        val errorEntity =
                            error.response()?.errorBody()?.string()?.let { body ->
                                try {
                                    JsonUtils.getGson().fromJson<Any?>(body, object :
                                        TypeToken<ErrorEntity?>() {}.type)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            } as ErrorEntity?
                        if (errorEntity != null && errorEntity.code == 403033) {
                            ToastUtils.showToast("图片违规，请重新上传")
                        } else {
                            ToastUtils.showToast("图片上传失败")
                        }
                    }
                }

                override fun onSuccess(imageUrl: String) {
                    // Kept in the field for later reads and also posted for observers.
                    posterUrl = imageUrl
                    posterUrlLiveData.value = imageUrl
                }
            }
        )
    }

    fun saveDraft(entity: GameCollectionDraft) {
        dispatch{
            // The stored drafts are deleted before the new draft is stored, so only one draft is
            // kept.
            draftDao.all.let { draftDao.delete(it) }
            draftDao.insert(entity)
        }
    }

    fun refreshDrafts() {
        // Deletes every stored draft; submitDraft calls this after a successful submit.
        dispatch{
            draftDao.all.let { draftDao.delete(it) }
        }
    }

    @SuppressLint("CheckResult")
    fun loadDrafts() {
        // The query runs once off the main thread; an empty table posts nothing, so draftLiveData
        // keeps its previous value.
        draftDao.allSingle
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<List<GameCollectionDraft>>() {
                override fun onSuccess(data: List<GameCollectionDraft>) {
                    if (data.isNotEmpty()) {
                        // Only the first draft is used, because saveDraft keeps at most one.
                        draftLiveData.value = data[0]
                    }
                }
            })
    }

    fun loadGameCollection(gameCollectionId: String) {
        // An empty id means there is no existing collection to load.
        if (gameCollectionId.isEmpty()) return
        statusLiveData.value = LoadingDialog.Params("加载中...", true)
        api.getGameListDraft(gameCollectionId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<GamesCollectionEntity>() {
                override fun onResponse(response: GamesCollectionEntity?) {
                    super.onResponse(response)
                    if (response != null) {
                        gamesCollectionLiveData.value = response
                        statusLiveData.value = LoadingDialog.Params("", false)
                    }
                }

                override fun onFailure(error: HttpException?) {
                    super.onFailure(error)
                    statusLiveData.value = LoadingDialog.Params("", false)
                }
            })
    }

    fun loadGameDigest(gameId: String, callback: (game: GameEntity?) -> Unit) {
        // The result passes through GameApkFilter.gameFilter before GameDigestCallback hands it to
        // callback, or hands null on failure.
        api.getGameDigest(gameId)
            .map(GameApkFilter.gameFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GameDigestCallback(callback))
    }

    fun submitDraft(map: HashMap<String, Any?>, id: String) {
        statusLiveData.value = LoadingDialog.Params("提交中...", true)
        val body = map.toJsonRequestBodyObject()
        // An empty id creates a new collection; any other id updates the collection with that id.
        val call = if (id.isEmpty()) {
            api.createGameList(body)
        } else {
            api.updateGameList(body, id)
        }
        call.compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    // The body is read as a JSON object, and optString returns "" when "_id" is
                    // absent. For example, {"_id":"abc"} gives "abc", and an empty body gives "".
                    val content = response?.string()
                    val createdId =
                        if (content?.isNotEmpty() == true) JSONObject(content).optString("_id")
                        else ""

                    resultLiveData.value = Resource.success(createdId)
                    statusLiveData.value = LoadingDialog.Params("", false)
                    // Drafts are cleared only after a successful submit.
                    refreshDrafts()
                }

                override fun onFailure(error: HttpException?) {
                    super.onFailure(error)
                    resultLiveData.value = Resource.error(error)
                    statusLiveData.value = LoadingDialog.Params("", false)
                }
            })
    }

    fun checkLoginThenUpload(context: Context, requestMap: HashMap<String, Any?>) {
        // The submit runs only inside the login callback, so nothing is sent unless the user is
        // logged in.
        LoginGuard.requireLoginOnly(context, "") {
            uploadWithId(requestMap, this@GameCollectionPublishViewModel)
        }
    }

    companion object {
        // The "id" entry selects between creating and updating and is not part of the request body
        private fun uploadWithId(
            map: HashMap<String, Any?>,
            viewModel: GameCollectionPublishViewModel
        ) {
            // The caller's map is changed in place. For example, {"id":"123", ...} updates
            // collection 123 with a body that no longer has "id"; a map without "id" gives "" and
            // creates a new collection.
            val id = map["id"]?.toString() ?: ""
            map.remove("id")
            viewModel.submitDraft(map, id)
        }
    }
}
