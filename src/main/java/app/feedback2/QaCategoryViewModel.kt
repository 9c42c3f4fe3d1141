/*
 * Loads the list of help categories, either for one question collection or for the general help
 * center, and publishes it as a Resource on categoryLiveData. Requests run on the IO scheduler and
 * deliver on the main thread, where success or error sets the LiveData value. The constructor
 * calls load, so building the model starts a request; the factory passes in the collection id and
 * the application instance.
 */
package app.feedback2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.BiResponse
import appinit.BaseApplicationInit
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import com.gh.gamecenter.feedback.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import resource.Resource
import java.io.IOException
import retrofit2.HttpException

/**
 * The collection id defaults to empty; a null or empty value selects the general help category
 * request in load.
 */
class QaCategoryViewModel(application: Application, val qaCollectionId: String? = "") :
    AndroidViewModel(application) {
    private val apiService = RetrofitManager.getInstance().api

    /**
     * Both loaders share this one LiveData, and each result replaces the previous value, so
     * observers see only the latest load.
     */
    val categoryLiveData = MutableLiveData<Resource<List<HelpCategoryEntity>>>()

    /**
     * The request may finish before any observer exists; LiveData keeps the last value and passes
     * it on once an observer becomes active.
     */
    init {
        load()
    }

    @SuppressLint("CheckResult")
    fun loadQaCollection() {
        // observeOn(mainThread) is needed because setting LiveData.value is allowed only on the
        // main thread.
        apiService.getQaCollection(qaCollectionId)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object :
                BiResponse<List<HelpCategoryEntity>>() {
                override fun onSuccess(data: List<HelpCategoryEntity>) {
                    categoryLiveData.value = Resource.success(data)
                }

                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Exceptions that are not HttpException are posted as an error with a null cause,
                    // which the fragment treats as a connection failure.
                    categoryLiveData.value = Resource.error(exception as? HttpException)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadHelpCategories() {
        // Same pipeline and result mapping as loadQaCollection, but with no collection id.
        apiService.getHelpCategory()
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object :
                BiResponse<List<HelpCategoryEntity>>() {
                override fun onSuccess(data: List<HelpCategoryEntity>) {
                    categoryLiveData.value = Resource.success(data)
                }

                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    categoryLiveData.value = Resource.error(exception as? HttpException)
                }
            })
    }

    /**
     * An id of null or "" calls loadHelpCategories, and an id such as "abc" calls
     * loadQaCollection. It runs from init and from the fragment's retry tap.
     */
    fun load() {
        if (!qaCollectionId.isNullOrEmpty()) {
            loadQaCollection()
        } else {
            loadHelpCategories()
        }
    }

    /**
     * create ignores modelClass and always builds a QaCategoryViewModel, so the unchecked cast
     * holds only when that class is requested.
     */
    class QaCategoryViewModelFactory(private val mQaCollectionId: String?) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return QaCategoryViewModel(BaseApplicationInit.getApplication(), mQaCollectionId) as T
        }
    }
}
