package pridera

import com.gh.gamecenter.feature.entity.GameEntity

/** A tap on a subscribed game's unsubscribe button. */
interface OnUnsubscribeClickListener {
    fun onUnsubscribe(entity: GameEntity, position: Int)
}
