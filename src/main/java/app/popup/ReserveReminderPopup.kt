/*
 * A reminder option popup for one reserved game, built on the shared option base. When the game
 * offers Wi-Fi auto download, the first row toggles that setting: its label reflects the current
 * setting, and the listener receives the opposite value. The cancel reservation row always comes
 * last. The factory fills the rows immediately.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.databinding.LayoutPopupContainerBinding
import com.gh.gamecenter.feature.entity.GameEntity

class ReserveReminderPopup(
    private val game: GameEntity,
    binding: LayoutPopupContainerBinding,
    private val listener: Listener
) : OptionPopup(binding) {
    interface Listener {
        fun setWifiDownload(isWifi: Boolean)
        fun cancelReserve()
    }

    override fun buildOptions(): List<ViewData> {
        val options = mutableListOf<ViewData>()
        // Wi-Fi 自动下载
        if (game.hasWifiAutoDownload()) {
            options.add(ViewData(if (game.isWifiAutoDownload) R.string.cancel_auto_download_with_wifi
            else R.string.enable_automatic_downloading_with_wifi) {
                // For example, with auto download on, the row shows the cancel label and sends
                // false.
                listener.setWifiDownload(!game.isWifiAutoDownload)
            })
        }
        options.add(ViewData(R.string.cancel_reserve, listener::cancelReserve))
        return options
    }

    companion object {
        fun create(game: GameEntity, context: Context, listener: Listener): ReserveReminderPopup {
            val binding = LayoutPopupContainerBinding.inflate(LayoutInflater.from(context))
            val popup = ReserveReminderPopup(game, binding, listener)
            popup.show()
            return popup
        }
    }
}
