/*
 * Loads the default avatar list once when the model is created and publishes it through
 * avatarList. It also holds the current selection that the adapter and the dialog share. When
 * loading fails, a toast appears and avatarList keeps no value.
 */
package avatar2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.ioToMainTransformer
import app.api.ApiService2
import app.util2.ToastUtils
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.DefaultAvatar
import com.gh.gamecenter.retrofit.RetrofitManager
import retrofit2.HttpException

class AvatarViewModel(application: Application) : AndroidViewModel(application) {

    private val api: ApiService2 = RetrofitManager.getInstance().api

    val avatarList = MutableLiveData<List<DefaultAvatar>>()
    /**
     * A plain field, not LiveData, so changing it tells no observer; views must be rebound by
     * hand.
     */
    var selectedAvatar: DefaultAvatar? = null

    init {
        loadAvatars()
    }

    fun loadAvatars() {
        api.defaultAvatars.compose(ioToMainTransformer()).subscribe(object : Response<List<DefaultAvatar>>() {
            override fun onResponse(response: List<DefaultAvatar>?) {
                super.onResponse(response)
                // postValue delivers the value on the main thread; a null response is posted as it
                // is.
                avatarList.postValue(response)
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                ToastUtils.showToast("加载失败")
            }
        })
    }

}
