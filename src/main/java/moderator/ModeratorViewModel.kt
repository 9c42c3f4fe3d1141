/*
 * Loads a forum's moderator data, keyed by bbsId, into LiveData for the screen to observe, and
 * follows or unfollows users. Each request runs on the io scheduler and delivers on the main
 * thread, so LiveData is set through value rather than postValue. The moderator list loads in
 * init, while apply status and moderator info load only when the UI calls their loaders. Failed
 * list and status loads set null; a failed info load leaves earlier values in place. Instances
 * come from ModeratorViewModelFactory, which supplies bbsId and the application.
 */
package moderator

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.PersonalEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.io.IOException
import java.util.ArrayList

class ModeratorViewModel(application: Application, val bbsId: String) : AndroidViewModel(application) {

    /**
     * Holds null after a failed load, so observers must tell that case apart from an empty list.
     */
    val personalEntities = MutableLiveData<ArrayList<PersonalEntity>>()

    val qqGroup = MutableLiveData<String>()
    val qqGroupKey = MutableLiveData<String>()

    /**
     * moderator, qqGroup and qqGroupKey are set only by loadModeratorInfo.
     */
    val moderator = MutableLiveData<Boolean>()

    val applyStatus = MutableLiveData<ApplyModeratorStatusEntity>()

    init {
        loadPersonalEntities()
    }

    fun setUserFollow(userId: String, isFollow: Boolean, onSuccess: () -> Unit) {
        val request = if (isFollow) RetrofitManager.getInstance().api.followUser(userId)
        else RetrofitManager.getInstance().api.unfollowUser(userId)

        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : com.gh.gamecenter.common.retrofit.Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    AppUtils.showToastById(getApplication(), R.string.loading_failed_hint)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    // The caller's onSuccess runs before the toast and before EBUserFollow is
                    // posted on the default EventBus, so other subscribers hear of the change
                    // after onSuccess has finished. On failure only a toast is shown and onSuccess
                    // is skipped.
                    onSuccess()
                    if (isFollow) {
                        AppUtils.showToastById(getApplication(), R.string.concern_success)
                    } else {
                        AppUtils.showToastById(getApplication(), R.string.concern_cancel)
                    }
                    EventBus.getDefault().post(EBUserFollow(userId, isFollow))
                }
            })
    }

    fun loadPersonalEntities() {
        RetrofitManager.getInstance().api.getForumModerators(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : com.gh.gamecenter.common.retrofit.Response<ArrayList<PersonalEntity>>() {
                override fun onResponse(response: ArrayList<PersonalEntity>?) {
                    super.onResponse(response)
                    // The response is passed on as received, so a null body reaches observers as
                    // null, the same as a failure.
                    personalEntities.value = response
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    personalEntities.value = null
                }
            })
    }

    fun loadApplyStatus() {
        RetrofitManager.getInstance().api.getModeratorApplyStatus(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : com.gh.gamecenter.common.retrofit.Response<ApplyModeratorStatusEntity>() {
                override fun onResponse(response: ApplyModeratorStatusEntity?) {
                    super.onResponse(response)
                    applyStatus.value = response
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    applyStatus.value = null
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadModeratorInfo() {
        RetrofitManager.getInstance().api.getModeratorInfo(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    // setValue notifies active observers at once, so an observer of moderator runs
                    // before qqGroup and qqGroupKey hold their new values.
                    moderator.value = data["is_moderators"].asBoolean
                    qqGroup.value = data["moderators_qq_group"].asString
                    qqGroupKey.value = data["moderators_qq_group_key"].asString
                }

                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    // Only the base handling runs here; the LiveData keep whatever values they
                    // held before.
                    super.onFailure(exception)
                }
            })
    }

    class ModeratorViewModelFactory(private val bbsId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a ModeratorViewModel whatever modelClass asks for, taking the application
            // from HaloApp, so this factory only serves requests for this class.
            return ModeratorViewModel(HaloApp.getInstance().application, bbsId) as T
        }
    }
}
