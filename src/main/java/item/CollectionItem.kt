/*
 * Defines the common display shape that collection entries from different sources map onto.
 */
package item

import com.gh.gamecenter.common.entity.LinkEntity

abstract class CollectionItem {

	abstract val title: String

	abstract val subtitle: String

	abstract val coverUrl: String

	abstract val link: LinkEntity

	abstract val author: String
}
