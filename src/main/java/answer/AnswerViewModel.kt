/*
 * Each action sends one request through RetrofitManager on the io scheduler. Its callback writes
 * the outcome into a LiveData with postValue, so results reach observers on the main thread
 * whichever thread the callback runs on. loadAnswerDetail must succeed first: it fills
 * answerDetail, the cached copy that the vote, oppose, commentable and collection callbacks then
 * patch in place. Vote changes are also saved to SyncDataCache under the answer id. Screens read
 * results through the peek methods, or read foldLiveData and highlightLiveData directly.
 */
package answer

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.analytics3.CollectionHelper
import app.analytics3.ErrorHandler
import app.analytics3.EventReporter
import app.history.HistoryRecorder
import app.sync.SyncDataCache
import app.util.AppUtils
import app.util2.TextUtil

import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Holds one answer's detail and runs the user's actions on it (vote, oppose, follow, hide, fold, highlight, thank,
 * ignore, commentable, collect), reporting each outcome through its own LiveData.
 */
class AnswerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Success and failure share one type: onResponse fills data and leaves httpException unset,
     * and onFailure does the reverse, so an observer checks which one is set.
     */
    private val answerDetailResult = MutableLiveData<ApiResponse<AnswerDetailEntity>>()
    private val voteResult = MutableLiveData<ApiResponse<VoteEntity>>()
    /**
     * Hide, thank and ignore post only true, on success. Follow, like, commentable and collection
     * post the new state. No failure posts to any of these.
     */
    private val followResult = MutableLiveData<Boolean>()
    private val hideResult = MutableLiveData<Boolean>()
    private val thankResult = MutableLiveData<Boolean>()
    private val ignoreResult = MutableLiveData<Boolean>()
    private val commentableResult = MutableLiveData<Boolean>()
    private val likeResult = MutableLiveData<Boolean>()
    private val collectionResult = MutableLiveData<Boolean>()
    /**
     * Public and mutable, unlike the other results, which are reached through the peek methods.
     */
    val foldLiveData = MutableLiveData<Boolean>()
    val highlightLiveData = MutableLiveData<Boolean>()

    /**
     * Null until loadAnswerDetail succeeds. The vote and oppose callbacks dereference it with !!,
     * directly or through syncAnswerVoteState, so a response arriving before that throws.
     */
    var answerDetail: AnswerDetailEntity? = null

    /**
     * The server time from AppUtils is sent along with the id. answerDetail is assigned before the
     * result is posted, so an observer reacting to the post finds it already set. On failure,
     * answerDetail keeps its previous value.
     */
    fun loadAnswerDetail(answerId: String) {
        RetrofitManager.getInstance().api.getAnswerDetail(answerId, AppUtils.getServerTime(getApplication()))
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<AnswerDetailEntity>() {
                    override fun onResponse(response: AnswerDetailEntity?) {
                        val result = ApiResponse<AnswerDetailEntity>()
                        answerDetail = response
                        result.data = response
                        answerDetailResult.postValue(result)
                    }

                    override fun onFailure(e: HttpException?) {
                        val result = ApiResponse<AnswerDetailEntity>()
                        result.httpException = e
                        answerDetailResult.postValue(result)
                    }
                })
    }

    /**
     * Passes the question, community id and name and the optional specialColumn to EventReporter,
     * then stores the answer in HistoryRecorder.
     */
    fun logAnswerClick(answerId: String, answer: AnswerDetailEntity, position: Int, entrance: String, path: String, specialColumn: SpecialColumn?) {
        TextUtil.summarize(answer.content, answerId)
        answer.community.name
        answer.community.name
        EventReporter.reportAnswer(entrance, position, answerId, answer.question, answer.community.id, answer.community.name, specialColumn)
        HistoryRecorder.saveAnswer(answer)
    }

    /**
     * Writes two entries keyed by the answer id, the current vote count and the voted flag.
     * Callers must update answerDetail first, since both values are read from it.
     */
    private fun syncAnswerVoteState(answerId: String) {
        SyncDataCache.saveSyncData(SyncDataEntity(answerId, "ANSWER_VOTE_COUNT", answerDetail!!.vote))
        SyncDataCache.saveSyncData(SyncDataEntity(answerId, "ANSWER_VOTE", answerDetail?.me?.isAnswerVoted, checkFieldEntity = true))
    }

    /**
     * Sends opposeAnswer, and success posts true to likeResult, so this method and cancelLike set
     * and clear the oppose flag.
     */
    fun likeAnswer(answerId: String) {
        RetrofitManager.getInstance().api.opposeAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        // Opposing clears an earlier upvote, so the count drops by one only when a
                        // vote was present. Example: vote 10 with isAnswerVoted true becomes 9; with
                        // isAnswerVoted false it stays 10.
                        if (answerDetail?.me?.isAnswerVoted == true) {
                            answerDetail!!.vote = answerDetail!!.vote - 1
                        }

                        // Setting opposed also clears voted, so the sync below saves both the
                        // lowered count and voted false.
                        answerDetail?.me?.isAnswerOpposed = true
                        answerDetail?.me?.isAnswerVoted = false
                        likeResult.postValue(true)
                        syncAnswerVoteState(answerId)
                    }

                    override fun onFailure(e: HttpException?) {
                        // Only the raw error body goes to ErrorHandler. likeResult is not posted,
                        // so observers keep the previous state.
                        ErrorHandler.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }
                })
    }

    /**
     * Only the oppose flag is cleared. The vote count and voted flag stay as they were, though
     * they are still re-saved to SyncDataCache.
     */
    fun cancelLike(answerId: String) {
        RetrofitManager.getInstance().api.unopposeAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        answerDetail?.me?.isAnswerOpposed = false
                        likeResult.postValue(false)
                        syncAnswerVoteState(answerId)
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHandler.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }
                })
    }

    fun upvoteAnswer(answerId: String) {
        RetrofitManager.getInstance().api.voteAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(response: VoteEntity?) {
                        // The count rises by one on every success, and any oppose is cleared.
                        // Example: vote 10 with isAnswerOpposed true becomes 11, with voted true
                        // and opposed false.
                        answerDetail?.me?.isAnswerVoted = true
                        answerDetail!!.vote += 1
                        answerDetail?.me?.isAnswerOpposed = false
                        val apiResponse = ApiResponse<VoteEntity>()
                        apiResponse.data = response
                        voteResult.postValue(apiResponse)
                        syncAnswerVoteState(answerId)
                    }

                    // Failure leaves answerDetail and SyncDataCache untouched and only posts the
                    // exception.
                    override fun onFailure(e: HttpException?) {
                        val apiResponse = ApiResponse<VoteEntity>()
                        apiResponse.httpException = e
                        voteResult.postValue(apiResponse)
                    }
                })
    }

    fun cancelVote(answerId: String) {
        RetrofitManager.getInstance().api.unvoteAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(response: VoteEntity?) {
                        answerDetail?.me?.isAnswerVoted = false
                        // Count drops by one whatever isAnswerVoted was before, so calling this when
                        // no vote is held lowers the shown count below the server's.
                        answerDetail!!.vote -= 1
                        val apiResponse = ApiResponse<VoteEntity>()
                        apiResponse.data = response
                        voteResult.postValue(apiResponse)
                        syncAnswerVoteState(answerId)
                    }

                    override fun onFailure(e: HttpException?) {
                        val apiResponse = ApiResponse<VoteEntity>()
                        apiResponse.httpException = e
                        voteResult.postValue(apiResponse)
                    }
                })
    }

    fun followUser(userId: String) {
        requestFollow(true, userId)
    }

    fun unfollowUser(userId: String) {
        requestFollow(false, userId)
    }

    /**
     * Picks followUser or unfollowUser by the flag. Both go through the same callback, which is
     * given the direction so it can report it.
     */
    fun requestFollow(follow: Boolean, userId: String) {
        val observable = if (follow) RetrofitManager.getInstance().api.followUser(userId) else RetrofitManager.getInstance().api.unfollowUser(userId)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(FollowRequestCallback(follow, this, userId))
    }

    /**
     * Being a nested class, it reaches the view model through mViewModel, which stays referenced
     * until the request finishes, and it can still post to the private followResult.
     */
    private class FollowRequestCallback(private val mFollow: Boolean,
                                        private val mViewModel: AnswerViewModel, private val mUserId: String) : Response<ResponseBody>() {
        override fun onFailure(e: HttpException?) {
            super.onFailure(e)
            // Failure shows the loading_failed_hint toast and posts nothing.
            AppUtils.showToastById(mViewModel.getApplication(), R.string.loading_failed_hint)
        }

        /**
         * Posts mFollow itself: true after a follow, false after an unfollow. The EBUserFollow
         * event then carries the user id and direction to any EventBus subscriber.
         */
        override fun onResponse(response: ResponseBody?) {
            super.onResponse(response)
            if (mFollow) {
                mViewModel.followResult.postValue(true)
            } else {
                mViewModel.followResult.postValue(false)
            }

            EventBus.getDefault().post(EBUserFollow(mUserId, mFollow))
        }
    }

    /**
     * Hide, fold, highlight, thank and ignore share one shape. Success posts true to that action's
     * own LiveData, and failure passes the error body string to ErrorHandler without posting. None
     * of them change answerDetail.
     */
    fun hideAnswer(answerId: String) {
        RetrofitManager.getInstance().api.hideAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        ErrorHandler.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        hideResult.postValue(true)
                    }
                })
    }

    fun postFold(answerId: String) {
        RetrofitManager.getInstance().api.foldAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        ErrorHandler.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        foldLiveData.postValue(true)
                    }
                })
    }

    fun postHighlight(answerId: String) {
        RetrofitManager.getInstance().api.markAnswerChoiceness(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        ErrorHandler.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        highlightLiveData.postValue(true)
                    }
                })
    }

    fun thankAnswer(answerId: String) {
        RetrofitManager.getInstance().api.thankAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        ErrorHandler.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        thankResult.postValue(true)
                    }
                })
    }

    fun ignoreAnswer(answerId: String) {
        RetrofitManager.getInstance().api.ignoreAnswer(answerId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        ErrorHandler.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        ignoreResult.postValue(true)
                    }
                })
    }

    fun setCommentable(answerId: String, commentable: Boolean) {
        val json = HashMap<String, Boolean>()
        json["commentable"] = commentable
        // Builds a JSON body with one key, sent as application/json. Example: commentable false
        // gives {"commentable":false}.
        val body = JSONObject(json as Map<*, *>).toString().toRequestBody("application/json".toMediaTypeOrNull())
        RetrofitManager.getInstance().api.setAnswerCommentable(answerId, body)
                .subscribeOn(Schedulers.io()).subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        // The cached flag changes only after the server accepts. A failed request
                        // leaves answerDetail and commentableResult as they were and shows the
                        // exception's localized message as a toast.
                        answerDetail?.commentable = commentable
                        commentableResult.postValue(commentable)
                    }

                    override fun onFailure(e: HttpException?) {
                        AppUtils.showToastText(getApplication(), e?.localizedMessage)
                    }
                })
    }


    /**
     * Uses CollectionHelper instead of Retrofit. Success posts true and marks the cached answer as
     * favorite; failure shows the collection_failure toast.
     */
    fun collectAnswer(answerId: String) {
        CollectionHelper.addCollection(answerId, CollectionHelper.CollectionType.ANSWER, object : CollectionHelper.CollectionListener {
            override fun onSuccess() {
                collectionResult.postValue(true)
                answerDetail?.me?.isAnswerFavorite = true
            }

            override fun onError() {
                AppUtils.showToastById(getApplication(), R.string.collection_failure)
            }
        })
    }

    /**
     * Mirrors collectAnswer: success posts false and clears the favorite flag, and failure shows
     * collection_cancel_failure.
     */
    fun cancelCollection(answerId: String) {
        CollectionHelper.removeCollection(answerId, CollectionHelper.CollectionType.ANSWER, object : CollectionHelper.CollectionListener {
            override fun onSuccess() {
                collectionResult.postValue(false)
                answerDetail?.me?.isAnswerFavorite = false
            }

            override fun onError() {
                AppUtils.showToastById(getApplication(), R.string.collection_cancel_failure)
            }
        })
    }


    /**
     * Return types differ. peekAnswerDetailResult, peekVoteResult and peekFollowResult hand out
     * read-only LiveData, while the other peek methods return the MutableLiveData itself, so
     * callers can also set those values.
     */
    fun peekAnswerDetailResult(): LiveData<ApiResponse<AnswerDetailEntity>> {
        return answerDetailResult
    }

    fun peekCollectionResult(): MutableLiveData<Boolean> {
        return collectionResult
    }

    fun peekCommentableResult(): MutableLiveData<Boolean> {
        return commentableResult
    }

    fun peekLikeResult(): MutableLiveData<Boolean> {
        return likeResult
    }

    fun peekVoteResult(): LiveData<ApiResponse<VoteEntity>> {
        return voteResult
    }

    fun peekFollowResult(): LiveData<Boolean> {
        return followResult
    }

    fun peekThankResult(): MutableLiveData<Boolean> {
        return thankResult
    }

    fun peekIgonreResult(): MutableLiveData<Boolean> {
        return ignoreResult
    }

    fun peekHideResult(): MutableLiveData<Boolean> {
        return hideResult
    }
}
