/*
 * A view model for a video detail screen that holds one video and pages recommendations for it
 * through ListViewModel's pageObservable. It merges each loaded page into idList as one list: a
 * description item for the video first, then one item per recommendation. Favorite, like and
 * follow actions each check for an access token and call the API. On success they change the
 * matching flag and counter on the shared video object in place and set updateState so observers
 * redraw. Like and follow results are also saved to SyncDataCache, and follow posts an
 * EBUserFollow event; video should be set before paging, since the request reads its id.
 */
package app.solmero

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.checkAuditStatus
import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics3.ErrorHandler
import app.analytics3.LoginGuard
import app.paging.ListViewModel
import app.sync.SyncDataCache
import app.user.AccountManager
import app.util.AppUtils
import app.util2.ToastUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.entity.VideoDescItemEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class SolmeRoViewModel(application: Application) : ListViewModel<SolmeRoEntity, VideoDescItemEntity>(application) {

    /**
     * Shared state read by the paging request and all toggles; success callbacks mutate this same
     * object, so its flags and counts reflect the last successful action.
     */
    var video: SolmeRoEntity? = null

    /**
     * Carries no data of its own; each successful action sets it to true so observers re-read
     * video.
     */
    var updateState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The page number comes from ListViewModel; recommendations are requested for video's id,
     * which is null if video has not been set yet.
     */
    override fun pageObservable(page: Int): Observable<List<SolmeRoEntity>?>? {
        return RetrofitManager.getInstance().api.getVideoRecommends(video?.id, page)
    }

    override fun setupParams() {
        // Each change to listLiveData rebuilds idList from the whole recommendation list, so the
        // result replaces the previous contents rather than appending to them.
        idList.addSource(listLiveData) { list: MutableList<SolmeRoEntity>? ->
            buildDescItems(list)
        }
    }

    /**
     * Example: with video set and three recommendations, idList becomes four items, the
     * description item followed by three items built with a null first argument. With video null
     * only the recommendations appear, and a null list leaves only the description item.
     */
    fun buildDescItems(recommendList: List<SolmeRoEntity>?) {
        val items = mutableListOf<VideoDescItemEntity>()
        if (video != null) {
            // Keep the existing description item, if one was built before
            if (idList.value?.firstOrNull() != null) {
                // Reusing the current first item keeps the same object across rebuilds instead of
                // constructing a new one from video.
                items.add(idList.value!![0])
            } else {
                items.add(VideoDescItemEntity(video))
            }
        }
        recommendList?.forEach {
            items.add(VideoDescItemEntity(null,it))
        }
        idList.value = items
    }

    /**
     * Removing a favorite is sent directly, while adding one first goes through checkAuditStatus
     * with the video's status. Without a token LoginGuard gets an empty callback, so this code
     * does not repeat the action after login.
     */
    fun toggleFavorite() {
        if (video == null) return
        if (AccountManager.getInstance().hasAccessToken()) {
            if (video!!.me.isVideoFavorite) {
                cancelFavorite(video?.id.orEmpty())
            } else {
                checkAuditStatus(video?.status.orEmpty()) {
                    addFavorite(video?.id.orEmpty())
                }
            }
        } else {
            LoginGuard.requireLoginOnly(getApplication(), "视频详情") {}
        }
    }

    //收藏
    @SuppressLint("CheckResult")
    private fun addFavorite(videoId: String) {
        RetrofitManager.getInstance().api
            .favoriteVideo(AccountManager.getInstance().getUserId(), videoId)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    video?.apply {
                        me.isVideoFavorite = true
                        // The count is adjusted locally instead of re-read from the server; for
                        // example, favorite 10 becomes 11 here and returns to 10 after a later
                        // cancelFavorite.
                        count.favorite++
                        updateState.value = true
                    }
                    ToastUtils.showToast("收藏成功")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Failures show the exception's localized message after the base class
                    // handling.
                    AppUtils.showToastText(getApplication(), exception.localizedMessage)
                }
            })
    }

    //取消收藏
    @SuppressLint("CheckResult")
    private fun cancelFavorite(videoId: String) {
        RetrofitManager.getInstance().api.deleteFavoriteVideo(AccountManager.getInstance().getUserId(), videoId)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    video?.apply {
                        me.isVideoFavorite = false
                        count.favorite--
                        updateState.value = true
                    }
                    ToastUtils.showToast("取消收藏")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    AppUtils.showToastText(getApplication(), exception.localizedMessage)
                }
            })
    }

    fun toggleLike() {
        if (video == null) return
        if (AccountManager.getInstance().hasAccessToken()) {
            if (video!!.me.isVoted) {
                cancelLike(video?.id.orEmpty())
            } else {
                checkAuditStatus(video?.status.orEmpty()) {
                    like(video?.id.orEmpty())
                }
            }
        } else {
            LoginGuard.requireLoginOnly(getApplication(), "视频详情-点赞") {}
        }
    }

    /**
     * 点赞视频
     */
    @SuppressLint("CheckResult")
    private fun like(videoId: String) {
        // subscribeOn runs the request on the IO scheduler and observeOn delivers the callbacks on
        // the main thread, which is what allows updateState to be set directly in onSuccess.
        RetrofitManager.getInstance().api.voteVideo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    val id = videoId
                    video?.apply {
                        me.isVoted = true
                        count.vote++
                        updateState.value = true
                        ToastUtils.showToast("点赞爆棚，视频能让更多人看见！")
                        // Both records are keyed by the video id; the count is saved after the
                        // increment, so a vote count of 4 is stored as 5.
                        SyncDataCache.saveSyncData(SyncDataEntity(id, "ARTICLE_VOTE", true, checkFieldEntity = true))
                        SyncDataCache.saveSyncData(SyncDataEntity(id, "ARTICLE_VOTE_COUNT", count.vote, checkFieldEntity = true))

                    }
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    if (exception is HttpException) {
                        // Only HTTP errors have their error body passed to ErrorHandler; any other
                        // failure gets only the base class handling.
                        ErrorHandler.handleError(HaloApp.getInstance(), exception.response()?.errorBody()?.string())
                    }
                }
            })
    }

    /**
     * 取消点赞视频
     */
    @SuppressLint("CheckResult")
    private fun cancelLike(videoId: String) {
        RetrofitManager.getInstance().api.unvoteVideo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    val id = videoId
                    video?.apply {
                        me.isVoted = false
                        // As in like(), this callback runs on the main thread, so updateState can
                        // be set directly here.
                        count.vote--
                        updateState.value = true
                        // The vote count saved here is the already decremented value.
                        SyncDataCache.saveSyncData(SyncDataEntity(id, "ARTICLE_VOTE", false, checkFieldEntity = true))
                        SyncDataCache.saveSyncData(SyncDataEntity(id, "ARTICLE_VOTE_COUNT", count.vote, checkFieldEntity = true))

                    }
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    if (exception is HttpException) {
                        ErrorHandler.handleError(HaloApp.getInstance(), exception.response()?.errorBody()?.string())
                    }
                }
            })
    }

    //关注用户
    fun toggleFollow() {
        if (video == null) return
        if (AccountManager.getInstance().hasAccessToken()) {
            // True only when me exists and the user is not yet following, which selects the follow
            // call; every other case makes the unfollow call.
            val isFollow = video?.me != null && !video?.me!!.isFollower
            val flowable =
                if (isFollow) RetrofitManager.getInstance().api.followUser(video?.user?.id)
                else RetrofitManager.getInstance().api.unfollowUser(video?.user?.id)
            flowable.compose(ioToMainTransformer())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        ToastUtils.showToast("加载失败，请检查网络状态")
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        video?.let {
                            // Checked before the flag is inverted, so the success toast appears
                            // only when going from not following to following; unfollowing shows
                            // no toast.
                            if (!it.me.isFollower) {
                                ToastUtils.showToast("关注成功")
                            }
                            // The flag is inverted from its current value rather than set from
                            // isFollow.
                            it.me.isFollower = !it.me.isFollower
                        }
                        // 刷新界面
                        updateState.value = true

                        video?.let {
                            // Both use the state after the flip; the sync record is keyed by the
                            // video id, while the event carries the author's user id.
                            SyncDataCache.saveSyncData(SyncDataEntity(it.id, "IS_FOLLOWER", it.me.isFollower, checkFieldEntity = true))
                            EventBus.getDefault().post(EBUserFollow(it.user.id, it.me.isFollower))
                        }
                    }
                })
        } else {
            LoginGuard.requireLoginOnly(getApplication(), "视频详情") {}
        }
    }

}
