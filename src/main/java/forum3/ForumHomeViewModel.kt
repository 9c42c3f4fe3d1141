package forum3

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.toJsonRequestBody
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ForumBannerEntity
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.entity.ForumUnreadEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Data of the forum home: banners, followed forums (with their unread marks), hot forums and
 * official forums. A failed followed or hot request posts null, so the page can tell it from an
 * empty result.
 */
class ForumHomeViewModel(application: Application) : AndroidViewModel(application) {

    private val api = RetrofitManager.getInstance().api

    val bannerLiveData = MutableLiveData<List<ForumBannerEntity>>()
    val forumsLiveData = MutableLiveData<List<ForumEntity>?>()
    val recommendLiveData = MutableLiveData<List<ForumEntity>?>()
    val hotLiveData = MutableLiveData<List<ForumEntity>>()

    /** The followed forums as the page shows them. */
    var forumList: MutableList<ForumEntity> = arrayListOf()
        private set

    init {
        loadHome()
    }

    fun setForumList(list: MutableList<ForumEntity>) {
        forumList = list
    }

    /**
     * Reloads every section. Hot forums follow once the followed list has arrived (the page asks
     * for them through loadRecommendForums).
     */
    fun loadHome() {
        loadBanners()
        loadFollowedForums()
        loadOfficialForums()
    }

    @SuppressLint("CheckResult")
    private fun loadBanners() {
        api.getForumBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<ForumBannerEntity>>() {
                override fun onSuccess(data: List<ForumBannerEntity>) {
                    bannerLiveData.value = data
                }
            })
    }

    /**
     * A guest follows no forums, so an empty list is posted without a request.
     */
    private fun loadFollowedForums() {
        if (!AccountManager.getInstance().hasAccessToken()) {
            forumList = arrayListOf()
            forumsLiveData.value = forumList
            return
        }
        api.getFollowedForums(AccountManager.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<ForumEntity>>() {
                override fun onResponse(response: List<ForumEntity>?) {
                    forumList = ArrayList(response.orEmpty())
                    forumsLiveData.value = forumList
                }

                override fun onFailure(e: HttpException?) {
                    forumsLiveData.value = null
                }
            })
    }

    fun loadRecommendForums() {
        api.getHotForums(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<ForumEntity>>() {
                override fun onResponse(response: List<ForumEntity>?) {
                    recommendLiveData.value = response.orEmpty()
                }

                override fun onFailure(e: HttpException?) {
                    recommendLiveData.value = null
                }
            })
    }

    private fun loadOfficialForums() {
        api.getOfficialForums(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<ForumEntity>>() {
                override fun onResponse(response: List<ForumEntity>?) {
                    hotLiveData.value = response.orEmpty()
                }
            })
    }

    /**
     * Asks which followed forums have new content and marks them; the followed list is posted
     * again so the row redraws.
     */
    @SuppressLint("CheckResult")
    fun loadUnreadCounts() {
        if (forumList.isEmpty()) return
        api.postForumUnread(forumList.map { it.toForumUnreadEntity() }.toJsonRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<ForumUnreadEntity>>() {
                override fun onSuccess(data: List<ForumUnreadEntity>) {
                    data.forEach { unread ->
                        forumList.firstOrNull { it.id == unread.id }?.unread = unread.unread
                    }
                    forumsLiveData.value = forumList
                }
            })
    }

    /** Follows a forum; onSuccess runs only when the request succeeds. */
    @SuppressLint("CheckResult")
    fun requestForumOperation(bbsId: String, onSuccess: () -> Unit) {
        api.followForum(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    onSuccess()
                }
            })
    }

    /** Unfollows a forum; onSuccess runs only when the request succeeds. */
    @SuppressLint("CheckResult")
    fun requestForumOperationAlt(bbsId: String, onSuccess: () -> Unit) {
        api.unfollowForum(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    onSuccess()
                }
            })
    }
}
