/*
 * Holds the data for one row of a home list: the exposure state required by ExposureHolder, plus
 * many nullable content fields that all start as null. The class adds no logic, so nothing here
 * limits how many content fields are set at once.
 */
package item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.DiscoveryCardEntity
import com.gh.gamecenter.entity.GameListCollection
import com.gh.gamecenter.entity.GameNavigationEntity
import com.gh.gamecenter.entity.HomeItemTestV2Entity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.home.gameitem.ExposureHolder
import app.vspace.VGameItemData

/**
 * 列表中每一项数据的单元。
 */
class HomeItemData : ExposureHolder {

	/**
	 * Null by default, like every content field below; held as a list rather than as a single
	 * entity.
	 */
	var recentVGames: ArrayList<VGameItemData>? = null

	override var offset: Int = 0

	override var exposureEvent: ExposureEvent? = null // 当前曝光数据

	/**
	 * 多个曝光事件
	 */
	override var exposureEventList: ArrayList<ExposureEvent>? = null

	/**
	 * Several fields share a type, such as SubjectEntity or GameEntity, so the field used, not the
	 * type, is what tells them apart.
	 */
	var game: GameEntity? = null
	var columnHead: SubjectEntity? = null
	var horizontalColumn: SubjectEntity? = null
	var recommendList: List<SubjectRecommendEntity>? = null
	var gameImage: GameEntity? = null
	var carouselList: List<LinkEntity>? = null
	var navigationList: List<GameNavigationEntity>? = null
	var verticalSlide: SubjectEntity? = null
	var horizontalSlideColumn: SubjectEntity? = null
	var imageSlide: GameEntity? = null
	var columnCollection: SubjectEntity? = null
	var commonCollection: SubjectEntity? = null
	var homeGame: SubjectEntity? = null
	var gallery: SubjectEntity? = null
	var commonCollectionSmall: SubjectEntity? = null
	var gallerySlide: SubjectEntity? = null
	var rankCollection: SubjectEntity? = null
	var gameListCollection: GameListCollection? = null
	var doubleCard: SubjectEntity? = null
	var narrowSubject: SubjectEntity? = null
	var discoveryCard: DiscoveryCardEntity? = null
	var gameTestV2: HomeItemTestV2Entity? = null
	var horizontalSlideVideo: SubjectEntity? = null
	var recentPlayedColumn: SubjectEntity? = null
	var bigImageRecommend: SubjectEntity? = null

	/**
	 * Height of a blank spacer row, and of a divider row; null when the row is neither.
	 */
	var blankDividerHeight: Float? = null
	var dividerHeight: Float? = null
}
