/*
 * Keeps an in-memory snapshot of installed games, their package names and pending game updates,
 * and answers lookups against it. The three collections are filled by separate setters and never
 * derived from each other, so callers must fill both the package set and the game list for package
 * and version checks to agree. Lookups scan the game list linearly and return the first match.
 * Update checks split entries by isPluggable: hasVGameUpdate only looks at pluggable entries, and
 * hasGameUpdate only looks at non-pluggable ones.
 */
package app.installed2

import android.text.TextUtils
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.feature.entity.GameInstall
import app.config.ApiConfig
import kotlin.jvm.JvmStatic

/**
 * 保存本地已安装的游戏管理类
 */
object InstalledGameManager {

    // 已安装游戏的包名
    private var installedPackages: HashSet<String> = HashSet()

    private var installedGames: ArrayList<GameInstall> = ArrayList()

    private var gameUpdates: ArrayList<GameUpdateEntity> = ArrayList()

    @JvmStatic
    fun removeHiddenGames(installedList: MutableList<GameInstall>?): List<GameInstall>? {
        // A null input gives a new empty list. If the settings or the blacklist are null, the same
        // list instance is returned unfiltered.
        if (installedList == null) return ArrayList()
        ApiConfig.getSettings()?.gameDownloadBlackList?.let {
            var index = 0
            while (index < installedList.size) {
                val install = installedList.get(index)
                if (it.contains(install.packageName)) {
                    installedList.remove(install)
                    // The removal shifts later items left by one, so stepping back keeps the next
                    // item from being skipped. This also edits the caller's list in place.
                    index--
                }
                index++
            }
            return ArrayList(installedList)
        }
        return installedList
    }

    @JvmStatic
    fun uniqueByPackage(installedList: List<GameInstall>?): ArrayList<GameInstall> {
        // Later entries overwrite earlier ones with the same packageName. For example, [A(x),
        // B(x), C(y)] yields B and C, in HashMap order rather than input order.
        val gameInstallMap: HashMap<String, GameInstall> = HashMap()
        installedList?.forEach { gameInstallMap[it.packageName] = it }
        return ArrayList(gameInstallMap.values)
    }

    @JvmStatic
    fun getUniqueInstalled(): ArrayList<GameInstall> {
        return uniqueByPackage(installedGames)
    }

    /**
     * 注意，传入参数后调用 ，根据 packageName 查找已安装的游戏
     * 符合条件的情况有多个时，直接返回第一个
     */
    @JvmStatic
    fun findInstallByPackage(packageName: String?): GameInstall? {
        if (TextUtils.isEmpty(packageName)) return null
        for (installedGame in installedGames) {
            val isSame = installedGame.packageName == packageName
            if (isSame) {
                return installedGame
            }
        }
        return null
    }

    @JvmStatic
    fun getInstalledList(): ArrayList<GameInstall> {
        // Returns the live list itself, not a copy, while setInstalledGames stores a copy of its
        // input.
        return installedGames
    }

    /**
     * 判断此包名是否已经安装
     */
    @JvmStatic
    fun isInstalledPackage(packageName: String?): Boolean {
        if (TextUtils.isEmpty(packageName)) return false
        return installedPackages.contains(packageName)
    }

    /**
     * 判断此版本是否已经安装
     */
    @JvmStatic
    fun isVersionInstalled(packageName: String?, versionName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) return false

        // The package set is checked first. The version then comes from the first game-list entry
        // with that package, so a package missing from installedGames gives false.
        if (isInstalledPackage(packageName)) {
            return findInstallByPackage(packageName)?.version == versionName
        }

        return false
    }

    fun findInstallByGameId(gameId: String?): GameInstall? {
        if (TextUtils.isEmpty(gameId)) return null
        for (installedGame in installedGames) {
            val isSame = installedGame.id == gameId
            if (isSame) {
                return installedGame
            }
        }
        return null
    }

    fun getInstalledPackages(): Set<String> {
        // Returns a copy, so callers cannot change the stored set.
        return HashSet(installedPackages)
    }

    fun getGameUpdates(): ArrayList<GameUpdateEntity> {
        return gameUpdates
    }

    fun setInstalledGames(list: ArrayList<GameInstall>) {
        installedGames = ArrayList(list)
    }

    fun setGameUpdates(list: ArrayList<GameUpdateEntity>) {
        // Stores the given list itself, unlike the other two setters, which copy their input.
        gameUpdates = list
    }

    fun setInstalledPackages(set: Set<String>) {
        installedPackages = HashSet(set)
    }

    // ----------- GameUpdates相关 ------------------------------

    // 查看InstalledGameManager-updates - 查看是否有这个包名的更新 - 根据包名和Game id
    fun hasVGameUpdate(gameId: String?, packageName: String?): Boolean {
        if (gameId.isNullOrEmpty() || packageName.isNullOrEmpty()) return false
        gameUpdates.forEach {
            val isMatch = it.isPluggable && gameId == it.id && packageName == it.packageName
            if (isMatch) {
                return true
            }
        }
        return false
    }

    fun hasGameUpdate(gameId: String?, packageName: String?, asVGame: Boolean = false): Boolean {
        gameUpdates.forEach {
            // asVGame must equal the entry's isVGameUpdate flag, so the same id and package can
            // match in one mode and not the other.
            val isMatch = !it.isPluggable && it.packageName == packageName && it.id == gameId && it.isVGameUpdate == asVGame
            if (isMatch) return true
        }
        return false
    }
}
