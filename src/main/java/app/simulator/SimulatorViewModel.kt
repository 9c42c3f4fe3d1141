/*
 * Loads the list of simulators into simulatorLiveData. When the network is up, it fetches all
 * simulators and the supported type names, keeps the simulators whose type is in that list, and
 * triggers a record sync when server and local data disagree. Offline it reads simulators from
 * Room. allSimulators, packageNames and filteredSimulators are shared by loading, filtering and
 * removeByType, and each remote load resets them first.
 */
package app.simulator

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.NetworkUtils2
import app.analytics.flowableIoToMainTransformer
import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import simulator.download.DownloadRecordHelper
import java.util.ArrayList

class SimulatorViewModel(application: Application) : AndroidViewModel(application) {

    private val api = RetrofitManager.getInstance().api

    var simulatorLiveData = MutableLiveData<List<SimulatorEntity>>()

    private val simulatorDao = AppDatabase.getDatabase().simulatorGameRecordDao

    var loadingLiveData = MutableLiveData<Boolean>()

    /**
     * This flag is not read or written anywhere in this class.
     */
    var firstLoad = true

    private var allSimulators: List<SimulatorEntity>? = null

    private var packageNames: List<String>? = null

    private var filteredSimulators = ArrayList<SimulatorEntity>()

    fun loadSimulators() {
        if (NetworkUtils2.isNetworkAvailable(HaloApp.getInstance())) {
            loadRemoteSimulators()
        } else {
            loadLocalSimulators()
        }
    }

    @SuppressLint("CheckResult")
    fun loadLocalSimulators() {
        simulatorDao.simulatorsAsync
                .compose(flowableIoToMainTransformer())
                .subscribe({ simulators ->
                    simulatorLiveData.postValue(simulators)
                }, {
                    // On a Room error the current filtered list is posted, which may be empty.
                    simulatorLiveData.postValue(filteredSimulators)
                })
    }

    @SuppressLint("CheckResult")
    fun loadRemoteSimulators() {
        // The state is reset so that results from an earlier load cannot mix into this one.
        allSimulators = null
        packageNames = null
        filteredSimulators.clear()

        // merge delivers each response as its own onNext item in completion order, so the element
        // type of each item is checked to tell them apart. Observing on io keeps the synchronous
        // Room read off the main thread.
        Single.merge(api.simulators, api.getSimulatorTypes(HaloApp.getInstance().gameId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    val oldData = AppDatabase.getDatabase().simulatorGameRecordDao.simulators
                    // An empty response does not reveal which request it came from. Either way, a
                    // sync runs if local records exist.
                    if (it.isEmpty()) {
                        // 本地数据不为空，说明网络数据已经删除了
                        if (oldData.isNotEmpty()) {
                            DownloadRecordHelper.syncRecords()
                        }
                    } else {
                        val data = it[0]
                        if (data is SimulatorEntity) {
                            allSimulators = it as List<SimulatorEntity>
                        } else if (data is String) {
                            packageNames = it as List<String>
                            // A sync runs whenever the local record count differs from the number
                            // of type names. For example, 3 local records and 4 types trigger a
                            // sync.
                            if (packageNames == null || oldData.size != packageNames!!.size) {
                                DownloadRecordHelper.syncRecords()
                            }
                        }
                    }
                }, {
                    // If either request fails, the completion callback never runs, so the cleared
                    // list is posted and no filtering happens.
                    simulatorLiveData.postValue(filteredSimulators)
                }, {
                    // Completion fires only after both requests succeed, so filtering always sees
                    // both results.
                    filterByPackages()
                })
    }

    private fun filterByPackages() {
        val all = allSimulators
        val packages = packageNames
        // If either result is missing, for example after an empty response, nothing is added and
        // an empty list is posted.
        if (all != null && packages != null) {
            for (simulator in all) {
                if (packages.contains(simulator.type)) {
                    filteredSimulators.add(simulator)
                }
            }
        }
        simulatorLiveData.postValue(filteredSimulators)
    }

    /**
     * 通过类型移除模拟器
     */
    fun removeByType(type: String) {
        // A new list is built instead of filtering in place, so the list object that was posted
        // earlier is left unchanged.
        val newList = ArrayList<SimulatorEntity>()
        filteredSimulators.forEach {
            if (it.type != type) {
                newList.add(it)
            }
        }
        filteredSimulators = newList
        simulatorLiveData.postValue(filteredSimulators)
    }
}
