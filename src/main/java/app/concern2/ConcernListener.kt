/*
 * Callbacks for actions on concern feed rows: opening the more menu, selecting a game, commenting,
 * sharing and deleting. Each callback receives the row position; the game and the comment item may
 * be null.
 */
package app.concern2

import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.GameEntity

interface ConcernListener {
    fun onConcernMore(position: Int, item: ConcernEntity)
    fun onGameSelected(position: Int, game: GameEntity?)
    fun onConcernComment(position: Int, item: ConcernEntity?)
    fun onConcernShare(position: Int, item: ConcernEntity)
    fun onConcernDelete(position: Int, item: ConcernEntity)
}
