/*
 * Loads one comment of a game collection and pages through its replies for a detail screen.
 * loadComment fetches the comment on the IO scheduler, stores it as both comment and topComment,
 * posts a result state and merges it with the current list. pageFlowable builds each reply page
 * request, and setupParams merges the list again whenever listLiveData emits. topCommentId decides
 * both whether the merge includes the top comment and whether the reply request carries
 * top_comment_id.
 */
package app.article.comment

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.articledetail.DetailPageState
import app.comment2.CommentViewModel
import app.gamecollection.detail.GameCollectionViewModel
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.CommentEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ArticleCommentViewModel(application: Application, gameCollectionId: String = "", commentId: String = "", topCommentId: String = "") : GameCollectionViewModel(application, gameCollectionId, topCommentId) {

    var commentId = commentId
    var comment: CommentEntity? = null
    /**
     * Copied into the loaded comment's floor, and stays -1 unless a caller changes it first.
     */
    var highlightIndex = -1

    override fun shouldShowTopComment(index: Int): Boolean {
        // Only position 0 can show the pinned comment. It also needs a loaded topComment, a
        // non-blank topCommentId, and the top comment not hidden.
        return !topPinned && topComment != null && topCommentId.isNotBlank() && index == 0
    }

    @SuppressLint("CheckResult")
    fun loadComment() {
        // No observeOn is set, so the callbacks run on an IO thread, which is why state is
        // published with postValue.
        api.getGameListComment(gameCollectionId, commentId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<CommentEntity>() {
                @SuppressLint("CheckResult")
                override fun onSuccess(data: CommentEntity) {
                    comment = data
                    comment?.floor = highlightIndex
                    // The comment's reply count becomes the starting count.
                    initialCount = data.reply
                    topComment = DetailPageState(commentTop = data)
                    stateLiveData.postValue(CommentViewModel.ResultState.SUCCESS)
                    // listLiveData.value may still be null here if no reply page has arrived.
                    mergeListData(listLiveData.value, topCommentId.isNotBlank())
                }

                override fun onFailure(exception: Exception) {
                    // Matches any HTTP code whose decimal text contains "404" and posts DELETED;
                    // any other exception, HTTP or not, posts NETWORK_ERROR.
                    if (exception is HttpException && exception.code().toString().contains("404")) {
                        stateLiveData.postValue(CommentViewModel.ResultState.DELETED)
                    } else {
                        stateLiveData.postValue(CommentViewModel.ResultState.NETWORK_ERROR)
                    }
                }
            })
    }

    override fun pageFlowable(page: Int): Single<List<CommentEntity>> {
        val map = HashMap<String, Any>()
        // Every sort type other than LATEST is sent as "earliest".
        map["sort"] = if (sortType == CommentViewModel.SortType.LATEST) "latest" else "earliest"
        // The top comment id is only sent while topPinned is false and the id is non-empty.
        if (!topPinned && topCommentId.isNotEmpty()) {
            map["top_comment_id"] = topCommentId
        }
        return api.getGameListCommentReplies(gameCollectionId, commentId, page, map)
    }

    /**
     * Always returns null, since this class supplies its pages through pageFlowable.
     */
    override fun pageObservable(page: Int): Nothing? {
        return null
    }

    override fun setupParams() {
        // Each emission of listLiveData triggers a merge, along with the one done after
        // loadComment succeeds.
        idList.addSource(listLiveData) {
            mergeListData(it, topCommentId.isNotBlank())
        }
    }

    /**
     * gameCollectionId defaults to empty, while commentId and topCommentId must be given; all are
     * passed unchanged to the new view model.
     */
    class ViewModelFactory(private val application: Application, private val gameCollectionId: String = "", private val commentId: String, private val topCommentId: String)
        : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ArticleCommentViewModel(application, gameCollectionId, commentId, topCommentId) as T
        }
    }
}
