package app.home.collection

import app.home.gameitem.HomeBlockItemData
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.entity.CarouselEntity
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.HomeGameCollectionEntity

/**
 * One list row for the home game-collection screen; the nullable fields and boolean flags let a
 * single type carry a collection, bravimex comments, a carousel, a header or a filter row.
 */
data class GameCollectionListItemData(
        var homeGameCollectionItem: HomeGameCollectionEntity? = null, // 玩家游戏单
        var gamesCollection: GamesCollectionEntity? = null, // 游戏单
        var bravimexList: List<BravimexCommentEntity>? = null, // 玩家安利
        var carouselList: List<CarouselEntity>? = null, // 混合列表轮播位

        var hotListTabName: String = "", // 热门游戏单标题

        var gameStartPosition: Int = 0, // 游戏单的起始位置, 若非游戏单类型为 0
        var outerSequence: Int = -1, // 游戏单外层序号
        var isHeaderItem: Boolean = false, // 头部筛选栏固定标题
        var isFilterItem: Boolean = false, // 头部筛选栏标签
        var isGameCollectionItem: Boolean = false // 游戏单
): HomeBlockItemData()
