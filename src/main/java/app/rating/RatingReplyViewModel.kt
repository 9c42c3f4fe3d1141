/*
 * Backs a screen that shows one game comment with its replies. It fetches the game digest, then
 * the comment if none was passed in, then pages of replies, and flattens them into one list of
 * bundles headed by the game, the comment and a reply count. Load states from the paging base are
 * rewritten into list-level states before observers see them. It also posts replies and likes or
 * unlikes the comment and its replies, showing toasts and running caller callbacks on success.
 */
package app.rating

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MediatorLiveData

import app.analytics.toJsonObjectBody
import app.analytics3.ErrorHandler
import callback.ActionCallback
import app.device.DeviceInfo
import app.json2.json
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.platform.GameApkFilter
import app.ui3.LoadingDialog
import app.util.AppUtils
import app.util2.JsonUtils

import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.core.R
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * The first load is driven either by gameId or by a ready game and comment. When topCommentId is
 * not empty, it is sent as top_comment_id with reply page requests until a first reply has been
 * highlighted.
 */
class RatingReplyViewModel(
    application: Application,
    private val gameId: String?,
    var game: GameEntity?,
    val commentId: String?,
    var comment: RatingComment?,
    var showKeyboardIfReplyIsEmpty: Boolean,
    var topCommentId: String
) : ListViewModel<RatingReplyEntity, CommentBundle>(application) {

    class Factory(
        private val gameId: String?,
        private val game: GameEntity?,
        private val commentId: String?,
        private val comment: RatingComment?,
        private val showKeyboardIfReplyIsEmpty: Boolean,
        private val topCommentId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Clears replyData on the passed comment before handing it over, as loadComment does
            // for a fetched one, so both paths start with no reply data attached.
            comment?.replyData = null
            return RatingReplyViewModel(
                application = HaloApp.getInstance().application,
                gameId,
                game,
                commentId,
                comment,
                showKeyboardIfReplyIsEmpty,
                topCommentId
            ) as T
        }
    }

    private val mApi = RetrofitManager.getInstance().api
    private val mGameApi = RetrofitManager.getInstance().api
    /**
     * Status exposed through getStatus. It mirrors the base status after remapping, and the game
     * and comment loaders also post INIT_EXCEPTION or INIT_FAILED into it directly.
     */
    private val state = MediatorLiveData<LoadState>()
    /**
     * Posted true once the game and comment are in place and the reply refresh starts, and false
     * when the comment request fails.
     */
    val loadingLiveData = MediatorLiveData<Boolean>()
    val loadingStateLiveData = MediatorLiveData<LoadingDialog.Params>()

    var extraParams = HashMap<String, String>()
    /**
     * Sort key passed with every reply page request. It starts ascending by time and changes only
     * through updateSortValue.
     */
    private var mSortValue = SORT_TIME_ASC
    /**
     * Set once the first reply has been highlighted and never reset. It also stops top_comment_id
     * from being sent again.
     */
    private var mHasHighlighted = false

    init {
        // Maps each first-page state to its list-level twin, so observers of getStatus never see
        // INIT_OVER, INIT_EMPTY, INIT_FAILED, INIT_LOADING or INIT_LOADED from the base. For
        // example, INIT_EMPTY (a comment with no replies) arrives as LIST_OVER, and every other
        // state passes through unchanged.
        state.addSource(status) {
            when (it) {
                LoadState.INIT_OVER, LoadState.INIT_EMPTY -> {
                    state.postValue(LoadState.LIST_OVER)
                }
                LoadState.INIT_FAILED -> {
                    state.postValue(LoadState.LIST_FAILED)
                }
                LoadState.INIT_LOADING -> {
                    state.postValue(LoadState.LIST_LOADING)
                }
                LoadState.INIT_LOADED -> {
                    state.postValue(LoadState.LIST_LOADED)
                }
                else -> {
                    state.postValue(it)
                }
            }
        }

        init()
    }


    /**
     * Fetches the comment by gameId and commentId when none was supplied. On success it clears
     * replyData, stores the comment and only then starts the reply refresh, so page requests carry
     * its id.
     */
    private fun loadComment() {
        mApi.getGameCommentDetail(gameId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<RatingComment>() {
                override fun onResponse(entity: RatingComment?) {
                    entity?.replyData = null
                    comment = entity
                    loadData(LoadType.REFRESH)
                    loadingLiveData.postValue(true)
                }

                override fun onFailure(exception: HttpException?) {
                    // Posts straight to state, bypassing the remapping in init. A 404 gives
                    // INIT_EXCEPTION plus a toast, and any other failure, including a null
                    // exception, gives INIT_FAILED.
                    if (exception?.code() == 404) {
                        state.postValue(LoadState.INIT_EXCEPTION)
                        AppUtils.showToastById(getApplication(), R.string.comment_failed_unable)
                    } else {
                        state.postValue(LoadState.INIT_FAILED)
                    }
                    loadingLiveData.postValue(false)
                }
            })
    }

    /**
     * First step of the load chain. It stores the filtered game, then either fetches the missing
     * comment or goes straight to the reply refresh, so replies are only requested after game is
     * set.
     */
    fun loadGameDigest() {
        mGameApi.getGameDigest(gameId)
            .map(GameApkFilter.gameFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<GameEntity>() {
                override fun onResponse(entity: GameEntity?) {
                    game = entity
                    if (comment == null) {
                        loadComment()
                    } else {
                        loadData(LoadType.REFRESH)
                        loadingLiveData.postValue(true)
                    }
                }

                // Same split as in loadComment: a 404 gives INIT_EXCEPTION and a toast, and
                // anything else gives INIT_FAILED.
                override fun onFailure(exception: HttpException?) {
                    if (exception?.code() == 404) {
                        state.postValue(LoadState.INIT_EXCEPTION)
                        AppUtils.showToastById(getApplication(), R.string.comment_failed_unable)
                    } else {
                        state.postValue(LoadState.INIT_FAILED)
                    }
                }
            })
    }

    /**
     * A non-empty gameId refetches the game even if one was passed. Only without gameId can a
     * passed game and comment skip the network and go straight to replies. With neither, the
     * digest is requested with the null or empty id.
     */
    fun init() {
        if (!gameId.isNullOrEmpty()) {
            loadGameDigest()
        } else if (game != null && comment != null) {
            // Posting a null list makes setupParams emit only the game and comment rows, plus a
            // count row if comment.reply is positive, before any replies arrive.
            listLiveData.postValue(null)
            loadData(LoadType.REFRESH)
        } else {
            loadGameDigest()
        }
    }

    /**
     * Rebuilds the whole display list on every listLiveData change: a game row, a comment row, an
     * optional reply-count row, then one row per reply. The game and comment rows are added even
     * when those values are null.
     */
    override fun setupParams() {
        idList.addSource(listLiveData) { data ->
            val list = mutableListOf<CommentBundle>()
            val gameBundle = CommentBundle()
            gameBundle.game = game
            list.add(gameBundle)
            val commentBundle = CommentBundle()
            commentBundle.comment = comment
            list.add(commentBundle)
            if (comment != null) {
                val replyCount = CommentBundle()
                // The larger of the loaded size and comment.reply wins, and a larger loaded size
                // is written back. With reply 3, five loaded replies show 5 and set reply to 5,
                // while two loaded replies still show 3. With reply 0 and no data, no count row is
                // added.
                if (data != null && data.size > comment!!.reply) {
                    replyCount.replyCount = data.size
                    comment?.reply = data.size
                    list.add(replyCount)
                } else if (comment!!.reply > 0) {
                    replyCount.replyCount = comment?.reply
                    list.add(replyCount)
                }
            }

            // Highlighting is checked while mapping, so only index 0 of the first list built with
            // game, comment and topCommentId set gets isHighlight.
            data?.forEachIndexed { index, it ->
                val replyBundle = CommentBundle()
                replyBundle.reply = it
                highlightFirstReply(index, it)
                list.add(replyBundle)
            }
            idList.postValue(list)
        }
    }

    override fun getStatus(): LiveData<LoadState> {
        return state
    }

    /**
     * Builds the request for one page with the current sort. top_comment_id is sent only until a
     * reply has been highlighted, so later pages and refreshes omit it.
     */
    override fun pageObservable(page: Int): Observable<MutableList<RatingReplyEntity>> {
        val extra: MutableMap<String, Any> = HashMap()
        if (!mHasHighlighted && topCommentId.isNotEmpty()) {
            extra["top_comment_id"] = topCommentId
        }
        return mApi.getGameCommentReplies(
            game?.gameId,
            comment?.id,
            mSortValue,
            page,
            extra
        )
    }

    private fun highlightFirstReply(position: Int, data: RatingReplyEntity) {
        if (!mHasHighlighted
            && game != null
            && comment != null
            && topCommentId.isNotBlank()
            && position == 0
        ) {
            // Flipped before marking, so no later rebuild or page can highlight another reply.
            mHasHighlighted = true
            data.isHighlight = true
        }
    }

    /**
     * The new key is used by pageObservable for every page requested from this refresh on.
     */
    fun updateSortValue(sortValue: String) {
        mSortValue = sortValue
        loadData(LoadType.REFRESH)
    }

    /**
     * 发表楼层回复
     */
    fun submitReply(
        parentId: String?,
        content: String,
        successCallback: () -> Unit,
        realNameConfirmListener: ActionCallback
    ) {
        // The dialog opened here is closed in both the success and the failure callback.
        loadingStateLiveData.postValue(LoadingDialog.Params("提交中...", true))

        // The request body holds the reply text plus device metadata read from DeviceInfo.
        val body = json {
            "content" to content
            "device" to json {
                "os" to "Android"
                "rom" to DeviceInfo.getDeviceMeta().rom
                "model" to DeviceInfo.getDeviceMeta().model
                "manufacturer" to DeviceInfo.getDeviceMeta().manufacturer
                "android_sdk" to DeviceInfo.getDeviceMeta().android_sdk
                "android_version" to DeviceInfo.getDeviceMeta().android_version
                "gh_version" to "5.38.4"
            }
        }.toJsonObjectBody()

        (
                if (parentId.isNullOrEmpty()) {
                    // A null or empty parentId replies to the comment itself. Otherwise the reply
                    // goes to the reply with that id under the same comment.
                    mApi.postGameCommentReply(game?.gameId, comment?.id, body)
                } else {
                    mApi.replyToGameCommentReply(game?.gameId, comment?.id, parentId, body)
                }
                )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    loadingStateLiveData.postValue(LoadingDialog.Params("提交中...", false))
                    AppUtils.showToastText(getApplication(), "发表成功")
                    successCallback()
                    // Bumped before the refresh, so the count row keeps the new total even if the
                    // reloaded list is shorter. Reply 3 becomes 4, and a refreshed list of 2 still
                    // shows 4. The comment must be non-null here, as the !! asserts.
                    comment!!.reply++
                    loadData(LoadType.REFRESH)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    loadingStateLiveData.postValue(LoadingDialog.Params("提交中...", false))
                    // Any real-name handling is decided inside ErrorHandler. The caller's listener
                    // is only wrapped here, not called.
                    ErrorHandler.showError(
                        getApplication(),
                        e?.response()?.errorBody()?.string(), false,
                        "游戏评论及回复",
                        "社区实名",
                        realNameConfirmListener = { realNameConfirmListener.onAction() }
                    )
                }
            })
    }

    /**
     * 取消评论点赞
     */
    fun cancelLike(callback: () -> Unit) {
        // Any failure goes straight to ErrorHandler, with no error code treated as success, and
        // callback runs only on a successful response.
        mApi.unvoteGameComment(game?.gameId, comment?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    ErrorHandler.showError(getApplication(), e?.response()?.errorBody()?.string())
                }

                override fun onResponse(response: ResponseBody?) {
                    AppUtils.showToastText(getApplication(), "取消点赞")
                    callback()
                }
            })
    }

    /**
     * 评论点赞
     */
    fun like(callback: () -> Unit) {
        // On failure, the error body is parsed so that one code can be routed to the success path.
        mApi.voteGameComment(game?.gameId, comment?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    var entity: ErrorEntity? = null
                    val text = e?.response()?.errorBody()?.string()
                    if (text != null) {
                        try {
                            // A body that is not valid JSON is logged and leaves entity null,
                            // which falls through to the generic error display.
                            entity = JsonUtils.getGson().fromJson(text, LikeErrorTypeToken().type)
                        } catch (jsonParseException: Exception) {
                            jsonParseException.printStackTrace()
                        }
                    }
                    // 错误码 403008 按成功处理
                    if (entity?.code == 403008) {
                        // Calls this object's own onResponse with a null body, so the success
                        // toast shows and the caller's callback runs as on success.
                        onResponse(null)
                        return
                    }
                    ErrorHandler.showError(getApplication(), text)
                }

                override fun onResponse(response: ResponseBody?) {
                    AppUtils.showToastText(getApplication(), "点赞成功")
                    callback()
                }
            })
    }

    /**
     * 评论回复点赞、取消点赞
     */
    fun likeReply(
        replyId: String,
        like: Boolean = true,
        callback: () -> Unit
    ) {
        (
                if (like)
                    mApi.voteGameCommentReply(game?.gameId, comment?.id, replyId)
                else
                    mApi.unvoteGameCommentReply(game?.gameId, comment?.id, replyId)
                )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    var entity: ErrorEntity? = null
                    val text = e?.response()?.errorBody()?.string()
                    if (text != null) {
                        try {
                            // Uses the same parsing and 403008 rule as like, but with
                            // ReplyErrorTypeToken.
                            entity = JsonUtils.getGson().fromJson(text, ReplyErrorTypeToken().type)
                        } catch (jsonParseException: Exception) {
                            jsonParseException.printStackTrace()
                        }
                    }
                    // 错误码 403008 按成功处理
                    if (entity?.code == 403008) {
                        onResponse(null)
                        return
                    }
                    ErrorHandler.showError(getApplication(), text)
                }

                override fun onResponse(response: ResponseBody?) {
                    AppUtils.showToastText(getApplication(), if (like) "点赞成功" else "取消点赞")

                    // Patches the held reply entities in place without posting listLiveData again.
                    // Every item with a matching id gets isVoted set and its vote moved by one, so
                    // 7 becomes 8 on like or 6 on unlike. This also happens for 403008, since that
                    // code routes here.
                    val data = listLiveData.getValue()
                    data?.forEach {
                        if (it.id == replyId) {
                            it.me.isVoted = like
                            it.vote = if (like) it.vote + 1 else it.vote - 1
                        }
                    }
                    // Runs after the patch, so the entities already hold the new vote state when
                    // the caller reacts.
                    callback()
                }
            })
    }


    companion object {
        /**
         * Sent as the sort argument of reply page requests, with ascending as the default.
         */
        const val SORT_TIME_ASC = "time:1"
        const val SORT_TIME_DESC = "time:-1"
    }

}
