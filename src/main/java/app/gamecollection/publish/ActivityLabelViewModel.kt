/*
 * Loads the activity labels once, when the view model is created, and publishes them on
 * labelsLiveData. The request runs on the IO scheduler and its result is delivered on the main
 * thread, so value can be set directly. A failure publishes null, which observers treat as the
 * error state; an empty list is still a valid result.
 */
package app.gamecollection.publish

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivityLabelViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null means that the last request failed, not that no labels exist.
     */
    val labelsLiveData = MutableLiveData<ArrayList<ActivityLabelEntity>?>()

    init {
        loadLabels()
    }

    @SuppressLint("CheckResult")
    fun loadLabels(){
        RetrofitManager.getInstance()
            .api
            .gameListActivityTags
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<ActivityLabelEntity>>(){
                override fun onSuccess(data: ArrayList<ActivityLabelEntity>) {
                    labelsLiveData.value = data
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    labelsLiveData.value = null
                }
            })
    }
}
