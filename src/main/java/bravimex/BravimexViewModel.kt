/*
 * Builds a comment list for paging, with subject rows mixed in. refreshList runs the loads in a
 * fixed order: the pinned comment (only when gameId is set), then up to 100 comments, then the
 * subjects. After the subjects load, it calls loadData(REFRESH) and completes any waiting emitter.
 * Page 1 is a local random pick from the fetched comments, and later pages come from the server.
 * setupParams inserts subject rows between comment rows into idList. The like methods edit that
 * list in place.
 */
package bravimex

import android.annotation.SuppressLint
import android.app.Application
import app.analytics3.ErrorHandler
import app.analytics3.EventReporter
import app.download3.DownloadManager
import app.home.gameitem.SubjectItemBuilder
import app.home.gameitem.HomeBlockItemData
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.util.AppUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import okhttp3.ResponseBody
import retrofit2.HttpException

class BravimexViewModel(application: Application) : ListViewModel<BravimexCommentEntity, BravimexListItemData>(application) {
    // 置顶评论
    private var pinnedComment: BravimexCommentEntity? = null

    // 启动弹窗入口标识
    var source: String? = null

    // 游戏专属安利墙专用字段
    var gameId: String? = null

    // 专题位置和游戏位置映射
    var positionMap: HashMap<String, Int> = hashMapOf()

    /**
     * Set by a non-refresh merge. It is used once by createCommentsObservable, which then returns
     * the earlier selection instead of drawing a new one.
     */
    private var hasPendingTop = false //是否有等待返回的缓存评论列表

    //首页缓存
    private var subjects = arrayListOf<SubjectEntity>()
    private var comments = arrayListOf<BravimexCommentEntity>()
    /**
     * Holds the same entity objects as comments, so updates made by mergeComments show up in a
     * returned cached list.
     */
    private var cachedComments = arrayListOf<BravimexCommentEntity>()

    /**
     * The key joins every valid package name and then the row index. For example, packages "a" and
     * "b" at index 3 give the key "ab3" mapped to 3.
     */
    private fun recordGamePosition(i: Int, entity: GameEntity) {
        var key = ""
        entity.validApkList.forEach { key += it.packageName }//拼接所有apk包名作为key
        positionMap.put(key + i, i)
        entity.gameLocation = GameEntity.GameLocation.INDEX
        entity.entryMap = DownloadManager.getInstance().getEntriesByName(entity.displayName)
    }

    /**
     * 请求专题
     */
    @SuppressLint("CheckResult")
    private fun loadSubjects(callback: SingleEmitter<List<BravimexCommentEntity>>? = null) {
        RetrofitManager.getInstance().getApi()
            .getAnliwallColumns()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<SubjectEntity>>() {
                override fun onSuccess(data: List<SubjectEntity>) {
                    // Only when source equals this marker does each subject game get
                    // loadWelcomeDialog called on it.
                    if (source == "(启动弹窗)") {
                        data.forEach { entity ->
                            entity.filteredData?.forEach { game -> game.loadWelcomeDialog() }
                        }
                    }
                    subjects = ArrayList(data)
                    // Subjects are stored before the refresh so that the interleaving in
                    // setupParams sees the new list.
                    loadData(LoadType.REFRESH)
                    callback?.onSuccess(buildCommentList())

                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    status.postValue(LoadState.INIT_FAILED)
                    callback?.onError(exception)
                }

            })
    }

    /**
     * 请求评论，成功后再请求专题数据，保证顺序
     */
    @SuppressLint("CheckResult")
    private fun loadComments(refresh: Boolean, callback: SingleEmitter<List<BravimexCommentEntity>>? = null) {
        // There is no observeOn here, so the callbacks run on the io scheduler, and loadSubjects
        // starts from there.
        RetrofitManager.getInstance().getApi()
            .getBravimexComments(1, 100)
            .subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<List<BravimexCommentEntity>>() {

                override fun onSuccess(data: List<BravimexCommentEntity>) {
                    mergeComments(ArrayList(data), refresh)
                    loadSubjects(callback)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // On failure the subjects are not requested, and a waiting emitter gets the
                    // error.
                    status.postValue(LoadState.INIT_FAILED)
                    callback?.onError(exception)
                }
            })
    }

    /**
     * 专门处理游戏安利墙的情况，获取置顶评论->获取普通评论
     */
    @SuppressLint("CheckResult")
    private fun loadPinnedComment() {
        // Success and failure both go on to a full-refresh comment load. A failure just leaves no
        // pinned comment.
        RetrofitManager.getInstance().getApi().getPinnedBravimexComment(gameId).subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<BravimexCommentEntity>() {

                override fun onSuccess(data: BravimexCommentEntity) {
                    pinnedComment = data
                    loadComments(true)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    loadComments(true)
                }
            })
    }

    /**
     * 生成评论流
     */
    private fun createCommentsObservable(): Single<List<BravimexCommentEntity>> =
        Single.create { emitter ->
            when {
                // Nothing has been fetched yet, so the emitter is completed later by loadSubjects
                // or failed by either request.
                comments.size == 0 -> loadComments(true, emitter)
                // Reuses the last selection once after a background merge, so the visible order
                // does not reshuffle.
                hasPendingTop && !cachedComments.isNullOrEmpty() -> {
                    emitter.onSuccess(cachedComments)
                    hasPendingTop = false
                }
                else -> emitter.onSuccess(buildCommentList())
            }
        }


    /**
     * Picks at most 20 comments. The pinned comment comes first, then random picks without
     * replacement, with one comment per game id. For example, comments for games A, A and B give
     * at most two rows, one for A and one for B.
     */
    private fun buildCommentList(): ArrayList<BravimexCommentEntity> {
        val list = arrayListOf<BravimexCommentEntity>()
        val commentsCopy = arrayListOf<BravimexCommentEntity>().apply {
            addAll(comments)
        }
        val contains = hashSetOf<String>()
        pinnedComment?.let {
            list.add(it)
            contains.add(it.game.id)
            // Cleared so the pinned comment appears only in the first list built after it was
            // fetched.
            pinnedComment = null
        }
        //同一游戏只显示一条
        while (list.size < 20 && commentsCopy.isNotEmpty()) {
            val randomIndex = Random.Default.nextInt(commentsCopy.size)
            val entity = commentsCopy[randomIndex]
            if (!contains.contains(entity.game.id)) {
                contains.add(entity.game.id)
                list.add(entity)
            }
            commentsCopy.removeAt(randomIndex)
        }
        // Kept for the pending-top path in createCommentsObservable.
        cachedComments = list
        return list
    }

    /**
     * Passes absolute values. If comment.vote is -1, the absolute branch of updateCommentState is
     * skipped, and only a row copy is made.
     */
    fun refreshComment(comment: RatingComment) {
        val commentId = comment.id
        val liked = comment.me.isVoted
        val vote = comment.vote
        updateCommentState(commentId, false, false, liked, vote)
    }


    fun refreshList(refresh: Boolean = true) {
        // The pinned path always loads with refresh set to true and ignores the refresh argument.
        if (!gameId.isNullOrEmpty()) {
            loadPinnedComment()
        } else {
            loadComments(refresh)
        }
    }

    /**
     * 点赞评论
     * @param gameId
     * @param commentId
     */
    fun likeComment(gameId: String, commentId: String) {
        if (source == "(启动弹窗)") EventReporter.reportWelcomeDialogLike()
        // Local state changes only on success. On failure the error body is handed to
        // ErrorHandler, and the list is left as it was.
        RetrofitManager.getInstance().api.voteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    ErrorHandler.handleError(
                        getApplication(),
                        e?.response()?.errorBody()?.string()
                    )
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    AppUtils.showToastText(getApplication(), "点赞成功")
                    // The vote of -1 means only the increment branch applies, for example 5 votes
                    // become 6 with isVoted set to true.
                    updateCommentState(commentId, true, false, true, -1)
                }
            })
    }

    fun unlikeComment(gameId: String, commentId: String) {
        RetrofitManager.getInstance().api.unvoteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    ErrorHandler.handleError(
                        getApplication(),
                        e?.response()?.errorBody()?.string()
                    )
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    AppUtils.showToastText(getApplication(), "取消点赞")
                    // Decrements the count by one and clears isVoted. The -1 again skips the
                    // absolute override.
                    updateCommentState(commentId, false, true, false, -1)
                }
            })
    }


    /**
     * Changes the comment only in the first row whose comment id matches, then replaces that row
     * and posts the list. The list is posted even when no row matches. If idList does not hold an
     * ArrayList, nothing happens.
     */
    fun updateCommentState(
        commentId: String?,
        like: Boolean,
        unlike: Boolean,
        liked: Boolean,
        vote: Int
    ) {
        (idList.value as? ArrayList<BravimexListItemData>)?.let { list ->
            for ((index, item) in list.withIndex()) {
                val entity = item.bravimexCommentItem ?: continue
                if (entity.comment.id == commentId) {
                    entity.comment.apply {
                        if (like) {
                            me.isVoted = true
                            this.vote++
                        }
                        if (unlike) {
                            me.isVoted = false
                            this.vote--
                        }
                        if (vote != -1) {
                            me.isVoted = liked
                            this.vote = vote
                        }
                    }
                    // A new row object, a copy of the old one with its place and exposure, replaces it
                    // so list diffing sees a change for this comment.
                    list[index] = item.copyWithComment()
                    // Only one row is updated, even if the same comment appears more than once.
                    break
                }
            }
            idList.postValue(list)
        }
    }


    /**
     * On a non-refresh load, only the comment field of entities whose ids are already known is
     * updated. New ids from the server are dropped, and the selection stays the same.
     */
    private fun mergeComments(newComments: ArrayList<BravimexCommentEntity>, refresh: Boolean) {
        //非刷新且已有评论时，只更新已有评论的内容，并标记下次返回缓存的评论列表
        if (refresh || comments.isEmpty()) {
            comments = newComments
        } else {
            hasPendingTop = true
            newComments.forEach { newEntity ->
                for (originEntity in comments) {
                    if (newEntity.id == originEntity.id) {
                        originEntity.comment = newEntity.comment
                        break
                    }
                }
            }
        }
    }


    override fun pageFlowable(page: Int): Single<List<BravimexCommentEntity>> {
        // For later pages, the server page is 4 plus the list page, so list page 2 requests server
        // page 6 with 20 items.
        return if (page == 1) createCommentsObservable()
        else RetrofitManager.getInstance().api.getBravimexComments(4 + page, 20)
    }

    override fun pageObservable(page: Int): Observable<List<BravimexCommentEntity>>? = null

    override fun setupParams() {
        // Before each comment index, subjects whose position equals that index are inserted;
        // position of -1 never matches, and positions past the list end are never shown.
        idList.addSource(listLiveData) { data ->
            val newData = ArrayList<BravimexListItemData>()
            val size = data.size
            var subjectIndex = 0
            // subjectIndex counts subjects inserted across the whole rebuild, not per comment
            // index.
            for (commentIndex in 0 until size) {
                subjects.forEach { entity ->
                    if (entity.position != -1 && entity.position == commentIndex) {
                        // Rows made by the factory carry no comment, so they act as subject rows.
                        // The callback records each game at newData.size - 1, the index of the row
                        // just appended.
                        @Suppress("UNCHECKED_CAST")
                        SubjectItemBuilder.buildSubjectItems(
                            newData as ArrayList<HomeBlockItemData>,
                            entity,
                            subjectIndex,
                            { BravimexListItemData() }
                        ) { recordGamePosition(newData.size - 1, it) }
                        subjectIndex++
                    }
                }
                // Subject rows come before the comment row for the same index. So with a subject
                // at position 0, the first comment ends up below the subject's rows.
                newData.add(BravimexListItemData(data[commentIndex]).apply { position = 1 + commentIndex })
            }
            idList.postValue(newData)
        }
    }


}
