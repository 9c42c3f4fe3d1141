/*
 * Backs a comment list screen. It turns each loaded page of CommentEntity into DetailPageState
 * rows (a header comment, a divider, comment rows, and either a footer or an empty/error row) and
 * posts them to idList. handleResultSize turns each page size into a LoadState and moves the page
 * on, and mergeListData reads that status to decide whether to add an empty row or an error row.
 * User actions (like, unlike, essence, accept, pin, delete, insert) call the API. On success most
 * of them patch rows in place through updateCommentItem or direct list edits, and fall back to a
 * full REFRESH when a local patch cannot be placed. The endpoint each action uses depends on which
 * of articleId, videoId, questionId, gameCollectionId or communityId is non-empty, checked in a
 * fixed order inside each method.
 */
package app.comment2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics.toJsonObjectBody
import app.analytics3.CommentActions
import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import app.articledetail.DetailPageState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.json2.json
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.sync.SyncDataCache
import app.util.AppUtils
import app.util2.ToastUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.entity.CommentDraft
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * The id strings choose which content type the comment endpoints target, and an empty string means
 * "not this type". Leaving topCommentId at its empty default turns off highlighting of the first
 * comment.
 */
abstract class CommentViewModel(
    application: Application,
    var articleId: String,
    var videoId: String,
    var questionId: String,
    var communityId: String,
    var gameCollectionId: String,
    var topCommentId: String = "",
) : ListViewModel<CommentEntity, DetailPageState>(application) {

    val api = RetrofitManager.getInstance().api

    /**
     * Total comment count. Inserts and deletes change it, and the OLDEST branch of
     * insertCommentById compares it with the number of loaded comment rows to tell whether the
     * last page is already shown.
     */
    var commentCount = 0
    var initialCount = 0
    /**
     * Header row placed at position 0 of every merged list. While it is null, mergeListData
     * returns without touching idList.
     */
    var topComment: DetailPageState? = null
    /**
     * Set the first time a comment is highlighted, so later merges do not highlight again. Nothing
     * in this class resets it.
     */
    var topPinned = false
    var sortType = SortType.OLDEST

    val stateLiveData = MutableLiveData<ResultState>()

    /**
     * True only for index 0 of the list being merged, and only while nothing has been highlighted
     * yet, a header exists and topCommentId is not blank. Because the index is per merged list,
     * index 0 of a later page can also qualify if topPinned is still false.
     */
    open fun shouldShowTopComment(index: Int) =
        !topPinned && topComment != null && topCommentId.isNotBlank() && index == 0

    /**
     * Mutates the passed entity itself rather than a copy, so the flags travel with the object
     * into the DetailPageState built next.
     */
    fun markTopComment(index: Int, entity: CommentEntity) {
        if (shouldShowTopComment(index)) {
            topPinned = true
            entity.isHighlight = true
            entity.isForceExpand = true
        }
    }

    // 头部评论、空/错误状态与加载更多
    open fun mergeListData(list: List<CommentEntity>?, isRefresh: Boolean = true) {
        // Without a header the whole merge is skipped, and the previous idList value stays in
        // place.
        if (topComment == null) {
            return
        }

        // A refresh keeps the first two existing rows (header and divider), or builds them when
        // idList has none. A non-refresh merge starts from the header alone, with no divider row.
        val finalList = if (isRefresh) {
            // 已有数据时沿用前两项（头部评论与分割线）
            val divider = idList.value?.firstOrNull()?.let {
                arrayListOf(
                    idList.value!![0],
                    idList.value!![1]
                )
            }
            if (divider != null) {
                divider
            } else {
                val divider = arrayListOf(topComment!!)
                divider.add(DetailPageState(divider = true))
                divider
            }
        } else {
            arrayListOf(topComment!!)
        }

        // The empty and error rows depend on the status set by handleResultSize. An empty list
        // under any other status falls to the else branch and produces only the footer.
        if ((list == null || list.isEmpty()) && status.value == LoadState.INIT_EMPTY) {
            finalList.add(DetailPageState(errorEmpty = true))
        } else if ((list == null || list.isEmpty()) && status.value == LoadState.INIT_FAILED) {
            finalList.add(DetailPageState(errorConnection = true))
        } else {
            list?.forEachIndexed { i, bean ->
                if (bean.me == null) {
                    // Gives every comment a non-null me before it is wrapped into a row.
                    bean.me = MeEntity()
                }
                // The index passed is the position within this incoming list, not within
                // finalList, which is why shouldShowTopComment tests for 0.
                markTopComment(i, bean)
                finalList.add(DetailPageState(commentNormal = bean))
            }
            finalList.add(DetailPageState(footer = true))
        }

        // postValue lets this run off the main thread; observers see the new list only after the
        // post is delivered.
        idList.postValue(finalList)
    }

    // 格式化评论总数
    fun formatCount(commentCount: Int, defaultComment: String): String {
        // A zero count shows the caller's placeholder text instead of a digit: formatCount(0, "x")
        // gives "x" and formatCount(12, "x") gives "12".
        return if (commentCount == 0) {
            defaultComment
        } else {
            commentCount.toString()
        }
    }

    fun getLikeText(likeCount: Int, defaultLikeText: String = "赞同"): String {
        return if (likeCount != 0) {
            likeCount.toString()
        } else {
            defaultLikeText
        }
    }

    /**
     * On page 1, sizes map to INIT_EMPTY, INIT_FAILED, INIT_OVER or INIT_LOADED. On later pages
     * they map to LIST_FAILED, LIST_OVER or LIST_LOADED. For example, with pageThreshold 20, a
     * first page of 7 becomes INIT_OVER and a later page of 7 becomes LIST_LOADED.
     */
    override fun handleResultSize(resultSize: Int) {
        if (loadParams.page == 1) {
            when {
                resultSize == 0 -> status.setValue(LoadState.INIT_EMPTY)
                // -100 on the first page reports INIT_FAILED, so a failed first load shows the
                // error row.
                resultSize == -100 -> status.setValue(LoadState.INIT_FAILED)
                resultSize < pageThreshold -> {
                    status.setValue(LoadState.INIT_OVER)
                }
                else -> {
                    status.setValue(LoadState.INIT_LOADED)
                }
            }
        } else {
            when (resultSize) {
                -100 -> status.setValue(LoadState.LIST_FAILED)
                0 -> status.setValue(LoadState.LIST_OVER)
                else -> status.setValue(LoadState.LIST_LOADED)
            }
        }
        // A failure keeps the current params for retry and does not advance the page, so a retry
        // asks for the same page again. Any other size, including 0, clears the retry and moves to
        // the next page.
        if (resultSize == -100) {
            retryParams = loadParams
        } else {
            retryParams = null
            loadParams.page += 1
        }
    }

    open fun refreshList() {
        loadData(LoadType.REFRESH)
    }

    /**
     * Every row whose normal or top comment has the clone's id is replaced with a fresh
     * DetailPageState keeping the same role. The list is edited in place and then posted again.
     */
    open fun updateCommentItem(cloneComment: CommentEntity) {
        val list = idList.value ?: return
        list.forEachIndexed { i, bean ->
            if (bean.commentNormal?.id == cloneComment.id) {
                list.set(i, DetailPageState(commentNormal = cloneComment))
            } else if (bean.commentTop?.id == cloneComment.id) {
                list.set(i, DetailPageState(commentTop = cloneComment))
            }
        }
        idList.postValue(list)
    }

    /**点赞*/
    fun likeComment(comment: CommentEntity) {
        // All server results reach the UI through the callback. Only success changes local state,
        // by patching a copy and writing sync records.
        CommentActions.supportComment(
            null,
            articleId,
            videoId,
            questionId,
            comment.id,
            object : CommentActions.ResultCallback {
                override fun onSuccess(result: JSONObject?) {
                    // Works on a copy so the posted row holds a new object, with me.isCommentVoted
                    // true and vote one higher.
                    val clone = comment.copy()
                    if (clone.me == null) clone.me = MeEntity()
                    clone.me?.isCommentVoted = true
                    clone.vote = clone.vote + 1
                    updateCommentItem(clone)
                    // The sync values are computed from the original comment, e.g. vote 4 stores a
                    // count of 5 and a voted flag of true under the comment id.
                    comment.id?.let {
                        SyncDataCache.saveSyncData(
                            SyncDataEntity(
                                syncId = it,
                                syncFieldName = "ARTICLE_COMMENT_VOTE_COUNT",
                                syncFieldValue = comment.vote + 1
                            )
                        )
                        SyncDataCache.saveSyncData(
                            SyncDataEntity(
                                syncId = it,
                                syncFieldName = "ARTICLE_COMMENT_VOTE",
                                syncFieldValue = true
                            )
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    // Any non-403 failure, including non-HTTP ones, shows the generic toast. A 403
                    // parses the error body and shows a toast only when detail equals "voted".
                    // Other 403s stay silent, and parse errors are only printed.
                    if (e !is HttpException || e.code() != 403) {
                        AppUtils.showToastText(getApplication<Application>(), "网络异常，点赞失败")
                        return
                    }
                    try {
                        val errorString = e.response()!!.errorBody()!!.string()
                        val obj = JSONObject(errorString)
                        val msg = obj.getString("detail")

                        if ("voted" == msg) {
                            ToastUtils.showToast("已经点过赞啦！")
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        )
    }

    /**取消点赞*/
    fun cancelLike(comment: CommentEntity) {
        // Mirrors likeComment in reverse: on success the copy gets isCommentVoted false and one
        // vote fewer, and the sync records store vote minus one and false.
        CommentActions.dislikeComment(
            articleId,
            communityId,
            videoId,
            questionId,
            comment.id,
            object : CommentActions.ResultCallback {
                override fun onSuccess(result: JSONObject?) {
                    val clone = comment.copy()
                    if (clone.me == null) clone.me = MeEntity()
                    clone.me?.isCommentVoted = false
                    clone.vote = clone.vote - 1
                    updateCommentItem(clone)
                    comment.id?.let {
                        SyncDataCache.saveSyncData(
                            SyncDataEntity(
                                syncId = it,
                                syncFieldName = "ARTICLE_COMMENT_VOTE_COUNT",
                                syncFieldValue = comment.vote - 1
                            )
                        )
                        SyncDataCache.saveSyncData(
                            SyncDataEntity(
                                syncId = it,
                                syncFieldName = "ARTICLE_COMMENT_VOTE",
                                syncFieldValue = false
                            )
                        )
                    }
                }

                // Every failure shows the same toast, and no row changes.
                override fun onError(throwable: Throwable?) {
                    AppUtils.showToastText(getApplication<Application>(), "网络异常，取消点赞失败")

                }
            }
        )
    }

    /**标记精选*/
    fun addEssence(comment: CommentEntity) {
        // The request is always sent, but the row is flipped to choiceness true only when the
        // user's highlightAnswer permission is 1. Otherwise only a "submitted" toast appears and
        // the row stays as it was.
        api.markAnswerChoiceness(comment.id)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    if (comment.me?.moderatorPermissions?.highlightAnswer == 1) {
                        val clone = comment.copy()
                        clone.choiceness = true
                        updateCommentItem(clone)
                        ToastUtils.showToast("操作成功")
                    } else {
                        ToastUtils.showToast("提交成功")
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    ToastUtils.showToast("加精选失败")

                }
            })
    }

    /**取消精选*/
    fun cancelEssence(comment: CommentEntity) {
        // Same pattern as addEssence: the row is flipped to choiceness false only when
        // cancelChoicenessAnswer is 1.
        api.cancelAnswerChoiceness(comment.id)
            .compose(ioToMainTransformer()).subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    if (comment.me?.moderatorPermissions?.cancelChoicenessAnswer == 1) {
                        val clone = comment.copy()
                        clone.choiceness = false
                        updateCommentItem(clone)
                        ToastUtils.showToast("操作成功")
                    } else {
                        ToastUtils.showToast("提交成功")
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    ToastUtils.showToast("取消精选失败")
                }
            })
    }

    /**采纳*/
    fun acceptAnswer(questionId: String, comment: CommentEntity, accept: Boolean) {
        // The body is a JSON object with the single field accept. The questionId parameter shadows
        // the property of the same name, so the caller's value is the one used.
        val body = json { put("accept", accept) }.toJsonObjectBody()
        api.acceptAnswer(questionId, comment.id, body)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    val clone = comment.copy()
                    clone.accept = accept
                    updateCommentItem(clone)
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    ToastUtils.showToast("采纳失败")
                }
            })
    }

    /**
     * Pins or unpins a comment through the first non-empty id among article, question and video.
     * On success the callback gets (true, 0). On failure it gets (false, code) only for error code
     * 403095; other codes are left to ErrorHandler and the callback is not called.
     */
    fun updateCommentTop(
        commentId: String,
        isTop: Boolean = false,
        confirm: Boolean = false,
        callback: (Boolean, Int) -> Unit
    ) {
        var observable: Observable<ResponseBody>? = null
        if (isTop) {
            val params = HashMap<String, Any>()
            // The again flag is sent only when confirm is true, so an unconfirmed pin sends an
            // empty map.
            if (confirm) {
                params["again"] = confirm
            }
            when {
                articleId.isNotEmpty() -> {
                    observable = api.setTopArticleComment(
                        commentId,
                        params
                    )
                }
                questionId.isNotEmpty() -> {
                    observable = api.setTopQuestionComment(
                        questionId,
                        commentId,
                        params
                    )
                }
                videoId.isNotEmpty() -> {
                    observable = api.setTopVideoComment(
                        commentId,
                        params
                    )
                }
            }
        } else {
            when {
                articleId.isNotEmpty() -> {
                    observable = api.unsetTopArticleComment(commentId)
                }
                questionId.isNotEmpty() -> {
                    observable = api.unsetTopQuestionComment(
                        questionId,
                        commentId
                    )
                }
                videoId.isNotEmpty() -> {
                    observable = api.unsetTopVideoComment(commentId)
                }
            }
        }
        // With no article, question or video id, nothing is sent and the callback is never called.
        if (observable == null) return
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    callback.invoke(true, 0)
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    exception?.let {
                        ErrorHandler.showErrorWithHandler(getApplication(), it.response()?.errorBody()?.string(),
                            false,
                            onErrorAlertWithHandler = { code ->
                                return@showErrorWithHandler if (code == 403095) {
                                    callback.invoke(false, code)
                                    true
                                } else false
                            }
                        )
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun insertCommentById(commentId: String) {
        // normalCount is taken before the fetch and is reused in onSuccess. When no comment rows
        // exist, a full refresh replaces the targeted insert.
        val finalList = idList.value ?: return
        val normalCount = finalList.count { bean -> bean.commentNormal != null }
        if (normalCount == 0) {
            loadData(LoadType.REFRESH)
            return
        }
        // The id order here is article, video, question, game collection, which differs from
        // updateCommentTop. With none set, nothing is fetched.
        val observable = when {
            articleId.isNotEmpty() -> api.getArticleComment(commentId)
            videoId.isNotEmpty() -> api.getVideoComment(commentId)
            questionId.isNotEmpty() -> api.getQuestionComment(questionId, commentId)
            gameCollectionId.isNotEmpty() -> api.getGameListComment(
                gameCollectionId,
                commentId
            )
            else -> return
        }
        observable
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<CommentEntity>() {
                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Any fetch failure falls back to reloading the whole list.
                    loadData(LoadType.REFRESH)
                }

                override fun onSuccess(data: CommentEntity) {
                    when (sortType) {
                        SortType.LATEST -> {
                            // Newest-first puts the new comment before the first existing comment
                            // row, e.g. index 2 in [header, divider, c1, c2, footer].
                            val indexOfFirst = finalList.indexOfFirst { it.commentNormal != null }
                            if (indexOfFirst >= 0) {
                                commentCount += 1
                                finalList.add(
                                    indexOfFirst,
                                    DetailPageState(commentNormal = data)
                                )
                                idList.postValue(finalList)
                            } else {
                                loadData(LoadType.REFRESH)
                            }
                        }

                        SortType.OLDEST -> {
                            // Oldest-first appends only when every comment is already loaded. With
                            // commentCount 3 and three comment rows, the new row goes after the
                            // last one (before the footer) and the count becomes 4. With
                            // commentCount 10 and three rows loaded, the list reloads instead.
                            if (normalCount >= commentCount) {
                                commentCount += 1
                                val lastIndex =
                                    finalList.indexOfLast { it.commentNormal != null }
                                finalList.add(
                                    lastIndex + 1,
                                    DetailPageState(commentNormal = data)
                                )
                                idList.postValue(finalList)
                            } else {
                                loadData(LoadType.REFRESH)
                            }
                        }
                    }
                }
            })
    }

    open fun changeSortType(sortType: SortType) {
        // Choosing the current order again does nothing: no reload and no tracking event.
        if (sortType == this.sortType) {
            return
        }
        this.sortType = sortType
        loadData(LoadType.REFRESH)
        // The event name is picked from the new order, after sortType has been updated.
        EventTracker2.trackEventSimple(
            if (sortType == SortType.LATEST) "click_positive_sequence" else "click_reverse_order"
        )
    }

    @SuppressLint("CheckResult")
    open fun deleteComment(entity: CommentEntity, callback: () -> Unit) {
        // The checks run in the order video, question, article. Moderators hide video comments
        // through the community endpoint, and other users inactivate them. toObservable gives
        // every branch the same stream type for the shared subscribe below.
        val observable = when {
            videoId.isNotEmpty() -> {
                if (entity.me?.isModerator == true) {
                    api.hideCommunityVideoComment(communityId, videoId, entity.id).toObservable()
                } else {
                    api.inactivateVideoComment(entity.id).toObservable()
                }
            }

            questionId.isNotEmpty() -> {
                api.hideQuestionComment(questionId, entity.id).toObservable()
            }

            articleId.isNotEmpty() -> {
                api.hideCommunityComment(entity.id)
            }

            else -> null
        }
        // With no video, question or article id, nothing is sent and the callback is not called.
        if (observable == null) {
            return
        }
        observable.compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // Success decrements the count, runs the subclass hook, calls the caller back,
                    // and then removes the first matching row from the current list in place
                    // without posting it.
                    commentCount -= 1
                    onDeleteFinished()
                    callback.invoke()
                    // 从列表中移除被删除的 Item
                    val index =
                        idList.value?.indexOfFirst { it.commentNormal?.id == entity.id } ?: -1
                    if (index >= 0) {
                        idList.value?.removeAt(index)
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    exception?.let {
                        // Only 403 failures show a toast here. A JSON body whose code is 403059
                        // shows the permission message, and any other 403, or an unparseable body
                        // (runCatching yields null), shows the HTTP message.
                        if (it.code() == 403) {
                            val error = it.response()!!.errorBody()?.string() ?: ""
                            if (runCatching { JSONObject(error).getInt("code") }.getOrNull() == 403059) {
                                AppUtils.showToastText(
                                    getApplication<Application>(),
                                    "权限错误，请刷新后重试"
                                )
                                return
                            }
                            AppUtils.showToastText(getApplication<Application>(), it.message())
                        }
                    }
                }
            })
    }

    /**
     * 完成删除后回调
     * */
    open fun onDeleteFinished() {}

    fun getCommentDraft(id: String): CommentDraft {
        // Reads straight from the DAO on the calling thread and returns its result as a non-null
        // CommentDraft.
        return AppDatabase.getDatabase().getCommentDraftDao().getDraft(id)
    }

    enum class ResultState {
        SUCCESS,
        NETWORK_ERROR,
        DELETED
    }

    enum class SortType(var value: String) {
        // 按创建时间降序
        LATEST("time.create:-1"),

        // 按创建时间升序
        OLDEST("time.create:1")
    }
}
