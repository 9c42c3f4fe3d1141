/*
 * Retrofit service with one GET to users/suspended_window, filtered by game_id, that returns the
 * floating windows as a Single.
 */
package floatwindow.api

import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.ArrayList

interface FloatWindowApi {

    @GET("users/suspended_window")
    fun getFloatingWindows(@Query("game_id") gameId: String): Single<ArrayList<FloatingWindowEntity>>

}
