/*
 * Loads article comments page by page and turns them into one list of DetailPageState rows posted
 * to idList. setupParams wires idList to rebuild that list whenever listLiveData changes.
 * pageObservable fetches each page, stores the total count from a response header in commentCount
 * and totalCount, and parses the body into CommentEntity objects. mergeListData then produces an
 * empty-state row, a connection-error row, or the comment rows followed by a footer. The nested
 * factory lets a ViewModelProvider construct it with the article, community and top-comment ids.
 */
package app.articledetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comment2.CommentViewModel as BaseCommentViewModel
import app.paging.LoadState
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable

class CommentViewModel(
    application: Application,
    articleId: String = "",
    communityId: String = "",
    topCommentId: String
) : BaseCommentViewModel(application, articleId, "", "", communityId, "", topCommentId) {

    val totalCount = MutableLiveData<Int>()

    override fun mergeListData(data: List<CommentEntity>?, isRefresh: Boolean) {
        val mergeList = mutableListOf<DetailPageState>()

        // An empty-state or error row replaces the list only when no data came back and status is
        // in the matching initial state. Otherwise even an empty or null list still yields the
        // footer row.
        if (data.isNullOrEmpty() && status.value == LoadState.INIT_EMPTY) {
            mergeList.add(
                DetailPageState(
                    errorEmpty = true
                )
            )
        } else if (data.isNullOrEmpty() && status.value == LoadState.INIT_FAILED) {
            mergeList.add(
                DetailPageState(
                    errorConnection = true
                )
            )
        } else {
            data?.also { list ->
                list.forEachIndexed { index, commentEntity ->
                    if (commentEntity.me == null) commentEntity.me = MeEntity()
                    markTopComment(index, commentEntity)
                    mergeList.add(
                        DetailPageState(
                            commentNormal = commentEntity
                        )
                    )
                }
            }
            mergeList.add(
                DetailPageState(
                    footer = true
                )
            )
        }
        idList.postValue(mergeList)
    }

    override fun pageObservable(page: Int): Observable<List<CommentEntity>> {
        val extraMap = HashMap<String, Any>()
        // The top comment id is sent only while topPinned is false and the id is non-empty;
        // otherwise extraMap stays empty.
        if (!topPinned && topCommentId.isNotEmpty()) {
            extraMap["top_comment_id"] = topCommentId
        }
        return RetrofitManager.getInstance().api.getArticleComments(
            articleId,
            sortType.value,
            page,
            extraMap
        ).map {
            // The total comment count is read from the "total" response header
            commentCount = it.headers().get("total")?.toInt() ?: 0
            totalCount.postValue(commentCount)
            val type = object : TypeToken<List<CommentEntity>>() {}.type
            // A missing body is parsed as an empty string
            JsonUtils.gson.fromJson(it.body()?.let { body -> JsonUtils.toJson(body) } ?: "", type)
        }
    }

    override fun setupParams() {
        // Every emission of listLiveData rebuilds the whole row list from its current value rather
        // than appending to it.
        idList.addSource(listLiveData) {
            mergeListData(listLiveData.value)
        }
    }

    class CommentViewModelFactory(
        private val application: Application,
        private val articleId: String = "",
        private val communityId: String = "",
        private val topCommentId: String = "",
    ): ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CommentViewModel(application, articleId, communityId, topCommentId) as T
        }
    }
}
