/*
 * Declares the callbacks a custom-page item can fire: navigation to games, subjects, links,
 * comments, users and search, plus refresh, retry, tab selection and dialog dismissal. Most
 * methods take the clicked item, a CardItem or SubjectCollectionItem, as their first argument so
 * the receiver knows which card triggered the call.
 */
package app.detail.action

import app.custom.item.CardItem
import app.custom.item.HomePageConfig.LinkColumnCollection
import app.custom.item.SubjectCollectionItem
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

interface ActionListener {
    fun navigateToGameDetailPage(item: CardItem, position: Int, gameEntity: GameEntity)

    fun navigateToSubjectPage(item: CardItem, subject: SubjectEntity)

    fun navigateToSubjectDetail(
        item: SubjectCollectionItem,
        position: Int,
        customSubject: LinkColumnCollection.CustomSubject?
    )

    /**
     * label defaults to "" for callers that omit it; an override in an implementation cannot
     * declare its own default, so this one applies everywhere.
     */
    fun navigateToLinkPage(item: CardItem, link: LinkEntity, label: String = "", exposureEvent: ExposureEvent?)

    fun navigateToSearch(item: CardItem)

    fun navigateToGameComment(item: CardItem, gameId: String, bbsId: String)

    fun navigateToGameRating(item: CardItem, gameId: String, label: String?, rating: Int)

    fun navigateToUserProfile(item: CardItem, userId: String)

    /**
     * Unlike most methods here, this takes no item, only the subject.
     */
    fun navigateToSubjectList(subject: SubjectEntity)

    fun navigateToSubjectItemDetail(
        item: SubjectCollectionItem,
        position: Int,
        customSubject: LinkColumnCollection.CustomSubject
    )

    fun navigateToArticleDetail(item: SubjectCollectionItem)

    fun navigateToQuestionDetail(item: SubjectCollectionItem)

    fun openSubjectItemPage(item: SubjectCollectionItem, customSubject: LinkColumnCollection.CustomSubject)

    fun refresh()

    fun onTabSelected(position: Int)

    fun navigateToLinkDetail(item: CardItem, link: LinkEntity)

    fun navigateToArticleComments(item: SubjectCollectionItem)

    /**
     * label defaults to "", following the same rule as navigateToLinkPage.
     */
    fun navigateToGameDetailPageByGame(item: CardItem, position: Int, gameEntity: GameEntity, label: String = "")

    fun navigateToDetailTab(item: CardItem)

    fun navigateToRatingComment(item: CardItem, commentEntity: RatingComment)

    fun dismissDialog()

    fun navigateToCommentList(item: CardItem)

    fun onRetry()
}
