/*
 * Exposes InstalledAppManager's install and update lists to the UI and forwards package filter
 * changes to it. updateLiveData is fed once in init with a copy of the update list that keeps one
 * entry per package. getMergedUpdates builds a separate merged stream on each call.
 */
package app.filter

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics3.InstalledPackageFilter
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInstall
import com.fenrovio.assistant.HaloApp

class FilterViewModel(application: Application, private val repository: InstalledAppManager) : AndroidViewModel(application) {

    /**
     * Ignores modelClass and always builds a FilterViewModel on the application and the
     * InstalledAppManager object, so it only suits that class.
     */
    class Factory : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilterViewModel(HaloApp.getInstance().application, InstalledAppManager) as T
        }
    }

    val updateLiveData: MediatorLiveData<List<GameUpdateEntity>> = MediatorLiveData()

    init {
        val list = repository.updateListLiveData
        updateLiveData.addSource(list) {
            val map = hashMapOf<String, GameUpdateEntity>() // 相同包名只保留 download 较大的一项
            it.forEach { item ->
                val exist = map[item.packageName]
                // Ties keep the first entry seen. Example: entries for p with download 3 then 5
                // leave only the 5 one. The posted list follows HashMap order, not input order.
                if (exist == null || item.download > exist.download) {
                    map[item.packageName] = item
                }
            }
            updateLiveData.postValue(ArrayList(map.values))
        }
    }

    fun getInstallLiveData(): LiveData<List<GameInstall>> {
        return repository.installListLiveData
    }

    fun addPackageFilter(packageName: String?, gameEntity: GameEntity? = null) {
        // Null or empty names are ignored, so the non-null assertion below only ever sees a real
        // name.
        if (!TextUtils.isEmpty(packageName)) {
            repository.onPackageInstalled(repository.packageFilterManager, packageName!!, gameEntity)
        }
    }

    fun setPackageFilter(packageName: String?, filter: Boolean) {
        if (!TextUtils.isEmpty(packageName)) {
            repository.onPackageRemoved(packageName!!, filter)
        }
    }

    fun refreshIfNeeded() {
        if (!InstalledPackageFilter.isEnabled) return
        // Refreshes only when the filter is enabled and there is nothing to work from yet: no
        // installed games, or an empty filtered state.
        if (repository.gameInstalled.size == 0 || repository.isFilteredEmpty()) {
            InstalledPackageFilter.refresh()
        }
    }

    fun getMergedUpdates(): LiveData<List<GameUpdateEntity>> {
        // A new mediator is built per call, so each caller observes its own stream.
        // currentVersionList items are appended only when the update list is non-empty, so an
        // empty update list stays empty.
        val merged = MediatorLiveData<List<GameUpdateEntity>>()
        merged.addSource(repository.updateListLiveData) {
            val result = ArrayList(it)
            if (result.isNotEmpty()) {
                repository.currentVersionList.forEach { item ->
                    result += item
                }
            }
            merged.postValue(result)
        }
        return merged
    }
}
