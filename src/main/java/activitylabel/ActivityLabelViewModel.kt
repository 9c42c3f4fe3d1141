/*
 * Fetches the activity labels for one location and bbsId as soon as the view model is built, and
 * publishes them through activityLabels. The request runs on the IO scheduler and its result
 * arrives on the main thread. Both a response and a failure end in postValue, with null standing
 * for failure. The nested factory supplies the two query values that the view model's constructor
 * needs.
 */
package activitylabel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ActivityLabelViewModel(
    application: Application, val location: String, val bbsId: String
) : AndroidViewModel(application) {
    val activityLabels = MutableLiveData<ArrayList<ActivityLabelEntity>>()

    init {
        loadActivityLabels()
    }

    private fun loadActivityLabels() {
        RetrofitManager.getInstance().api.getVideoActivityTags(location, bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ArrayList<ActivityLabelEntity>>() {
                override fun onResponse(response: ArrayList<ActivityLabelEntity>?) {
                    super.onResponse(response)
                    // The response itself may be null, and the fragment then shows the same
                    // no-connection view as it does for a failure.
                    activityLabels.postValue(response)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    activityLabels.postValue(null)
                }
            })
    }

    class ActivityLabelViewModelFactory(
        private val location: String,
        private val bbsId: String,
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The application comes from HaloApp. modelClass is not consulted, and the new
            // instance is cast to T without a check.
            val viewModel = ActivityLabelViewModel(HaloApp.getInstance().application, location, bbsId)
            return viewModel as T
        }
    }
}
