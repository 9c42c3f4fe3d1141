/*
 * Chooses how the home toolbar shows plugins and keeps per-package tags in the Room filter table.
 * getPluginState compares the launch id saved by clearSetting with the current one to pick a
 * state. recordTag writes a package's tag on the IO thread, and needsUpdate reads it back to tell
 * whether the game's first valid apk still needs tagging.
 */
package app.analytics3

import app.config.runOnIoThread
import app.home.gameitem.ToolbarState
import app.room.dao.HomePluggableFilterDao
import app.tracking.DefaultAppTracker
import app.util2.Md5Util
import app.util2.SettingsStore
import com.gh.gamecenter.entity.HomePluggableFilterEntity
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.room.AppDatabase

object HomePluginFilter {
    /**
     * The database is not touched until the first DAO call.
     */
    private val daoLazy: Lazy<HomePluggableFilterDao> = lazy {
        AppDatabase.getDatabase().homePluggableFilterDao
    }

    private val dao: HomePluggableFilterDao
        get() = daoLazy.value

    fun getPluginState(pluginList: List<Any>?): ToolbarState {
        if (pluginList.isNullOrEmpty()) {
            return ToolbarState.DEFAULT
        }

        // On the first call with nothing saved, hasChanged is false, so the current launch id is
        // saved and later calls in the same launch stay open; e.g. three plugins give
        // OPEN_TWO_AND_BUTTON and two give OPEN.
        return if (hasChanged()) {
            ToolbarState.CLOSE
        } else {
            clearSetting()
            // 插件数量大于 2 个时，显示 2 个插件 icon 和一个按钮
            if (pluginList.size > 2) ToolbarState.OPEN_TWO_AND_BUTTON else ToolbarState.OPEN
        }
    }

    fun clearSetting() {
        SettingsStore.putString("", DefaultAppTracker.launchId)
    }

    fun hasChanged(): Boolean {
        val last = SettingsStore.getString("")
        val current = DefaultAppTracker.launchId
        // True only when an id was saved earlier and differs from this launch's id.
        return last.isNotEmpty() && current != last
    }

    /**
     * 获取所有被标记为 never 的 filters
     */
    @JvmStatic
    fun queryFilters(): List<HomePluggableFilterEntity>? {
        // A query failure yields an empty list, never null.
        return try {
            dao.getFiltersByTag("never")
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * 给游戏的插件打标记（never 或游戏 id 与版本的 MD5）
     */
    @JvmStatic
    fun recordTag(gameEntity: GameEntity, tagIsNever: Boolean) {
        val validApkList = gameEntity.validApkList
        if (!validApkList.isNullOrEmpty()) {
            val apk = validApkList.first()
            // A new apk version gives a new tag, so the package is asked about again.
            val gameIdVer = Md5Util.stringMd5(gameEntity.id + apk.version)
            val tag = if (tagIsNever) "never" else gameIdVer
            // Exceptions from the DAO are swallowed.
            runOnIoThread {
                try {
                    val filter = dao.getFilterByPackage(apk.packageName)
                    if (filter != null && !filter.tag.contains(tag)) {
                        // Tags build up as a comma-separated list. The contains check is a
                        // substring match.
                        filter.tag = "${filter.tag},$tag"
                        dao.insertOrReplaceFilter(filter)
                    } else {
                        dao.insertOrReplaceFilter(
                            HomePluggableFilterEntity(apk.packageName, tag, true),
                        )
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * 游戏的插件是否还需要标记
     */
    @JvmStatic
    fun needsUpdate(gameEntity: GameEntity): Boolean {
        val validApkList = gameEntity.validApkList
        // With no apk, no stored filter or a failed query, the result stays true.
        var needs = true
        if (!validApkList.isNullOrEmpty()) {
            val apk: ApkEntity = validApkList.first()
            try {
                val filter = dao.getFilterByPackage(apk.packageName)
                if (filter != null) {
                    needs = !filter.tag.contains("never")
                    if (needs) {
                        val tag = Md5Util.stringMd5(gameEntity.id + apk.version)
                        if (filter.tag.contains(tag)) {
                            needs = false
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }
        return needs
    }
}
