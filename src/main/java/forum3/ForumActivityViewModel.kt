/*
 * Serves a paged list of activities for the current categoryId and, once per instance, the list of
 * activity categories. Each page comes from pageFlowable, which reads categoryId at the time of
 * the call. The category request runs on the io scheduler and delivers its result on the main
 * thread.
 */
package forum3

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.paging.ListViewModel
import app.paging.LoadType
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ForumActivityCategoryEntity
import com.gh.gamecenter.entity.ForumActivityEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Pages the community's activities of one category and loads the category bar once.
 */
class ForumActivityViewModel(application: Application) :
    ListViewModel<ForumActivityEntity, ForumActivityEntity>(application) {

    private val api = RetrofitManager.getInstance().api

    val categoriesLiveData = MutableLiveData<List<ForumActivityCategoryEntity>>()

    /**
     * Empty means every category. Choosing another category reloads from the first page.
     */
    var categoryId = ""
        set(value) {
            // The field is set before loadData so that the refresh's page requests already use the
            // new id.
            field = value
            loadData(LoadType.REFRESH)
        }

    init {
        // This runs once per instance, so a list refresh does not reload the categories.
        loadCategories()
    }

    override fun pageFlowable(page: Int): Single<List<ForumActivityEntity>> {
        return api.getForumActivities(categoryId, page)
    }

    override fun pageObservable(page: Int): Observable<List<ForumActivityEntity>>? {
        // This list supplies its pages only through pageFlowable.
        return null
    }

    override fun setupParams() {
        idList.addSource(listLiveData) { idList.postValue(it) }
    }

    @SuppressLint("CheckResult")
    private fun loadCategories() {
        api.getForumActivityCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<ForumActivityCategoryEntity>>() {
                override fun onSuccess(data: List<ForumActivityCategoryEntity>) {
                    // The value is set only on success. With no failure override here, a failed
                    // request leaves categoriesLiveData unset.
                    categoriesLiveData.value = data
                }
            })
    }
}
