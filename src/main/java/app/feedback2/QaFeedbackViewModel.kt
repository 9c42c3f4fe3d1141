/*
 * Sends a user's feedback message about one content item, together with app and device details,
 * and exposes the outcome as a Boolean. Each submitFeedback call builds a JSON body and posts it
 * through qaSuggestions under the contentId the model was created with. It then sets submitResult
 * to true on success or false on failure. ViewModelFactory lets that contentId reach the
 * constructor.
 */
package app.feedback2

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBody
import app.device.DeviceInfo
import com.fenrovio.assistant.HaloApp
import base.R
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.feedback.retrofit.RetrofitManager
import okhttp3.ResponseBody

class QaFeedbackViewModel(
    application: Application,
    private val contentId: String,
) : AndroidViewModel(application) {

    /**
     * Observers get one value per finished request: true on success, false on failure.
     */
    val submitResult = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun submitFeedback(
        message: String,
    ) {
        // Services are looked up by ARouter path; if the result is not the expected provider, the
        // safe cast gives null and the fields below fall back to empty strings.
        val packageUtilsProvider = ARouter.getInstance().build("/services/packageUtils")
            .navigation() as? IPackageUtilsProvider

        val appProvider = ARouter.getInstance().build("/services/app")
            .navigation() as? IAppProvider
        val params = hashMapOf(
            "message" to message,
            "ghversion" to (packageUtilsProvider?.getVersionName() ?: ""),
            "channel" to (appProvider?.getDeviceToken() ?: ""),
            "type" to Build.MODEL,
            "sdk" to Build.VERSION.SDK_INT.toString(),
            "version" to Build.VERSION.RELEASE,
            "source" to HaloApp.getInstance().getString(R.string.app_name),
            "jnfj" to DeviceInfo.getDeviceId(),
            "manufacturer" to Build.MANUFACTURER,
            "rom" to "${DeviceInfo.getRom().name} ${DeviceInfo.getRom().versionName}",
        ).toJsonRequestBody()

        RetrofitManager.getInstance().api.qaSuggestions(contentId, params).compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    submitResult.value = true
                }

                // The base failure handling runs first, and then observers are told that the
                // submit failed.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    submitResult.value = false
                }
            })
    }

    class ViewModelFactory(
        private val contentId: String,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored, so this factory only ever returns a QaFeedbackViewModel, and the
         * cast to T is unchecked for that reason.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = HaloApp.getInstance()
            return QaFeedbackViewModel(application, contentId) as T
        }
    }
}
