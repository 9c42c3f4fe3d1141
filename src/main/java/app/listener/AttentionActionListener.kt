/*
 * Only callback signatures are declared here, so item views depend on this interface rather than
 * on a concrete screen; what each action does is left to the implementing host.
 */
package app.listener

import app.custom.item.HomePageConfig.CommonContentCollection
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.FollowUserEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * What the follow feed's items ask of their host: follows, votes, clicks, exposure and login.
 */
interface AttentionActionListener {
    /**
     * isFollow carries the wanted state, so one method serves both directions for the given user
     * id.
     */
    fun followUser(userId: String, isFollow: Boolean)

    fun submitCode(code: String)

    fun onDorsania(dorsaniaEntity: DorsaniaEntity)

    fun showTip()

    fun deleteArticle(articleId: String)

    fun onArticleClick(position: Int, article: ArticleEntity)

    fun onFollowClick(position: Int, data: List<FollowUserEntity>)

    fun vote(articleId: String)

    fun clearDisposables()

    fun onShare(data: CommonContentCollection)

    fun onGameClick(position: Int, game: GameEntity, text: String)

    /**
     * event may be null, so an implementation has to handle a link reported without an exposure
     * event.
     */
    fun onLinkExposure(position: Int, link: LinkEntity, data: CommonContentCollection, name: String, event: ExposureEvent?)

    fun onConcern(concernEntity: ConcernEntity)

    fun onUserClick(userId: String)

    fun login()
}
