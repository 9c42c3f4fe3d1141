/*
 * Loads paged comments for one video, optionally asking the server to put a chosen comment first,
 * and turns each loaded list into page rows: an empty row, a connection-error row, or comment rows
 * plus a footer. Deleting a comment lowers the held video's count and signals observers.
 */
package app.videocomment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.articledetail.DetailPageState
import app.comment2.CommentViewModel
import app.paging.LoadState
import app.util2.JsonUtils
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.fenrovio.assistant.HaloApp
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class VideoCommentViewModel(application: Application, videoId: String,
                            bbsId: String, topCommentId: String): CommentViewModel(application, "",
    videoId, "", bbsId, "", topCommentId) {

    private val commentCountChanged = MutableLiveData<Boolean>()

    fun getCommentCountChanged(): MutableLiveData<Boolean> {
        return commentCountChanged
    }

    /**
     * True only for index 0, while the requested top comment is unpinned and its id is not blank.
     */
    override fun shouldShowTopComment(index: Int): Boolean {
        return !topPinned && !topCommentId.isBlank() && index == 0
    }

    var video: SolmeRoEntity? = null

    override fun onDeleteFinished() {
        // A missing count counts as zero, so deleting from 0 gives -1; nothing is set when video
        // or count is null.
        video?.count?.comment = (video?.count?.comment ?: 0) - 1
        commentCountChanged.postValue(true)
    }

    override fun pageObservable(page: Int): Observable<MutableList<CommentEntity>> {
        val params = hashMapOf<String, Any?>()
        params["sort"] = sortType.value
        params["attached_limit"] = ATTACHED_LIMIT

        // The top comment id is sent only while that comment is not yet pinned.
        if (!topPinned && topCommentId.isNotEmpty()) {
            params["top_comment_id"] = topCommentId
        }

        return api.getVideoComments(videoId, page, params).map {
            // total comment count comes from the response header
            commentCount = it.headers().get("total")?.toInt() ?: 0
            val type = object : TypeToken<List<CommentEntity>>() {}.type
            // The body is re-serialised to JSON and parsed as a comment list; a null body becomes
            // an empty string.
            JsonUtils.getGson().fromJson<MutableList<CommentEntity>>(it.body()?.let { body -> JsonUtils.toJson(body) } ?: "", type)
        }
    }

    override fun setupParams() {
        idList.addSource(listLiveData) { list ->
            val result = mutableListOf<DetailPageState>()
            // An empty list in another status skips both error rows and yields just the footer.
            if (list.isNullOrEmpty() && status.value == LoadState.INIT_EMPTY) {
                result.add(DetailPageState(errorEmpty = true))
            } else if (list.isNullOrEmpty() && status.value == LoadState.INIT_FAILED) {
                result.add(DetailPageState(errorConnection = true))
            } else {
                list.forEachIndexed { index, entity ->
                    markTopComment(index, entity)
                    result.add(DetailPageState(commentNormal = entity))
                }
                result.add(DetailPageState(footer = true))
            }
            idList.postValue(result)
        }
    }

    companion object {
        const val ATTACHED_LIMIT = 2
    }

    class VideoCommentViewModelFactory(private val videoId: String,
                                       private val bbsId: String,
                                       private val topCommentId: String): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VideoCommentViewModel(HaloApp.getInstance().application, videoId, bbsId, topCommentId) as T
        }
    }
}
