/*
 * Turns user actions on a bound SubjectCollectionItem card into a tracking call followed, in most
 * handlers, by a navigation call on the shared view model. Every handler goes through
 * whenGameItem, so nothing happens when the bound card is of another type. The isColumnCollection
 * flag decides whether a handler reports through trackItem or through the more specific tracker
 * methods. onGameButtonClick only tracks and never navigates.
 */
package app.detail.action

import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.custom.item.SubjectCollectionItem
import app.exposure.CustomPageViewModel
import app.albedor.CustomPageTracker
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

class GameItemPresenter(viewModel: CustomPageViewModel) : BaseItemPresenter(viewModel) {

    private val tracker = CustomPageTracker(viewModel.pageLocation)

    /**
     * Reads _item, so bindItem must have been called first or the lateinit access throws; a card
     * that is not a SubjectCollectionItem turns the action into a no-op.
     */
    fun whenGameItem(action: SubjectCollectionItem.() -> Unit) {
        (_item as? SubjectCollectionItem)?.let(action)
    }

    fun onGameBannerClick() {
        whenGameItem {
            tracker.trackCustomEvent(this, "游戏单广场")
            viewModel.navigateToQuestionDetail(this)
        }
    }

    fun onSubjectClick(position: Int, subject: CustomSubject) {
        whenGameItem {
            if (isColumnCollection) {
                // 游戏专题
                tracker.trackItem(this, subject, null, "游戏专题")
                viewModel.navigateToSubjectDetail(this, position, subject)
            } else {
                tracker.trackGameCollectClick(this, subject.idOrEmpty, subject.titleOrEmpty)
                viewModel.navigateToSubjectItemDetail(this, position, subject)
            }
        }
    }

    fun onGameItemClick(childPosition: Int, game: GameEntity, subject: CustomSubject? = null) {
        whenGameItem {
            when {
                // Mini-game entries are checked first, so they take the impression path even
                // inside a column collection.
                game.hasMiniGameAppId() -> {
                    tracker.trackGameImpression(this, subject, game)
                }

                isColumnCollection -> {
                    tracker.trackItem(this, subject, game, "游戏")
                }

                else -> {
                    tracker.trackGameClick(this, game.gameId, game.displayName.orEmpty())
                }
            }
            // Navigation runs after tracking on every branch.
            viewModel.navigateToGameDetailPageByGame(this, childPosition, game)
        }
    }

    fun onGameButtonClick(position: Int, gameEntity: GameEntity, subject: CustomSubject? = null) {
        whenGameItem {
            when {
                gameEntity.hasMiniGameAppId() -> {
                    tracker.trackGameImpression(this, subject, gameEntity)
                }

                isColumnCollection -> {
                    tracker.trackItem(this, subject, gameEntity, "按钮")
                }

                else -> tracker.trackCustomEvent(this, "按钮")
            }
        }
    }

    fun onLinkMoreClick(link: LinkEntity) {
        whenGameItem {
            tracker.trackItem(this, null, null, "更多", link)
            // Unlike onLinkAction, the label passed here is empty and tracking always goes through
            // trackItem.
            viewModel.navigateToLinkPage(this, link, "", null)
        }
    }

    fun onLinkAction(link: LinkEntity) {
        whenGameItem {
            if (isColumnCollection) {
                tracker.trackItem(this, null, null, "更多", link)
            } else {
                tracker.trackLinkClick(this, link)
            }
            viewModel.navigateToLinkPage(this, link, "更多", null)
        }
    }

    fun loadAll() {
        whenGameItem {
            if (isColumnCollection) {
                // 游戏专题
                tracker.trackItem(this, null, null, "全部")
                // With a refresh style but no selectedItem, this branch tracks the click yet opens
                // nothing.
                if (data.styleOrEmpty.contains("refresh")) {
                    selectedItem?.let {
                        viewModel.openSubjectItemPage(this, it)
                    }
                } else {
                    viewModel.navigateToSubjectDetail(this, -1, null)
                }
            } else {
                // subject is non-null only when the style contains "refresh" and an item is
                // selected; otherwise, e.g. with a plain style, the card falls through to the
                // article comments page.
                val subject = if (data.styleOrEmpty.contains("refresh")) selectedItem else null
                if (subject != null) {
                    tracker.trackGameCollectClick(this, selectedItem?.idOrEmpty ?: "", selectedItem?.titleOrEmpty ?: "")
                    viewModel.navigateToSubjectItemDetail(this, -1, subject)
                } else {
                    tracker.trackCustomEvent(this, "全部")
                    viewModel.navigateToArticleComments(this)
                }
            }
        }
    }

    fun onRefresh() {
        whenGameItem {
            if (isColumnCollection) {
                // 游戏专题
                tracker.trackItem(this, null, null, "刷新")
            } else {
                tracker.trackCustomEvent(this, "刷新")
            }
            // Both card types open the article detail page after tracking.
            viewModel.navigateToArticleDetail(this)
        }
    }

    fun onUserAction(userId: String) {
        whenGameItem {
            tracker.trackUserProfileClick(this, userId)
            viewModel.navigateToUserProfile(this, userId)
        }
    }
}
