/*
 * Holds the view model and the card that bindItem stores for subclass handlers.
 */
package app.detail.action

import app.custom.item.CardItem
import app.exposure.CustomPageViewModel

open class BaseItemPresenter(val viewModel: CustomPageViewModel) {
    lateinit var _item: CardItem

    fun bindItem(item: CardItem) {
        this._item = item
    }
}
