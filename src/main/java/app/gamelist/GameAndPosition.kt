package app.gamelist

import com.gh.gamecenter.feature.entity.GameEntity

/**
 * GameEntity 与位置信息包装类。
 */
data class GameAndPosition(
    val entity: GameEntity?,
    val position: Int,
    val index: Int = 0,
)
