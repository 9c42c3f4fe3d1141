/*
 * Holds the forum id and makes the two network calls used by the moderator application screen.
 * fetchStatus loads the application status on an IO thread and publishes it to statusLiveData on
 * the main thread, or publishes null on failure. submitApply sends the application and, on the
 * main thread, runs the callback that matches the outcome. The nested factory exists to pass the
 * forum id into the constructor.
 */
package moderator

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 *  版主申请VM
 */
class ApplyModeratorViewModel(
    application: Application,
    val bbsId: String
) : AndroidViewModel(application) {

    // 审核状态
    val statusLiveData = MutableLiveData<ApplyModeratorStatusEntity>()

    // 提交申请
    fun submitApply(successAction: (() -> Unit)?, failureAction: (() -> Unit)?) {
        // Both callbacks are optional, and a null callback makes that outcome silent. Each runs on
        // the main thread after the base Response handling.
        RetrofitManager.getInstance().api.applyForModerator(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    failureAction?.invoke()
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    successAction?.invoke()
                }
            })
    }

    // 获取审核状态
    fun fetchStatus() {
        RetrofitManager.getInstance().api.getModeratorApplyStatus(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ApplyModeratorStatusEntity>() {
                override fun onResponse(response: ApplyModeratorStatusEntity?) {
                    super.onResponse(response)
                    // Setting value directly works because observeOn delivers this on the main
                    // thread.
                    statusLiveData.value = response
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    // Null marks a failed fetch; the fragment's observer ignores it.
                    statusLiveData.value = null
                }
            })
    }

    class ViewModelFactory(
        private val bbsId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds ApplyModeratorViewModel with the application from
         * HaloApp, so the cast holds only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ApplyModeratorViewModel(
                application = HaloApp.getInstance().application,
                bbsId = bbsId
            ) as T
        }
    }
}
