/*
 * Builds the list of user-installed apps shown by the screen, filtered by a package list fetched
 * from the API. On creation it requests the filter config, splits it into exact-match and
 * substring-match sets, and only then starts the scan, whether the request succeeded or failed, so
 * a failed request keeps whatever sets were filled before. The scan runs on the IO scheduler,
 * reading installed packages through an ARouter-provided service and appending games from an
 * optional vhelper service, and then posts a snapshot to installedLiveData on the main thread.
 * installedGames and both filter sets are shared between these calls.
 */
package app.installed

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.BitmapUtils
import app.analytics.flowableIoToMainTransformer
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.feature.entity.FilterPackageConfig
import com.gh.gamecenter.feature.entity.InstallGameEntity
import com.gh.gamecenter.feature.provider.IVHelperProvider
import com.gh.gamecenter.feature.retrofit.ApiService
import com.gh.gamecenter.feature.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import com.alibaba.android.arouter.launcher.ARouter

class InstalledAppsViewModel(application: Application) : AndroidViewModel(application) {
    private val api: ApiService = RetrofitManager.getInstance().newApi

    private val installedGames: ArrayList<InstallGameEntity> = arrayListOf()

    /**
     * Exact package names to exclude; fuzzyPackages holds substrings that exclude any package
     * containing them.
     */
    private val accuratePackages: HashSet<String> = HashSet()
    private val fuzzyPackages: HashSet<String> = HashSet()

    val installedLiveData: MutableLiveData<List<InstallGameEntity>> = MutableLiveData()

    init {
        loadFilterPackages()
    }

    @SuppressLint("CheckResult")
    fun loadFilterPackages() {
        api.getFeedbackFilterPackages()
            .compose(flowableIoToMainTransformer())
            .subscribe({
                // Sets are cleared only on success, so each successful response replaces the
                // previous config instead of adding to it.
                fuzzyPackages.clear()
                accuratePackages.clear()
                it.forEach { config: FilterPackageConfig ->
                    if (config.matchMode == "fuzzy") {
                        fuzzyPackages.addAll(config.packages)
                    } else if (config.matchMode == "accurate") {
                        accuratePackages.addAll(config.packages)
                    }
                }
                loadInstalledGames()
            }) {
                // On error the scan still runs with the existing sets, which are empty on the
                // first load, so nothing is filtered then.
                loadInstalledGames()
            }
    }

    fun isFuzzyFiltered(packageName: String): Boolean {
        for (fuzzyPackage in fuzzyPackages) {
            // Substring match: "com.foo.game" is filtered by a fuzzy entry "foo".
            if (packageName.contains(fuzzyPackage)) {
                return true
            }
        }

        return false
    }

    fun isFiltered(packageName: String): Boolean {
        return accuratePackages.contains(packageName) || isFuzzyFiltered(packageName)
    }

    fun loadInstalledGames() {
        // Emits no items; only completion matters, and it triggers the post in onComplete.
        Observable.create<Any> {
            val packageManager = getApplication<Application>().applicationContext.packageManager
            // The list is cleared inside the background task, so each reload rebuilds it from
            // scratch; a copy of it is later handed to installedLiveData.
            installedGames.clear()
            (ARouter.getInstance().build("/services/packageUtils")
                .navigation() as IPackageUtilsProvider).getInstalledPackages(getApplication<Application>(), 0).forEach { packageInfo ->
                // Skip system apps and packages matched by the filter config
                if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 && !isFiltered(packageInfo.packageName)) {
                    val gameEntity = InstallGameEntity()
                    gameEntity.gamePath = packageInfo.applicationInfo.sourceDir
                    try {
                        // Every field and the add sit in this block, so an exception from the icon
                        // conversion, label loading or file size drops that app silently.
                        gameEntity.gameBm = BitmapUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(packageManager), true).also { bitmap ->
                            gameEntity.gameVersion = packageInfo.versionName
                            gameEntity.gameName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
                            gameEntity.packageName = packageInfo.packageName
                            gameEntity.versionCode = packageInfo.versionCode
                            // The format is everything after the last dot in the whole path.
                            if (gameEntity.gamePath?.isNotEmpty() == true && gameEntity.gamePath?.contains('.') == true) {
                                // Only takes the suffix when the last dot is not the last
                                // character, so a path ending in a dot leaves format unset instead
                                // of an empty string.
                                if (gameEntity.gamePath!!.lastIndexOf('.') < gameEntity.gamePath!!.length - 1) {
                                    // For "/data/app/x/base.apk" the format becomes "apk".
                                    gameEntity.format = gameEntity.gamePath!!.substring(gameEntity.gamePath!!.lastIndexOf('.') + 1)
                                }
                            }
                            // File.length returns 0 when the file cannot be read, so a missing
                            // sourceDir gives size 0 instead of throwing.
                            gameEntity.gameSize = File(packageInfo.applicationInfo.sourceDir).length()
                            installedGames.add(gameEntity)
                        }
                    } catch (ignore: Exception) {
                    }
                }
            }

            (ARouter.getInstance().build("/services/vhelper").navigation() as? IVHelperProvider)?.run {
                // The safe cast skips this step when the vhelper service is unavailable; its games
                // are appended only while it reports running.
                if (isRunning()) {
                    getInstallGameList().forEach { gameEntity ->
                        if (!isFiltered(gameEntity.packageName ?: "")) {
                            // These entries bypass the system-app check and only go through the
                            // package filter; a null package name is checked as an empty string.
                            installedGames.add(gameEntity)
                        }
                    }
                }
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<Any>() {
            override fun onComplete() {
                super.onComplete()
                // Posting a copy keeps the next reload's clear() from emptying the list observers
                // already hold.
                installedLiveData.postValue(ArrayList(installedGames))
            }
        })
    }
}
