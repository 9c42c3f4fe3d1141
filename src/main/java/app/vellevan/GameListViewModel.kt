/*
 * Keeps a two-way paged list of game server openings, with extra blank GameEntity rows mixed in as
 * time headers and a pinned header. requestServers builds a query from the filters and the two
 * cursors. ServerPublishCallback then stores the new cursors and sends "down" results to
 * prependGames and all other results to appendGames. Both methods change the one ArrayList held in
 * gamesLiveData, renumber its games, rebuild apkIndexMap and post a load state. firstPage decides
 * whether the first batch gets a leading time header, and refresh resets the paging.
 */
package app.vellevan

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ServerPublishEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PrideRaEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import app.analytics.countOccurrences
import app.region.RegionFilter
import app.platform.GameApkFilter
import app.paging.LoadState
import app.util2.PairJoiner
import app.download3.DownloadManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GameListViewModel(application: Application) : AndroidViewModel(application) {

    // ==================== 查询参数 ====================
    var day: String? = null
    var hour: String? = null
    var tag: String? = null
    /**
     * appendGames reads this tag: when it contains "(启动弹窗)" and has at most one "+",
     * loadWelcomeDialog is called on every incoming game.
     */
    var sourceTag = ""

    /**
     * Paging cursors taken from the server. null means no answer has been stored yet and counts as
     * having more data. An empty string means that direction is used up: "down" checks
     * prevServerId and "up" checks nextServerId.
     */
    var prevServerId: String? = null
    var nextServerId: String? = null

    /**
     * Stays true until the first appendGames finishes. A refresh sets it back to true.
     */
    var firstPage = true

    // ==================== APK 包名索引 ====================
    val apkIndexMap = androidx.collection.ArrayMap<String, ArrayList<Int>>()

    // ==================== LiveData ====================
    val gamesLiveData = MutableLiveData<Triple<String?, ArrayList<GameEntity>, Int>>()
    val loadStateLiveData = MutableLiveData<Pair<String?, LoadState>>()

    init {
        // 构造时立即加载首屏数据
        requestServers()
    }

    // ==================== 加载数据 ====================
    @SuppressLint("CheckResult")
    fun requestServers(refresh: Boolean = false, action: String? = null) {
        if (refresh) {
            firstPage = true
            prevServerId = null
            nextServerId = null
        }
        // INIT is posted even when the check below finds nothing more to load, so observers always
        // see INIT before INIT_OVER.
        loadStateLiveData.postValue(action to LoadState.INIT)

        // 对应方向的游标为空字符串时表示没有更多数据
        val hasMore = !((action == "down" && prevServerId?.isEmpty() == true) ||
                (action == "up" && nextServerId?.isEmpty() == true))
        if (!hasMore) {
            loadStateLiveData.postValue(action to LoadState.INIT_OVER)
            return
        }

        val paramsQuery = PairJoiner.joinPairs(
            "day", day,
            "hour", hour,
            "tag", tag,
            "action", action,
            "prev_server_id", prevServerId,
            "next_server_id", nextServerId,
        )
        // The callback holds action and refresh, so each answer is handled with the values from
        // its own request.
        RetrofitManager.getInstance().api.getServerPublish(paramsQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            ServerPublishCallback(action, this, refresh)
        )
    }

    /**
     * 处理服务端返回的游戏列表，追加到已有列表末尾（refresh 时替换已有列表）。
     *
     * 首页首条为置顶游戏时在其前插入置顶 hint；列表首条及相邻游戏开服时间不同时插入时间 hint。
     */
    fun appendGames(data: List<GameEntity>, refresh: Boolean, action: String?) {
        // The copy gets headers inserted into it while being walked, so the caller's list is left
        // as it was.
        val newData = ArrayList(data)
        var index = 0
        // A while loop is used because headers are inserted during the loop. Each insert also
        // moves index on, so the same game is never handled twice.
        while (index < newData.size) {

            val item = newData[index]
            item.entryMap = DownloadManager.getInstance().getEntriesByName(item.displayName)
            GameApkFilter.filterUninstalledApks(item)

            // 来源标签含启动弹窗且最多一个 "+" 时处理启动弹窗
            if (sourceTag.contains("(启动弹窗)") && sourceTag.countOccurrences("+") <= 1) {
                item.loadWelcomeDialog()
            }

            // 分支1 插入的置顶 hint，在分支3 中补 vellevanTimeHint
            var realHeader: GameEntity? = null

            // ===== 分支1: 首页第一条是置顶游戏 =====
            // → 在置顶游戏之前插入置顶 hint
            if (index == 0 && firstPage) {
                if (item.fixedTop) {
                    // Example: on the first page with a pinned first game, [G] becomes
                    // [pinnedHint, G] and index moves to 1. Branch 2 is then skipped, and branch 3
                    // gives the header its time.
                    realHeader = GameEntity()
                    realHeader.fixedTop = true
                    realHeader.fixedTopHint = true
                    newData.add(index, realHeader)
                    index++
                }
            }

            // 置顶游戏 serverEntity 补 0
            if (item.fixedTop) {
                if (item.serverEntity == null) {
                    item.serverEntity = PrideRaEntity().apply { time = 0L }
                }
                item.serverEntity!!.time = 0L
            }

            // ===== 分支2: 列表首条 =====
            // → 首页直接插入时间 hint；否则与已有列表最后一条比较，时间不同才插入
            if (index == 0) {
                if (firstPage) {
                    val firstTime = item.serverEntity?.time
                    if (firstTime != null) {
                        val syntheticHeader = GameEntity()
                        syntheticHeader.vellevanTimeHint = firstTime
                        newData.add(index, syntheticHeader)
                        index++
                    }
                } else {
                    // The last row of the current list, which is compared with the first new game
                    // so a header is added only when the time changes across pages.
                    val prevItem = gamesLiveData.getValue()?.second?.lastOrNull()
                    val prevTime = prevItem?.serverEntity?.time
                    val curTime = item.serverEntity?.time
                    // A missing time skips every later check for this game, branch 3 included.
                    if (prevTime == null || curTime == null) {
                        index++
                        continue
                    }
                    if (prevTime != curTime) {
                        val syntheticHeader = GameEntity()
                        syntheticHeader.vellevanTimeHint = curTime
                        newData.add(index, syntheticHeader)
                        index++
                    }
                }
            }
            // ===== 分支3: 相邻日期不同 =====
            // → 在相邻两条之间插入时间 hint，vellevanTimeHint 取后面那条的时间
            if (index < newData.size - 1) {
                // 置顶 hint 尚无时间时，取当前游戏的时间
                if (realHeader != null && realHeader.vellevanTimeHint == null) {
                    // The item here is the pinned game, whose time was set to 0 above, so the
                    // pinned header gets vellevanTimeHint 0.
                    realHeader.vellevanTimeHint = item.serverEntity!!.time
                }
                val curTime = item.serverEntity?.time
                val nextItem = newData[index + 1]
                // A pinned next row counts as time 0, the same as the value forced on pinned games
                // above.
                val nextTime = if (nextItem.fixedTop) 0L else nextItem.serverEntity?.time
                if (curTime == null || nextTime == null) {
                    index++
                    continue
                }
                // Example: A(100) followed by B(200) becomes [A, hint(200), B]. This index++ and
                // the one at the end of the loop land on B.
                if (curTime != nextTime) {
                    val syntheticHeader = GameEntity()
                    syntheticHeader.vellevanTimeHint = nextTime
                    newData.add(index + 1, syntheticHeader)
                    index++ // 跳过新插入的 hint
                }
            }
            index++
        }

        // Without refresh, the same ArrayList object held by the LiveData is changed in place and
        // posted again.
        val currentList = if (refresh) ArrayList() else gamesLiveData.getValue()?.second ?: ArrayList()
        currentList.addAll(newData)
        // Sequences are assigned before posting. The APK index is rebuilt from the final
        // positions.
        updateGamePositions(currentList)
        gamesLiveData.postValue(Triple(action, currentList, -1))
        rebuildApkIndex(currentList)
        firstPage = false
        // Headers are only added next to games, so newData is empty only when the server sent
        // nothing. The check for fewer than 10 counts server rows, not headers.
        if (newData.size == 0) {
            loadStateLiveData.postValue(action to LoadState.INIT_EMPTY)
        } else if (data.size < 10) {
            loadStateLiveData.postValue(action to LoadState.INIT_OVER)
        } else {
            loadStateLiveData.postValue(action to LoadState.INIT_LOADED)
        }
    }

    /**
     * action 为 down 时，将服务端返回的数据插入到已有列表的头部。
     *
     * prevServerId 为空字符串时，在新数据末尾补一个时间 hint。
     */
    fun prependGames(data: List<GameEntity>, action: String?) {
        loadStateLiveData.postValue(action to LoadState.INIT)
        // After reversing, index 0 is the game that will sit next to the current head of the list,
        // so the comparisons move away from the existing data.
        val newData = ArrayList(data.reversed())
        var index = 0
        while (index < newData.size) {
            val item = newData[index]
            item.entryMap = DownloadManager.getInstance().getEntriesByName(item.displayName)
            GameApkFilter.filterUninstalledApks(item)

            if (item.fixedTop) {
                if (item.serverEntity == null) {
                    item.serverEntity = PrideRaEntity().apply { time = 0L }
                }
                item.serverEntity!!.time = 0L
            }

            if (index == 0) {
                val firstDateHeader = gamesLiveData.getValue()?.second?.firstOrNull { it.vellevanTimeHint != null }
                val dateTime = firstDateHeader?.serverEntity?.time
                val itemTime = item.serverEntity?.time
                // The header inserted at index 0 ends up at the end of the prepended block once
                // the list is reversed back.
                if (dateTime != null && itemTime != null && dateTime != itemTime) {
                    val syntheticHeader = GameEntity()
                    syntheticHeader.vellevanTimeHint = dateTime
                    newData.add(index, syntheticHeader)
                    index++
                }
            }
            if (index < newData.size - 1) {
                val curTime = item.serverEntity?.time
                val nextTime = newData[index + 1].serverEntity?.time
                if (curTime == null || nextTime == null) {
                    index++
                    continue
                }
                // Example: final order [X(100), Y(200)] is walked as [Y, X]. A header with 200 is
                // inserted after Y, which reverses to [X, hint(200), Y], so the header sits above
                // the group it labels.
                if (curTime != nextTime) {
                    val syntheticHeader = GameEntity()
                    syntheticHeader.vellevanTimeHint = curTime
                    newData.add(index + 1, syntheticHeader)
                    index++
                }
            }
            // 最后一条且 prevServerId 为空字符串 → 在末尾补时间 hint
            if (index == newData.size - 1 &&
                prevServerId?.isEmpty() == true
            ) {
                val lastTime = item.serverEntity
                if (lastTime == null) {
                    index++
                    continue
                }
                val syntheticHeader = GameEntity()
                syntheticHeader.vellevanTimeHint = lastTime.time
                // The pre-increment points index at the new header, and the index++ below then
                // ends the loop.
                newData.add(++index, syntheticHeader)
            }
            index++
        }

        val currentList = gamesLiveData.getValue()?.second ?: ArrayList()
        // Reversing again puts the block back in server order before it is inserted at the head.
        currentList.addAll(0, newData.reversed())
        updateGamePositions(currentList)
        gamesLiveData.postValue(Triple(action, currentList, newData.size))
        rebuildApkIndex(currentList)

        // No INIT_OVER is posted here. The end of the "down" direction is found in requestServers
        // through the empty prevServerId.
        if (newData.size == 0) {
            loadStateLiveData.postValue(action to LoadState.INIT_EMPTY)
        } else if (newData.size > 0) {
            loadStateLiveData.postValue(action to LoadState.INIT_LOADED)
        }
    }

    // ==================== 游戏 index 管理 ====================

    fun updateGamePositions(list: ArrayList<GameEntity>) {
        var globalIndex = 0
        for (entity in list) {
            if (entity.vellevanTimeHint != null) continue
            entity.sequence = globalIndex++
            entity.serverRemaining?.forEach {
                it.sequence = globalIndex++
            }
        }
    }

    // ==================== APK 包名索引维护 ====================

    /** 根据整个列表重建包名 → 列表下标映射 */
    fun rebuildApkIndex(list: List<GameEntity>) {
        apkIndexMap.clear()
        for (i in list.indices) {
            val entity = list[i]
            if (entity.validApkList.isEmpty()) continue
            for (apk in entity.validApkList) {
                // One package can map to several rows, so each key holds a list of positions in
                // list order.
                val indices = apkIndexMap.get(apk.packageName) ?: ArrayList<Int>().also {
                    apkIndexMap.put(apk.packageName, it)
                }
                indices.add(i)
            }
        }
    }

    // ==================== remaining 展开 ====================

    /** 将某个游戏的 remaining 展开到列表中 */
    fun expandChildGames(entity: GameEntity, insertIndex: Int) {
        // serverRemaining is cleared further down, so a second call for the same game returns
        // here.
        val remaining = entity.serverRemaining ?: return
        val entryMap = entity.entryMap
        if (entryMap.isNotEmpty()) {
            remaining.forEach { it.entryMap = entryMap }
        }

        // Returning here happens before serverRemaining is cleared, so the game can still be
        // expanded later.
        val list = gamesLiveData.getValue()?.second ?: return
        list.addAll(insertIndex, remaining)
        entity.serverRemaining = null

        rebuildApkIndex(list)
        // The action is null because this post is not the answer to a request.
        gamesLiveData.postValue(Triple(null, list, -1))
    }

    /**
     * requestServers 的回调：更新游标并处理返回的数据。
     */
    inner class ServerPublishCallback(
        val action: String?,
        val viewModel: GameListViewModel,
        val refresh: Boolean
    ) : BiResponse<ServerPublishEntity>() {
        /**
         * The cursors are updated before the list is handled, so prependGames already sees the new
         * prevServerId. Action null sets both cursors; "down" and "up" each set only their own.
         */
        override fun onSuccess(data: ServerPublishEntity) {
            if (action == null) {
                viewModel.prevServerId = data.prevId
                viewModel.nextServerId = data.nextId
            } else if (action == "down") {
                viewModel.prevServerId = data.prevId
            } else if (action == "up") {
                viewModel.nextServerId = data.nextId
            }
            // Region filtering runs before the header logic, so the counts of fewer than 10 and of
            // empty use filtered data.
            data.data = RegionFilter.filterGameEntities(data.data)
            if (action == "down") {
                viewModel.prependGames(data.data, action)
            } else {
                viewModel.appendGames(data.data, refresh, action)
            }
        }

        /**
         * The cursors stay as they were, so repeating the same action sends the same query.
         */
        override fun onFailure(exception: Exception) {
            super.onFailure(exception)
            viewModel.loadStateLiveData.postValue(action to LoadState.INIT_FAILED)
        }

    }

}
