/*
 * Holds the state for one video's detail screen and sends the moderation and interaction requests
 * tied to that video. Construction fetches the detail at once, and the result goes into
 * videoResult as a Resource. The other actions each make one API call through RetrofitManager and
 * report back by posting to their own LiveData field. After setting or cancelling a top category,
 * the code fetches the detail again so videoResult gets the new state. Watch history goes to the
 * local HistoryDatabase on a background dispatch, and isCached looks up the player cache so the
 * screen can tell if a URL already has stored data.
 */
package video

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.User
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import com.fenrovio.assistant.HaloApp
import app.config.dispatch
import app.analytics.ioToMainTransformer
import app.analytics.toJsonObjectBody
import app.analytics.toJsonRequestBodyObject
import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import okhttp3.ResponseBody
import app.json2.json
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import resource.Resource
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import app.util2.SettingsStore
import app.util2.ToastUtils
import retrofit2.HttpException

/**
 * Needs both videoId and recommendId at construction, so instances come from ViewModelFactory
 * below and not from the default provider.
 */
class SolmeRoViewModel(
    application: Application, val videoId: String, val recommendId: String
) : AndroidViewModel(application) {

    private val api = RetrofitManager.getInstance().api

    /**
     * Taken once at construction from the stored "video_play_mute" setting, which defaults to true
     * when unset; changing this field later does not write the setting back.
     */
    var muted = SettingsStore.getBoolean("video_play_mute", true)

    /**
     * Set only by loadVideo, as success or error; setTopCategory and cancelTop read the loaded
     * entity from here and do nothing before a success.
     */
    val videoResult = MediatorLiveData<Resource<SolmeRoEntity>>()

    /**
     * Posted only after a successful activity-label update with permission level 1, carrying the
     * same entity object changed in place.
     */
    val videoLiveData = MediatorLiveData<SolmeRoEntity>()

    var likeCount = MutableLiveData<Int>()

    /**
     * With no observeOn, onSuccess runs on an IO thread, which is why the count goes out through
     * postValue. A null entity sends nothing.
     */
    @SuppressLint("CheckResult")
    fun likeVideo(videoEntity: SolmeRoEntity?) {
        if (videoEntity == null) return
        api.shareVideo(videoEntity.id)
            .subscribeOn(Schedulers.io()).subscribe(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    // Only a "success" msg increments share on the passed entity and posts the new
                    // total, so a call that succeeds once starting from 4 shares posts 5.
                    if ("success" == data.get("msg").asString) {
                        videoEntity.share = videoEntity.share + 1
                        likeCount.postValue(videoEntity.share)
                    }
                }
            })
    }

    var reportState = MutableLiveData<Boolean>()

    val favoriteState = MutableLiveData<Boolean>()

    val subscribeState = MutableLiveData<Boolean>()

    val topState = MutableLiveData<Boolean>()

    /**
     * The request carries the video's current title together with the chosen top_category_id.
     */
    fun setTopCategory(topCategoryId: String) {
        val videoEntity = videoResult.value?.data ?: return

        val params = mapOf(
            "title" to videoEntity.title,
            "top_category_id" to topCategoryId
        )
        api.setTopVideo(videoEntity.id, params.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // Fetches the detail again so videoResult shows the new top entry; topState is
                    // posted right after the reload request is made, not after it finishes.
                    loadVideo()
                    topState.postValue(true)
                }
            })
    }

    fun cancelTop() {
        val videoEntity = videoResult.value?.data ?: return
        // Returns without a request when the video has no top entry, since the cancel call needs
        // that entry's id.
        val top = videoEntity.top ?: return

        val params = mapOf("video_top_id" to top.id)
        api.cancelTopVideo(videoEntity.id, params.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    loadVideo()
                    topState.postValue(false)
                }
            })
    }

    /**
     * Copies the fields the history list shows into a MyVideoEntity stamped with the current time
     * in milliseconds.
     */
    fun recordHistory(videoEntity: SolmeRoEntity) {
        val item = MyVideoEntity()
        item.id = videoEntity.id
        item.poster = videoEntity.poster
        item.url = videoEntity.url

        item.vote = videoEntity.count.vote

        item.length = videoEntity.length
        item.time = System.currentTimeMillis()

        item.title = videoEntity.title

        // Null user id, name or icon are stored as empty strings.
        item.user = User(
            videoEntity.user.id ?: "",
            videoEntity.user.name ?: "",
            videoEntity.user.icon ?: ""
        )

        item.commentCount = videoEntity.count.comment

        // Init the data to 0.
        item.videoStreamRecord = 0

        // runCatching drops any exception from the insert, so a failed history write has no effect
        // on playback.
        dispatch {
            runCatching {
                HistoryDatabase.instance.myVideoDao.insertOrReplaceVideo(item)
            }
        }
    }

    /**
     * On success, reportState becomes true; on HTTP failure, the server's error body text is
     * shown, or an empty message if there is none.
     */
    fun reportVideo(videoId: String) {
        api.deleteVideo(videoId).compose(ioToMainTransformer()).subscribe(object :
            Response<ResponseBody>() {

            override fun onFailure(exception: HttpException?) {
                val errorMessage = exception?.response()?.errorBody()?.string() ?: ""
                ErrorHandler.showError(getApplication(), errorMessage)
            }

            override fun onResponse(response: ResponseBody?) {
                reportState.postValue(true)
            }
        })
    }

    /**
     * Calls cancelVideoChoiceness and posts true to subscribeState on success; on failure it shows
     * the server's error body.
     */
    fun subscribeVideo(videoId: String) {
        api.cancelVideoChoiceness(videoId).compose(ioToMainTransformer()).subscribe(object : Response<ResponseBody>() {

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                val errorMessage = exception?.response()?.errorBody()?.string()
                ErrorHandler.showError(HaloApp.getInstance().application, errorMessage)
            }

            override fun onResponse(response: ResponseBody?) {
                super.onResponse(response)
                subscribeState.postValue(true)
            }
        })
    }

    val followState = MutableLiveData<Boolean>()

    /**
     * Calls markVideoChoiceness. This is the one action here that also posts false on failure, so
     * observers see both outcomes.
     */
    fun followVideo(videoId: String) {
        api.markVideoChoiceness(videoId).compose(ioToMainTransformer()).subscribe(object :
            Response<ResponseBody>() {

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                followState.postValue(false)
            }

            override fun onResponse(response: ResponseBody?) {
                super.onResponse(response)
                followState.postValue(true)
            }
        })
    }

    /**
     * Calls markVideoModeratorChoiceness; on success favoriteState becomes true, and on failure
     * the error body is shown.
     */
    fun favoriteVideo(videoId: String) {
        api.markVideoModeratorChoiceness(videoId).compose(ioToMainTransformer()).subscribe(object : Response<ResponseBody>() {

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                val errorMessage = exception?.response()?.errorBody()?.string()
                ErrorHandler.showError(HaloApp.getInstance().application, errorMessage)
            }

            override fun onResponse(response: ResponseBody?) {
                super.onResponse(response)
                favoriteState.postValue(true)
            }
        })
    }

    var autoPlay = true

    /**
     * Must stay below the fields that loadVideo uses, because Kotlin runs property initializers
     * and init blocks in declaration order and api or videoResult would not be set yet.
     */
    init {
        loadVideo()
    }

    /**
     * A null body on success posts nothing, so videoResult keeps its previous value.
     */
    fun loadVideo() {
        api.getSolmeRoDetail(videoId).compose(ioToMainTransformer()).subscribe(object : Response<SolmeRoEntity>(){

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                videoResult.postValue(Resource.error(exception))
            }

            override fun onResponse(response: SolmeRoEntity?) {
                super.onResponse(response)
                if (response != null) {
                    videoResult.postValue(Resource.success(response))
                    // A recommend event is sent on each successful load, including the reloads
                    // after a top change.
                    EventTracker2.reportContentRecommend(videoId, "bbs_video", recommendId)
                }
            }
        })
    }

    // True when the player cache already holds data for the given video URL
    fun isCached(topVideoUrl: String): Boolean {
        val cache = ExoSourceManager.getCacheSingleInstance(HaloApp.getInstance().application, null)
        // Parsing and then printing the URL gives the string used as the cache key.
        val key = Uri.parse(topVideoUrl).toString()
        // An empty key returns false without a cache lookup; otherwise any cached span for the key
        // counts as cached.
        return TextUtils.isEmpty(key).not() && cache.getCachedSpans(key).size != 0
    }

    fun updateActivityLabel(solmeRoEntity: SolmeRoEntity?, activityLabelEntity: ActivityLabelEntity?) {
        // A null label puts a null tag_activity_id into the JSON body.
        val labelJson = json {
            put("tag_activity_id", activityLabelEntity?.id)
        }
        val params = labelJson.toJsonObjectBody()
        // A null solmeRoEntity sends a null bbsId. A null activityLabelEntity sends a null
        // tag_activity_id.
        api.postVideoActivityTags(solmeRoEntity?.bbsId, videoId, params)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    ToastUtils.showToast("修改活动标签失败")
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    solmeRoEntity?.let {
                        // Only permission level 1 (takes effect at once) updates the local entity and pushes it to
                        // videoLiveData. Every other type gets only a submitted toast and keeps
                        // its old label locally. A null label is written back as empty id and
                        // name.
                        if (it.me.moderatorPermissions.updateVideoActivityTag == 1) {
                            it.tagActivityId = activityLabelEntity?.id ?: ""
                            it.tagActivityName = activityLabelEntity?.name ?: ""
                            videoLiveData.postValue(it)
                            ToastUtils.showToast("修改活动标签成功")
                        } else {
                            ToastUtils.showToast("提交成功")
                        }
                    }
                }
            })
    }

    /**
     * Passes the two ids into the constructor, which the no-argument NewInstanceFactory cannot do.
     */
    class ViewModelFactory(private val videoId: String, private val recommendId: String) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Uses the application instance from HaloApp because the provider passes in no
            // Application.
            val app = HaloApp.getInstance().application
            // modelClass is ignored, so this factory always builds SolmeRoViewModel. The cast
            // fails at the call site if another class is requested.
            @Suppress("UNCHECKED_CAST")
            return SolmeRoViewModel(app, videoId, recommendId) as T
        }
    }
}
