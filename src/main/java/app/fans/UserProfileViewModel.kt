/*
 * Backs a user profile screen. Each load method requests one piece of data for the stored userId
 * on the IO scheduler and delivers the result on the main thread into its own LiveData for
 * observers. Follow and unfollow share one request path: its handler updates the cached profile in
 * place and broadcasts the change on EventBus. Reporting sends a JSON body built from a map. The
 * nested factory lets a ViewModelProvider build an instance, since the constructor needs the user
 * id.
 */
package app.fans

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.BadgeEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.PersonalEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.analytics3.ErrorHandler
import app.analytics.toJsonRequestBody
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import app.util2.ToastUtils
import app.util.AppUtils
import retrofit2.HttpException
import java.io.IOException
import java.util.HashMap

/**
 * userId is read at call time by every request, so each request targets whatever id it holds when
 * the method runs.
 */
class UserProfileViewModel(application: Application, var userId: String) : AndroidViewModel(application) {
    var personalInfo: MutableLiveData<PersonalEntity?> = MutableLiveData()
    var followed: MutableLiveData<Boolean> = MutableLiveData()
    var badgeList: MutableLiveData<List<BadgeEntity>?> = MutableLiveData()
    var badge: MutableLiveData<BadgeEntity?> = MutableLiveData()
    var badgeCount: MutableLiveData<Int> = MutableLiveData()
    /**
     * Filled only by loadTotalCount, from a response header rather than the body.
     */
    var total: MutableLiveData<Int?> = MutableLiveData()

    fun loadPersonalInfo() {
        RetrofitManager.getInstance().api.getUserProfile(userId, HaloApp.getInstance().channel, AppUtils.getServerTime(getApplication<Application>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<PersonalEntity?>() {
            override fun onResponse(response: PersonalEntity?) {
                // The response may be null and is stored as is, so observers must handle a null
                // profile.
                personalInfo.postValue(response)
            }

            public override fun onFailure(exception: HttpException?) {
                followed.postValue(true)
            }
        })
    }

    fun loadBadgeList() {
        RetrofitManager.getInstance().api.getAvailableBadges(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<BadgeEntity>?>() {
            override fun onResponse(response: List<BadgeEntity>?) {
                super.onResponse(response)
                badgeList.value = response
            }
        })
    }

    fun loadBadges() {
        RetrofitManager.getInstance().api.getUserBadges(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<BadgeEntity>?>() {
            override fun onResponse(response: List<BadgeEntity>?) {
                super.onResponse(response)
                // For a list of three badges, badge gets the first entry and badgeCount gets 3. An
                // empty list gives null and 0, and a null response also gives null and 0.
                badge.value = if (response == null || response.isEmpty()) null else response[0]
                badgeCount.value = if ((response == null)) 0 else response.size
            }
        })
    }

    fun follow() {
        setFollowState(true)
    }

    fun unfollow() {
        setFollowState(false)
    }

    fun setFollowState(isFollow: Boolean) {
        // Both endpoints return the same response type, so one subscription handles either action.
        val responseFlowable = if (isFollow) RetrofitManager.getInstance().api.followUser(userId) else RetrofitManager.getInstance().api.unfollowUser(userId)
        // A new handler is created per call and captures isFollow, so it knows which action the
        // response belongs to.
        responseFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(FollowResponse(isFollow, this))
    }

    @SuppressLint("CheckResult")
    fun loadTotalCount() {
        RetrofitManager.getInstance().api.getPlayedGamesPaged(userId, AppUtils.getServerTime(getApplication<Application>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<retrofit2.Response<ResponseBody>>() {
            public override fun onSuccess(data: retrofit2.Response<ResponseBody>) {
                // the total is delivered in a response header
                val count: String? = data.headers().get("Total")
                // A header of "12" gives 12. A missing or empty header gives 0 instead of being
                // parsed.
                total.value = if (!(TextUtils.isEmpty(count)) && count != null) Integer.parseInt(count) else 0
            }
        })
    }

    @SuppressLint("CheckResult")
    fun report(reason: String, desc: String) {
        // The map is turned into a JSON request body just before sending.
        val param: HashMap<String, String> = HashMap()
        param.put("reason", reason)
        // a description is only sent along with the "other reason" option
        if (reason == "其他原因") {
            param.put("description", desc)
        }
        RetrofitManager.getInstance().api.reportUser(userId, param.toJsonRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ReportResponse())
    }

    /**
     * The factory ignores modelClass and always builds this view model, so the unchecked cast
     * holds only when this class is the one requested.
     */
    class UserProfileViewModelFactory(private val mApplication: Application, private val mUserId: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        public override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserProfileViewModel(mApplication, mUserId) as T
        }
    }

    /**
     * Handles the result of either follow or unfollow, and keeps the cached profile in step with
     * the server.
     */
    inner class FollowResponse : Response<ResponseBody> {
        private val isFollow: Boolean
        private val viewModel: UserProfileViewModel

        constructor(isFollow: Boolean, viewModel: UserProfileViewModel) {
            this.isFollow = isFollow
            this.viewModel = viewModel
        }

        public override fun onFailure(exception: HttpException?) {
            super.onFailure(exception)
            AppUtils.showToastById(viewModel.getApplication<Application>(), R.string.loading_failed_hint)
        }

        override fun onResponse(response: ResponseBody?) {
            super.onResponse(response)
            if (isFollow) {
                AppUtils.showToastById(viewModel.getApplication<Application>(), R.string.concern_success)
            }
            // The current profile object is changed in place and then set again so observers are
            // notified. For example, with 10 fans a follow makes 11 and an unfollow makes 9. If no
            // profile has loaded yet, only the event is posted.
            val personalEntity: PersonalEntity? = viewModel.personalInfo.value
            if (personalEntity != null) {
                personalEntity.me.isFollower = isFollow
                personalEntity.count.fans = if (isFollow) personalEntity.count.fans + 1 else personalEntity.count.fans - 1
                viewModel.personalInfo.value = personalEntity
            }
            // Posted whenever the request succeeds, whether or not a profile was cached, so other
            // screens tracking this user can update.
            EventBus.getDefault().post(EBUserFollow(viewModel.userId, isFollow))
        }
    }

    /**
     * On success it shows a fixed confirmation toast. On failure the base handling runs first,
     * then any HTTP error body is passed to ErrorHandler.
     */
    internal class ReportResponse : BiResponse<ResponseBody>() {
        public override fun onSuccess(data: ResponseBody) {
            ToastUtils.showToast("举报成功")
        }

        @Throws(IOException::class)
        public override fun onFailure(exception: Exception) {
            super.onFailure(exception)
            if (exception is HttpException) {
                // Only failures of type HttpException carry a response body to show; other exceptions get
                // just the base handling.
                ErrorHandler.showError(HaloApp.getInstance().application, exception.response()?.errorBody()?.string())
            }
        }
    }
}
