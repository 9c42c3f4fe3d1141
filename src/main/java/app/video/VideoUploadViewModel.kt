/*
 * Drives publishing a video. On creation it fetches two tag lists. uploadPosterThenSave then
 * uploads the poster image, and PosterUploadCallback passes the resulting URL on to saveVideo.
 * saveVideo picks one of three submissions: it updates an existing video when selectedVideo is
 * set, saves a PrivoRio record with its local path, or creates a new video with its pixel size.
 * Each submit shows and later hides the loading dialog through uploadStateLiveData. Results reach
 * the UI only through LiveData: videoResultLiveData for video submissions, stringResultLiveData
 * for PrivoRio saves, and posterLiveData for the text returned by deleteVideo.
 */
package app.video

import android.annotation.SuppressLint
import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import app.analytics.ImageUploader
import app.analytics3.ErrorHandler
import resource.Resource
import app.ui3.LoadingDialog
import app.user.AccountManager
import app.util.AppUtils
import app.util2.toJson
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.entity.PrivoRioEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.entity.VideoTagEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class VideoUploadViewModel(app: Application) : AndroidViewModel(app) {
    val api = RetrofitManager.getInstance().api

    /**
     * When non-null, saveVideo treats the submission as an edit of this video, ahead of every
     * other branch.
     */
    var selectedVideo: VideoEntity? = null
    /**
     * When non-null, submitVideoFile updates the record with this id instead of creating a new
     * one.
     */
    var draft: PrivoRioEntity? = null
    val videoTagsLiveData = MutableLiveData<List<VideoTagEntity>>()
    val gameTagsLiveData = MutableLiveData<List<VideoTagEntity>>()

    var selectedGame: SimpleGameEntity? = null

    /**
     * Params with true shows the loading dialog with the given text; Params("", false) hides it
     * after each submit finishes, whether it succeeds or fails.
     */
    val uploadStateLiveData = MediatorLiveData<LoadingDialog.Params>()
    val videoResultLiveData = MediatorLiveData<Resource<MyVideoEntity>>()

    val stringResultLiveData = MediatorLiveData<Resource<String>>()
    val posterLiveData = MutableLiveData<String>()
    val switchStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Both tag lists are requested at construction; LiveData keeps the last value, so observers
     * attached later still receive it.
     */
    init {
        loadVideoTags()
        loadGameTags()
    }

    /**
     * Posts the response body text on success, and the error body text or an empty string on
     * failure, so observers of posterLiveData receive text in both cases.
     */
    fun deleteVideo(id: String) {
        api.deletePrivoRio(AccountManager.getInstance().getUserId(), id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    // 响应体只能读取一次
                    val errorMessage = e?.response()?.errorBody()?.string()
                    ErrorHandler.showError(getApplication<Application>(), errorMessage)
                    posterLiveData.postValue(errorMessage ?: "")
                }

                override fun onResponse(response: ResponseBody?) {
                    posterLiveData.postValue(response?.string() ?: "")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadSwitchStatus() {
        api.getActivityTagsSwitch().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    // Only the exact value "on" enables the switch; any other status, or a failed
                    // request, posts false.
                    val status = data.get("status").asString
                    switchStatusLiveData.postValue(status == "on")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    switchStatusLiveData.postValue(false)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadGameTags() {
        api.videoCategories.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<VideoTagEntity>>() {
                override fun onSuccess(data: List<VideoTagEntity>) {
                    gameTagsLiveData.postValue(data)
                }

                // A failure gets only the base handling; gameTagsLiveData keeps its previous
                // value, or stays empty.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadVideoTags() {
        api.videoTags.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<VideoTagEntity>>() {
                override fun onSuccess(data: List<VideoTagEntity>) {
                    videoTagsLiveData.postValue(data)
                }

                // As in loadGameTags, a failure leaves videoTagsLiveData unchanged.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                }
            })
    }

    fun uploadPosterThenSave(
        hasLocalFile: Boolean,
        content: VideoEntity,
        videoPath: String?,
        videoPoster: String,
        watermark: Boolean = false
    ) {
        // The dialog stays up after the poster upload succeeds, because every submit method
        // reached through saveVideo replaces it with its own text.
        uploadStateLiveData.postValue(LoadingDialog.Params("上传视频封面中...", true))

        ImageUploader.uploadCompressedImage(
            ImageUploader.UploadType.poster,
            videoPoster,
            true,
            PosterUploadCallback(
                content,
                this,
                hasLocalFile,
                videoPath,
                watermark,
                getApplication()
            )
        )

    }

    fun saveVideo(
        hasLocalFile: Boolean,
        videoEntity: VideoEntity,
        videoPath: String?,
        watermark: Boolean = false
    ) {
        // Branch order matters: an edit of selectedVideo wins even when hasLocalFile is true, and
        // only the last branch reads the file's dimensions.
        if (selectedVideo != null) {
            submitVideoInfo(JSONObject(videoEntity.toJson()), videoEntity.id)
        }else if(hasLocalFile) {
            // The entity JSON gains local_path, so the stored record keeps videoPath alongside the
            // video fields.
            val data = JSONObject(videoEntity.toJson())
                .put("local_path", videoPath)
                .toString()


            submitVideoFile(
                data.toRequestBody("application/json".toMediaTypeOrNull())
            )
        } else {
            var width = 0
            var height = 0
            // 获取视频的宽高
            try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(
                    getApplication<Application>(),
                    Uri.fromFile(java.io.File(videoPath!!))
                )
                width =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                        .toInt()
                height =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                        .toInt()
                retriever.release()
            } catch (e: Throwable) {
            }

            // watermark, height and width are added to the entity JSON; a size of 0 means it could
            // not be read.
            val data = JSONObject(videoEntity.toJson())
                .put("watermark", watermark)
                .put("height", height)
                .put("width", width)
            submitVideo(data)
        }
    }

    @SuppressLint("CheckResult")
    private fun submitVideoFile(data: RequestBody) {
        uploadStateLiveData.postValue(LoadingDialog.Params("提交中...", true))
        // With a draft, the call updates the record with the draft's id; otherwise it creates a
        // new record for the current user.
        val observable = if (draft != null) {
            api.updatePrivoRio(
                AccountManager.getInstance().getUserId(), data, draft?.id
            )
        } else api.createPrivoRio(AccountManager.getInstance().getUserId(), data)

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                // Success carries an empty string and failure a null error, so observers learn
                // only the outcome, not the server's reply.
                override fun onSuccess(data: ResponseBody) {
                    uploadStateLiveData.postValue(LoadingDialog.Params("", false))
                    stringResultLiveData.postValue(Resource.success(""))
                }

                override fun onFailure(exception: Exception) {
                    uploadStateLiveData.postValue(LoadingDialog.Params("", false))
                    stringResultLiveData.postValue(Resource.error(null))
                }
            })
    }

    private fun submitVideo(data: JSONObject) {
        uploadStateLiveData.postValue(LoadingDialog.Params("提交中...", true))

        api.createVideo(
            data.toString().toRequestBody("application/json".toMediaTypeOrNull())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    uploadStateLiveData.postValue(LoadingDialog.Params("", false))
                    videoResultLiveData.postValue(Resource.error(e))
                }

                // The new id comes from the _id field of the reply, while poster, url and length
                // are read back from the JSON that was sent; the status starts as pending.
                override fun onResponse(response: ResponseBody?) {

                    uploadStateLiveData.postValue(LoadingDialog.Params("", false))
                    // If the reply is null (its text becomes "null"), is not JSON or lacks _id, or
                    // the sent JSON lacks a read field, the exception is swallowed. Nothing is
                    // then posted to videoResultLiveData, and the dialog is already hidden.
                    try {
                        val videoId = JSONObject(
                            response?.string().toString(),
                        ).getString("_id")
                        val videoPoster = data.getString("poster")
                        val videoUrl = data.getString("url")
                        val videoSize = data.getLong("length")
                        videoResultLiveData.postValue(
                            Resource.success(
                                MyVideoEntity(
                                    videoId,
                                    videoPoster,
                                    videoUrl,
                                    length = videoSize,
                                    status = "pending",
                                )
                            )
                        )

                    } catch (e: Throwable) {
                    }
                }
            })
    }

    /**
     * Updates the video with videoId and, unlike submitVideo, ignores the reply body. The posted
     * MyVideoEntity is built from videoId (empty when null) and the poster, url and length fields
     * of data, with status pending.
     */
    private fun submitVideoInfo(data: JSONObject, videoId: String?) {
        uploadStateLiveData.postValue(LoadingDialog.Params("提交中...", true))
        api.updateVideo(
            data.toString().toRequestBody("application/json".toMediaTypeOrNull()), videoId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    uploadStateLiveData.postValue(LoadingDialog.Params("", false))
                    videoResultLiveData.postValue(Resource.error(e))
                }

                override fun onResponse(response: ResponseBody?) {
                    uploadStateLiveData.postValue(LoadingDialog.Params("", false))
                    val videoId = videoId.orEmpty()
                    val videoPoster = data.getString("poster")
                    val videoUrl = data.getString("url")
                    val videoSize = data.getLong("length")
                    videoResultLiveData.postValue(
                        Resource.success(
                            MyVideoEntity(
                                videoId,
                                videoPoster,
                                videoUrl,
                                length = videoSize,
                                status = "pending",
                            )
                        )
                    )
                }
            })
    }


    /**
     * Carries saveVideo's arguments across the asynchronous poster upload, and continues or ends
     * the flow when the upload completes.
     */
    class PosterUploadCallback(
        private val videoEntity: VideoEntity,
        private val viewModel: VideoUploadViewModel,
        private val hasLocalFile: Boolean,
        private val videoPath: String?,
        private val watermark: Boolean,
        private val application: Application
    ) :
        ImageUploader.SingleUploadListener {
        override fun onSuccess(imageUrl: String) {
            // Replacing poster with the uploaded URL first means the JSON built in saveVideo
            // carries the remote address.
            videoEntity.poster = imageUrl
            viewModel.saveVideo(hasLocalFile, videoEntity, videoPath, watermark)
        }

        /**
         * 请求失败
         * @param throwable 请求失败的异常
         */
        override fun onError(throwable: Throwable?) {
            viewModel.uploadStateLiveData.postValue(LoadingDialog.Params("", false))

            // An HTTP 403 gets its own toast; every other error, including a null throwable, gets
            // the generic one. The dialog is hidden first in both cases.
            if (throwable != null && throwable is HttpException && throwable.code() == 403) {
                AppUtils.showToastText(viewModel.getApplication<Application>(), "图片违规，请重新编辑")
            }else{
                AppUtils.showToastText(
                    application,
                    "保存失败，请检查网络正常后再重试"
                )
            }
        }

        /**
         * 已上传文件的进度
         * @param current 已上传文件
         * @param total 当前文件的做大长度
         */
        override fun onProgress(current: Long, total: Long) {

        }

    }


}
