/*
 * A view model that feeds a vertically scrolled video stream. dispatchLoad picks a loader for the
 * current location string. Each loader requests a page from the remote API on the IO scheduler,
 * then merges the result into videoListLiveData or posts an empty, error or refresh-tip signal.
 * The loaders share pageIndex, firstPage, offset, totalCount and cacheVideoIds, which dispatchLoad
 * and resetState reset. Share, favorite, vote and follow actions change a VideoEntity in place and
 * repost it through videoUpdateLiveData or followUpdateLiveData. setRecyclerView must be called
 * before a refresh can replace the list, because without it the refresh path always falls back to
 * the tip.
 */
package app.video.feed

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBody
import app.config.dispatch
import app.device.DeviceInfo
import app.download3.DownloadManager
import app.user.AccountManager
import app.util.AppUtils
import app.util2.PairJoiner
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.User
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import kotlin.random.Random
import okhttp3.ResponseBody
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Lint's CheckResult warning is suppressed because every request method discards the value
 * returned by subscribe.
 */
@SuppressLint("CheckResult")
class VideoListViewModel(application: Application)  : AndroidViewModel(application) {
    /**
     * The target of collectCurrentVideo and refreshCurrentVideo; it is assigned only from outside
     * this class.
     */
    var currentVideo: VideoEntity? = null
    /**
     * Read only by dispatchLoad, where a refresh of the choiceness stream runs only while this is
     * true; nothing in this class sets it.
     */
    var loaded: Boolean = false
    /**
     * Remembers the history id list once loadVideosWithCache has read it, so later pages send the
     * same ids until a choiceness refresh sets this back to null.
     */
    private var cacheVideoIds: List<String>? = null
    /**
     * Held weakly so the view model does not keep the list view alive; it is read only for the
     * list's vertical scroll offset.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    /**
     * Filled from the "total" response header in loadMoreVideos, which stops paging once the list
     * holds this many items.
     */
    private var totalCount = 0
    /**
     * Index of the video to show first: set from the response on the first page and shifted by
     * mergeVideoList when items are prepended.
     */
    var offset = 0
    var isFollowing: Boolean = false

    var gameDetailId: String = ""
    var keyword: String = ""
    var uuid: String = ""
    var entrance: String = ""
    var path: String = ""
    var isHomeVideo: Boolean = false
    var userId: String = ""

    /**
     * The three signal channels are posted only for the first page, except the refresh tip, which
     * is posted on any refresh while the list is scrolled away from the top.
     */
    var refreshTipLiveData = MutableLiveData<Boolean>()
    var emptyLiveData = MutableLiveData<Boolean>()
    var errorLiveData = MutableLiveData<Boolean>()

    /**
     * mergeVideoList keeps mutating and reposting the same ArrayList once one has been posted, so
     * observers receive the same instance again.
     */
    var videoListLiveData = MutableLiveData<ArrayList<VideoEntity>>()
    var videoUpdateLiveData = MutableLiveData<VideoEntity>()
    var followUpdateLiveData = MutableLiveData<VideoEntity>()

    var channelId: String = ""

    var location: String = ""

    var gameId: String = ""
    var activityId: String = ""
    var activityType: String = ""


    var pageKey = "page"
    var gameFilter = ""
    var gameTag = ""

    /**
     * Maps a game key with the position appended to the position; it is cleared and rebuilt on
     * every merge.
     */
    var positionMap = HashMap<String, Int>()

    /**
     * The value strings are what callers store in location and what dispatchLoad and
     * buildFilterParams compare against.
     */
    enum class VideoLocation(val value: String) {
        HOTTEST_GAME_VIDEO("hottest_game_video"),
        NEWEST_GAME_VIDEO("newest_game_video"),
        USER_VIDEO("user_video"),
        USER_FAVORITE_VIDEO("user_favorite_video"),  //我的收藏视频
        USER_UPLOADED_VIDEO("user_uploaded_video"),  //用户上传视频
        SINGLE_VIDEO("single_video"),
        VIDEO_CHOICENESS("choiceness"),  // 精选
        VIDEO_HOT("hot"),
        VIDEO_NEWEST("newest"),
        VIDEO_ACTIVITY("activity_video"),
        GAME_DETAIL("game_detail"),
        GAME_ZONE("game_zone"),
        VIDEO_ATTENTION("attention")
    }

    var initialLoad: Boolean = true
    /**
     * One-based page counter shared by all loaders; it advances only after a non-empty response is
     * accepted.
     */
    private var pageIndex: Int = 1
    /**
     * Generated lazily on the first cached-stream request and then kept for the life of the view
     * model.
     */
    private var cacheKey: String = ""
    /**
     * True until the first response has been handled, whether it succeeded or failed; it decides
     * whether empty or error is signalled and whether the filter asks for both directions.
     */
    private var firstPage = true;

    /**
     * Returns the remembered id list when one exists; otherwise it asks the history DAO with the
     * arguments 100 and 0. The caller stores the result.
     */
    fun loadCachedVideoIds(): Single<List<String>> {
        return if (null != cacheVideoIds) Single.create { t ->
            t.onSuccess(cacheVideoIds!!)
        } else {
            HistoryDatabase.instance.myVideoDao.getVideoIdsPage(100, 0)
        }
    }

    /**
     * For example, a first page of "hot" joins location, hot, next 20 and last 20, while a later
     * backward load of "game_zone" joins location, game_zone, last 20 and game_id with gameId.
     */
    fun buildFilterParams(location: String, isLoadNext: Boolean = true): String {
        //根据location类型组合filter
        var fileter = ""
        // A single video always asks for 0 in both directions, whatever firstPage and isLoadNext
        // are.
        if (location == VideoLocation.SINGLE_VIDEO.value) {
            fileter = PairJoiner.joinPairs(
                "location", location, "next", "0", "last", "0"
            )

            return fileter
        }

        // Only these three locations carry game_id; for all others gameId is left out of the
        // filter.
        val isGameLocation = location == VideoLocation.HOTTEST_GAME_VIDEO.value || location == VideoLocation.NEWEST_GAME_VIDEO.value || location == VideoLocation.GAME_ZONE.value

        // The first page asks for 20 items on both sides of the anchor video; later pages ask only
        // in the direction being loaded.
        if (firstPage) {
            fileter = if (!isGameLocation) PairJoiner.joinPairs(
                "location", location, "next", "20", "last", "20"
            ) else PairJoiner.joinPairs("location", location, "next", "20", "last", "20", "game_id", gameId)
        } else {
            fileter = if (isLoadNext) {
                if (!isGameLocation) PairJoiner.joinPairs(
                    "location", location, "next", "20"
                ) else PairJoiner.joinPairs("location", location, "next", "20", "game_id", gameId)
            } else {
                if (!isGameLocation) PairJoiner.joinPairs(
                    "location", location, "last", "20"
                ) else PairJoiner.joinPairs("location", location, "last", "20", "game_id", gameId)
            }
        }
        return fileter
    }


    fun shareVideo(video: VideoEntity?) {
        if (video == null) return
        RetrofitManager.getInstance().api.shareVideo(video.id).subscribeOn(Schedulers.io()).subscribe(object : BiResponse<JsonObject>() {
            override fun onSuccess(data: JsonObject) {
                // The share count is raised locally only when the server's msg field equals
                // "success"; other replies leave the entity unchanged.
                if ("success" == data.get("msg").asString) {
                    //分享成功 刷新数据
                    video.shareCount = video.shareCount + 1
                    videoUpdateLiveData.postValue(video)
                }
            }
        })
    }

    /**
     * video must not be null, because the !! throws before any request is made. The favorite flag
     * is cleared only after the server confirms the removal, and a failure only shows the
     * exception message.
     */
    fun cancelCollectVideo(video: VideoEntity?) {
        RetrofitManager.getInstance().api.deleteFavoriteVideo(AccountManager.getInstance().userId, video!!.id).subscribeOn(Schedulers.io())

            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    video!!.me.isVideoFavorite = false
                    videoUpdateLiveData.postValue(video)
                    AppUtils.showToastText(getApplication<Application>(),"取消收藏")

                }
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    AppUtils.showToastText(getApplication<Application>(),exception.localizedMessage)

                }

            })
    }

    /**
     * Despite its name, this removes the favorite of currentVideo.
     */
    fun refreshCurrentVideo(){
        cancelCollectVideo(currentVideo)
    }

    /**
     * b must not be null. Success only shows a toast; on failure the vote count goes back up by
     * one and isVoted is set to true again, restoring the voted state.
     */
    fun cancelThumbUp(b: VideoEntity?) {
        RetrofitManager.getInstance().api.unvoteVideo(b!!.id).subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody){
                    AppUtils.showToastText(getApplication<Application>(),"取消点赞")
                }
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    b!!.vote = b!!.vote + 1
                    b!!.me.isVoted = true
                    videoUpdateLiveData.postValue(b)
                }

            })
    }

    /**
     * Sends a vote request for the entity. On failure it takes one off the vote count and clears
     * isVoted; success changes nothing locally.
     */
    fun thumbDownVideo(entity: VideoEntity?) {
        RetrofitManager.getInstance().api.voteVideo(entity!!.id).subscribeOn(Schedulers.io()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                entity.vote = entity.vote - 1
                entity.me.isVoted = false
                videoUpdateLiveData.postValue(entity)
            }

        })


    }

    /**
     * Pages through the general stream using only pageIndex. An empty first page signals empty and
     * leaves pageIndex and firstPage unchanged.
     */
    fun loadVideoPage(isLoadNext: Boolean) {

        RetrofitManager.getInstance().api.getVideoStreamList(pageIndex).subscribeOn(Schedulers.io()).subscribe(object : BiResponse<ArrayList<VideoEntity>>() {

            override fun onSuccess(data: ArrayList<VideoEntity>) {
                if (firstPage && data.size == 0) {
                    emptyLiveData.postValue(true)
                    return
                }

                pageIndex++

                if (!isLoadNext) {
                    //向下加载 判断是否在所有视频页面都能刷新
                    val videoCount = recyclerViewRef?.get()?.computeVerticalScrollOffset()
                    // A null offset, meaning no RecyclerView is attached or it has been collected,
                    // does not equal 0, so it takes the tip branch.
                    if (videoCount == 0) {
                        // The list is emptied in place, so mergeVideoList sees it as empty and
                        // posts the new page as the whole list.
                        videoListLiveData.getValue()?.clear()
                        mergeVideoList(data, isLoadNext)
                    } else {
                        refreshTipLiveData.postValue(true)
                    }
                } else {
                    mergeVideoList(data, isLoadNext)
                }
                firstPage = false
            }

            // Only a failure on the first page is signalled. firstPage is then set to false, so
            // later failures pass silently.
            override fun onFailure(exception: Exception) {
                if (firstPage) {
                    errorLiveData.postValue(true)
                    firstPage = false
                }
            }

        })
    }

    /**
     * Chooses the endpoint by location. Game zone adds the game filter and tag, activity adds the
     * activity id and type, and every other location uses the plain detail request; all of them
     * pass the filter from buildFilterParams.
     */
    fun fetchVideosByLocation(videoId: String, location: String, isLoadNext: Boolean) {
        val requestDetailLiveData = when {
            location == VideoLocation.GAME_ZONE.value -> RetrofitManager.getInstance().api.getVideoDetailBySection(videoId, buildFilterParams(location, isLoadNext), gameFilter, gameTag)
            location == VideoLocation.VIDEO_ACTIVITY.value -> RetrofitManager.getInstance().api.getVideoScroll(videoId, activityId, activityType, buildFilterParams(location, isLoadNext))
            else -> RetrofitManager.getInstance().api.getVideoDetail(videoId, buildFilterParams(location, isLoadNext))
        }

        requestDetailLiveData.apply {
            subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<ArrayList<VideoEntity>>() {
                    override fun onSuccess(data: ArrayList<VideoEntity>) {

                        if (firstPage) {
                            //处理首页
                            if (data.size == 0) {
                                emptyLiveData.postValue(true)
                                return
                            }

                            // For example, if the response holds ids a, b and c and videoId is b,
                            // offset becomes 1; if videoId is missing from the response, offset
                            // becomes 0.
                            val position = data.indexOfFirst {
                                videoId == it.id
                            }
                            //直接传进来的视频位置 找不到时默认为0
                            offset = if (position < 0) {
                                0
                            } else {
                                position
                            }

                        }

                        // After the first page, a response made up only of the anchor video itself
                        // is dropped rather than merged a second time.
                        if (!firstPage && data.size == 1 && data.get(0)?.id == videoId) {

                        } else {
                            mergeVideoList(data, isLoadNext)
                        }
                        firstPage = false
                    }

                    override fun onFailure(exception: Exception) {
                        if (firstPage) {

                            errorLiveData.postValue(true)
                            firstPage = false
                        }

                    }

                })

        }
    }

    /**
     * Routes a load by location. Only the attention and choiceness cases reset paging state before
     * a refresh; hot and game detail ignore refreshes altogether.
     */
    fun dispatchLoad(videoId: String, location: String, isLoadNext: Boolean) {
        when (location) {
            VideoLocation.VIDEO_CHOICENESS.value -> {
                if (isLoadNext) {
                    loadVideosWithCache(location, videoId, isLoadNext)
                } else {
                    // A choiceness refresh runs only after loaded is set. It resets paging and
                    // forgets cacheVideoIds so the history ids are read again.
                    if (loaded) {
                        pageIndex = 1
                        firstPage = true
                        cacheVideoIds = null
                        loadVideosWithCache(location, videoId, isLoadNext)
                    }
                }
            }
            VideoLocation.VIDEO_HOT.value, VideoLocation.GAME_DETAIL.value -> {
                if (isLoadNext) loadVideosWithCache(location, videoId, isLoadNext)
            }
            VideoLocation.VIDEO_ATTENTION.value -> {
                //刷新重置数据
                if (!isLoadNext) {
                    // Resetting totalCount and firstPage lets the refresh pass the total-count
                    // guard in loadMoreVideos. pageIndex 1 makes it clear the history and call the
                    // refresh endpoint.
                    pageIndex = 1
                    firstPage = true
                    totalCount = 0
                }
                loadMoreVideos(isLoadNext)
            }
            //活动跳转来的视频列表
            VideoLocation.VIDEO_ACTIVITY.value -> {
                // With the default page key, activity videos page through loadActivityVideos and
                // refreshes are ignored; any other key loads around the anchor video.
                if (pageKey == "page") {
                    if (isLoadNext) loadActivityVideos(videoId, isLoadNext)
                } else {
                    fetchVideosByLocation(videoId, location, isLoadNext)
                }
            }
            else -> {
                fetchVideosByLocation(videoId, location, isLoadNext)
            }
        }


    }

    /**
     * The history ids are resolved first and sent as cache_video_ids. Game detail is paged by
     * gameId, and the other stream types are paged by cacheKey.
     */
    fun loadVideosWithCache(type: String, videoId: String, isLoadNext: Boolean) {
        val jsonMap = HashMap<String, Any>()
        loadCachedVideoIds().flatMap {
            cacheVideoIds = it
            jsonMap["cache_video_ids"] = it
            val body = jsonMap.toJsonRequestBody()
            // The key joins the device serial, the current milliseconds and a random number from 0
            // to 9998; it is built once, even when the request is for game detail.
            if (cacheKey.length == 0) cacheKey = DeviceInfo.getSerialNumber() + System.currentTimeMillis() + Random.Default.nextInt(9999)
            if (type == VideoLocation.GAME_DETAIL.value) RetrofitManager.getInstance().api.getVideoStream(type, body, videoId, gameId, pageIndex)
            else RetrofitManager.getInstance().api.getVideoStreamCached(type, body, videoId, cacheKey, pageIndex)
        }.subscribeOn(Schedulers.io()).subscribe(object : BiResponse<ArrayList<VideoEntity>>() {

            override fun onSuccess(data: ArrayList<VideoEntity>) {
                if (firstPage) {
                    //处理首页
                    if (data.size == 0) {
                        emptyLiveData.postValue(true)
                        return
                    }
                    // Stream pages always start on the first item, unlike fetchVideosByLocation,
                    // which looks for the anchor video.
                    offset = 0
                }
                // Choiceness wraps around when a page holds fewer than 20 items: for example, if
                // page 3 returns 12 items, pageIndex becomes 1 instead of 4.
                pageIndex++
                if (type == VideoLocation.VIDEO_CHOICENESS.value && data.size < 20) {
                    // 遍历一轮，下次回到第一页
                    pageIndex = 1
                }

                if (!firstPage && data.size == 1 && data.get(0)?.id == videoId) {

                } else {
                    if (isLoadNext) {
                        mergeVideoList(data, isLoadNext)
                    } else {
                        //向下加载 判断是否在所有视频页面都能刷新
                        val videoCount = recyclerViewRef?.get()?.computeVerticalScrollOffset()
                        if (videoCount == 0) {
                            videoListLiveData.getValue()?.clear()
                            mergeVideoList(data, isLoadNext)
                        } else {
                            refreshTipLiveData.postValue(true)
                        }
                    }
                }
                firstPage = false
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)

                if (firstPage) {
                    errorLiveData.postValue(true)
                    firstPage = false
                }
            }

        })
    }

    /**
     * Does nothing for an empty page. When there is no list yet, the received list itself becomes
     * the posted list. Otherwise the page is appended for a forward load or inserted at the front
     * for a refresh.
     */
    fun mergeVideoList(receivedDataList: ArrayList<VideoEntity>, isLoadNext: Boolean = true) {
        if (receivedDataList.isEmpty()) {
            return
        }

        val existingDataList: ArrayList<VideoEntity>? = videoListLiveData.getValue()

        // Cleared before reindexing, so every key matches the position after the merge.
        positionMap.clear()
        when {
            existingDataList.isNullOrEmpty() -> {
                videoListLiveData.postValue(receivedDataList)
                for (i in 0 until receivedDataList.size) {
                    indexGameEntity(receivedDataList[i].game, i)

                }
            }

            else -> {
                if (isLoadNext) {
                    //追加到已有列表尾部
                    existingDataList.addAll(receivedDataList)
                } else {
                    existingDataList.addAll(0, receivedDataList)
                    // Keeps the same video in focus after a prepend: for example, with offset 3,
                    // prepending 5 items moves it to 8.
                    offset += receivedDataList.size
                }
                videoListLiveData.postValue(existingDataList)


                // Every item is reindexed, not just the new ones, because a prepend shifts all
                // existing positions.
                for (i in 0 until existingDataList.size) {
                    indexGameEntity(existingDataList[i].game, i)
                }
            }
        }
    }

    /**
     * Empties the list in place without posting. cacheVideoIds and cacheKey keep their values.
     */
    fun resetState() {
        offset = 0
        pageIndex = 1
        totalCount = 0
        firstPage = true
        videoListLiveData.getValue()?.clear()

    }


    /**
     * Skips null games. For example, apk packages "a.b" and "c.d", no simulator and position 2
     * give the key "a.bc.dnull2", which maps to 2. The game is also tagged with the INDEX location
     * and given its download entries, looked up by display name.
     */
    fun indexGameEntity(gameEntity: GameEntity?, i: Int) {
        if (gameEntity == null) return
        var key = String()
        gameEntity.validApkList.forEach {
            key += it.packageName
        }

        // If simulator or its apk is null, the string "null" is added to the key.
        key += gameEntity.simulator?.apk?.packageName

        positionMap[key + i] = i

        gameEntity.gameLocation = GameEntity.GameLocation.INDEX
        gameEntity.entryMap = DownloadManager.getInstance().getEntriesByName(gameEntity.displayName)
    }

    fun saveVideoHistory(videoEntity: VideoEntity) {
        val myVideoEntity = MyVideoEntity()
        myVideoEntity.id = videoEntity.id
        myVideoEntity.poster = videoEntity.poster
        myVideoEntity.url = videoEntity.url
        myVideoEntity.vote = videoEntity.vote
        myVideoEntity.length = videoEntity.length
        myVideoEntity.time = System.currentTimeMillis()
        myVideoEntity.title = videoEntity.title
        // Missing user id, name or icon are stored as empty strings.
        val user = User(videoEntity.user.id ?: "", videoEntity.user.name ?: "", videoEntity.user.icon ?: "")
        myVideoEntity.user = user

        myVideoEntity.commentCount = videoEntity.commentCount
        // Uses this view model's location field, not the video, to tag the stream record: 1 for
        // choiceness or hot, 2 for attention, 0 otherwise.
        myVideoEntity.videoStreamRecord = when (location) {
            VideoLocation.VIDEO_CHOICENESS.value, VideoLocation.VIDEO_HOT.value -> 1
            VideoLocation.VIDEO_ATTENTION.value -> 2
            else -> 0
        }
        // Any Throwable raised by the insert is swallowed inside the dispatch block.
        dispatch {
            try {
                HistoryDatabase
                    .instance
                    .myVideoDao
                    .insertOrReplaceVideo(myVideoEntity)
            } catch (ignore: Throwable) {
            }
        }
    }

    fun collectCurrentVideo(){
        collectVideo(currentVideo)
    }

    /**
     * video must not be null. The favorite flag is set only after the server confirms, and a
     * failure only shows the exception message.
     */
    fun collectVideo(video: VideoEntity?) {
        RetrofitManager.getInstance().api.favoriteVideo(AccountManager.getInstance().userId, video!!.id).subscribeOn(Schedulers.io())

            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    video!!.me.isVideoFavorite = true
                    videoUpdateLiveData.postValue(video)
                    AppUtils.showToastText(getApplication<Application>(),"收藏成功")

                }
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    AppUtils.showToastText(getApplication<Application>(),exception.localizedMessage)

                }

            })
    }

    /**
     * 清理数据库
     */
    private fun clearHistory() {
        // Called only from loadMoreVideos, when it requests page 1, after the stream record ids
        // have already been read for that request.
        dispatch {
            HistoryDatabase.instance.myVideoDao.deleteStreamRecords()
        }
    }

    /**
     * videoEntity must not be null. When a response arrives, it marks the author as followed,
     * posts the entity, shows a toast and broadcasts EBUserFollow with the user id and true on the
     * default EventBus.
     */
    fun followUser(videoEntity: VideoEntity?){
        RetrofitManager.getInstance().api.followUser(videoEntity!!.user.id).subscribeOn(Schedulers.io()).subscribe(object : Response<ResponseBody>() {
            override fun onResponse(response: ResponseBody?) {
                super.onResponse(response)

                videoEntity!!.me.isFollower = true
                followUpdateLiveData.postValue(videoEntity)
                AppUtils.showToastText(getApplication<Application>(),"关注成功")


                EventBus.getDefault().post(
                    EBUserFollow(videoEntity.user.id, true)
                )
            }

        })
    }

    /**
     * Pages activity videos with pageIndex. Unlike the other loaders, it always merges the page
     * and never checks the scroll position.
     */
    fun loadActivityVideos(videoId: String, isLoadNext: Boolean) {

        RetrofitManager.getInstance().api.getActivityVideoStream(videoId, pageIndex, activityId, activityType).subscribeOn(Schedulers.io())


            .subscribe(object : BiResponse<ArrayList<VideoEntity>>() {

                override fun onSuccess(data: ArrayList<VideoEntity>) {
                    if (firstPage && data.size == 0) {
                        emptyLiveData.postValue(true)
                        return
                    }

                    pageIndex++

                    mergeVideoList(data, isLoadNext)

                    firstPage = false
                }

                override fun onFailure(exception: Exception) {
                    if (firstPage) {
                        errorLiveData.postValue(true)
                        firstPage = false
                    }
                }

            })
    }

    fun loadMoreVideos(isLoadNext: Boolean) {
        // After the first page, loading stops once the list holds at least totalCount items: for
        // example, with a total of 45 and 45 items loaded, the call returns. A total of 0 stops
        // all further loading.
        if (!firstPage) {
            if (totalCount <= (videoListLiveData.getValue()?.size ?: 0)) {
                return
            }
        }

        val jsonMap = HashMap<String, Any>()
        loadLocalVideoIds().flatMap {
            jsonMap["cache_video_ids"] = it


            val body = jsonMap.toJsonRequestBody()

            // Page 1 clears the history and uses the refresh endpoint; later pages use the plain
            // followers endpoint.
            if (pageIndex == 1) {

                clearHistory()

                RetrofitManager.getInstance().api.refreshFollowersVideos(AccountManager.getInstance().userId, body, pageIndex)

            } else {
                RetrofitManager.getInstance().api.getFollowersVideos(AccountManager.getInstance().userId, body, pageIndex)
            }

        }.compose(flowableIoToMainTransformer()).subscribe(object : BiResponse<retrofit2.Response<ArrayList<VideoEntity>>>() {

            override fun onSuccess(data: retrofit2.Response<ArrayList<VideoEntity>>) {

                val meta = data.headers()
                val totalCountString = meta.get("total")

                // A missing "total" header gives 0, so the next non-first call stops at the guard
                // above.
                totalCount = totalCountString?.toInt() ?: 0

                // A null body is treated as an empty page.
                var list = data.body()
                if (list == null) {
                    list = ArrayList()
                }
                if (firstPage && list.isEmpty()) {
                    emptyLiveData.postValue(true)
                    return
                }

                pageIndex++

                if (!isLoadNext) {
                    //向下加载 判断是否在所有视频页面都能刷新
                    val videoCount = recyclerViewRef?.get()?.computeVerticalScrollOffset()
                    if (videoCount == 0) {
                        videoListLiveData.getValue()?.clear()
                        mergeVideoList(list, isLoadNext)
                    } else {
                        refreshTipLiveData.postValue(true)
                    }
                } else {
                    mergeVideoList(list, isLoadNext)
                }

                firstPage = false
            }

            override fun onFailure(exception: Exception) {
                if (firstPage) {
                    errorLiveData.postValue(true)
                    firstPage = false
                }
            }
        })
    }

    /**
     * Unlike loadCachedVideoIds, this reads the stream record ids afresh on every call and keeps
     * no copy.
     */
    fun loadLocalVideoIds(): Single<List<String>> {
        return HistoryDatabase.instance.myVideoDao.getStreamRecordIds()
    }

     /**
      * Only a weak reference is stored, so once the view is collected the refresh paths fall back
      * to posting the tip.
      */
     fun setRecyclerView(recyclerView: RecyclerView) {
        recyclerViewRef = WeakReference(recyclerView)
    }
}
