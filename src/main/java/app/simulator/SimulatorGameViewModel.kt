/*
 * Pages the downloaded simulator games of one type. Online it asks the API, filtered by type.
 * Offline it reads Room records, 40 per page. Every loaded list is then pruned to the games whose
 * downloaded file still exists on disk. The Room records are brought in line with that result, and
 * indexMap is rebuilt before the pruned list is posted to idList. pageObservable returns null, so
 * paging for this model goes through pageFlowable.
 */
package app.simulator

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.NetworkUtils2
import app.analytics.getOrNullSafe
import app.download3.DownloadManager
import app.paging.ListViewModel
import app.util2.PairJoiner
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SimulatorGameRecordEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single
import simulator.download.DownloadRecordHelper
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class SimulatorGameViewModel(application: Application, var type: String) : ListViewModel<GameEntity, GameEntity>(application) {

    val api = RetrofitManager.getInstance().api

    var indexMap = HashMap<String, Int>()

    val simulatorDao = AppDatabase.getDatabase().simulatorGameRecordDao

    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        return if (NetworkUtils2.isNetworkAvailable(HaloApp.getInstance())) {
            api.getDownloadSimulatorGames(HaloApp.getInstance().gameId, page, getFilterQuery())
        } else {
            // The offline page offset is (page - 1) * 40. For example, page 3 skips 80 rows and
            // returns records 81 to 120, each converted to a GameEntity.
            simulatorDao.getRecentRecordsPage(type, 40, (page - 1) * 40).map { list ->
                val gameList = ArrayList<GameEntity>()
                list.forEach {
                    gameList.add(it.toGameEntity())
                }
                gameList
            }
        }
    }

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun setupParams() {
        idList.addSource(listLiveData) {
            // The map is rebuilt from scratch for each new list, so entries from earlier lists do
            // not survive.
            indexMap.clear()
            val gameList = ArrayList<GameEntity>()
            val recordList = ArrayList<SimulatorGameRecordEntity>()
            it.forEachIndexed { index, gameEntity ->
                putEntityIndex(gameEntity, index + 1)
                // The first valid APK's URL is used, or an empty string when the game has no valid
                // APK.
                val url = gameEntity.validApkList.getOrNullSafe(0)?.url ?: ""
                val file = DownloadRecordHelper.findByUrl(url)
                // A download record must exist, and the game counts only if the downloaded
                // file is still on disk.
                if (file != null && File(file.path).exists()) {
                    gameList.add(gameEntity)
                    recordList.add(gameEntity.toSimulatorGameRecord())
                } else {
                    // The download record is removed by gameId and the Room record by display
                    // name.
                    DownloadRecordHelper.removeRecord(gameEntity.gameId) {}
                    // 如果文件不存在删除本地记录
                    simulatorDao.deleteRecordByName(gameEntity.displayName ?: "")
                }
            }
            // Records for kept games are written after the loop, so the download-record lookup
            // above runs before Room is updated.
            simulatorDao.insertOrReplaceRecords(recordList)
            idList.postValue(gameList)
        }
    }


    private fun putEntityIndex(gameEntity: GameEntity, index: Int) {
        // The key joins the package names of every valid APK, then the simulator APK's package,
        // then the position. For example, APKs "a" and "b", simulator "s" and index 2 give the key
        // "abs2". A missing simulator package appends "null".
        val pkg = StringBuilder()
        gameEntity.validApkList.forEach { apkEntity ->
            pkg.append(apkEntity.packageName)
        }
        pkg.append(gameEntity.simulator?.apk?.packageName)
        indexMap["$pkg$index"] = index
        // Each game is also marked with the INDEX location and given the download entries that
        // match its display name.
        gameEntity.gameLocation = GameEntity.GameLocation.INDEX
        gameEntity.entryMap = DownloadManager.getInstance().getEntriesByName(gameEntity.displayName)
    }


    fun getFilterQuery(): String {
        // The query is built from the key "type" and this model's type.
        return PairJoiner.joinPairs("type", type)
    }


    class SimulatorGameViewModelFactory(private val application: Application, private val type: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SimulatorGameViewModel(application, type) as T
        }
    }
}
