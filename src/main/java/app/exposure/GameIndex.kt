package app.exposure

import com.gh.gamecenter.feature.entity.GameEntity

/**
 * Maps games to the custom page card that shows them. Keys join the game's valid apk package
 * names, then the card position (packages "a.b" and "c.d" at position 3 give "a.bc.d3"), so a
 * download or install change can find the cards to refresh by package name.
 */
class GameIndex {

    val positionMap = HashMap<String, Int>()

    fun addGame(game: GameEntity, position: Int) {
        addToMap(positionMap, game, position)
    }

    fun addAll(map: Map<String, Int>) {
        positionMap.putAll(map)
    }

    fun clear() {
        positionMap.clear()
    }

    companion object {
        fun addToMap(map: MutableMap<String, Int>, game: GameEntity, position: Int) {
            val packageKey = buildString {
                game.validApkList.forEach { append(it.packageName) }
            }
            map[packageKey + position] = position
        }
    }
}
