/*
 * Drives the detail page of one comment: it loads that comment as the page head and pages through
 * its replies. The content id that is non-empty picks the API calls, checked in the order article,
 * video, question, game collection. loadCommentDetail stores the fetched comment in comment and
 * topComment and then merges it with the reply list. setupParams repeats that merge whenever
 * listLiveData changes. Changes to the head comment are made on a copy and go through
 * updateCommentItem, which swaps the matching row in idList and posts the list again.
 */
package app.article.comment2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.articledetail.DetailPageState
import app.comment2.CommentViewModel
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.CommentEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class CommentDetailViewModel(application: Application,
                             articleId: String = "",
                             videoId: String = "",
                             questionId: String = "",
                             communityId: String = "",
                             gameCollectionId: String = "",
                             var commentId: String = "", // 当前评论ID
                             topCommentId: String = "")
    : CommentViewModel(application, articleId, videoId, questionId, communityId, topCommentId) {

    var comment: CommentEntity? = null // 当前评论

    /**
     * Stays -1 unless a caller sets it; loadCommentDetail copies it into the loaded comment's
     * floor.
     */
    var commentIndex = -1 // 当前评论楼层号

    /**
     * Ignores modelClass and always builds a CommentDetailViewModel from the stored arguments, so
     * it can only serve requests for that class.
     */
    class CommentDetailViewModelFactory constructor(private val application: Application,
                                                    private val articleId: String = "",
                                                    private val videoId: String = "",
                                                    private val questionId: String = "",
                                                    private val communityId: String = "",
                                                    private val gameCollectionId: String = "",
                                                    private val commentId: String, // 当前评论ID
                                                    private val topCommentId: String) // 所属楼层ID
        : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CommentDetailViewModel(application, articleId, videoId, questionId, communityId,
                    gameCollectionId, commentId, topCommentId) as T
        }
    }

    /**
     * Flips isTop on a copy rather than on comment itself, so the row is replaced with a new
     * object; does nothing before the head comment has loaded.
     */
    override fun refreshList() {
        comment?.let {
            val newComment = it.copy()
            newComment.isTop = !newComment.isTop
            updateCommentItem(newComment)
        }
    }

    /** The comment page returned a new reply count: the top comment is shown again with it. */
    fun updateReplyCount(count: Int) {
        comment?.let {
            val newComment = it.copy()
            newComment.reply = count
            updateCommentItem(newComment)
        }
    }

    /**
     * Walks every row: a reply row with the same id becomes a normal row, and a head row with the
     * same id also replaces comment. Setting idList.value again, even to the same list, notifies
     * observers; a null list is skipped.
     */
    override fun updateCommentItem(cloneComment: CommentEntity) {
        idList.value?.apply {
            for ((index, item) in this.withIndex()) {
                if (item.commentNormal?.id == cloneComment.id) {
                    this[index] = DetailPageState(commentNormal = cloneComment)
                } else if (item.commentTop?.id == cloneComment.id) {
                    comment = cloneComment
                    this[index] = DetailPageState(commentTop = cloneComment)
                }
            }
            idList.value = this
        }
    }

    override fun pageFlowable(page: Int): Single<List<CommentEntity>>? {
        val params = hashMapOf<String, Any>()
        // top_comment_id is sent only while topPinned is false and an id was given.
        if (!topPinned && topCommentId.isNotEmpty()) {
            params["top_comment_id"] = topCommentId
        }

        return when {
            // Article replies are fetched by commentId alone; the game collection call takes no
            // sort type. With no content id set, the method returns null.
            articleId.isNotEmpty() -> api.getCommunityCommentReplies(commentId, sortType.value, page, params)
            videoId.isNotEmpty() -> api.getVideoCommentRepliesSorted(videoId, commentId, sortType.value, page, params)
            questionId.isNotEmpty() -> api.getQuestionCommentReplies(questionId, commentId, sortType.value, page, params)
            gameCollectionId.isNotEmpty() -> api.getGameListCommentReplies(gameCollectionId, commentId, page, params)
            else -> return null
        }
    }

    /**
     * Replies come only from pageFlowable.
     */
    override fun pageObservable(page: Int): Observable<List<CommentEntity>>? {
        // Nothing
        return null
    }

    @SuppressLint("CheckResult")
    fun loadCommentDetail() {
        val single = when {
            articleId.isNotEmpty() -> api.getArticleComment(commentId)
            videoId.isNotEmpty() -> api.getVideoComment(commentId)
            questionId.isNotEmpty() -> api.getQuestionComment(questionId, commentId)
            gameCollectionId.isNotEmpty() -> api.getGameListComment(gameCollectionId, commentId)
            else -> return
        }

        // Runs the request on the IO scheduler and delivers on the main thread, where the LiveData
        // values below are set.
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<CommentEntity>() {

            @SuppressLint("CheckResult")
            override fun onSuccess(data: CommentEntity) {
                comment = data.apply {
                    // e.g. with commentIndex 3, the loaded comment shows floor 3.
                    floor = commentIndex
                }
                // The fetched reply count becomes initialCount.
                initialCount = data.reply
                topComment = DetailPageState(commentTop = data)

                stateLiveData.value = ResultState.SUCCESS

                // 重新拼接头部
                @Suppress("UNCHECKED_CAST")
                mergeListData(listLiveData.value as List<CommentEntity>?, !topCommentId.isBlank())
            }

            override fun onFailure(exception: Exception) {
                // An HTTP 404 marks the comment as deleted; any other HTTP code and any non-HTTP
                // error count as a network error.
                if (exception is HttpException && exception.code().toString().contains("404")) {
                    stateLiveData.value = ResultState.DELETED
                } else {
                    stateLiveData.value = ResultState.NETWORK_ERROR
                }
            }
        })
    }

    override fun setupParams() {
        // The second argument is true only when topCommentId holds a non-blank value.
        idList.addSource(listLiveData) { mergeListData(it, !topCommentId.isBlank()) }
    }
}
