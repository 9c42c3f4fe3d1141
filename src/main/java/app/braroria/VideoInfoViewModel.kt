/*
 * Loads information about one game by its id as soon as the ViewModel is built and publishes the
 * outcome as a Resource in LiveData. Observers therefore receive either the loaded data or an
 * error state. Factory exists so the game id can be passed to the constructor.
 */
package app.braroria

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import resource.Resource
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.BraroRiaInfo
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoInfoViewModel(application: Application, val gameId: String) : AndroidViewModel(application) {

    val videoInfo = MutableLiveData<Resource<BraroRiaInfo>>()
    init {
        // Loading starts at construction, and LiveData hands the latest result to observers that
        // attach later.
        loadVideoInfo()
    }

    @SuppressLint("CheckResult")
    fun loadVideoInfo() {
        // The request runs on the io scheduler and its callbacks arrive on the main thread.
        RetrofitManager.getInstance().api.getBraroRiaInfo(gameId).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object: BiResponse<BraroRiaInfo>() {
            override fun onSuccess(data: BraroRiaInfo) {
                videoInfo.postValue(Resource.success(data))
            }

            override fun onFailure(exception: Exception) {
                // The error Resource carries no data and drops the exception.
                videoInfo.postValue(Resource.error(null))
            }
        })
    }

    class Factory(private val mApplication: Application, private val gameId: String): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: a VideoInfoViewModel is returned whatever modelClass asks
            // for.
            return VideoInfoViewModel(mApplication, gameId) as T
        }
    }
}
