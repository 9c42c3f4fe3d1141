/*
 * Loads QA-related data through the Retrofit api and exposes it through two LiveData fields.
 * Construction triggers one request chosen from qaId, while loadQaCollection runs only when called
 * from outside. Each request runs on the io scheduler and delivers on the main thread, so the
 * LiveData values are assigned directly. helpCategories receives a success or error Resource from
 * either category or collection loads, and qaConfig receives the flag pair parsed from the config
 * response, or null on failure.
 */
package app.feedback2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import com.gh.gamecenter.feedback.retrofit.RetrofitManager
import resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class QaViewModel(application: Application, val qaId: String?, val qaCollectionId: String?) : AndroidViewModel(application) {
    private val api = RetrofitManager.getInstance().api
    /**
     * First is the JSON "active" flag and second the "search" flag; null signals that loading
     * failed.
     */
    val qaConfig = MutableLiveData<Pair<Boolean, Boolean>?>()
    /**
     * Shared by loadHelpCategories and loadQaCollection, so whichever response arrives later
     * overwrites the earlier value.
     */
    val helpCategories = MutableLiveData<Resource<List<HelpCategoryEntity>>>()

    init {
        // Requests start as soon as the view model is built, before any observer attaches;
        // LiveData keeps the last value for observers that attach later.
        loadInitialData()
    }

    // 加载分类数据
    @SuppressLint("CheckResult")
    fun loadHelpCategories() {
        api.getHelpCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<HelpCategoryEntity>>() {
                override fun onSuccess(data: List<HelpCategoryEntity>) {
                    helpCategories.value = Resource.success(data)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // If the exception is not of type HttpException, the resource carries a null error.
                    helpCategories.value = Resource.error(exception as? HttpException)
                }
            })
    }

    // 加载合集的数据
    @SuppressLint("CheckResult")
    fun loadQaCollection() {
        api.getQaCollection(qaCollectionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<HelpCategoryEntity>>() {
                override fun onSuccess(data: List<HelpCategoryEntity>) {
                    helpCategories.value = Resource.success(data)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Non-HTTP failures produce an error Resource carrying null, as in
                    // loadHelpCategories.
                    helpCategories.value = Resource.error(exception as? HttpException)
                }
            })
    }

    // 获取问答配置
    @SuppressLint("CheckResult")
    fun loadQaConfig() {
        api.getQaConfig(qaId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // string() consumes the whole body once; getBoolean throws if either key is
                    // missing or cannot be coerced to a boolean.
                    val json = JSONObject(data.string())
                    val clear = json.getBoolean("active")
                    val inner = json.getBoolean("search")
                    qaConfig.value = Pair(clear, inner)
                }

                override fun onFailure(exception: Exception) {
                    // Null tells observers that the config could not be loaded.
                    qaConfig.value = null
                }
            })
    }

    private fun loadInitialData() {
        // There are three cases: a non-empty id other than the fixed label loads the config, a
        // null or empty id loads the categories, and the label itself loads nothing.
        if (!qaId.isNullOrEmpty() && qaId != "与我相关") {
            // 有具体的问答ID时加载问答配置
            loadQaConfig()
        } else if (qaId.isNullOrEmpty()) {
            // 没有问答ID时加载分类数据
            loadHelpCategories()
        }
    }

    // ViewModel 工厂类
    class QaViewModelFactory(private val mApplication: Application, private val mQaId: String?, private val mQaCollectionId: String?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: the requested modelClass is ignored and a QaViewModel is returned
            // every time.
            return QaViewModel(mApplication, mQaId, mQaCollectionId) as T
        }
    }
}
