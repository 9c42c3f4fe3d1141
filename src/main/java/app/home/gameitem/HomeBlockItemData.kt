/*
 * Holds the data for one home block: one nullable slot per kind of block content, plus the
 * exposure state that ExposureHolder requires. Every slot defaults to null, the positions default
 * to -1 and exposureEventList to an empty list, so a caller fills in whichever slots the block
 * uses. The exposure classes in this package read these slots and write events back into the
 * shared lists.
 */
package app.home.gameitem

import com.gh.gamecenter.entity.GameListCollection
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * Declared open so it can be subclassed. exposureEvent, exposureEventList and offset implement
 * ExposureHolder. RefreshListExposure reads blockPosition as each game's outerSequence.
 */
open class HomeBlockItemData(
        // 存储 item 具体位置
        var blockPosition: Int = -1,
        override var exposureEvent: ExposureEvent? = null,
        override var exposureEventList: ArrayList<ExposureEvent>? = ArrayList(),
        override var offset: Int = -1,
        var game: GameEntity? = null,
        var columnHead: SubjectEntity? = null,
        var horizontalColumn: SubjectEntity? = null,
        // 游戏图片
        var image: GameEntity? = null,
        // 游戏插件
        var pluginList: List<GameEntity>? = null,
        var verticalSlide: SubjectEntity? = null,
        var horizontalSlide: SubjectEntity? = null,
        var gallery: SubjectEntity? = null,
        var gallerySlide: SubjectEntity? = null,
        var imageSlide: GameEntity? = null,
        var columnCollection: SubjectEntity? = null,
        var commonCollection: SubjectEntity? = null,
        var commonCollection12: SubjectEntity? = null,
        // 排行榜
        var rankCollection: SubjectEntity? = null,
        var doubleCardColumn: SubjectEntity? = null,
        var bigImageRecommend: SubjectEntity? = null,
        var horizontalSlideVideo: SubjectEntity? = null,
        var gameCollection: GameListCollection? = null,
        var blankDivider: Float? = null
) : ExposureHolder
