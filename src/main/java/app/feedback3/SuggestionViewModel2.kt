package app.feedback3

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.analytics.ImageUploader
import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics.toJsonObjectBody
import appinit.BaseApplicationInit
import base.R
import app.config3.ErrorMessageStore
import app.device.DeviceInfo
import app.json2.jsonObject
import app.util2.JsonUtils
import app.analytics.joinPairs
import app.ui3.LoadingDialog
import app.util.AppUtils

import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.feedback.entity.ContactType
import com.gh.gamecenter.feedback.entity.SuggestionProblem
import com.gh.gamecenter.feedback.retrofit.ApiService
import com.gh.gamecenter.feedback.retrofit.RetrofitManager

import com.alibaba.android.arouter.launcher.ARouter

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.HttpException

/**
 * The constructor flags decide the suggestion_type label and the message title that submitFeedback
 * builds; ViewModelFactory below passes them in.
 */
class SuggestionViewModel2(
    application: Application,
    private val suggestType: String,
    private val hiddenHint: String,
    private val isQaFeedback: Boolean,
    private val qaContentId: String,
    private val isFromRating: Boolean
) : AndroidViewModel(application) {

    /**
     * The API service is taken from the RetrofitManager singleton once, when the view model is
     * created.
     */
    private val apiService = RetrofitManager.getInstance().api

    /**
     * All four LiveData fields are set with postValue, so the network callbacks can update them
     * from any thread.
     */
    val typeProblems = MutableLiveData<List<SuggestionProblem>>()
    val subProblems = MutableLiveData<List<SuggestionProblem>>()
    val submitResult = MutableLiveData<Boolean>()
    /**
     * Set only when a failed post carries an error body that parses as ErrorEntity.
     */
    val errorEntity = MutableLiveData<ErrorEntity>()

    /**
     * Read by loadSubProblems and sent as problem.type by submitFeedback; while null, no subtype
     * request is made.
     */
    var selectedProblem: SuggestionProblem? = null
    /**
     * A set, so picking the same subtype twice sends it once; it is sent only when not empty.
     */
    var selectedSubtypes = HashSet<String>()
    var contactType = ContactType.QQ
    /**
     * Defaults to PERSON_TYPE; only submitWithAttachments sends it, as owner_type.
     */
    var ownerType = PERSON_TYPE

    /**
     * problemDescription goes into GAME titles; extraInfo goes into FUNCTION and UPDATE titles.
     */
    var problemDescription = ""
    var extraInfo = ""

    // 上传完成后得到的图片 URL
    private val credentialUrls = ArrayList<String>()
    /**
     * Holds the URLs from the second (screenshot) pass of uploadFilesAndSubmit, alongside
     * credentialUrls from the first.
     */
    private val screenshotUrls = ArrayList<String>()

    init {
        if (suggestType != SuggestType.COPYRIGHT.type) {
            loadTypeProblems()
        }
    }

    @SuppressLint("CheckResult")
    fun loadSubProblems() {
        // With nothing selected, observers get an empty list and no request is sent.
        val problem = selectedProblem ?: run {
            subProblems.postValue(emptyList())
            return
        }

        val query = "type_id".joinPairs(problem.id)
        apiService.getSuggestionProblem(query)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<List<SuggestionProblem>>() {
                override fun onSuccess(data: List<SuggestionProblem>) {
                    // Keeps at most PAGE_SIZE (9) items; a reply of 12 shows the first 9, and
                    // shorter replies pass through whole.
                    subProblems.postValue(data.take(PAGE_SIZE))
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // On failure only a toast is shown; the LiveData keeps its last value.
                    AppUtils.showToastText(getApplication<Application>(), "网络异常")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadTypeProblems() {
        val query = "suggestion_type".joinPairs(suggestType)
        apiService.getSuggestionProblemType(query)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<List<SuggestionProblem>>() {
                override fun onSuccess(data: List<SuggestionProblem>) {
                    // Capped at PAGE_SIZE in the same way as the subtypes.
                    typeProblems.postValue(data.take(PAGE_SIZE))
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    AppUtils.showToastText(getApplication<Application>(), "网络异常")
                }
            })
    }

    /**
     * 上传两批图片：先证件图，再截图；完成后调用 submitWithAttachments
     */
    fun uploadFilesAndSubmit(
        credentialsFileList: List<String>,
        screenshotsFileList: List<String>,
        loadingDialog: LoadingDialog?,
        contact: String = "",
        content: String = "",
        appName: String = "",
        credentials: String = "",
        uploadCredentials: Boolean = true
    ) {
        // Runs twice per submission: the first call (uploadCredentials = true) uploads the
        // credential files, and onFinish calls this method again with false to upload the
        // screenshots. For example, 2 credentials and 3 screenshots give two batches.
        ImageUploader.uploadImageBatch(
            type = ImageUploader.UploadType.suggestion,
            imgs = if (uploadCredentials) credentialsFileList else screenshotsFileList,
            compressGif = false,
            listener = object : ImageUploader.BatchUploadListener {
                override fun onBatchResult(urlMap: Map<String, String>) {
                    urlMap.entries.forEach {
                        // Each URL goes to the list for the pass that is running.
                        if (uploadCredentials) {
                            // URLs are appended in the order the upload map yields its entries.
                            // The lists are cleared once the JSON arrays are built, so a second
                            // call on the same instance sends only its own URLs.
                            credentialUrls.add(it.value)
                        } else {
                            screenshotUrls.add(it.value)
                        }
                    }
                }

                override fun onError() {
                    loadingDialog?.dismiss()
                    // Both lists are cleared so that a later attempt starts from empty.
                    credentialUrls.clear()
                    screenshotUrls.clear()
                    AppUtils.showToastText(getApplication<Application>(), "上传失败")
                }

                override fun onFinish() {
                    if (uploadCredentials) {
                        // Same arguments, with the flag flipped, so the screenshots follow the
                        // credentials.
                        uploadFilesAndSubmit(
                            credentialsFileList, screenshotsFileList,
                            loadingDialog, contact, content, appName, credentials,
                            false
                        )
                    } else {
                        // JSONArray copies the collection's elements, so clearing the lists
                        // afterwards leaves these arrays intact.
                        val credsArr = JSONArray(credentialUrls)
                        val screensArr = JSONArray(screenshotUrls)
                        credentialUrls.clear()
                        screenshotUrls.clear()
                        submitWithAttachments(
                            contact, content, appName, credentials,
                            credsArr, screensArr
                        )
                    }
                }
            }
        )
    }

    /**
     * 上传截图并提交建议
     */
    fun uploadImagesAndSubmit(
        fileList: List<String>,
        loadingDialog: LoadingDialog?,
        contact: String = "",
        content: String = "",
        downloadLink: String = "",
        diagnosisResult: String = ""
    ) {
        ImageUploader.uploadImagesWithProgress(
            type = ImageUploader.UploadType.suggestion,
            imgs = fileList,
            compressGif = false,
            listener = object : ImageUploader.MultiUploadListener {
                override fun onProgress(total: Long, uploaded: Long) {
                    // For example, 50 of 200 bytes shows 25%. A full 200 of 200 shows 99%, so 100%
                    // never appears before the post is made. For 0 of 0, the NaN becomes 0.
                    val percent = (uploaded.toFloat() / total * 100).toInt().run {
                        if (this >= 100) 99 else this
                    }
                    loadingDialog?.setMessage("图片上传中 $percent%")
                }

                override fun onSuccessUrls(urls: List<String>) {
                    // no-op
                }

                override fun onPartialSuccess(successUrls: Map<String, String>) {
                    // no-op
                }

                override fun onPartialFailure(failedMap: Map<String, Exception>) {
                    loadingDialog?.dismiss()
                    AppUtils.showToastText(getApplication<Application>(), "上传失败")
                }

                // Only successful uploads reach the array, in the order of the LinkedHashMap;
                // failed files are left out.
                override fun onFinished(
                    allSuccessUrlMap: LinkedHashMap<String, String>,
                    failedMap: Map<String, Exception>
                ) {
                    val picArray = JSONArray().apply {
                        allSuccessUrlMap.values.forEach { url ->
                            put(url)
                        }
                    }
                    submitFeedback(contact, content, downloadLink, picArray, diagnosisResult)
                }
            }
        )
    }

    /**
     * 带证件和截图参数提交建议
     */
    fun submitWithAttachments(
        contact: String = "",
        content: String = "",
        appName: String = "",
        credentials: String = "",
        credentialsPicArray: JSONArray?,
        screenshotsPicArray: JSONArray?
    ) {
        // Both providers are looked up by router path; if a lookup does not yield the expected
        // interface, the cast gives null, and so do ghversion or channel.
        val packageUtilsProvider =
            ARouter.getInstance().build("/services/packageUtils").navigation() as? IPackageUtilsProvider
        val appProvider =
            ARouter.getInstance().build("/services/app").navigation() as? IAppProvider

        // These device fields match those in submitFeedback, so a change to one list should be
        // made to both.
        val body = jsonObject {
            put("ghversion", packageUtilsProvider?.getVersionName())
            put("channel", appProvider?.getDeviceToken())
            put("type", Build.MODEL)
            put("sdk", Build.VERSION.SDK_INT.toString())
            put("version", Build.VERSION.RELEASE)
            put("source", getApplication<Application>().getString(R.string.app_name))
            put("jnfj", DeviceInfo.getDeviceId())
            put("manufacturer", Build.MANUFACTURER)
            put("rom", "${DeviceInfo.getRom().name} ${DeviceInfo.getRom().versionName}")

            put("suggestion_type", suggestType)
            put("app_name", appName)
            put("owner_type", ownerType)
            put("owner_card", credentials)
            put("from", contact)
            put("contact_func", contactType.value)
            put("message", content)

            // The certificates and screenshots keys are added only when their arrays are non-null.
            credentialsPicArray?.let { put("certificates", it) }
            screenshotsPicArray?.let { put("screenshots", it) }
        }

        postSuggestion(body)
    }

    /**
     * 带截图信息提交建议
     */
    fun submitFeedback(
        contact: String = "",
        content: String = "",
        downloadLink: String = "",
        picArray: JSONArray? = null,
        diagnosisResult: String = ""
    ) {
        val packageUtilsProvider =
            ARouter.getInstance().build("/services/packageUtils").navigation() as? IPackageUtilsProvider
        val appProvider =
            ARouter.getInstance().build("/services/app").navigation() as? IAppProvider

        // The first matching case wins. With isFromRating set, the rating label is used even when
        // a diagnosis or a crash hint is present.
        val actualSuggestType = when {
            isFromRating -> "${suggestType}（评论）"
            diagnosisResult.isNotEmpty() -> "网络诊断"
            hiddenHint.contains("APP闪退") -> "APP闪退"
            isQaFeedback -> "QA反馈"
            else -> suggestType
        }

        // For a GAME suggestion outside QA, with hiddenHint "A", problemDescription "B" and
        // content "C", the title is "AB，C".
        val title = when {
            suggestType == SuggestType.APP.type -> {
                if (hiddenHint.contains("APP闪退")) {
                    hiddenHint + content
                } else {
                    hiddenHint + content
                }
            }

            suggestType == SuggestType.GAME.type -> {
                // QA game feedback puts the content id first and, when present, the cached
                // game_name.
                if (isQaFeedback && qaContentId.isNotEmpty()) {
                    val gameName = appProvider?.getCache("game_name", false) as? String
                    if (gameName.isNullOrEmpty()) {
                        "【游戏问题】$qaContentId；$problemDescription，$content"
                    } else {
                        "【来自：$gameName-游戏问题】$qaContentId；$problemDescription，$content"
                    }
                } else {
                    hiddenHint + problemDescription + "，" + content
                }
            }

            suggestType == SuggestType.FUNCTION.type -> {
                hiddenHint + extraInfo + "，" + content
            }

            suggestType == SuggestType.UPDATE.type -> {
                hiddenHint + extraInfo + "，" + content
            }

            else -> hiddenHint + content
        }

        // The message key carries the title built above, not the raw content.
        val body = jsonObject {
            put("ghversion", packageUtilsProvider?.getVersionName())
            put("channel", appProvider?.getDeviceToken())
            put("type", Build.MODEL)
            put("sdk", Build.VERSION.SDK_INT.toString())
            put("version", Build.VERSION.RELEASE)
            put("source", getApplication<Application>().getString(R.string.app_name))
            put("jnfj", DeviceInfo.getDeviceId())
            put("manufacturer", Build.MANUFACTURER)
            put("rom", "${DeviceInfo.getRom().name} ${DeviceInfo.getRom().versionName}")

            put("suggestion_type", actualSuggestType)
            put("from", contact)
            put("contact_func", contactType.value)
            put("message", title)

            // The problem object is always sent; its type is null when no problem was selected.
            put("problem", jsonObject {
                put("type", selectedProblem?.id)
                if (selectedSubtypes.isNotEmpty()) {
                    put("subtype", JSONArray(selectedSubtypes))
                }
            })
            if (downloadLink.isNotEmpty()) {
                put("link", downloadLink)
            }
            picArray?.let { put("screenshots", it) }
            // If both the diagnosis branch and the crash-hint branch apply, the crash log is the
            // later put into log.
            if (diagnosisResult.isNotEmpty()) {
                put("log", diagnosisResult)
            }
            if (hiddenHint.contains("APP闪退")) {
                put("log", ErrorMessageStore.getErrorMessage())
            }
        }

        // The stored crash message is cleared once the body is built, whether or not the post
        // later succeeds.
        if (hiddenHint.contains("APP闪退")) {
            ErrorMessageStore.setErrorMessage(null)
            ErrorMessageStore.setContainsErrorMessage(false)
        }

        postSuggestion(body)
    }

    /**
     * 提交建议到服务端
     */
    private fun postSuggestion(body: JSONObject) {
        // A successful post sets submitResult to true. A failed post sets it to false and then
        // tries to read the server's error.
        apiService.postSuggestion(body.toJsonObjectBody())
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    submitResult.postValue(false)
                    try {
                        // errorBody().string() reads the body, which can be done only once. With
                        // no exception or no body, only the false result is posted.
                        exception?.response()?.errorBody()?.string()?.let {
                            val error = JsonUtils.fromJson(it, ErrorEntity::class.java)
                            errorEntity.postValue(error)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppUtils.showToastText(getApplication<Application>(), "提交失败，请检查网络状态")
                    }
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    submitResult.postValue(true)
                }
            })
    }

    companion object {
        /**
         * PAGE_SIZE caps both category lists. PERSON_TYPE and COMPANY_TYPE are the values used for
         * ownerType.
         */
        private const val PAGE_SIZE = 9
        private const val PERSON_TYPE = "person"
        private const val COMPANY_TYPE = "company"
    }

    /**
     * Ignores modelClass and always builds SuggestionViewModel2 with the application from
     * BaseApplicationInit, so it must only be asked for that class, or the unchecked cast fails at
     * the call site.
     */
    class ViewModelFactory(
        private val suggestType: String,
        private val hiddenHint: String,
        private val isQaFeedback: Boolean,
        private val qaContentId: String,
        private val isFromRating: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SuggestionViewModel2(
                BaseApplicationInit.getApplication(),
                suggestType, hiddenHint, isQaFeedback, qaContentId, isFromRating
            ) as T
        }
    }
}
