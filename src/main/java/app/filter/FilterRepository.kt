/*
 * Sends installed package names to the package-check API and turns the reply into the shared
 * filter state in InstalledAppManager and the local package-name table. syncPackages has two
 * modes. Appended mode adds the pending filteredPkgSet to the request and reports only this
 * reply's packages. Full mode (appendFiltered false) wipes the excluded set and the table, then
 * rebuilds both from the reply. On failure, appended mode re-queues the caller's names, while full
 * mode falls back to launchable names kept in the table.
 */
package app.filter

import android.annotation.SuppressLint
import app.analytics.toJsonRequestBodyObject
import app.analytics3.PackageUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.PackageFilter
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class FilterRepository {

    /**
     * Key from the last successful sync reply; only onSuccess writes it.
     */
    var version: String = ""
        private set

    /**
     * 同步检查屏蔽包名接口
     */
    @SuppressLint("CheckResult")
    fun syncPackages(packageList: List<String>, appendFiltered: Boolean = true, onResult: ((ArrayList<String>) -> Unit)? = null) {
        // Copied so that appending the pending set never changes the caller's list. Example:
        // packageList [a] with filteredPkgSet {b} sends [a, b].
        val packages = ArrayList(packageList)
        if (appendFiltered) {
            packages += InstalledAppManager.filteredPkgSet
        }
        RetrofitManager.getInstance().getNewApi()
                .checkPackages(packages.toJsonRequestBodyObject())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<PackageFilter>() {
                    override fun onSuccess(data: PackageFilter) {
                        this@FilterRepository.version = data.key

                        val manager = InstalledAppManager
                        val filteredPackages = manager.filteredPkgSet
                        val excludedPackages = manager.excludedPkgSet

                        // Pending names count as handled once any reply arrives, in both modes.
                        filteredPackages.clear()

                        val result = ArrayList<String>()
                        // In full mode the reply replaces everything, so the old in-memory set and
                        // stored rows are dropped first. Table errors are ignored so the in-memory
                        // state still updates.
                        if (!appendFiltered) {
                            excludedPackages.clear()
                            try {
                                AppDatabase.getDatabase().packageNameDao.deleteAll()
                            } catch (ignore: Throwable) {
                            }
                        }
                        for (pkg in data.packages) {
                            try {
                                // Insert uses REPLACE, so a name already stored overwrites its row
                                // rather than failing.
                                AppDatabase.getDatabase().packageNameDao.insert(PackageNameEntity(pkg))
                            } catch (ignore: Throwable) {
                            }
                            result += pkg
                            excludedPackages += pkg
                        }
                        // Appended mode reports just this reply's names. Full mode reports a copy
                        // of the excluded set, which was rebuilt from this reply above.
                        if (appendFiltered) {
                            onResult?.invoke(ArrayList(result))
                        } else {
                            onResult?.invoke(ArrayList(excludedPackages))
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        // Only the caller's names are re-queued. The pending set was not cleared
                        // on this path, so its own names also stay for the next appended call.
                        if (appendFiltered) {
                            InstalledAppManager.filteredPkgSet.addAll(packageList)
                        } else {
                            // A 403 reports an empty list and skips the stored fallback.
                            if (exception is HttpException && exception.code() == 403) {
                                onResult?.invoke(ArrayList())
                                return
                            }
                            // 接口请求失败，使用本地保存脏包
                            for (record in AppDatabase.getDatabase()
                                    .packageNameDao.getAll()) {
                                // Stored names are kept only if the app can be launched. They are
                                // added to the excluded set without clearing it first.
                                val canLaunch = PackageUtils.canLaunch(HaloApp.getInstance(), record.packageName)
                                if (canLaunch) {
                                    InstalledAppManager.excludedPkgSet += record.packageName
                                }
                            }
                            onResult?.invoke(ArrayList(InstalledAppManager.excludedPkgSet))
                        }
                    }
                })
    }

}
