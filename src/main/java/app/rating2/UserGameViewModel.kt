/*
 * Fetches a user's played-game total once, when the view model is created, and publishes it
 * through totalCount. The factory supplies the user id, and the fragment observes the LiveData to
 * label its played tab.
 */
package app.rating2

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

class UserGameViewModel(application: Application, private val mUserId: String) : AndroidViewModel(application) {
    // 数据观察者
    var totalCount = MutableLiveData<Int>()

    init {
        loadTotalCount()
    }

    // 加载数据
    @SuppressLint("CheckResult")
    fun loadTotalCount() {
        val api = RetrofitManager.getInstance().getApi()
        // Runs the request on the io scheduler and delivers the result on the main thread, so
        // setting totalCount.value in the callback is allowed; only the response's Total header is
        // read.
        api.getPlayedGamesPaged(mUserId, AppUtils.getServerTime(getApplication()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<Response<ResponseBody>>() {
                override fun onSuccess(data: Response<ResponseBody>) {
                    data.headers().get("Total").let {
                        // A missing or empty header gives 0, and a header of "12" gives 12.
                        totalCount.value = if (!TextUtils.isEmpty(it) && it != null) it.toInt() else 0
                    }
                }
            })
    }

    // 工厂模块
    class ViewModelFactory(private val userId: String) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a UserGameViewModel with this factory's user id and
         * the Application from HaloApp.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserGameViewModel(HaloApp.getInstance().application, userId) as T
        }
    }
}
