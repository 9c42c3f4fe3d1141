/*
 * Loads tool box data from two endpoints into LiveData and keeps up to four recently opened tools
 * as JSON in SettingsStore under "toolbox_history". loadBlocks and loadToolBoxList subscribe on
 * the IO scheduler, observe on the main thread, and post both content and a LoadState.
 * loadGameToolBoxes instead passes its result to a caller callback. saveToHistory writes the
 * history when the adapter reports a click. loadHistory reads it, prunes it and writes it back,
 * and addRecentBlock puts it in front of the block list as an extra block.
 */
package toolbox

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ToolBoxBlockEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.paging.LoadState
import app.util2.DateUtils
import app.util2.SettingsStore
import app.util2.gson
import app.analytics.joinPairs
import app.util2.toJson
import retrofit2.HttpException

class ToolBoxViewModel(application: Application): AndroidViewModel(application){

    /**
     * Sent as-is by loadToolBoxList, so it must be set before that call.
     */
    var gameId: String = ""
    val blockList = MutableLiveData<List<ToolBoxBlockEntity>?>()
    val toolBoxList = MutableLiveData<List<ToolBoxEntity>?>()

    val blockLoadState = MutableLiveData<LoadState>() // 块状数据请求状态
    val toolBoxLoadState = MutableLiveData<LoadState>() // 工具箱数据请求状态

    /**
     * Moves the entry to the front and keeps four. Example: history [A,B,C,D], opening C gives
     * [C,A,B,D]; opening E gives [E,A,B,C].
     */
    fun saveToHistory(entity: ToolBoxEntity) {
        val existList = loadHistory().toMutableList()
        if (existList.contains(entity)) {
            existList.remove(entity)
        }
        // Stamps the caller's entity itself; loadHistory later uses this time for its 30-day
        // cutoff.
        entity.lastOpenTime = System.currentTimeMillis()
        existList.add(0, entity)
        SettingsStore.putString("toolbox_history", existList.take(4).toJson())
    }

    fun loadGameToolBoxes(gameId: String, callback: (List<ToolBoxEntity>) -> Unit) {
        // Only page 1 is requested.
        RetrofitManager.getInstance().api.getToolkits(1, joinPairs("game_id", gameId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToolBoxCallback(callback))
    }

    fun loadHistory(): List<ToolBoxEntity> {
        // An empty value returns at once, with no parse.
        if (SettingsStore.getString("toolbox_history").isEmpty()) return listOf()

        return try {
            gson.fromJson<List<ToolBoxEntity>>(
                    SettingsStore.getString("toolbox_history"),
                    object : TypeToken<ArrayList<ToolBoxEntity>>() {}.type
            )
                    .filter {
                        // lastOpenTime is in milliseconds and is divided by 1000, so it is passed
                        // in seconds; entries older than 30 days are dropped.
                        DateUtils.getDaysAgo(it.lastOpenTime / 1000) <= 30
                    }.map {
                        // 缺少链接信息时用 url 补全
                        if (it.url != null && (it.linkId.isEmpty() || it.linkType.isEmpty()
                                        || it.linkText.isEmpty())) {
                            // Entries with only a url get web link fields built from it, so they
                            // still carry a link.
                            it.linkType = "web"
                            it.linkId = it.url!!
                            it.linkText = it.url!!
                        }
                        it
                    }.apply {
                        // Writes the pruned list back, so expired entries also leave storage;
                        // apply returns the same list for the take below.
                        SettingsStore.putString("toolbox_history", take(4).toJson())
                    }.take(4) // 历史记录只显示最新四个
        } catch (e: Exception) {
            // Any parse or read failure gives an empty list and leaves the stored value unchanged.
            listOf()
        }
    }

    /**
     * Returns a new list with the recent block first only when history is not empty; the passed
     * list is not modified.
     */
    fun addRecentBlock(list: List<ToolBoxBlockEntity>) = list.let { blocks ->
        loadHistory().let {
            if (it.isNotEmpty()) {
                // 添加最近打开
                blocks.toMutableList().apply {
                    add(0, ToolBoxBlockEntity("", "最近使用", 0, it, false))
                }
            } else {
                // 无历史数据
                blocks
            }
        }
    }

    fun loadToolBoxList() {
        RetrofitManager.getInstance().newApi.getToolBoxList(gameId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<ToolBoxEntity>>() {
                    override fun onResponse(response: List<ToolBoxEntity>?) {
                        super.onResponse(response)
                        // A null response posts nothing; an empty one posts INIT_EMPTY but leaves
                        // toolBoxList at its previous value.
                        response?.apply {
                            if (this.isEmpty()) {
                                toolBoxLoadState.postValue(LoadState.INIT_EMPTY)
                            } else {
                                toolBoxLoadState.postValue(LoadState.INIT_LOADED)
                                toolBoxList.postValue(this)
                            }
                        }
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        toolBoxLoadState.postValue(LoadState.INIT_FAILED)
                    }
                })
    }

    fun loadBlocks() {
        RetrofitManager.getInstance().newApi.getToolkitBlocks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<ToolBoxBlockEntity>>() {
                    override fun onResponse(response: List<ToolBoxBlockEntity>?) {
                        super.onResponse(response)
                        response?.apply {
                            // 增加历史记录
                            if (SettingsStore.getString("toolbox_history").isNotEmpty()) {
                                blockList.postValue(addRecentBlock(this))
                            } else {
                                blockList.postValue(this)
                            }
                        }
                        // The state depends only on the server list: a null or empty response
                        // gives INIT_EMPTY even if a recent block was posted.
                        blockLoadState.postValue(if (response.isNullOrEmpty()) LoadState.INIT_EMPTY else LoadState.INIT_LOADED)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        blockLoadState.postValue(LoadState.INIT_FAILED)
                    }
                })

    }

    /**
     * Only onResponse is overridden, and a null response skips the callback.
     */
    private class ToolBoxCallback(private val callback: (List<ToolBoxEntity>) -> Unit): Response<List<ToolBoxEntity>>() {
        override fun onResponse(response: List<ToolBoxEntity>?) {
            response ?: return
            callback(response)
        }
    }
}
