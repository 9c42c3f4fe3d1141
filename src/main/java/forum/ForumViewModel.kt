/*
 * Provides forum list pages and follow/unfollow requests. The page source depends on type. The two
 * follow calls run on an io thread and call back on the main thread, and only on success.
 */
package forum

import android.annotation.SuppressLint
import android.app.Application
import app.paging.ListViewModel
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForumViewModel(application: Application) : ListViewModel<ForumEntity, ForumEntity>(application) {
    
    private val mApi = RetrofitManager.getInstance().api
    
    /**
     * Stays "follow" unless the fragment sets another value.
     */
    var type = "follow"

    override fun pageObservable(page: Int): Observable<MutableList<ForumEntity>> {
        // "follow" fetches by the current user id and ignores page; any other unknown value falls
        // back to hot forums.
        return when (type) {
            "hot" -> mApi.getHotForums(page)
            "official" -> mApi.getOfficialForums(page)
            "follow" -> mApi.getFollowedForums(AccountManager.getInstance().userId)
            else -> mApi.getHotForums(page)
        }
    }

    override fun setupParams() {
        // Makes idList repeat every new value of listLiveData.
        idList.addSource(listLiveData) { idList.postValue(it) }
    }


    @SuppressLint("CheckResult")
    fun followBbs(bbsId: String, onSuccess: () -> Unit) {
        // The callback runs on the main thread so it can change views; a failed response never
        // calls onSuccess.
        mApi.followForum(bbsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        onSuccess.invoke()
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun unfollowBbs(bbsId: String, onSuccess: () -> Unit) {
        // Same threading and success-only callback as followBbs.
        mApi.unfollowForum(bbsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        onSuccess.invoke()
                    }
                })
    }

}
