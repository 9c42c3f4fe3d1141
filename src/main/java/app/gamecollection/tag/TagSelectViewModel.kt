/*
 * Fetches the game-collection tag list once, when the view model is created, and publishes it
 * through tagsLiveData for the fragment to observe.
 */
package app.gamecollection.tag

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.ApiService2
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.GameCollectionTagEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TagSelectViewModel(application: Application) : AndroidViewModel(application) {

    private val api: ApiService2 = RetrofitManager.getInstance().api
    var tagsLiveData: MutableLiveData<ArrayList<GameCollectionTagEntity>> = MutableLiveData()

    init {
        loadTags()
    }

    @SuppressLint("CheckResult")
    private fun loadTags() {
        // The request runs on the io scheduler and delivers on the main thread, so setting value
        // directly is allowed. Only onSuccess writes tagsLiveData here.
        api.gameCollectionTags
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<GameCollectionTagEntity>>() {
                override fun onSuccess(data: ArrayList<GameCollectionTagEntity>) {
                    tagsLiveData.value = data
                }
            })
    }

}
