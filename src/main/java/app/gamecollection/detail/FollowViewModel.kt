/*
 * Sends a follow or unfollow request for one user and reports the outcome. followUser picks the
 * API call from its flag, runs it on the IO scheduler and handles the reply on the main thread. On
 * success it shows a toast, posts the new state to followState and broadcasts an EBUserFollow on
 * the default event bus. On failure it only shows a loading-failed toast and leaves followState
 * unchanged.
 */
package app.gamecollection.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class FollowViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * After a successful request this holds true for a follow and false for an unfollow.
     * PosterFragment observes it to restyle its follow button.
     */
    var followState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The userId is sent as given, even when empty. Each call starts a separate subscription, and
     * nothing here keeps a reference to it.
     */
    fun followUser(userId: String, isFollow: Boolean) {
        (if (isFollow) RetrofitManager.getInstance().api.followUser(userId) else RetrofitManager.getInstance().api.unfollowUser(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    AppUtils.showToastById(getApplication(), R.string.loading_failed_hint)
                }

                override fun onResponse(data: ResponseBody?) {
                    super.onResponse(data)
                    if (isFollow) {
                        AppUtils.showToastById(getApplication(), R.string.concern_success)
                    } else {
                        AppUtils.showToastById(getApplication(), R.string.concern_cancel)
                    }
                    // The event bus post comes after the LiveData update, so other screens learn
                    // of the change with the same isFollow value.
                    followState.postValue(isFollow)
                    EventBus.getDefault().post(EBUserFollow(userId, isFollow))
                }
            })
    }
}
