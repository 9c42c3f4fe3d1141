package floatwindow.api

import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import jy.k0_2
import b60.GET
import b60.Query
import java.util.ArrayList

interface FloatWindowApi {

    /**
     * Fetches the floating window entries configured for one game id.
     */
    @GET("users/suspended_window")
    fun getFloatingWindows(@Query("game_id") gameId: String): k0_2<ArrayList<FloatingWindowEntity>>

}
