/*
 * Adapts the base Response callback to a Kotlin function for game digest requests: a non-null game
 * is passed on, and a failure passes null.
 */
package app.gamecollection.publish

import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.GameEntity
import retrofit2.HttpException

class GameDigestCallback(private val callback: (GameEntity?) -> Unit) :
    Response<GameEntity>() {

    override fun onResponse(response: GameEntity?) {
        if (response != null) {
            callback(response)
        }
    }

    override fun onFailure(exception: HttpException?) {
        callback(null)
    }
}
