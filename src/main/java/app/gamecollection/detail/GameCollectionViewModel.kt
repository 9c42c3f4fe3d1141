/*
 * Backs a game-collection detail page: it loads the collection, builds one mixed list of game
 * rows, a divider, a filter row and comment rows into idList, and runs the page's favorite, vote,
 * share, comment-like, comment-delete and follow requests. setCommentList does nothing until
 * loadDetail has stored gamesCollectionDetail, so loadDetail rebuilds the list itself once the
 * detail arrives. After that, every comment page emitted through listLiveData rebuilds it again
 * via the source registered in setupParams. The toggle and share actions change counts and flags
 * on the shared gamesCollectionDetail in place after the server answers, then post true on their
 * LiveData so the UI rereads the text getters.
 */
package app.gamecollection.detail

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.formatCount
import app.analytics.ioToMainTransformer
import app.analytics.observableIoToMainTransformer
import app.analytics3.ErrorHandler
import app.analytics3.InstalledPackageFilter
import app.articledetail.DetailPageState
import app.comment2.CommentViewModel
import com.google.gson.reflect.TypeToken
import app.paging.LoadState
import app.region.RegionFilter
import app.sync.SyncDataCache
import app.user.AccountManager
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.entity.GamesCollectionDetailEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonElement
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * Silences the unchecked cast to T in ViewModelFactory.create.
 */
@Suppress("UNCHECKED_CAST")
open class GameCollectionViewModel(application: Application, gameCollectionId: String, topCommentId: String = "") : CommentViewModel(application, "", "", "", "", gameCollectionId, topCommentId) {

    /**
     * create ignores modelClass and always builds a GameCollectionViewModel from the application
     * instance, so this factory only fits requests for that type or a supertype.
     */
    class ViewModelFactory(private val gameCollectionId: String, private val topCommentId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GameCollectionViewModel(HaloApp.getInstance().application, gameCollectionId, topCommentId) as T
        }
    }

    /**
     * Stays null until loadDetail succeeds; setCommentList, toggleFavorite, toggleVote and
     * shareGame return without doing anything while it is null.
     */
    var gamesCollectionDetail: GamesCollectionDetailEntity? = null

    /**
     * Set by loadDetail to the number of games left after region filtering plus one, or to 2 when
     * none are left; for example, 3 games give 4.
     */
    var totalCount = 0

    /**
     * True only when the detail has a video and the device runs KITKAT or later.
     */
    var hasVideo = false

    /**
     * Once true, it makes startVideo a no-op; only setVideoStarted clears it.
     */
    private var videoStarted = false
    fun isVideoStarted() = videoStarted

    /**
     * Rebuilt only when setCommentList creates fresh game rows; cacheGames passes it to
     * InstalledPackageFilter.
     */
    private var gameList: ArrayList<GameEntity>? = null

    var videoStartLiveData = MutableLiveData<Boolean>()
    var concernLiveData = MutableLiveData<Boolean>()
    val collectLiveData = MutableLiveData<Boolean>()
    val voteLiveData = MutableLiveData<Boolean>()
    val shareLiveData = MutableLiveData<Boolean>()

    var topVideoUrl = ""

    var authorName = ""

    /**
     * Starts from the "video_play_mute" setting, defaulting to muted; setVideoMuted changes only
     * this field.
     */
    private var videoMuted = SettingsStore.getBoolean("video_play_mute", true)
    fun isVideoMuted() = videoMuted

    fun setVideoMuted(videoMuted: Boolean) {
        this.videoMuted = videoMuted
    }

    /**
     * Sends "latest" or "earliest" from sortType, and adds top_comment_id only while the top
     * comment is not yet pinned and an id was given.
     */
    override fun pageFlowable(page: Int): Single<List<CommentEntity>> {
        val map = HashMap<String, Any>().apply {
            put("sort", if (sortType == CommentViewModel.SortType.LATEST) "latest" else "earliest")
            if (!topPinned && !topCommentId.isBlank()) {
                put("top_comment_id", topCommentId)
            }
        }
        return api.getGameListComments(gameCollectionId, page, map)
                .map {
                    val headers = it.headers()
                    // The total comment count comes from the "total" response header, with "0"
                    // used when the header is absent; the value must parse as an Int.
                    commentCount = (headers["total"] ?: "0").toInt()
                    val type = object : TypeToken<List<CommentEntity>>() {}.type
                    // The JSON body is serialized back to text and parsed as a list of
                    // CommentEntity.
                    JsonUtils.getGson().fromJson<List<CommentEntity>>(it.body()?.let { body: JsonElement -> JsonUtils.toJson(body) } ?: "", type)
                }
    }

    // Comments are loaded through pageFlowable only
    override fun pageObservable(page: Int): Observable<List<CommentEntity>>? = null

    /**
     * Every new value of listLiveData is routed through setCommentList, so each loaded comment
     * page rebuilds the whole page list.
     */
    override fun setupParams() {
        idList.addSource(listLiveData) { setCommentList(it) }
    }

    /**
     * Only position 0 can show the top comment, and only after the detail has loaded, while the
     * comment is unpinned and its id is not blank.
     */
    override fun shouldShowTopComment(index: Int): Boolean {
        return !topPinned && gamesCollectionDetail != null && !topCommentId.isBlank() && index == 0
    }

    /**
     * Builds the rows in this order: the game rows (or a single gameEmpty row), a divider, a
     * filter, then either one error row or the comments followed by a footer. For example, 2 games
     * and 3 comments give 2 + 1 + 1 + 3 + 1 = 8 rows.
     */
    fun setCommentList(comments: List<CommentEntity>?) {
        val gamesCollection = gamesCollectionDetail ?: return
        val list = mutableListOf<DetailPageState>()

        if (gamesCollection.games.isNullOrEmpty()) {
            list.add(DetailPageState(gameEmpty = true))
        } else {
            // If the current list already holds games at index 0 and at lastPosition, its first
            // lastPosition + 1 rows are copied unchanged. For example, 3 games give lastPosition
            // 2, which copies rows 0 to 2 and skips re-registering the games.
            val lastPosition = gamesCollection.games!!.size - 1
            // Reuse the game items already shown when both the first and the last one are present
            if (idList.value?.firstOrNull()?.game != null && idList.value?.getOrNull(lastPosition)?.game != null) {
                for (i in 0..lastPosition) {
                    list.add(idList.value!![i])
                }
            } else {
                // For fresh game rows, each game gets the collection's adIconActive flag before it
                // is wrapped and collected for cacheGames.
                gameList = arrayListOf()
                gamesCollection.games?.let {
                    it.forEach {
                        it.isAdIconActive = gamesCollection.adIconActive
                        list.add(DetailPageState(game = it))
                        gameList?.add(it)
                    }
                }
                cacheGames()
            }
        }

        list.add(DetailPageState(divider = true))
        list.add(DetailPageState(filter = true))
        // The empty and failure rows appear only when the comment list is empty and the status is
        // INIT_EMPTY or INIT_FAILED. An empty list with any other status falls through and yields
        // just the footer.
        if (comments.isNullOrEmpty() && status.value == LoadState.INIT_EMPTY) {
            list.add(DetailPageState(errorEmpty = true))
        } else if (comments.isNullOrEmpty() && status.value == LoadState.INIT_FAILED) {
            list.add(DetailPageState(errorConnection = true))
        } else {
            comments?.forEachIndexed { index, comment ->
                markTopComment(index, comment)
                list.add(DetailPageState(commentNormal = comment))
            }
            list.add(DetailPageState(footer = true))
        }

        // Replaces the whole list at once, so observers get one complete update.
        idList.value = list
    }

    /**
     * Does nothing when gameList is null or empty.
     */
    fun cacheGames() {
        gameList?.let {
            if (it.isNotEmpty()) {
                InstalledPackageFilter.addGames(it)
            }
        }
    }

    /**
     * Requests the detail on the io-to-main transformer, so the callbacks run where LiveData can
     * be set directly.
     */
    @SuppressLint("CheckResult")
    fun loadDetail() {
        api.getGameListDetail(gameCollectionId)
                .compose(ioToMainTransformer())
                .subscribe(object : BiResponse<GamesCollectionDetailEntity>() {
                    override fun onSuccess(data: GamesCollectionDetailEntity) {
                        hasVideo = data.video != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        gamesCollectionDetail = data
                        topVideoUrl = data.video?.url ?: ""
                        initialCount = data.count?.comment ?: 0
                        authorName = data.user?.name ?: ""
                        // Region filtering runs before totalCount and setCommentList read the
                        // games, so filtered-out games take no row and no count.
                        data.games = RegionFilter.filterGameEntities(data.games)
                        if (data.games.isNullOrEmpty()) {
                            totalCount = 2
                        } else {
                            totalCount = data.games!!.size + 1
                        }

                        // The state is set to SUCCESS before the list is rebuilt.
                        stateLiveData.value = CommentViewModel.ResultState.SUCCESS

                        // If no comment page has arrived yet, the value is null and the comment
                        // section is built as empty.
                        setCommentList(listLiveData.value)
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        val httpException = exception as? HttpException
                        // An HTTP 404 reports the collection as DELETED; any other failure,
                        // including one that is not HTTP, reports NETWORK_ERROR.
                        if (httpException != null && httpException.code().toString().contains("404")) {
                            stateLiveData.value = CommentViewModel.ResultState.DELETED
                        } else {
                            stateLiveData.value = CommentViewModel.ResultState.NETWORK_ERROR
                        }
                    }
                })
    }

    /**
     * A count of zero, or a missing detail, shows the label "赞同" instead of a number; otherwise
     * the count goes through formatCount.
     */
    fun getVoteText(): String {
        val vote = gamesCollectionDetail?.count?.vote ?: 0
        if (vote == 0) {
            return "赞同"
        }

        return formatCount(vote)
    }

    fun getCommentText(): String {
        val comment = gamesCollectionDetail?.count?.comment ?: 0
        if (comment == 0) {
            return "评论"
        }

        return formatCount(comment)
    }

    /**
     * Caps the display instead of formatting it: 0 shows the label, 12345 shows "10000+", and
     * exactly 10000 shows "10000".
     */
    fun getShareText(): String {
        val share = gamesCollectionDetail?.count?.share ?: 0
        return when {
            share == 0 -> "分享"
            share > 10000 -> "10000+"
            else -> "$share"
        }
    }

    fun getFavoriteText(): String {
        val favorite = gamesCollectionDetail?.count?.favorite ?: 0
        return when {
            favorite == 0 -> "收藏"
            favorite > 10000 -> "10000+"
            else -> "$favorite"
        }
    }

    /**
     * The request direction comes from isFavorite at call time. The success handler reads the flag
     * again, adjusts the favorite count (count must be non-null here), flips the flag and signals
     * collectLiveData.
     */
    @SuppressLint("CheckResult")
    fun toggleFavorite() {
        val gamesCollection = gamesCollectionDetail ?: return

        val isFavorite = gamesCollection.me?.isFavorite == true
        val request = if (isFavorite) {
            api.unfavoriteGameList(AccountManager.getInstance().userId, gameCollectionId)
        } else {
            api.favoriteGameList(AccountManager.getInstance().userId, gameCollectionId)
        }
        request.compose(ioToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val isFavorite = gamesCollectionDetail?.me?.isFavorite == true
                        if (isFavorite) {
                            gamesCollectionDetail!!.count!!.favorite -= 1
                            ToastUtils.showToast("取消收藏")
                        } else {
                            gamesCollectionDetail!!.count!!.favorite += 1
                            ToastUtils.showToast("收藏成功")
                        }
                        // If me is null, the flag cannot be flipped and stays unset, even though
                        // the count has already changed.
                        gamesCollectionDetail?.me?.isFavorite = !(gamesCollectionDetail?.me?.isFavorite == true)
                        collectLiveData.value = true
                    }

                    // Only HTTP errors show the server's error body; other failures get just the
                    // base handling.
                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        if (exception is HttpException) {
                            ErrorHandler.showError(getApplication(), exception.response()?.errorBody()?.string())
                        }
                    }
                })
    }

    fun setVideoStarted(videoStarted: Boolean) {
        this.videoStarted = videoStarted
    }

    /**
     * Posts to videoStartLiveData only on the first call after a reset.
     */
    fun startVideo() {
        if (!videoStarted) {
            videoStarted = true
            videoStartLiveData.value = true
        }
    }

    @SuppressLint("CheckResult")
    fun shareGame() {
        if (gamesCollectionDetail == null) {
            return
        }

        api.shareGameList(gameCollectionId)
                .compose(ioToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // Each successful share adds one to the local count; count must be
                        // non-null.
                        gamesCollectionDetail!!.count!!.share += 1
                        shareLiveData.value = true
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        if (exception is HttpException) {
                            ErrorHandler.showError(getApplication(), exception.response()?.errorBody()?.string())
                        }
                    }
                })
    }

    /**
     * Looks the URL up in the ExoSourceManager cache singleton, using the parsed and
     * re-stringified URL as the key. It returns true only for a non-empty key with at least one
     * cached span, so an empty URL returns false.
     */
    fun isVideoCached(topVideoUrl: String): Boolean {
        var cacheAvailable = false
        val cache = ExoSourceManager.getCacheSingleInstance(HaloApp.getInstance().application, null)
        val key: String = Uri.parse(topVideoUrl).toString()
        cacheAvailable = !TextUtils.isEmpty(key) && cache.getCachedSpans(key).size != 0
        return cacheAvailable
    }

    /**
     * Works like toggleFavorite on the vote count and isVoted. syncGameVote runs after the flip so
     * the synced values are the new ones.
     */
    @SuppressLint("CheckResult")
    fun toggleVote() {
        val gamesCollection = gamesCollectionDetail ?: return
        val isVoted = gamesCollection.me?.isVoted == true
        val request = if (isVoted) {
            api.unvoteGameList(gameCollectionId)
        } else {
            api.voteGameList(gameCollectionId)
        }
        request.compose(ioToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val isVoted = gamesCollectionDetail?.me?.isVoted == true
                        if (isVoted) {
                            gamesCollectionDetail!!.count!!.vote -= 1
                            ToastUtils.showToast("取消点赞")
                        } else {
                            gamesCollectionDetail!!.count!!.vote += 1
                            ToastUtils.showToast("点赞成功")
                        }
                        gamesCollectionDetail?.me?.isVoted = !(gamesCollectionDetail?.me?.isVoted == true)
                        voteLiveData.value = true
                        syncGameVote()
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        if (exception is HttpException) {
                            ErrorHandler.showError(getApplication(), exception.response()?.errorBody()?.string())
                        }
                    }
                })
    }

    /**
     * The same endpoint is called either way. Whether the local count goes up or down depends on
     * isCommentVoted when the response arrives; a comment with no me always gets +1.
     */
    @SuppressLint("CheckResult")
    fun voteComment(comment: CommentEntity, successCallback: () -> Unit) {
        api
                .likeGameListComment(gameCollectionId, comment.id)
                .compose(ioToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        if (comment.me?.isCommentVoted == true) {
                            comment.vote -= 1
                            ToastUtils.showToast("取消点赞")
                        } else {
                            comment.vote += 1
                            ToastUtils.showToast("点赞成功")
                        }
                        comment.me?.isCommentVoted = !(comment.me?.isCommentVoted ?: false)
                        // The callback runs after the comment is updated, so the caller sees the
                        // new vote count and flag.
                        successCallback()
                        syncCommentVote(comment)
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        if (exception is HttpException) {
                            ErrorHandler.showError(getApplication(), exception.response()?.errorBody()?.string())
                        }
                    }
                })
    }

    /**
     * Stores the new count and voted flag in SyncDataCache under the comment id; nothing is stored
     * when the id is null.
     */
    private fun syncCommentVote(comment: CommentEntity) {
        comment.id?.let {
            SyncDataCache.saveSyncData(SyncDataEntity(it, "ARTICLE_COMMENT_VOTE_COUNT", comment.vote))
            SyncDataCache.saveSyncData(SyncDataEntity(it, "ARTICLE_COMMENT_VOTE", comment.me?.isCommentVoted, checkFieldEntity = true))
        }
    }

    /**
     * Stores the collection's vote count and isVoted flag under the collection id for other
     * screens to pick up.
     */
    private fun syncGameVote() {
        val collectionId = gameCollectionId
        SyncDataCache.saveSyncData(SyncDataEntity(collectionId, "ARTICLE_VOTE_COUNT", gamesCollectionDetail?.count?.vote, checkFieldEntity = true))
        SyncDataCache.saveSyncData(SyncDataEntity(collectionId, "GAME_COLLECTION_VOTE", gamesCollectionDetail?.me?.isVoted, checkFieldEntity = true))
    }

    @SuppressLint("CheckResult")
    override fun deleteComment(entity: CommentEntity, callback: () -> Unit) {
        api
                .deleteGameListComment(gameCollectionId, entity.id)
                .compose(observableIoToMainTransformer())
                .subscribe(object : Response<ResponseBody>() {
                    // Only 403 responses show a message: code 403059 in the JSON error body gives
                    // the permission hint, and any other code shows the HTTP message.
                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        exception?.let {
                            if (it.code() == 403) {
                                val errorBody = it.response()!!.errorBody()?.string() ?: ""

                                val code = JSONObject(errorBody).getInt("code")
                                if (code == 403059) {
                                    AppUtils.showToastText(getApplication(), "权限错误，请刷新后重试")
                                } else {
                                    AppUtils.showToastText(getApplication(), it.message())
                                }
                            }
                        }
                    }

                    // On success, commentCount drops by one before the base onDeleteFinished and
                    // the caller's callback run.
                    override fun onResponse(response: ResponseBody?) {
                        commentCount--
                        onDeleteFinished()
                        callback()
                    }
                })
    }

    /**
     * Calls RetrofitManager's api directly rather than the inherited api, switching threads
     * itself.
     */
    fun followUser(userId: String, follow: Boolean) {
        val request = if (follow) {
            RetrofitManager.getInstance().api.followUser(userId)
        } else {
            RetrofitManager.getInstance().api.unfollowUser(userId)
        }
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // Any failure shows the generic loading-failed text, whichever way the
                        // follow went.
                        AppUtils.showToastById(getApplication(), R.string.loading_failed_hint)
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        if (follow) {
                            AppUtils.showToastById(getApplication(), R.string.concern_success)
                        } else {
                            AppUtils.showToastById(getApplication(), R.string.concern_cancel)
                        }
                        // isFollower is flipped rather than set to follow, while concernLiveData
                        // and the EventBus EBUserFollow event carry follow itself.
                        gamesCollectionDetail?.me?.isFollower = !(gamesCollectionDetail?.me?.isFollower == true)
                        concernLiveData.value = follow
                        EventBus.getDefault().post(EBUserFollow(userId, follow))
                    }
                })
    }
}
