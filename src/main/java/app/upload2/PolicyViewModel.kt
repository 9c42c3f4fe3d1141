/*
 * Fetches the upload tips text and submits the user's game upload, reporting results through two
 * LiveData fields that the UI observes. Both requests run on the IO scheduler and deliver their
 * callbacks on the main thread. Factory supplies the Application that the constructor needs.
 */
package app.upload2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class PolicyViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Receives only non-empty text. Nothing is posted when the "text" field is missing, JSON null
     * or empty.
     */
    val textLiveData = MutableLiveData<String>()
    /**
     * Set to true after a successful upload response and false after an API failure.
     */
    val resultLiveData = MutableLiveData<Boolean>()

    class Factory(private val mApplication: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a PolicyViewModel is always returned, so the unchecked
            // cast holds only when that class is the one requested.
            return PolicyViewModel(mApplication) as T
        }
    }

    @SuppressLint("CheckResult")
    fun loadText() {
        RetrofitManager.getInstance().api.getUploadGamesTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<JsonObject>() {
                    override fun onSuccess(data: JsonObject) {
                        // takeIf skips a JSON null element, because Gson's asString throws on
                        // JsonNull.
                        val text = data.get("text")?.takeIf { !it.isJsonNull }?.asString
                        text?.let {
                            if (text.isNotEmpty()) {
                                // postValue is used although the callback already runs on the main
                                // thread; observers get the value on a later main-loop pass.
                                textLiveData.postValue(it)
                            }
                        }
                    }
                })
    }

    /**
     * The body is sent unchanged under the current account's user id.
     */
    fun submitSchedule(body: RequestBody) {
        RetrofitManager.getInstance().api
                .uploadUserGames(AccountManager.getInstance().userId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onApiFailure(response: ApiResponse<ResponseBody>?) {
                        // super runs first, so the base failure handling happens before observers
                        // see false.
                        super.onApiFailure(response)
                        resultLiveData.postValue(false)
                    }

                    override fun onResponse(response: ResponseBody?) {
                        // The response body itself is ignored; any successful response counts as
                        // success.
                        super.onResponse(response)
                        resultLiveData.postValue(true)
                    }


                })
    }
}
