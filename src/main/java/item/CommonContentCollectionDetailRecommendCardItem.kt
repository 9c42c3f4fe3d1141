/*
 * Adapts a recommend card to CollectionItem through the card's OrEmpty accessors; subtitle is
 * always empty.
 */
package item

import com.gh.gamecenter.common.entity.LinkEntity
import app.custom.item.HomePageConfig

data class CommonContentCollectionDetailRecommendCardItem(val data: HomePageConfig.RecommendCard) : CollectionItem() {

	override val title: String
		get() = data.addedContentOrEmpty

	override val subtitle: String
		get() = ""

	override val coverUrl: String
		get() = data.imageOrEmpty

	override val link: LinkEntity
		get() = LinkEntity(link = data.linkIdOrEmpty, type = data.linkTypeOrEmpty, linkText = data.linkTextOrEmpty)

	override val author: String
		get() = data.titleOrEmpty
}
