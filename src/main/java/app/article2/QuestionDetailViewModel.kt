/*
 * A CommentViewModel for a question page: it passes questionId, communityId and topCommentId to
 * the base and loads the question's answers as comment pages through pageObservable.
 * loadQuestionDetail has to run first, because only its success stores the detail, makes it the
 * list's top item, sets the comment count and starts the REFRESH load. The favorite, follow,
 * delete, solve and top actions each call the API, update the matching flag on questionDetail only
 * on success, and post to their own LiveData for the view. Factory builds the model from the same
 * six arguments.
 */
package app.article2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.toJsonRequestBodyObject
import app.articledetail.DetailPageState
import app.comment2.CommentViewModel
import app.paging.LoadType
import app.user.AccountManager
import app.util2.JsonUtils
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.entity.TopCommunityCategory
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * 问题详情：问题内容作为列表头部，下面是回答（问题的评论）列表
 */
class QuestionDetailViewModel(
    application: Application,
    questionId: String,
    communityId: String,
    val answerId: String,
    val recommendId: String,
    topCommentId: String
) : CommentViewModel(application, "", "", questionId, communityId, "", topCommentId) {

    /**
     * Stays null until loadQuestionDetail succeeds; requestFollow and cancelTopQuestion send
     * nothing while it is null.
     */
    var questionDetail: QuestionsDetailEntity? = null
    val questionDetailLiveData = MutableLiveData<QuestionsDetailEntity>()
    val updateDetailLiveData = MutableLiveData<QuestionsDetailEntity>()

    // 问题内容排版完成 / 页面加载完成
    val solveLiveData = MutableLiveData<Boolean>()
    val collectedLiveData = MutableLiveData<Boolean>()
    val commentsLoadedLiveData = MutableLiveData<Boolean>()

    val followLiveData = MutableLiveData<Boolean>()
    val deleteLiveData = MutableLiveData<Boolean>()
    val favoriteLiveData = MutableLiveData<Boolean>()
    val topLiveData = MutableLiveData<Boolean>()

    override fun setupParams() {
        // Every list posted to listLiveData is merged through mergeListData and then signalled
        // again, so observers hear about each page, not only the first.
        idList.addSource(listLiveData) { list ->
            mergeListData(list)
            commentsLoadedLiveData.postValue(true)
        }
    }

    override fun pageObservable(page: Int): Observable<List<CommentEntity>> {
        val params = hashMapOf<String, Any>()
        // The top_comment_id parameter is sent only while topCommentId is non-empty and topPinned
        // is false.
        if (!topPinned && topCommentId.isNotEmpty()) {
            params["top_comment_id"] = topCommentId
        }
        // The response body is serialized back to JSON and parsed as a List<CommentEntity>; a null
        // body becomes "[]", so that page is empty instead of failing.
        return api.getQuestionComments(questionId, sortType.value, page, params).map {
            val type = object : TypeToken<List<CommentEntity>>() {}.type
            JsonUtils.gson.fromJson<List<CommentEntity>>(it.body()?.let { body -> JsonUtils.toJson(body) } ?: "[]", type)
        }
    }

    /**
     * 问题详情成功后作为列表头部，再加载回答；404 视为已删除
     */
    fun loadQuestionDetail() {
        api.getQuestionDetail(questionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<QuestionsDetailEntity>() {
                override fun onResponse(response: QuestionsDetailEntity?) {
                    // A null response leaves the state unchanged and does not load any answers.
                    if (response == null) return
                    questionDetail = response
                    // The detail is wrapped as the list's top item, and the comment count is taken
                    // from the question's answer count.
                    topComment = DetailPageState(questionDetail = response)
                    commentCount = response.count.answer
                    questionDetailLiveData.postValue(response)
                    stateLiveData.postValue(ResultState.SUCCESS)
                    loadData(LoadType.REFRESH)
                }

                override fun onFailure(exception: HttpException?) {
                    // Only a 404 counts as deleted; every other failure, including a null
                    // exception, is shown as a network error.
                    if (exception?.code() == 404) {
                        stateLiveData.postValue(ResultState.DELETED)
                    } else {
                        stateLiveData.postValue(ResultState.NETWORK_ERROR)
                    }
                }
            })
    }

    fun updateQuestionFavorite(favorite: Boolean) {
        val userId = AccountManager.getInstance().userId
        val single = if (favorite) api.favoriteQuestion(userId, questionId) else api.unfavoriteQuestion(userId, questionId)
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // favoriteLiveData reports whether the request succeeded, not the new favorite
                // state, which is written to questionDetail only on success.
                questionDetail?.me?.isFavorite = favorite
                favoriteLiveData.postValue(true)
            }, {
                favoriteLiveData.postValue(false)
            })
    }

    fun followUser() {
        requestFollow(true)
    }

    fun unfollowUser() {
        requestFollow(false)
    }

    private fun requestFollow(follow: Boolean) {
        // The follow request targets the question's author; if the detail or its user is not
        // loaded yet, nothing is sent.
        val userId = questionDetail?.user?.id ?: return
        (if (follow) api.followUser(userId) else api.unfollowUser(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    questionDetail?.me?.isFollower = follow
                    // This posts the new follow state; a failed request does not post anything.
                    followLiveData.postValue(follow)
                }
            })
    }

    /**
     * 删除（作者）或隐藏（版主）问题
     */
    fun deleteQuestion() {
        api.hideModeratorQuestion(AccountManager.getInstance().userId, questionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    deleteLiveData.postValue(true)
                }
            })
    }

    /**
     * 标记已解决 / 未解决
     */
    fun updateSolveStatus(question: QuestionsDetailEntity) {
        // The new value is the opposite of the question's current flag, and the question object is
        // changed only after the server accepts it, then posted again so the view can redraw.
        val finish = !question.finish
        api.finishQuestion(questionId, mapOf("finish" to finish).toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    question.finish = finish
                    updateDetailLiveData.postValue(question)
                }
            })
    }

    fun topQuestion(category: TopCommunityCategory) {
        api.setTopQuestion(questionId, mapOf("top_category_id" to category.id).toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    questionDetail?.me?.isCommunityTop = true
                    topLiveData.postValue(true)
                }
            })
    }

    fun cancelTopQuestion() {
        // Cancelling needs the id of the loaded question's top entry; if there is no top entry,
        // nothing is sent.
        val top = questionDetail?.top ?: return
        api.cancelTopQuestion(questionId, mapOf("question_top_id" to top.id).toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    questionDetail?.me?.isCommunityTop = false
                    topLiveData.postValue(false)
                }
            })
    }

    class Factory(
        private val application: Application,
        private val questionId: String,
        private val communityId: String,
        private val answerId: String,
        private val recommendId: String,
        private val topCommentId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The new QuestionDetailViewModel is cast to whatever class was requested, so this
            // factory only suits requests for this model.
            return QuestionDetailViewModel(application, questionId, communityId, answerId, recommendId, topCommentId) as T
        }
    }
}
