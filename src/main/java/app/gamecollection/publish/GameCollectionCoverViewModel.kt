/*
 * Fetches a random set of game collection covers when it is created and exposes them on covers.
 * ioToMainTransformer delivers the callbacks on the main thread, so covers.value is set directly.
 * A failure leaves covers unchanged and shows a toast. loadCovers can be called again to get a new
 * set. The nested factory builds the view model with the application taken from HaloApp.
 */
package app.gamecollection.publish

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ioToMainTransformer
import app.util2.ToastUtils
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.GameCollectionCoverEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import retrofit2.HttpException

class GameCollectionCoverViewModel(application: Application) : AndroidViewModel(application) {

    val api = RetrofitManager.getInstance().api

    val covers = MutableLiveData<List<GameCollectionCoverEntity>>()

    init {
        loadCovers()
    }

    fun loadCovers() {
        api.randomGameCollectionCovers
            .compose(ioToMainTransformer())
            .subscribe(object : Response<List<GameCollectionCoverEntity>>() {
                override fun onResponse(response: List<GameCollectionCoverEntity>?) {
                    super.onResponse(response)
                    // The response is posted as it is, so observers can receive null.
                    covers.value = response
                }

                override fun onFailure(error: HttpException?) {
                    super.onFailure(error)
                    ToastUtils.showToast("加载失败")
                }
            })
    }

    class GameCollectionCoverViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: every requested class gets a GameCollectionCoverViewModel, so
            // this factory works only for this type.
            return GameCollectionCoverViewModel(HaloApp.getInstance().application) as T
        }
    }
}
