/*
 * Loads pages of comments for one piece of content, picking the endpoint by commentType, and lets
 * the user post, draft and delete comments on it. Local image paths collect in imageUrls, which
 * saveDraft, uploadImagesAndPost and postComment all read; a post first uploads those images, then
 * sends their returned URLs with the text. After a successful post, imageUrls is cleared and the
 * matching Room draft is deleted. Results reach the page through resultLiveData, imageUrlsLiveData
 * and commentLiveData, posted from the main thread after each request.
 */
package app.comment

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.analytics.ImageUploader
import app.analytics.ioToMainTransformer
import app.analytics.toJsonObjectBody
import app.config.runOnIoThread
import app.config.runOnUiThread
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.util2.JsonUtils
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.CommentDraft
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Comments of an answer, community article, question, video or game collection, or the conversation
 * (trace) of one of their comments (replyTargetId), with posting, drafts and deleting.
 */
class CommentListViewModel(
    application: Application,
    var answerId: String,
    var replyTargetId: String,
    var articleId: String,
    var communityId: String,
    var videoId: String,
    var questionId: String,
    var gameCollectionId: String,
    var commentId: String,
    var isVideoAuthor: Boolean,
    var commentType: ContentType,
) : ListViewModel<CommentEntity, CommentEntity>(application) {

    private val api = RetrofitManager.getInstance().api

    // 待上传的本地图片
    val imageUrls = ArrayList<String>()
    /**
     * postComment posts the imageUrls list itself here, not a copy, so observers get the same
     * mutable list the view model keeps editing.
     */
    val imageUrlsLiveData = MutableLiveData<ArrayList<String>>()

    // 发表结果
    val resultLiveData = MutableLiveData<ApiResponse<JSONObject>?>()

    // 已删除的评论
    val commentLiveData = MutableLiveData<CommentEntity>()

    override fun setupParams() {
        // Forwards every list the base class publishes to idList, so idList always holds the
        // latest loaded comments.
        idList.addSource(listLiveData) { idList.postValue(it) }
    }

    override fun pageObservable(page: Int): Observable<List<CommentEntity>>? {
        // The answer, article and video conversation types load the trace for replyTargetId. The
        // question and game collection conversation types load the same full list as their plain
        // types.
        return when (commentType) {
            ContentType.ANSWER -> api.getAnswerComments(answerId, page)
            ContentType.ANSWER_CONVERSATION -> api.getAnswerCommentTrace(answerId, replyTargetId, page)
            ContentType.COMMUNITY_ARTICLE -> api.getArticleComments(articleId, "time.create:1", page, HashMap()).map { parseComments(it) }
            ContentType.COMMUNITY_ARTICLE_CONVERSATION -> api.getCommunityCommentTrace(replyTargetId, page)
            ContentType.COMMUNITY_QUESTION, ContentType.COMMUNITY_QUESTION_CONVERSATION ->
                api.getQuestionComments(questionId, "time.create:1", page, HashMap()).map { parseComments(it) }
            ContentType.VIDEO -> api.getVideoComments(videoId, page, HashMap()).map { parseComments(it) }
            ContentType.VIDEO_CONVERSATION -> api.getVideoCommentTrace(videoId, replyTargetId, page)
            ContentType.GAME_COLLECTION, ContentType.GAME_COLLECTION_CONVERSATION ->
                api.getGameListComments(gameCollectionId, page, HashMap()).toObservable().map { parseComments(it) }
        }
    }

    private fun parseComments(response: retrofit2.Response<com.google.gson.JsonArray>): List<CommentEntity> {
        // A TypeToken keeps the generic List<CommentEntity> type at runtime, which Gson needs to
        // build the elements.
        val type = object : TypeToken<List<CommentEntity>>() {}.type
        // The JsonArray body is serialised and parsed again into entities. A null body parses as
        // "[]", so the page is empty rather than null.
        return JsonUtils.gson.fromJson(response.body()?.let { JsonUtils.toJson(it) } ?: "[]", type)
    }

    /**
     * 请求一次列表数据：列表还没有加载时加载第一页
     */
    fun loadDetailByType() {
        // Only the INIT state starts a load, so repeated calls after the first do nothing.
        if (status.value == LoadState.INIT) {
            loadData(LoadType.NORMAL)
        }
    }

    /**
     * 草稿按回复对象的评论 id 保存，没有回复对象时按内容 id 保存
     */
    private fun getDraftId(commentEntity: CommentEntity?): String {
        // For example, replying to comment "c1" under video "v9" uses the key "c1", while a
        // top-level comment uses "v9". A target whose id is null falls back to the content id.
        commentEntity?.id?.let { return it }
        return when (commentType) {
            ContentType.ANSWER, ContentType.ANSWER_CONVERSATION -> answerId
            ContentType.COMMUNITY_ARTICLE, ContentType.COMMUNITY_ARTICLE_CONVERSATION -> articleId
            ContentType.COMMUNITY_QUESTION, ContentType.COMMUNITY_QUESTION_CONVERSATION -> questionId
            ContentType.VIDEO, ContentType.VIDEO_CONVERSATION -> videoId
            ContentType.GAME_COLLECTION, ContentType.GAME_COLLECTION_CONVERSATION -> gameCollectionId
        }
    }

    /**
     * 在 IO 线程读取草稿，在主线程回调
     */
    fun getDraft(commentEntity: CommentEntity?, callback: (CommentDraft?) -> Unit) {
        // The key is computed on the calling thread; only the database read and the callback
        // change threads.
        val id = getDraftId(commentEntity)
        runOnIoThread {
            val draft = AppDatabase.getDatabase().getCommentDraftDao().getDraft(id)
            runOnUiThread { callback(draft) }
        }
    }

    /**
     * 文字和图片都为空时删除草稿
     */
    fun saveDraft(commentEntity: CommentEntity?, draft: String) {
        val dao = AppDatabase.getDatabase().getCommentDraftDao()
        val id = getDraftId(commentEntity)
        // Copied on the calling thread, so later edits to imageUrls cannot change the draft being
        // written on the IO thread.
        val pictures = ArrayList(imageUrls)
        runOnIoThread {
            // An empty draft removes the row instead of storing one with no text and no pictures.
            if (draft.isEmpty() && pictures.isEmpty()) {
                dao.deleteDraft(id)
            } else {
                dao.insertOrReplaceDraft(CommentDraft(id, draft, pictures))
            }
        }
    }

    fun onSendClick(isReply: Boolean) {
        // Analytics are recorded only for the game collection types; every other type does nothing
        // here.
        if (commentType == ContentType.GAME_COLLECTION || commentType == ContentType.GAME_COLLECTION_CONVERSATION) {
            Analytics.trackEvent("GameCollectDetailCommentClick", "result", if (isReply) "点击回复" else "点击发表", "game_collect_id", gameCollectionId)
        }
    }

    /**
     * 先上传图片，全部上传后再发表评论；回复时 commentEntity 是回复对象
     */
    fun uploadImagesAndPost(content: String, commentEntity: CommentEntity?) {
        // With no images there is nothing to upload, so the comment goes out at once with an empty
        // image list.
        if (imageUrls.isEmpty()) {
            postComment(content, commentEntity, emptyList())
            return
        }
        // Maps each local path to its uploaded URL. It is filled across batch callbacks and read
        // once the upload finishes.
        val uploaded = LinkedHashMap<String, String>()
        ImageUploader.uploadImageBatch(ImageUploader.UploadType.comment, ArrayList(imageUrls), false, object : ImageUploader.BatchUploadListener {
            override fun onBatchResult(result: Map<String, String>) {
                uploaded.putAll(result)
            }

            override fun onFinish() {
                // Takes the URLs in imageUrls order and drops paths with no result. For example,
                // three local images with two results post two URLs in their original order.
                postComment(content, commentEntity, imageUrls.mapNotNull { uploaded[it] })
            }

            override fun onError() {
                // A failed upload posts nothing to the server; the page gets a response whose
                // throwable is set.
                resultLiveData.postValue(ApiResponse<JSONObject>().apply { throwable = Exception("upload failed") })
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun postComment(content: String, commentEntity: CommentEntity?, images: List<String>) {
        val body = JSONObject().apply {
            put("content", content)
            put("images", JSONArray(images))
        }.toJsonObjectBody()
        // An empty string is used only when there is no reply target; every branch that reads
        // targetId requires commentEntity to be non-null.
        val targetId = commentEntity?.id ?: ""
        val observable: Observable<ResponseBody> = when (commentType) {
            ContentType.ANSWER, ContentType.ANSWER_CONVERSATION ->
                if (commentEntity != null) api.replyToAnswerComment(answerId, targetId, body) else api.postAnswerComment(answerId, body)
            ContentType.COMMUNITY_ARTICLE, ContentType.COMMUNITY_ARTICLE_CONVERSATION ->
                if (commentEntity != null) api.replyCommunityComment(targetId, body) else api.postCommunityArticleComment(articleId, body)
            ContentType.COMMUNITY_QUESTION, ContentType.COMMUNITY_QUESTION_CONVERSATION ->
                if (commentEntity != null) api.replyToQuestionComment(questionId, targetId, body) else api.postQuestionComment(questionId, body)
            ContentType.VIDEO, ContentType.VIDEO_CONVERSATION ->
                if (commentEntity != null) api.replyToVideoComment(videoId, targetId, body) else api.postVideoComment(videoId, body)
            ContentType.GAME_COLLECTION, ContentType.GAME_COLLECTION_CONVERSATION ->
                if (commentEntity != null || commentId.isNotEmpty()) {
                    api.updateGameListComment(gameCollectionId, if (commentEntity != null) targetId else commentId, body)
                } else {
                    api.postGameListComment(gameCollectionId, body)
                }
        }
        observable.compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    val text = response?.string() ?: ""
                    // A body that is empty or does not start with "{" becomes an empty JSONObject,
                    // so parsing never fails on it.
                    val data = if (text.startsWith("{")) JSONObject(text) else JSONObject()
                    // 发表成功后清空图片和草稿
                    imageUrls.clear()
                    imageUrlsLiveData.postValue(imageUrls)
                    // getDraftId uses the same commentEntity as the post, so this deletes the
                    // draft saved for this reply target or content.
                    val draftId = getDraftId(commentEntity)
                    runOnIoThread { AppDatabase.getDatabase().getCommentDraftDao().deleteDraft(draftId) }
                    resultLiveData.postValue(ApiResponse(data))
                }

                override fun onFailure(exception: HttpException?) {
                    // A server error is passed on through httpException instead of the parsed
                    // data.
                    resultLiveData.postValue(ApiResponse<JSONObject>().apply { httpException = exception })
                }
            })
    }

    /**
     * 删除评论，成功后由 commentLiveData 通知页面
     */
    @SuppressLint("CheckResult")
    fun fetchCommentDetail(comment: CommentEntity) {
        // A comment without an id cannot be addressed, so nothing is sent.
        val id = comment.id ?: return
        val observable: Observable<ResponseBody> = when (commentType) {
            ContentType.VIDEO, ContentType.VIDEO_CONVERSATION -> api.inactivateVideoComment(id).toObservable()
            ContentType.COMMUNITY_ARTICLE, ContentType.COMMUNITY_ARTICLE_CONVERSATION -> api.hideCommunityComment(id)
            ContentType.COMMUNITY_QUESTION, ContentType.COMMUNITY_QUESTION_CONVERSATION -> api.hideQuestionComment(questionId, id).toObservable()
            ContentType.GAME_COLLECTION, ContentType.GAME_COLLECTION_CONVERSATION -> api.deleteGameListComment(gameCollectionId, id)
            // The answer types have no delete request, so the method returns without a call or a
            // notification.
            ContentType.ANSWER, ContentType.ANSWER_CONVERSATION -> return
        }
        observable.compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // Only success notifies the page, with the same comment object passed in; a
                    // failure is not reported.
                    commentLiveData.postValue(comment)
                }
            })
    }

    /**
     * 加载一条视频评论的下一页回复（每页 3 条）
     */
    @SuppressLint("CheckResult")
    fun loadVideoReplies(videoId: String, commentId: String, page: Int, callback: (List<CommentEntity>) -> Unit) {
        api.getVideoCommentReplies(videoId, commentId, page)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ArrayList<CommentEntity>>() {
                override fun onResponse(response: ArrayList<CommentEntity>?) {
                    // A null body gives the callback an empty list; a failed request never invokes
                    // the callback.
                    callback.invoke(response ?: arrayListOf())
                }
            })
    }

    class Factory(
        private val application: Application,
        private val answerId: String,
        private val replyTargetId: String,
        private val articleId: String,
        private val communityId: String,
        private val videoId: String,
        private val questionId: String,
        private val gameCollectionId: String,
        private val commentId: String,
        private val isVideoAuthor: Boolean,
        private val commentType: ContentType,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored; the factory always builds a CommentListViewModel from its stored
         * arguments and casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CommentListViewModel(
                application, answerId, replyTargetId, articleId, communityId, videoId,
                questionId, gameCollectionId, commentId, isVideoAuthor, commentType
            ) as T
        }
    }
}
