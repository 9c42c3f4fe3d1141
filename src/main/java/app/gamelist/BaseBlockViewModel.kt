/*
 * Abstract base for a home-page block's view model: it holds the block's list items, load state
 * and refresh signal, and also stores span sizes and horizontal scroll offsets by list position
 * for the adapter. Subclasses supply loading and filtering, and reload simply delegates to their
 * fetchData. Games are indexed in gameIndexMap under a key made of their concatenated apk package
 * names plus a list position, and each indexed game gets its download entries looked up by display
 * name. attachExposureHelper feeds games reported by the helper into that same index.
 */
package app.gamelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.callback2.Offsetable
import app.callback2.SpanSizeProvider
import app.download3.DownloadManager
import item.HomeItemData
import app.home.gametest.GameTestListener
import app.paging.LoadState
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * 区块 ViewModel 的抽象基类
 */
abstract class BaseBlockViewModel(
    application: Application,
    blockData: SubjectRecommendEntity?  // 可为 null，之后通过 blockData 的 setter 提供
) : AndroidViewModel(application), SpanSizeProvider, Offsetable {

    // ==================== 字段 ====================

    /** 区块数据 */
    open var blockData: SubjectRecommendEntity? = blockData

    private var exposureHelper: GameTestListener? = null

    /** 列表项 LiveData（RecyclerView 数据） */
    var itemsLiveData: MediatorLiveData<List<HomeItemData>> = MediatorLiveData()

    /** 加载状态 LiveData */
    val blockLiveData: MutableLiveData<LoadState> = MutableLiveData()

    /** 数据刷新通知 LiveData */
    val updateLiveData: MutableLiveData<Any?> = MutableLiveData()

    var currentKey: String = ""

    // SpanSize 管理
    private val spanSizes: HashMap<Int, Int> = HashMap()
    override fun setSpanSize(position: Int, spanSize: Int) {
        spanSizes[position] = spanSize
    }
    override fun clearSpanSizes() = spanSizes.clear()
    /**
     * Positions with no recorded span size return 0.
     */
    override fun getSpanSize(position: Int): Int = spanSizes[position] ?: 0

    // 横向列表的滚动位置，按列表位置记录；没有记录的位置从 0 开始
    private val offsets: HashMap<Int, Int> = HashMap()
    override fun getOffset(position: Int): Int = offsets[position] ?: 0
    override fun saveOffset(position: Int, offset: Int) {
        offsets[position] = offset
    }

    // 列表数据
    @JvmField
    protected val items = ArrayList<HomeItemData>()
    fun getItems(): List<HomeItemData> = items

    // 游戏位置索引（key 为各 apk 包名拼接加位置）
    var gameIndexMap: HashMap<String, Int> = HashMap()

    // ==================== 抽象方法 ====================

    /** 加载数据 */
    abstract fun loadData(key: String)

    /** 加载初始数据 */
    abstract fun loadInitialData()

    /** 刷新合集数据 */
    abstract fun refreshCollection(collectionId: String, isRefreshClick: Boolean): Boolean

    /** 判断 item 是否应显示 */
    abstract fun isItemVisible(itemData: HomeItemData): Boolean

    /** 清理资源 */
    abstract fun release()

    /** 获取数据 */
    abstract fun fetchData()

    // ==================== 公共方法 ====================

    fun addGameIndex(game: GameEntity) {
        val packageKey = buildString {
            game.validApkList.forEach { append(it.packageName) }
        }
        // Uses the last item position, so call this after appending the game's item; e.g. packages
        // "a.b" and "c.d" with 5 items give key "a.bc.d4" mapped to 4, and an empty list gives -1.
        gameIndexMap[packageKey + (items.size - 1)] = items.size - 1
        game.gameLocation = GameEntity.GameLocation.INDEX
        game.entryMap = DownloadManager.getInstance().getEntriesByName(game.displayName)
    }

    /**
     * Same keying as addGameIndex but at the caller's position; indexing a game at a new position
     * adds another key rather than replacing the old one.
     */
    fun addGameAtPosition(game: GameEntity, position: Int) {
        val packageKey = buildString {
            game.validApkList.forEach { append(it.packageName) }
        }
        gameIndexMap[packageKey + position] = position
        game.gameLocation = GameEntity.GameLocation.INDEX
        game.entryMap = DownloadManager.getInstance().getEntriesByName(game.displayName)
    }

    fun bindSubjectGames(subject: SubjectEntity, position: Int) {
        subject.outerSequence = position
        var sequence = 0
        // A null filteredData returns early, after outerSequence has already been set.
        for (game in subject.filteredData ?: return) {
            // Games in a subject tagged "test" keep their existing subjectId.
            if (subject.tag != "test") {
                game.subjectId = subject.id
            }
            // Each game's sequence is its 0-based order within the subject.
            game.sequence = sequence++
            game.sourceId = blockData?.link
            game.sourceIdType = "block_id"
            game.outerSequence = position
        }
    }

    fun createDefaultItem(): HomeItemData {
        return HomeItemData().apply {
            blankDividerHeight = 16.0f
        }
    }

    /** 检查区块名称是否包含"游戏库" */
    fun matchesBlockType(): Boolean {
        // A null blockData or name gives false.
        return blockData?.name?.contains("游戏库") == true
    }

    // ==================== 公共框架方法 ====================

    /** 重新加载区块 */
    fun reload() {
        fetchData()
    }

    /** 设置曝光辅助并注册加载回调 */
    fun attachExposureHelper(helper: GameTestListener) {
        exposureHelper = helper
        // Every game in one callback is indexed at the same reported sequence.
        helper.setLoadCallback { sequence, gameList ->
            for (game in gameList) {
                addGameAtPosition(game, sequence)
            }
        }
    }
}
