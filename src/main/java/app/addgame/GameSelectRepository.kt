/*
 * Holds the selection as LiveData, a list of games and one selected game; the constructor is
 * private, so instances come through the SafeLazy companion.
 */
package app.addgame

import androidx.lifecycle.MutableLiveData
import app.util2.SafeLazy
import com.gh.gamecenter.feature.entity.GameEntity

class GameSelectRepository private constructor() {

    companion object : SafeLazy<GameSelectRepository>(::GameSelectRepository)

    val games = MutableLiveData<ArrayList<GameEntity>>()
    val selectedGame = MutableLiveData<GameEntity>()

}
