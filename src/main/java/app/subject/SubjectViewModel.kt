/*
 * On creation it builds the setting repository from the subject's type and starts two loads. The
 * subject's setting is posted to subjectSetting, with null on failure. The name is posted to
 * subjectName, either straight from the subject or fetched as JSON. The nested factory lets a
 * screen pass the Application and the subject into the constructor.
 */
package app.subject

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Loads a subject's setting (null when the request fails) and its name for the page title.
 */
class SubjectViewModel(application: Application, val subject: SubjectData?) : AndroidViewModel(application) {

    /**
     * A null subject falls back to NORMAL, and its id then reaches the requests as null.
     */
    private val settingApi = SubjectServiceFactory.createSettingApi(subject?.subjectType ?: SubjectData.SubjectType.NORMAL)

    val subjectSetting = MutableLiveData<SubjectSettingEntity?>()
    val subjectName = MutableLiveData<String>()

    init {
        // Loading starts at construction; LiveData keeps the posted values for observers that
        // attach later.
        loadSubject()
    }

    fun loadSubject() {
        settingApi.getSubjectSetting(subject?.subjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<SubjectSettingEntity>() {
                override fun onResponse(response: SubjectSettingEntity?) {
                    subjectSetting.postValue(response)
                }

                override fun onFailure(httpException: HttpException?) {
                    subjectSetting.postValue(null)
                }
            })

        val name = subject?.subjectName
        // A name the subject already carries skips the network call; the info is fetched only when
        // it is null or empty.
        if (!name.isNullOrEmpty()) {
            subjectName.postValue(name)
            return
        }
        settingApi.getSubjectSettingInfo(subject?.subjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // A null body returns without posting. A body without a "name" field posts
                    // optString's empty string.
                    val loadedName = response?.string()?.let { JSONObject(it).optString("name") } ?: return
                    // Storing the name on the shared subject lets a later loadSubject take the
                    // shortcut above.
                    subject?.subjectName = loadedName
                    subjectName.postValue(loadedName)
                }
            })
    }

    class SubjectViewModelFactory(private val mApplication: Application, private val subject: SubjectData?) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SubjectViewModel(mApplication, subject) as T
        }
    }
}
