/*
 * Pages the list of invite candidates for one question and sends invites. The constructor picks
 * the source: the full expert list when the search key is blank, otherwise a keyword search.
 * idList passes every loaded page on unchanged. submitAnswer posts a single invite and reports
 * through two LiveData: answerSuccess gets the invited user id, and answerIdLiveData gets an
 * existing answer id when the server says the question is already answered.
 */
package app.invite

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics3.ErrorHandler
import app.paging.ListViewModel
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.qa.entity.InviteEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class InviteViewModel(application: Application, var questionId: String?, var searchKey: String?) : ListViewModel<InviteEntity, InviteEntity>(application) {

    var answerSuccess = MutableLiveData<String>()

    var answerIdLiveData = MutableLiveData<String>()

    /**
     * This is read once, at construction, so later changes to searchKey never switch endpoints.
     * The new searchKey value is still sent on each later search page.
     */
    var isKeywordEmpty = TextUtils.isEmpty(searchKey)

    init {
        pageThreshold = 1
    }

    override fun pageObservable(page: Int): Observable<List<InviteEntity>> {
        return if (isKeywordEmpty) {
            RetrofitManager.getInstance().api.getQuestionExperts(questionId, HaloApp.getInstance().channel, page)
        } else {
            RetrofitManager.getInstance().api.searchQuestionExperts(questionId, searchKey, HaloApp.getInstance().channel, page)
        }
    }

    override fun setupParams() {
        // There is no filtering or reordering here, so idList always holds exactly what
        // listLiveData last held.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    fun submitAnswer(userId: String?) {
        val paramsObj = JSONObject()
        try {
            paramsObj.put("user_id", userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The body is a JSON object with the single field "user_id". With org.json, putting a null
        // value removes the key, so a null userId sends "{}".
        val body = paramsObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RetrofitManager.getInstance().api.inviteQuestionExpert(body, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        try {
                            // The error body is read once as a string and used both for parsing
                            // and for the generic error message.
                            val errorStr = exception?.response()?.errorBody()?.string()
                            // A missing or non-JSON body makes this throw, and the catch below
                            // swallows it, so no error is shown in that case.
                            val errorObj = JSONObject(errorStr)
                            // A 403 whose detail is "ALREADY ANSWERED" leads to the existing
                            // answer. A 403 with any other detail, or any other status, falls
                            // through to the generic error.
                            if (exception != null && exception.code() == 403 && "ALREADY ANSWERED" == errorObj.getString("detail")) {
                                val dataObj = errorObj.getJSONObject("data")
                                answerIdLiveData.postValue(dataObj.getString("answer_id"))
                            } else {
                                ErrorHandler.showError(getApplication(), errorStr, false)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        // The userId argument is echoed back so observers can tell which candidate
                        // was invited.
                        answerSuccess.postValue(userId)
                    }
                })
    }

    class InviteViewModelFactory(private val application: Application,
                                 private val questionId: String?,
                                 private val searchKey: String?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked, and an InviteViewModel is returned whatever modelClass is
            // asked for.
            return InviteViewModel(application, questionId, searchKey) as T
        }
    }

}
