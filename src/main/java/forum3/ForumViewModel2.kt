package forum3

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.toJsonRequestBody
import app.paging.ListViewModel
import app.paging.LoadState
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.entity.ForumUnreadEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The community "for you" feed (bbses/recommends) and the row of recently visited forums above it.
 * The forums come from the local forum table (written when a forum detail opens), newest first.
 */
class ForumViewModel2(application: Application) : ListViewModel<ArticleEntity, ArticleEntity>(application) {

    private val api = RetrofitManager.getInstance().api
    private val dao = AppDatabase.getDatabase().forumDao

    // time.comment 按评论时间排序，time.edit 按发布时间排序
    private var sortKey = "time.comment"

    /** The videos of the loaded articles, one per list position, for the auto-play helper. */
    var videoList = ArrayList<SolmeRoEntity>()

    /** The recently visited forums. */
    var forumList = ArrayList<ForumEntity>()
        private set

    /** The recently visited forums, and whether the feed's first page is still loading. */
    val forumLiveData = MutableLiveData<Pair<List<ForumEntity>, Boolean>>()

    init {
        loadForumsFromDb()
    }

    fun setSortKey(key: String) {
        sortKey = key
    }

    fun setForumList(list: ArrayList<ForumEntity>) {
        forumList = list
        forumLiveData.postValue(Pair(forumList, isFirstPageLoading()))
    }

    @SuppressLint("CheckResult")
    fun loadForumsFromDb() {
        dao.getForums()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ forums ->
                forumList = ArrayList(forums)
                refreshForumStatus(isFirstPageLoading())
            }, { it.printStackTrace() })
    }

    /**
     * Asks which recent forums have new content and marks them, then posts the list; a failed
     * request posts the list with its old marks.
     */
    @SuppressLint("CheckResult")
    fun refreshForumStatus(isLoading: Boolean) {
        if (forumList.isEmpty()) {
            forumLiveData.postValue(Pair(forumList, isLoading))
            return
        }
        api.postForumUnread(forumList.map { it.toForumUnreadEntity() }.toJsonRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<ForumUnreadEntity>>() {
                override fun onSuccess(data: List<ForumUnreadEntity>) {
                    data.forEach { unread ->
                        forumList.firstOrNull { it.id == unread.id }?.unread = unread.unread
                    }
                    forumLiveData.postValue(Pair(forumList, isLoading))
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    forumLiveData.postValue(Pair(forumList, isLoading))
                }
            })
    }

    private fun isFirstPageLoading(): Boolean {
        val state = status.value
        return state == LoadState.INIT || state == LoadState.INIT_LOADING
    }

    override fun pageObservable(page: Int): Observable<List<ArticleEntity>> {
        return api.getRecommendedArticles(sortKey, page)
    }

    override fun setupParams() {
        idList.addSource(listLiveData) {
            // Rebuilt from the whole loaded list, so the videos stay aligned with list positions.
            videoList = ArrayList(it.map { item -> item.toSolmeRoEntity() })
            idList.postValue(it)
        }
    }
}
