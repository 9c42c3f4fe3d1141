/*
 * Holds the user search for the followers list and sends follow or unfollow requests. updateSearch
 * stores the key and type and triggers a refresh, which makes the paging base call pageObservable
 * for the search endpoint. The page number recorded there tells the listLiveData observer whether
 * to log result analytics. A follow request runs on the IO scheduler and handles the reply on the
 * main thread: it shows a toast, runs the caller's callback and posts EBUserFollow so list screens
 * can update their rows.
 */
package app.followers

import android.annotation.SuppressLint
import android.app.Application
import app.analytics.Analytics
import app.analytics3.AnalyticsEvents
import app.paging.ListViewModel
import app.paging.LoadType
import app.ui2.PageTracker
import app.util.AppUtils
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class FollowersSearchViewModel(application: Application) : ListViewModel<FollowersOrFansEntity, FollowersOrFansEntity>(application) {

    /**
     * Last page requested. setupParams reads it so that results are logged only for the first page
     * of a search.
     */
    private var page = 0

    var searchKey = ""

    var entrance = ""

    private var searchType = SearchType.DEFAULT.value

    override fun pageObservable(page: Int): Observable<List<FollowersOrFansEntity>> {
        this.page = page
        // Page 1 marks the start of a new search, so the search event is tracked then rather than
        // for every page.
        if (page == 1) {
            AnalyticsEvents.trackSearchUser(SearchType.fromValue(searchType).toChinese(), searchKey, entrance)
        }
        return RetrofitManager.getInstance().api.searchUsers(searchKey, page)
    }

    override fun setupParams() {
        // Every emitted list is forwarded to idList. The result log records whether the first page
        // held any users.
        idList.addSource(listLiveData) {
            idList.postValue(it)
            if (page == 1) {
                Analytics.logSearchUserResult(PageTracker.getCurrentPage().pageId, PageTracker.getCurrentPage().pageName,
                        entrance, searchKey, SearchActivity.getSearchLabel(searchType), it.isNotEmpty())
            }
        }
    }

    fun updateSearch(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType
        loadData(LoadType.REFRESH)
    }

    fun followUser(userId: String, callback: () -> Unit) {
        requestFollow(true, userId, callback)
    }

    fun unfollowUser(userId: String, callback: () -> Unit) {
        requestFollow(false, userId, callback)
    }

    @SuppressLint("CheckResult")
    private fun requestFollow(follow: Boolean, userId: String, callback: () -> Unit) {
        // Both endpoints share the same response handling. Only the toast text and the follow flag
        // posted in the event differ.
        val observable = if (follow) RetrofitManager.getInstance().api.followUser(userId) else RetrofitManager.getInstance().api.unfollowUser(userId)

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    AppUtils.showToastById(getApplication<Application>(), R.string.loading_failed_hint)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    if (follow) {
                        AppUtils.showToastById(getApplication<Application>(), R.string.concern_success)
                    } else {
                        AppUtils.showToastById(getApplication<Application>(), R.string.concern_already_cancel)
                    }
                    // The callback runs before the event is posted, so the caller's own update
                    // happens first.
                    callback()
                    EventBus.getDefault().post(EBUserFollow(userId, follow))
                }
            })
    }

    fun getSpanCount(): Int {
        return UserListConfig.getSpanCount()
    }
}
