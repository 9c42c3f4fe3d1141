/*
 * Holds a selected position and a load callback. setLoadCallback forwards to setListCallback, and
 * notifyLoadCallback invokes the load callback with the current position.
 */
package app.home.gametest

import com.gh.gamecenter.feature.entity.GameEntity

interface GameTestListener {
    var position: Int

    fun getLoadCallback(): (Int, List<GameEntity>) -> Unit

    fun setListCallback(callback: (Int, List<GameEntity>) -> Unit)

    fun setLoadCallback(callback: (Int, List<GameEntity>) -> Unit) {
        setListCallback(callback)
    }

    fun setSelectedPosition(position: Int) {
        this.position = position
    }

    fun notifyLoadCallback(gameList: List<GameEntity>) {
        getLoadCallback().invoke(position, gameList)
    }
}
