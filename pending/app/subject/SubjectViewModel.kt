package app.subject

import android.annotation.SuppressLint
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
 * The subject page's shared state: its setting (layout, filters, tabs) and its name. A failed
 * setting load posts null, which the page shows as no connection.
 */
class SubjectViewModel(application: Application, val subjectData: SubjectData?) : AndroidViewModel(application) {
    private val repository = SubjectRepositoryImpl()

    val subjectSetting = MutableLiveData<SubjectSettingEntity?>()
    val subjectName = MutableLiveData<String>()

    init {
        subjectData?.subjectName?.takeIf { it.isNotEmpty() }?.let { subjectName.value = it }
        loadSubjectSetting()
        if (subjectData?.subjectName.isNullOrEmpty()) loadSubjectName()
    }

    @SuppressLint("CheckResult")
    fun loadSubjectSetting() {
        repository.getSubjectSetting(subjectData?.subjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<SubjectSettingEntity>() {
                override fun onResponse(response: SubjectSettingEntity?) {
                    subjectSetting.value = response
                }

                override fun onFailure(exception: HttpException?) {
                    subjectSetting.value = null
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadSubjectName() {
        repository.getSubjectSettingInfo(subjectData?.subjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    val name = response?.string()?.let { JSONObject(it).optString("name") }
                    if (!name.isNullOrEmpty()) {
                        subjectData?.subjectName = name
                        subjectName.value = name
                    }
                }
            })
    }

    class SubjectViewModelFactory(private val application: Application, private val subjectData: SubjectData?) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SubjectViewModel(application, subjectData) as T
        }
    }
}
