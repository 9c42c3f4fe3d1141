package customitem

import app.custom.item.CardItem
import com.gh.gamecenter.common.entity.LinkEntity

object CustomItemUtils {
    /**
     * The footer card a custom page appends after its cards; its type -1 is built as the
     * load-more row.
     */
    val FOOTER_ITEM: CardItem = object : CardItem(LinkEntity(), -1, -1) {
        override val itemType: Int get() = ITEM_KIND_MINUS_ONE
    }
}
