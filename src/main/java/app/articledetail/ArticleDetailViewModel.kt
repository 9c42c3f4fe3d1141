/*
 * Backs an article detail page: it loads the article and its related articles together, then
 * builds the page list from them rather than from a paged comment source. loadArticle stores the
 * result in articleDetail and topComment; mergeListData turns these into a two-item list of
 * article and comment pager. Vote, oppose, follow, label, pin, feature, hide, block, like and
 * collect actions each send one request. On success they post the outcome to their own LiveData,
 * and some first change articleDetail in place. Vote and follow changes are also written to
 * SyncDataCache under articleId, so other screens can take the new values.
 */
package app.articledetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ioToMainTransformer
import app.analytics.toJsonObjectBody
import app.analytics.toJsonRequestBodyObject
import app.analytics3.CollectionHelper
import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import app.comment2.CommentViewModel
import app.json2.jsonObject
import app.paging.LoadType
import app.sync.SyncDataCache
import app.util2.ToastUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.eventbus.EBCollectionChanged
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Passes articleId, communityId and topCommentId to CommentViewModel in its fixed slots and fills
 * its other arguments with empty strings.
 */
class ArticleDetailViewModel(
    application: Application,
    articleId: String = "",
    communityId: String = "",
    val recommendId: String = "",
    topCommentId: String
) : CommentViewModel(application, articleId, "", "", communityId, "", topCommentId) {
    /**
     * The last loaded detail. The vote, oppose and label handlers change it in place, so it can
     * differ from the server until loadArticle runs again.
     */
    var articleDetail: ArticleDetailEntity? = null
    /**
     * Set with setValue from the main-thread callback in loadArticle.
     */
    val detailLiveData = MutableLiveData<ArticleDetailEntity?>()
    val followLiveData = MutableLiveData<Boolean>()
    val topLiveData = MutableLiveData<Boolean>()
    val voteLiveData = MutableLiveData<VoteEntity>()
    val collectionLiveData = MutableLiveData<Boolean>()
    /**
     * True after an oppose succeeds in toggleCollection and false after cancelLike succeeds.
     */
    val checkedLiveData = MutableLiveData<Boolean>()
    val likeLiveData = MutableLiveData<Boolean>()
    val subscribeLiveData = MutableLiveData<Boolean>()
    val blockLiveData = MutableLiveData<Boolean>()

    val editLiveData = MutableLiveData<Boolean>()
    val essenceLiveData = MutableLiveData<Boolean>()
    /**
     * Gets the same articleDetail object after its activity label changes locally.
     */
    val labelLiveData = MutableLiveData<ArticleDetailEntity?>()
    // Same instance as followLiveData
    val sharedLiveData = followLiveData
    var replyLiveData = MutableLiveData<Boolean>()
    var moreLiveData = MutableLiveData<Boolean>()
    var sortLiveData = MutableLiveData<SortType>()
    /**
     * Filled by loadArticle and read by mergeListData to decide showRelatedContent on the pager
     * item.
     */
    var relatedLiveData = MutableLiveData<List<ArticleEntity>>()

    /**
     * The list argument is ignored. The page always holds exactly two items: the article item from
     * topComment and a pager item with the comment count. If no top item is set yet, nothing is
     * posted.
     */
    override fun mergeListData(list: List<CommentEntity>?, loadMore: Boolean) {
        topComment?.let {
            val itemList = mutableListOf<DetailPageState>()
            itemList.add(it)
            // The pager item carries the current commentCount, so refreshComments and loadArticle
            // change what it shows by setting commentCount before calling this.
            val commentPagerData = DetailPageState(
                commentPagerData = DetailPageState.CommentPagerData(
                    totalCommentNum = commentCount,
                    showRelatedContent = !relatedLiveData.value.isNullOrEmpty()
                )
            )
            itemList.add(commentPagerData)
            // postValue lets this run from any thread; observers get the new two-item list on the
            // main thread.
            idList.postValue(itemList)
        }
    }

    override fun pageObservable(page: Int): Observable<List<CommentEntity>> {
        // The paging path gets an empty page, because the page items come only from mergeListData.
        return Observable.just(emptyList<CommentEntity>())
    }

    class Factory(
        private val application: Application,
        private val articleId: String = "",
        private val communityId: String = "",
        private val recommendId: String = "",
        private val topCommentId: String = "",
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not checked: the call always builds an ArticleDetailViewModel and casts it
         * to T. topCommentId defaults to an empty string here, though the constructor requires it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ArticleDetailViewModel(application, articleId, communityId, recommendId, topCommentId) as T
        }
    }

    fun loadArticle() {
            // The related articles are requested together with the detail
            api.getArticleDetail(articleId)
            .zipWith(RetrofitManager.getInstance().newApi.getRelatedArticles(articleId).map { it.toList() }) { detailEntity, relatedContentList ->
                relatedLiveData.postValue(relatedContentList)
                // zipWith emits only after both requests succeed. If either fails, the chain goes
                // to onFailure and neither the detail nor the related list reaches the page.
                detailEntity
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ArticleDetailEntity?>() {
                override fun onResponse(response: ArticleDetailEntity?) {
                    articleDetail = response
                    // setValue is used here because observeOn has moved this callback to the main
                    // thread.
                    detailLiveData.value = response
                    topComment = DetailPageState(articleDetail = response)
                    // A missing count gives 0, so the pager item shows no comments.
                    commentCount = response?.count?.comment ?: 0
                    stateLiveData.postValue(ResultState.SUCCESS)
                    // This rebuilds the list with the new topComment. Without it, the page would
                    // keep the state it had before the load.
                    mergeListData(listLiveData.value, false)
                    EventTracker2.reportContentRecommend(articleId,"bbs_article",recommendId)
                }

                override fun onFailure(exception: HttpException?) {
                    // The status code becomes a string. Code 404 gives "404" and the state
                    // DELETED. Code 500, or a null exception (which gives "null"), leads to
                    // NETWORK_ERROR.
                    if (exception?.code().toString().contains("404")) {
                        stateLiveData.postValue(ResultState.DELETED)
                    } else {
                        stateLiveData.postValue(ResultState.NETWORK_ERROR)
                    }
                }
            })
    }

    /**
     * Only the comment count in articleDetail drops by one, for example from 5 to 4. commentCount
     * and the page list stay as they are until refreshComments or loadArticle runs.
     */
    override fun onDeleteFinished() {
        articleDetail?.count?.let {
            articleDetail?.count?.comment = it.comment - 1
        }
        stateLiveData.postValue(ResultState.SUCCESS)
    }

    fun cancelVote() {
        api.unvoteArticle(articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<VoteEntity>() {
                override fun onFailure(exception: HttpException?) {
                    ErrorHandler.showError(getApplication(), exception?.response()?.errorBody()?.string())
                }

                override fun onResponse(response: VoteEntity?) {
                    articleDetail?.me?.isCommunityArticleVote = false
                    // For example, vote 10 becomes 9. The new count and flag are then cached by
                    // syncVoteCounts.
                    articleDetail!!.count.vote -= 1
                    voteLiveData.postValue(response)
                    syncVoteCounts()
                }
            })
    }

    fun toggleCollection() {
        // No observeOn follows, so the callbacks run on the io scheduler. Each LiveData update
        // here uses postValue for that reason.
        api.opposeCommunityArticle(communityId, articleId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    ErrorHandler.showError(getApplication(), exception?.response()?.errorBody()?.string())
                }

                override fun onResponse(response: ResponseBody?) {
                    // A vote is dropped together with the oppose. With a vote and count 10, the
                    // count becomes 9. Without a vote, the count stays unchanged.
                    if (articleDetail?.me?.isCommunityArticleVote == true) {
                        articleDetail!!.count.vote -= 1
                    }
                    articleDetail?.me?.isCommunityArticleOppose = true
                    articleDetail?.me?.isCommunityArticleVote = false
                    checkedLiveData.postValue(true)
                    syncVoteCounts()
                }
            })
    }

    fun cancelLike() {
        // Like toggleCollection, this has no observeOn, so the callback posts from the io
        // scheduler.
        api.unopposeCommunityArticle(communityId, articleId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    ErrorHandler.showError(getApplication(), exception?.response()?.errorBody()?.string())
                }

                override fun onResponse(response: ResponseBody?) {
                    // Only the oppose flag changes. The vote count is left as it is.
                    articleDetail?.me?.isCommunityArticleOppose = false
                    checkedLiveData.postValue(false)
                    syncVoteCounts()
                }
            })
    }

    /**
     * Sends a favorite request when collect is true and an unfavorite request otherwise. On
     * success, callback receives the value of collect, and a toast shows for each outcome.
     */
    fun collect(collect: Boolean, callback: (Boolean) -> Unit) {
        val observable = if (collect) api.favoriteCommunityArticle(articleId) else api.unfavoriteCommunityArticle(articleId)

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    if (collect) {
                        ToastUtils.showToast(getApplication<Application>().getString(R.string.collection_failure))
                    } else {
                        ToastUtils.showToast(getApplication<Application>().getString(R.string.collection_cancel_failure))
                    }
                }

                override fun onResponse(response: ResponseBody?) {
                    // An EBCollectionChanged event for this article is posted after either request
                    // succeeds, so other screens can react to the change.
                    EventBus.getDefault().post(
                        EBCollectionChanged(
                            articleId,
                            true,
                            CollectionHelper.CollectionType.COMMUNITY_ARTICLE
                        )
                    )
                    if (collect) {
                        callback(true)
                        ToastUtils.showToast(getApplication<Application>().getString(R.string.collection_success))
                    } else {
                        callback(false)
                        ToastUtils.showToast(getApplication<Application>().getString(R.string.collection_cancel))

                    }
                }
            })
    }

    fun unfollowAuthor() {
        // Requires a loaded detail with a user, because the id is read with a non-null assertion.
        requestFollow(false, articleDetail?.user?.id!!)
    }

    /**
     * Uses the articleId argument, not the id held by the view model. subscribeLiveData gets true
     * on success and false on failure.
     */
    fun subscribeArticle(articleId: String) {
        api.subscribeArticle(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    subscribeLiveData.postValue(false)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    subscribeLiveData.postValue(true)
                }
            })
    }

    fun updateActivityLabel(articleId: String, activityLabel: ActivityLabelEntity?) {
        // With a null label, a null tag_activity_id is sent. The local update below then stores
        // empty strings for the id and name.
        val body = jsonObject {
            "tag_activity_id" to activityLabel?.id
        }.toJsonObjectBody()
        api.postArticleActivityTags(articleId, body)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    articleDetail?.let {
                        val label = activityLabel
                        // Only when the label permission is 1 is the label applied locally and pushed
                        // to the UI. Otherwise the change is only submitted and the article is
                        // left as it is.
                        if (it.me.moderatorPermissions.updateArticleActivityTag == 1) {
                            it.tagActivityId = label?.id ?: ""
                            it.tagActivityName = label?.name ?: ""
                            labelLiveData.postValue(it)
                            ToastUtils.showToast("修改活动标签成功")
                        } else {
                            ToastUtils.showToast("提交成功")
                        }
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    ToastUtils.showToast("修改活动标签失败")
                }
            })
    }

    fun voteArticle() {
        api.voteArticle(articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<VoteEntity>() {
                override fun onFailure(exception: HttpException?) {
                    ErrorHandler.showError(getApplication(), exception?.response()?.errorBody()?.string())
                }

                override fun onResponse(response: VoteEntity?) {
                    articleDetail?.me?.isCommunityArticleOppose = false
                    articleDetail?.me?.isCommunityArticleVote = true
                    articleDetail!!.count.vote += 1
                    voteLiveData.postValue(response)
                    syncVoteCounts()
                }
            })
    }

    /**
     * FollowResponse handles the outcome. On failure, only the default Response behavior runs and
     * followLiveData is not posted.
     */
    fun requestFollow(follow: Boolean, userId: String) {
        (if (follow) api.followUser(userId) else api.unfollowUser(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowResponse(requestedTo = follow, users = this, userId = userId))
    }

    /**
     * users is the view model to update. On success it receives requestedTo, both in SyncDataCache
     * and in followLiveData (which sharedLiveData also points to).
     */
    class FollowResponse(
        private val requestedTo: Boolean,
        private val users: ArticleDetailViewModel,
        private val userId: String?
    ) : Response<ResponseBody?>() {

        override fun onResponse(response: ResponseBody?) {
            super.onResponse(response)
            users.syncFollow(requestedTo)
            users.followLiveData.postValue(requestedTo)
        }
    }

    /**
     * Does nothing until an article is loaded. The body carries the article title and the chosen
     * top category.
     */
    fun setTopCategory(topCategoryId: String) {
        articleDetail?.let {
            api.setTopCommunityArticle(
                it.id,
                it.communityId,
                mutableMapOf(
                    "title" to it.title,
                    "top_category_id" to topCategoryId
                ).toJsonRequestBodyObject()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody?>() {
                    override fun onResponse(response: ResponseBody?) {
                        // The article is reloaded so that its top field matches the server.
                        // cancelCommunityTop needs that field.
                        loadArticle()
                        topLiveData.postValue(true)
                    }
                })
        }
    }

    fun cancelCommunityTop() {
        // Runs only when the loaded article has a top entry, because its id is what the request
        // cancels.
        articleDetail?.let {
            it.top?.let { top ->
                api.cancelTopCommunityArticle(
                    it.id,
                    communityId,
                    mapOf("community_article_top_id" to top.id).toJsonRequestBodyObject()
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Response<ResponseBody?>() {
                        override fun onResponse(response: ResponseBody?) {
                            loadArticle()
                            topLiveData.postValue(false)
                        }
                    })
            }
        }
    }

    /**
     * A repeated type is ignored, so no event is tracked twice. sortLiveData is set with setValue,
     * so this must be called on the main thread.
     */
    override fun changeSortType(type: SortType) {
        if (type != sortType) {
            sortType = type
            sortLiveData.value = sortType
            // LATEST is tracked as one event, and every other sort type as the other.
            EventTracker2.trackEventSimple(if (type==SortType.LATEST) "click_positive_sequence" else "click_reverse_order")
        }
    }

    fun followAuthor() {
        requestFollow(true, articleDetail?.user?.id!!)
    }

    /**
     * The entry is keyed by articleId, not by the user id, so screens match the follow state by
     * the article.
     */
    fun syncFollow(isFollowing: Boolean) {
        SyncDataCache.saveSyncData(
            SyncDataEntity(
                syncId = articleId,
                syncFieldName = "IS_FOLLOWER",
                syncFieldValue = isFollowing,
                checkFieldEntity = true
            )
        )
    }

    /**
     * Writes two entries under articleId, the vote count and the current user's vote flag. Both
     * are null if no article is loaded.
     */
    fun syncVoteCounts() {
        SyncDataCache.saveSyncData(
            SyncDataEntity(
                syncId = articleId,
                syncFieldName = "ARTICLE_VOTE_COUNT",
                syncFieldValue = articleDetail?.count?.vote,
                checkFieldEntity = true
            )
        )
        SyncDataCache.saveSyncData(
            SyncDataEntity(
                syncId = articleId,
                syncFieldName = "ARTICLE_VOTE",
                syncFieldValue = articleDetail?.me?.isCommunityArticleVote,
                checkFieldEntity = true
            )
        )
    }

    /**
     * Has no effect on the page list until loadArticle has set topComment, because mergeListData
     * posts nothing before then.
     */
    fun refreshComments(count: Int) {
        commentCount = count
        mergeListData(listLiveData.value,false)
    }

    /**
     * Asks the moderators to feature the article; editLiveData gets whether the request went
     * through.
     */
    fun blockAuthor(articleId: String) {
        api.markArticleModeratorChoiceness(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    editLiveData.postValue(false)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    editLiveData.postValue(true)
                }
            })
    }

    /**
     * Features the article or takes the feature away; essenceLiveData (feature) or
     * collectionLiveData (take away) gets whether it went through.
     */
    fun setEssence(isEssence: Boolean) {
        // A failed or successful removal of the feature is reported through collectionLiveData,
        // which collectArticle also uses. Observers get both kinds of result there.
        val observable = if (isEssence) api.markArticleChoiceness(articleId) else api.cancelArticleChoiceness(articleId)
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    (if (isEssence) essenceLiveData else collectionLiveData).postValue(false)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    (if (isEssence) essenceLiveData else collectionLiveData).postValue(true)
                }
            })
    }

    /** Hides the article (the author's delete goes the same way); the page then shows it as deleted. */
    fun hideArticle() {
        api.hideCommunityArticle(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    ErrorHandler.showError(getApplication(), exception?.response()?.errorBody()?.string())
                }

                override fun onResponse(response: ResponseBody?) {
                    // DELETED is the same state loadArticle sets on a 404, so the page treats a
                    // hidden article as a deleted one.
                    stateLiveData.postValue(ResultState.DELETED)
                }
            })
    }

    /**
     * blockLiveData gets true on success and false on failure, and no local state changes.
     */
    fun blockArticle(id: String?) {
        api.blockArticle(id)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    blockLiveData.postValue(false)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    blockLiveData.postValue(true)
                }
            })
    }

    /**
     * The id comes from the caller, not the view model. This favorites the article without the
     * toast or EventBus event that collect sends.
     */
    fun collectArticle(id: String?) {
        api.favoriteCommunityArticle(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    collectionLiveData.postValue(false)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    collectionLiveData.postValue(true)
                }
            })
    }

    fun likeArticle(id: String?) {
        // likeLiveData gets true on success and false on failure, and articleDetail is left
        // unchanged.
        api.likeArticle(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    likeLiveData.postValue(false)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    likeLiveData.postValue(true)
                }
            })
    }

    // Nothing to load here, the detail is requested by loadArticle
    override fun loadData(loadType: LoadType) {}

    // The list is built by mergeListData from the loaded article, not from a paged source
    override fun setupParams() {}
}
