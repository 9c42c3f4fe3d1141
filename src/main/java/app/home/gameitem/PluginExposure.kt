/*
 * Gives each plugin game its index in the list and creates a plugin-category exposure event for
 * it. The event is stored on the game and in the caller's list.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class PluginExposure(
        private val pluginList: List<GameEntity>?,
        private val adapter: HomeSubjectAdapter,
        private val exposureList: ArrayList<ExposureEvent>) : () -> Unit {
    override operator fun invoke() {
        var i = 0
        // pluginList must be non-null, or the !! throws before any event is added.
        for (gameEntity: GameEntity in pluginList!!) {
            // Numbering restarts at 0 on each call, so the third plugin gets sequence 2.
            gameEntity.sequence = i
            val event = ExposureEvent.createEvent(gameEntity, adapter.mBasicExposureSources, listOf(ExposureSource("插件化", "")))
            gameEntity.exposureEvent = event
            exposureList.add(event)
            i++
        }
    }
}
