/*
 * Defines the callbacks a feed screen raises to its host: requests to log in or refresh, results
 * of loading a follow list, and changes in follow state. It also covers taps on avatars, games,
 * likes, articles, links, concerns, topics, tags, Dorsania entries and profiles. Each callback
 * passes the tapped entity or id, plus a list position or category where the feed supplies one.
 */
package app.feed

import app.custom.item.HomePageConfig
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.FollowUserEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

interface AttentionActionListener {
    fun login()

    fun onRefresh()

    fun onFollowListLoaded(position: Int, dataList: List<FollowUserEntity>)

    fun setFollowState(uuid: String, followState: Boolean)

    fun onAvatarClick(userId: String)

    fun onGameClick(position: Int, game: GameEntity, category: String)

    fun onLikeClick(item: HomePageConfig.CommonContentCollection)

    fun onArticleClick(position: Int, article: ArticleEntity)

    /**
     * This is the only callback that carries an exposure event, and the event may be null.
     */
    fun onLinkClick(
        position: Int,
        link: LinkEntity,
        item: HomePageConfig.CommonContentCollection,
        category: String,
        exposureEvent: ExposureEvent?,
    )

    fun onConcernClick(concern: ConcernEntity)

    fun onTopicClick(collectionId: String)

    fun onTagClick(tag: String)

    fun onDorsaniaClick(dorsania: DorsaniaEntity)

    fun onProfileClick(uuid: String)
}
