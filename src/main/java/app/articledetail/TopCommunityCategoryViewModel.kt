/*
 * Holds the list of top community categories fetched from the API and the user's current pick,
 * both as LiveData that the dialog observes. selectedCategory starts as null and changes only
 * through selectCategory.
 */
package app.articledetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gh.gamecenter.qa.entity.TopCommunityCategory
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TopCommunityCategoryViewModel: ViewModel() {

    private val api = RetrofitManager.getInstance().api

    val categories = MutableLiveData<List<TopCommunityCategory>>()
    val selectedCategory = MutableLiveData<TopCommunityCategory?>(null)

    fun loadCategories() {
        // Loaded on the io scheduler, delivered on the main thread
        api.topCommunityCategories
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : com.gh.gamecenter.common.retrofit.Response<List<TopCommunityCategory>>() {
                override fun onResponse(response: List<TopCommunityCategory>?) {
                    // A null response leaves categories unchanged, so observers keep whatever list
                    // they last received.
                    response?.apply {
                        categories.value = this
                    }
                }
            })
    }

    /**
     * Assigning value directly must happen on the main thread, which is where the adapter's click
     * callback runs.
     */
    fun selectCategory(category: TopCommunityCategory) {
        selectedCategory.value = category
    }
}
