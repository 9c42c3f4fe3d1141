package app.badge

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Clears the signed-in user's unread marks of one kind once its list has been seen, e.g. the new
 * fans badge after the fans list is shown.
 */
class MessageViewModel(application: Application) : AndroidViewModel(application) {

    enum class ReadType(val value: String) {
        FANS("fans")
    }

    @SuppressLint("CheckResult")
    fun markRead(type: ReadType) {
        val json = JSONObject()
        json.put("type", type.value)
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RetrofitManager.getInstance().api.postMessageRead(AccountManager.getInstance().userId, type.value, body)
            .subscribeOn(Schedulers.io())
            .subscribe(Response<ResponseBody>())
    }

    class ViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MessageViewModel(application) as T
        }
    }
}
