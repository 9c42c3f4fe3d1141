/*
 * Backs the manual review screen with two network calls and shared state. fetchReviewStatus parses
 * the response body as JSON and publishes its boolean "review" field to reviewEnabled.
 * submitIdCard wraps the fragment's IdCardEntity in a UserInfoEntity, posts it as JSON, and sets
 * submitResult to true on success. Neither call touches imageUrl: the fragment writes it after an
 * upload and reads it back when validating and submitting.
 */
package app.userinfo

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics3.ErrorHandler
import app.util2.toJson
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.login.entity.IdCardEntity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

class RealNameViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lives as long as the view model, so an uploaded URL outlasts a configuration change even
     * though the fragment's views are rebuilt.
     */
    var imageUrl: String? = null
    var submitResult: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var reviewEnabled: MutableLiveData<Boolean> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun fetchReviewStatus() {
        RetrofitManager.getInstance().api.getCertificationReview()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<okhttp3.ResponseBody>() {
                override fun onSuccess(data: okhttp3.ResponseBody) {
                    try {
                        // The body is read once as a string. A missing "review" key or non-JSON
                        // text throws, and the exception is swallowed below, leaving reviewEnabled
                        // unchanged.
                        val body = data.string()
                        reviewEnabled.value = JSONObject(body).getBoolean("review")
                    } catch (e: Throwable) {
                        // Malformed responses are ignored
                    }

                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // A failed request counts as review not enabled, which makes the fragment
                    // build the form.
                    reviewEnabled.value = false
                }
            })
    }

    @SuppressLint("CheckResult")
    fun submitIdCard(idCardEntity: IdCardEntity) {
        val userInfoEntity = UserInfoEntity()
        userInfoEntity.idCard = idCardEntity
        // The entity is serialized with toJson and sent with the application/json media type.
        RetrofitManager.getInstance().api.submitCertificationReview(
            userInfoEntity.toJson().toRequestBody("application/json".toMediaTypeOrNull())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<okhttp3.ResponseBody>() {
                override fun onSuccess(data: okhttp3.ResponseBody) {
                    submitResult.value = true
                }

                @Throws(IOException::class)
                override fun onFailure(exception: java.lang.Exception) {
                    // For HTTP errors, the server's error body text is passed to ErrorHandler;
                    // other failures pass null. submitResult is not updated on failure.
                    ErrorHandler.showError(
                        HaloApp.getInstance(), if (exception is HttpException) {
                            (exception as HttpException).response()?.errorBody()?.string()
                        } else {
                            null
                        }
                    )
                }
            })

    }

}
