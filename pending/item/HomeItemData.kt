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

	var sectionList: ArrayList<VGameItemData>? = null

	/**
	 * Position used with the exposure data.
	 */
	override var offset: Int = 0

	override var exposureEvent: ExposureEvent? = null // 当前曝光数据

	/**
	 * 多个曝光事件
	 */
	override var exposureEvents: ArrayList<ExposureEvent>? = null

	var game: GameEntity? = null
	var topSubject: SubjectEntity? = null
	var bottomSubject: SubjectEntity? = null
	var recommendSubjects: List<SubjectRecommendEntity>? = null
	var gameAlt: GameEntity? = null
	var links: List<LinkEntity>? = null
	var navigations: List<GameNavigationEntity>? = null
	var headerSubject: SubjectEntity? = null
	var midSubject: SubjectEntity? = null
	var footerSubject: SubjectEntity? = null
	var gameTop: GameEntity? = null
	var leftSubject: SubjectEntity? = null
	var rightSubject: SubjectEntity? = null
	var bannerSubject: SubjectEntity? = null
	var bigSubject: SubjectEntity? = null
	var smallSubject: SubjectEntity? = null
	var tagSubject: SubjectEntity? = null
	var groupSubject: SubjectEntity? = null
	var gameListCollection: GameListCollection? = null
	var wideSubject: SubjectEntity? = null
	var narrowSubject: SubjectEntity? = null
	var discoveryCard: DiscoveryCardEntity? = null
	var testItem: HomeItemTestV2Entity? = null
	var extraSubject: SubjectEntity? = null

	/**
	 * Null when not set; ratio and scale are separate optional sizing values.
	 */
	var ratio: Float? = null
	var scale: Float? = null
}
