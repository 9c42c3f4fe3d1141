/*
 * Supplies the simulator list. Each page comes from one of three sources: the simulator saved in
 * API settings, the network API, or installed packages when offline. Every result is a Single.
 * pageObservable returns null, so pageFlowable supplies the data. idList mirrors listLiveData,
 * keeping only active simulators.
 */
package app.simulator

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import app.analytics.NetworkUtils2
import app.api.ApiService2
import app.paging.ListViewModel
import app.config.ApiConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single
import simulator.download.DownloadRecordHelper

class SimulatorListViewModel(application: Application) : ListViewModel<SimulatorEntity, SimulatorEntity>(application) {

    private val api: ApiService2 = RetrofitManager.getInstance().api

    override fun setupParams() {
        // Each new listLiveData value replaces idList with its active subset.
        idList.addSource(listLiveData) { simulators ->
            idList.value = simulators.filter { it.active }
        }
    }

    override fun pageFlowable(page: Int): Single<List<SimulatorEntity>> {
        val isConnected = NetworkUtils2.isNetworkAvailable(HaloApp.getInstance())
        val shouldRequest = DownloadRecordHelper.shouldRequestSimulators(HaloApp.getInstance())
        val savedSimulator = ApiConfig.getNewApiSettings()?.simulator
        val isSavedActive = savedSimulator?.active ?: false
        return if (isConnected) {
            // Example: when connected, with the saved simulator active and shouldRequest false,
            // the saved entry is used. If shouldRequest is true or the saved entry is missing or
            // inactive, the API is called.
            val useSaved = (isSavedActive && !shouldRequest)
            if (useSaved) {
                fetchSavedSimulator()
            } else {
                api.getSimulators()
            }
        } else {
            // Offline, the list is rebuilt from installed apps, so no saved settings or network
            // are needed.
            fetchInstalledSimulators()
        }
    }

    @SuppressLint("CheckResult")
    fun fetchInstalledSimulators(): Single<List<SimulatorEntity>> {
        // Scans installed packages whose name contains "com.gh" and that declare an activity whose
        // name contains "RequestPermissionActivity". Each match becomes an active SimulatorEntity
        // with its app label, package name and versionName. The Single succeeds even when nothing
        // matches, emitting an empty list.
        return Single.create { emitter ->
            val simulators = arrayListOf<SimulatorEntity>()
            val packages = (ARouter.getInstance().build("/services/packageUtils").navigation() as IPackageUtilsProvider)
                .getInstalledPackages(HaloApp.getInstance().getApplication(), PackageManager.GET_ACTIVITIES)
            packages.filter { it.packageName.contains("com.gh") }.forEach { resolved ->
                resolved.activities.find { it.name.contains("RequestPermissionActivity") }?.let {
                    val name = resolved.applicationInfo.loadLabel(HaloApp.getInstance().getApplication().packageManager).toString()
                    val apk = ApkEntity(packageName = resolved.packageName, version = resolved.versionName)
                    simulators.add(SimulatorEntity(active = true, name = name, apk = apk))
                }
            }
            emitter.onSuccess(simulators)
        }
    }

    fun fetchSavedSimulator(): Single<List<SimulatorEntity>> {
        // Emits a list of zero or one item, depending on whether the settings hold a simulator.
        // Its active flag is not checked here.
        return Single.create { emitter ->
            val simulators = arrayListOf<SimulatorEntity>()
            val simulatorEntity = ApiConfig.getNewApiSettings()?.simulator
            if (simulatorEntity != null) {
                simulators.add(simulatorEntity)
            }
            emitter.onSuccess(simulators)
        }
    }

    override fun pageObservable(page: Int): Observable<List<SimulatorEntity>>? {
        return null
    }
}
