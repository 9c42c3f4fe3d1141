/*
 * Holds the state and network calls for publishing a video post. uploadPosterThenSubmit posts a
 * loading state, resolves a poster path in PosterThumbnailTask and hands uploadPoster to a latch
 * that this task counts down. The poster upload's VideoSaveCallback then calls submitVideo, which
 * sends local videos to uploadVideoFile, edits of an existing video to updateVideo and new posts
 * to createVideo. Results leave through LiveData: loadingState drives the loading dialog,
 * posterResult reports local uploads and videoResult reports created or updated posts. bbsId,
 * community, activityLabel, section, video and privoRio are read at submit time.
 */
package app.video.publish

import android.annotation.SuppressLint
import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ForumTracker
import app.analytics.ImageUploader
import app.analytics.ioToMainTransformer
import app.api.ApiService2
import app.config.dispatch
import resource.Resource
import app.ui3.LoadingDialog
import app.user.AccountManager
import app.util2.ClickThrottle
import app.util2.JsonUtils
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.ObservableUtil
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.entity.PrivoRioEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import kotlin.jvm.internal.Ref
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File

class VideoPublishViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * newApi serves only loadSections; every other request here goes through api.
     */
    private val api: ApiService2 = RetrofitManager.getInstance().getApi()
    private val newApi: ApiService2 = RetrofitManager.getInstance().getNewApi()

    /**
     * Compared with official_bbs to label the forum type in publish tracking.
     */
    var bbsId = ""
    var community: CommunityEntity? = null
    var activityLabel: ActivityLabelEntity? = null
    var section: ForumDetailEntity.Section? = null
    /**
     * Set by loadModeratorStatus; stays false until that request succeeds.
     */
    var moderator = false

    /**
     * Posted only by uploadVideoFile, with either an empty success string or an error carrying
     * null.
     */
    val posterResult = MediatorLiveData<Resource<String>>()
    val loadingState = MediatorLiveData<LoadingDialog.Params>()
    /**
     * Carries the created or updated post, always with status pending.
     */
    val videoResult = MediatorLiveData<Resource<SolmeRoEntity>>()
    val sections = MutableLiveData<List<ForumDetailEntity.Section>>()

    var game: GameEntity? = null

    /**
     * Non-null means an existing post is being edited, so submitVideo sends it to updateVideo.
     */
    var video: SolmeRoEntity? = null
    /**
     * Non-null switches uploadVideoFile from the create call to the update call with this id.
     */
    var privoRio: PrivoRioEntity? = null

    /**
     * Posts the section list fetched from newApi; a null response leaves sections unchanged.
     */
    fun loadSections(bbsId: String) {
        newApi.getForumSections(bbsId)
                .compose(ioToMainTransformer())
                .subscribe(object : Response<MutableList<ForumDetailEntity.Section>>() {
                    override fun onResponse(response: MutableList<ForumDetailEntity.Section>?) {
                        if (response != null) {
                            sections.postValue(response)
                        }
                    }
                })
    }

    /**
     * Fetches moderator info for the forum and stores its is_moderators flag in moderator; a
     * failure leaves moderator as it was.
     */
    @SuppressLint("CheckResult")
    fun loadModeratorStatus(bbsId: String) {
        api.getModeratorInfo(bbsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<JsonObject>() {
                    override fun onSuccess(data: JsonObject) {
                        moderator = data.get("is_moderators").asBoolean
                    }
                })
    }

    /**
     * Sends an edit of an existing post and builds the result from the JSON it sent, not from the
     * response body. That JSON must therefore hold poster, url and length, since org.json's
     * getString and getLong throw when a key is absent.
     */
    private fun updateVideo(jsonObject: JSONObject, videoId: String?) {
        loadingState.postValue(LoadingDialog.Params("提交中...", true))
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        api.postSolmeRo(videoId, requestBody)
                .compose(ioToMainTransformer())
                .subscribe(object : Response<ResponseBody?>() {
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        // Loading is hidden before the result is posted, in both outcomes.
                        loadingState.postValue(LoadingDialog.Params("", false))
                        videoResult.postValue(Resource.error(e))
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        loadingState.postValue(LoadingDialog.Params("", false))
                        val poster = jsonObject.getString("poster")
                        val url = jsonObject.getString("url")
                        val duration = jsonObject.getLong("length")
                        videoResult.postValue(Resource.success(SolmeRoEntity(videoId.orEmpty(), poster = poster, url = url, length = duration, status = "pending")))
                    }
                })
    }

    /**
     * Returns without sending when ClickThrottle.checkThrottle reports true for this key within
     * 1000 ms. Local videos go to uploadVideoFile with local_path added. Otherwise, a set video
     * means an edit, and a new post first gets its width, height and section_id before
     * createVideo.
     */
    fun submitVideo(isLocalVideo: Boolean, videoEntity: SolmeRoEntity, videoPath: String?) {
        if (ClickThrottle.checkThrottle(323, 1000L)) {
            return
        }
        if (isLocalVideo) {
            val json = JSONObject(JsonUtils.toJson(videoEntity))
                    .put("local_path", videoPath).toString()
            val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
            uploadVideoFile(requestBody)
        } else {
            if (video != null) {
                updateVideo(JSONObject(JsonUtils.toJson(videoEntity)), videoEntity.id)
            } else {
                val jsonObject = JSONObject(JsonUtils.toJson(videoEntity))
                var height = 0
                var width = 0
                // Width and height stay 0 unless the metadata parses. runCatching swallows a
                // failure partway, so values read before it remain. For example, width 1920 with
                // missing height metadata gives width 1920 and height 0, because
                // Integer.valueOf("") throws.
                if (videoPath != null) {
                    runCatching {
                        MediaMetadataRetriever().let {
                            it.setDataSource(getApplication<Application>(), Uri.fromFile(File(videoPath)))
                            width = Integer.valueOf(it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                    ?: "")
                            height = Integer.valueOf(it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                    ?: "")
                            runCatching { it.release() }
                        }
                    }
                }
                val jsonInfoObject = JSONObject().apply {
                    put("height", height)
                    put("width", width)
                }
                jsonObject.put("video_info", jsonInfoObject)
                // An empty string is sent when no section was chosen.
                jsonObject.put("section_id", section?.id ?: "")
                createVideo(jsonObject)
            }
        }
    }

    /**
     * Creates or updates the local video record for the current user ID. Either way loading is
     * hidden, and posterResult receives success("") or error(null).
     */
    @SuppressLint("CheckResult")
    private fun uploadVideoFile(requestBody: RequestBody) {
        loadingState.postValue(LoadingDialog.Params("提交中...", true))
        val observable = if (privoRio != null) {
            api.updatePrivoRio(AccountManager.getInstance().getUserId(), requestBody, privoRio?.id)
        } else {
            api.createPrivoRio(AccountManager.getInstance().getUserId(), requestBody)
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        loadingState.postValue(LoadingDialog.Params("", false))
                        posterResult.postValue(Resource.success(""))
                    }

                    override fun onFailure(e: Exception) {
                        loadingState.postValue(LoadingDialog.Params("", false))
                        posterResult.postValue(Resource.error(null))
                    }
                })
    }

    /**
     * Creates a new post and builds videoResult from _id, poster, url and length in the response.
     * If any field is missing, runCatching skips posting without an error, yet loading is still
     * hidden and success is still tracked.
     */
    private fun createVideo(jsonObject: JSONObject) {
        loadingState.postValue(LoadingDialog.Params("提交中...", true))
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        api.postForumVideos(requestBody)
                .compose(ioToMainTransformer())
                .subscribe(object : Response<JsonObject?>() {
                    override fun onResponse(jsonObject: JsonObject?) {
                        super.onResponse(jsonObject)
                        loadingState.postValue(LoadingDialog.Params("", false))
                        jsonObject?.let {
                            runCatching {
                                val id = it.get("_id").asString
                                val poster = it.get("poster").asString
                                val url = it.get("url").asString
                                val duration = it.get("length").asLong
                                videoResult.postValue(Resource.success(SolmeRoEntity(id, poster = poster, url = url, length = duration, status = "pending")))
                            }
                        }
                        // Forum type is 综合论坛 only for official_bbs and 游戏论坛 otherwise; missing
                        // community, label or auth fields become empty strings.
                        ForumTracker.trackPublishVideo(
                                "成功",
                                community?.id ?: "",
                                if (bbsId == "official_bbs") "综合论坛" else "游戏论坛",
                                activityLabel?.name ?: "",
                                community?.game?.categoryName ?: "",
                                "视频帖",
                                AccountManager.getInstance().getUserInfo()?.auth?.text ?: ""
                        )
                    }

                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        loadingState.postValue(LoadingDialog.Params("", false))
                        videoResult.postValue(Resource.error(e))
                        ForumTracker.trackPublishVideo(
                                "失败",
                                community?.id ?: "",
                                if (bbsId == "official_bbs") "综合论坛" else "游戏论坛",
                                activityLabel?.name ?: "",
                                community?.game?.categoryName ?: "",
                                "视频帖",
                                AccountManager.getInstance().getUserInfo()?.auth?.text ?: ""
                        )
                    }
                })
    }

    /**
     * Starts the poster-then-submit chain; an empty updatedPosterPath makes PosterThumbnailTask
     * build a thumbnail from videoPath.
     */
    fun uploadPosterThenSubmit(isLocalVideo: Boolean, videoEntity: SolmeRoEntity, updatedPosterPath: String, videoPath: String?) {
        loadingState.postValue(LoadingDialog.Params("上传视频封面中...", true))

        // Shared slot: PosterThumbnailTask writes the poster path here before counting down, and
        // uploadPoster reads it.
        val videoPoster = Ref.ObjectRef<String>()
        videoPoster.element = ""

        // The latch has count 1, matching the single countDown in PosterThumbnailTask;
        // uploadPoster is the action supplied with it.
        val latch = ObservableUtil.latch(1, { uploadPoster(videoPoster, videoEntity, this, isLocalVideo, videoPath, it) }, Object())
        val posterTask = PosterThumbnailTask(videoPoster, updatedPosterPath, videoPath, this, latch)
        dispatch { posterTask() }
    }

    /**
     * Uploads the file at videoPoster as a poster image; VideoSaveCallback takes the returned URL
     * on to submitVideo or reports the error.
     */
    private fun uploadPoster(videoPoster: Ref.ObjectRef<String>, videoEntity: SolmeRoEntity, viewModel: VideoPublishViewModel, isLocalVideo: Boolean, videoPath: String?, times: Any?) {
        ImageUploader.uploadCompressedImage(ImageUploader.UploadType.poster, videoPoster.element, true, VideoSaveCallback(videoEntity, viewModel, isLocalVideo, videoPath))
    }
}
