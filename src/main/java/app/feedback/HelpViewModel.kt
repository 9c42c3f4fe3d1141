/*
 * Loads the help screen's videos, categories and help entries and exposes each through LiveData
 * for the UI to observe. Construction starts all three requests. After that, selectCategory
 * records the chosen category and reloads only the help list. loadCategories puts a local
 * RELATED_CATEGORY_NAME entry first. When the selected id is empty, loadHelps queries by device
 * manufacturer instead of by category. A counter on help requests drops responses that arrive
 * after a newer request has begun.
 */
package app.feedback

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import app.util2.PairJoiner
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import com.gh.gamecenter.feedback.entity.HelpEntity
import com.gh.gamecenter.feedback.entity.HelpVideo
import com.gh.gamecenter.feedback.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.ArrayList
import java.util.Locale

class HelpViewModel(application: Application) : AndroidViewModel(application) {
    private val newApi = RetrofitManager.getInstance().newApi
    private val api = RetrofitManager.getInstance().api
    val categoriesLiveData = MutableLiveData<List<HelpCategoryEntity>>()
    val helpsLiveData = MutableLiveData<List<HelpEntity>>()
    val videosLiveData = MutableLiveData<List<HelpVideo>>()
    /**
     * Incremented by each loadHelps call. A response is used only if the id it captured still
     * equals this value.
     */
    private var helpsRequestId = 0

    /**
     * Starts as the related entry with an empty id, so the first help load uses the manufacturer
     * query.
     */
    var selectedCategory: HelpCategoryEntity = HelpCategoryEntity(
        id = "",
        name = RELATED_CATEGORY_NAME
    )

    init {
        loadAll()
    }

    @SuppressLint("CheckResult")
    fun loadCategories() {
        api.getHelpCategory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<List<HelpCategoryEntity>>() {
            override fun onSuccess(data: List<HelpCategoryEntity>) {
                val categories = ArrayList(data)
                // The related entry is prepended, then the list is capped. With 12 server
                // categories the list has 13, and only the related entry plus the first 8 from the
                // server are posted.
                categories.add(0, HelpCategoryEntity(name = RELATED_CATEGORY_NAME))
                categoriesLiveData.postValue(categories.take(CATEGORY_LIMIT))
            }

            override fun onFailure(exception: Exception) {
                // On failure categoriesLiveData keeps its previous value, and only the toast
                // shows.
                super.onFailure(exception)
                AppUtils.showToastText(getApplication<Application>(), "网络异常")
            }
        })

    }

    @SuppressLint("CheckResult")
    fun loadHelps() {
        // 未选择分类时按设备厂商查询
        val param = if (selectedCategory.id.isNotEmpty()) PairJoiner.joinPairs("help_id", selectedCategory.id) else
            PairJoiner.joinPairs("manufacturer", Build.MANUFACTURER.uppercase(Locale.CHINA))
        val requestId = ++helpsRequestId
        // Always requests page 1 with 12 entries. That covers the 10-entry page plus up to 2
        // recommended entries.
        api.getSearchHelps(param, 1, 12).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<HelpEntity>>() {
                override fun onResponse(response: List<HelpEntity>?) {
                    super.onResponse(response)
                    // A newer request has started, for example after a quick second tap in the
                    // category row, so this result is discarded.
                    if (requestId != helpsRequestId) return
                    var recommendCount = 0
                    val helps = ArrayList(response ?: emptyList())
                    helps.forEachIndexed { index, helpEntity ->
                        if (helpEntity.type == "recommend") {
                            recommendCount++
                        }
                    }
                    // 相关问题只显示 2 条
                    if (selectedCategory.id.isEmpty() && recommendCount > RECOMMEND_THRESHOLD) {
                        recommendCount = RECOMMEND_THRESHOLD
                        helps.forEachIndexed { index, helpEntity ->
                            if (index >= RECOMMEND_THRESHOLD && helpEntity.type == "recommend") {
                                helpEntity.type = ""
                            }
                        }
                    }
                    // Takes 10 plus the recommend count. So 12 entries with a count of 2 are all
                    // posted, while a category list with 1 recommend posts at most 11.
                    helpsLiveData.postValue(helps.take(DEFAULT_PAGE_SIZE + recommendCount))
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    if (requestId != helpsRequestId) return
                    // Posting null lets observers tell a failed load from an empty result.
                    helpsLiveData.postValue(null)
                    AppUtils.showToastText(getApplication<Application>(), "网络异常")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadVideos() {
        newApi.getHelpVideos().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object: BiResponse<List<HelpVideo>>() {
            override fun onSuccess(data: List<HelpVideo>) {
                videosLiveData.postValue(data)
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                videosLiveData.postValue(null)
                AppUtils.showToastText(getApplication<Application>(), "网络异常")
            }
        })
    }

    fun loadAll() {
        loadVideos()
        loadCategories()
        loadHelps()
    }

    fun selectCategory(categoryEntity: HelpCategoryEntity) {
        selectedCategory = categoryEntity
        loadHelps()
    }

    companion object {
        const val RELATED_CATEGORY_NAME = "与我相关"
        const val DEFAULT_PAGE_SIZE = 10
        const val CATEGORY_LIMIT = 9
        const val RECOMMEND_THRESHOLD = 2
    }

}
