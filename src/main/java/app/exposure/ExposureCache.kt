/*
 * Records the list positions of games under keys built from their package names plus the position,
 * either in the map this object owns or, through the extension, in any HashMap. Both paths also
 * mark the game as located on the index.
 */
package app.exposure

import app.download3.DownloadManager
import com.gh.gamecenter.feature.entity.GameEntity

class ExposureCache {
    val entryMap: HashMap<String, Int> = HashMap()

    fun putAllEntries(hashMap: HashMap<String, Int>) {
        entryMap.putAll(hashMap)
    }

    fun clearEntries() {
        entryMap.clear()
    }

    /**
     * For example, valid APK packages "a" and "b" at position 3 give the key "ab3". Unlike
     * putEntry, this method also refreshes the game's entryMap from DownloadManager, looked up by
     * display name.
     */
    fun recordEntry(game: GameEntity, position: Int) {
        var entryKey = ""
        game.validApkList.forEach { entryKey += it.packageName }
        entryMap[entryKey + position] = position

        game.gameLocation = GameEntity.GameLocation.INDEX
        game.entryMap = DownloadManager.getInstance().getEntriesByName(game.displayName)
    }
    companion object {
        fun HashMap<String, Int>.putEntry(game: GameEntity, position: Int) {
            var entryKey = ""
            game.validApkList.forEach { entryKey += it.packageName }
            this[entryKey + position] = position

            game.gameLocation = GameEntity.GameLocation.INDEX
        }
    }

}
