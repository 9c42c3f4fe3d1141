/*
 * Adapts a CommonCollectionContentEntity to CollectionItem, reading from data on each access;
 * missing added-content text becomes an empty string, while the other fields pass through
 * unchanged.
 */
package item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.CommonCollectionContentEntity

data class CommonContentCollectionDetailOldItem(val data: CommonCollectionContentEntity) : CollectionItem() {

	override val title: String
		get() = data.firstAddedContent ?: ""

	override val subtitle: String
		get() = data.secondAddedContent ?: ""

	override val coverUrl: String
		get() = data.imageUrl

	override val link: LinkEntity
		get() = data.exposureLink

	override val author: String
		get() = data.titleText
}
