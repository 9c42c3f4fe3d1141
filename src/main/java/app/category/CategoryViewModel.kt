/*
 * Holds the state of a category selection page. Its init starts loading the sidebar data and the
 * primary categories with their subcategories for one category id, running on the io scheduler and
 * delivering on the main thread. Adapters change selectedCount directly, then call
 * postSelectedCount and postSelection so that observers see the change. resetSelection clears
 * every flag and the count in one step. The track methods build analytics events from pageName,
 * location, categoryTitle and the categories list, so trackSelect and trackDeselect need
 * categories to be loaded first.
 */
package app.category

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics3.EventReporter
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.CategoryEntity
import com.gh.gamecenter.entity.SidebarsEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class CategoryViewModel(application: Application, private val mCategoryId: String, val categoryTitle: String) : AndroidViewModel(application) {

    private val api = RetrofitManager.getInstance().api

    var sidebarsLiveData = MutableLiveData<SidebarsEntity>()
    /**
     * Replaced as a whole on each successful load, and indexed by primary position in trackSelect
     * and trackDeselect.
     */
    var categories = ArrayList<CategoryEntity>()
    var categoriesLiveData = MutableLiveData<List<CategoryEntity>>()
    var selectedCountLiveData = MutableLiveData<Int>()
    var selectionLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * A plain field, not LiveData, so observers see a change only after postSelectedCount is
     * called.
     */
    var selectedCount: Int = 0
    var primaryIndex: Int = 0
    var location = ""
    var selectedCategories = ArrayList<CategoryEntity>()
    var pageName = ""

    init {
        // Both requests start here one after the other, but their responses arrive independently
        // and in either order.
        loadSidebars()
        loadCategories()
    }


    @SuppressLint("CheckResult")
    fun loadCategories() {
        api.getCategoryDirectories(mCategoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<CategoryEntity>>() {
                    // Only onSuccess is overridden, so a failed load leaves categories and
                    // categoriesLiveData as they were.
                    override fun onSuccess(data: List<CategoryEntity>) {
                        categories = ArrayList(data)
                        postCategories()
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun loadSidebars() {
        api.getCategorySidebars(mCategoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<SidebarsEntity>() {
                    override fun onSuccess(data: SidebarsEntity) {
                        sidebarsLiveData.postValue(data)
                    }

                    @Throws(IOException::class)
                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        // Posting null on failure lets observers tell a failed sidebar load apart
                        // from one that is still pending.
                        sidebarsLiveData.postValue(null)
                    }
                })
    }

    fun trackPageView() {
        EventReporter.reportAccessToClassification(pageName, categoryTitle)
    }

    fun trackSelect(position: Int, categoryName: String, sub: Int) {
        // categories[position] must exist; its name is the primary category's name and
        // categoryName is the subcategory's name.
        EventReporter.reportClassificationClick(pageName, categoryTitle, location, categories[position].name, categoryName, position, sub)
    }

    fun trackDeselect(position: Int, categoryName: String, location: String) {
        EventReporter.reportClassificationDelete(pageName, categoryTitle, categories[position].name, categoryName, location)
    }

    fun trackSelectedCategories() {
        val name = StringBuilder()
        // Joins names with "+", so entities A, B and C give "A+B+C", one entity gives just its
        // name, and an empty list gives an empty string.
        selectedCategories.forEachIndexed { index, entity ->
            name.append(entity.name)
            if (!(index == selectedCategories.size - 1)) {
                name.append("+")
            }
        }
        EventReporter.reportClickDetermine(pageName, categoryTitle, name.toString())
    }

    fun trackConfirm(location: String) {
        val name = StringBuilder()
        // Builds the same "+"-joined names as trackSelectedCategories, but reports them as a reset
        // event with a location.
        selectedCategories.forEachIndexed { index, entity ->
            name.append(entity.name)
            if (!(index == selectedCategories.size - 1)) {
                name.append("+")
            }
        }
        EventReporter.reportClickReset(pageName, categoryTitle, name.toString(), location)
    }

    fun trackPrimaryClick() {
        EventReporter.reportClickSide(pageName, categoryTitle, location, primaryIndex)
    }

    fun postCategories() {
        // Posts the same list instance that categories holds.
        categoriesLiveData.postValue(categories)
    }

    fun postSelection(primaryIndex: Int, position: Int) {
        val point = Pair(primaryIndex, position)
        selectionLiveData.postValue(point)
    }

    fun postSelectedCount() {
        selectedCountLiveData.postValue(selectedCount)
    }

    fun resetSelection() {
        selectedCount = 0
        selectedCategories.clear()
        // Clears the flag on every subcategory of every primary category, whether or not it was
        // selected.
        for (categoryEntity in categories) {
            val subs = categoryEntity.data
            subs?.forEach { it.isSelected = false }
        }
        postSelectedCount()
        // Posting the categories lets observers rebind, so tiles lose their selected styling.
        postCategories()
    }


    @Suppress("UNCHECKED_CAST")
    class Factory(
            private val categoryId: String,
            private val categoryTitle: String
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The Application comes from the app singleton, and the cast is unchecked.
            return CategoryViewModel(HaloApp.getInstance().application, categoryId, categoryTitle) as T
        }
    }
}
