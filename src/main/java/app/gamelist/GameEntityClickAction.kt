/*
 * When the entity is non-null, invoking this only reads displayName, and no state changes.
 */
package app.gamelist

import com.gh.gamecenter.feature.entity.GameEntity

/**
 * GameEntity 点击 trackAction。
 */
class GameEntityClickAction(
    private val entity: GameEntity?,
) : () -> Unit {
    override fun invoke() {
        if (entity != null) {
            // 仅读取游戏名称，结果未被使用
            entity.displayName
        }
    }
}
