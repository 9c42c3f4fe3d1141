/*
 * Returns the game detail item's horizontal padding dimension in pixels, looked up again on each
 * call.
 */
package app.gamedetail.desc

import com.gh.gamecenter.core.R
import app.analytics.getDimensionPx

object HorizontalPaddingProvider : () -> Int {
    override fun invoke(): Int {
        return getDimensionPx(R.dimen.game_detail_item_horizontal_padding)
    }
}
