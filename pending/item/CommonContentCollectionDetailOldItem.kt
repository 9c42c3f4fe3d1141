package item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.CommonCollectionContentEntity

data class CommonContentCollectionDetailOldItem(val data: CommonCollectionContentEntity) : CollectionItem() {

	/**
	 * Null extra content becomes an empty string, so title and subtitle are never null.
	 */
	override val title: String
		get() = data.addedContent1 ?: ""

	override val subtitle: String
		get() = data.addedContent2 ?: ""

	override val coverUrl: String
		get() = data.image

	override val link: LinkEntity
		get() = data.linkEntity

	/**
	 * The entity's title is shown as the author, not the title.
	 */
	override val author: String
		get() = data.title
}
