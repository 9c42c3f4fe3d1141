/*
 * A single-row option popup whose only entry, changing the WeChat binding, dismisses the popup and
 * calls the callback's changeWechatBinding. The factory builds and fills it right away.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.databinding.LayoutPopupContainerBinding
import reserve.ReserveDialogCallback

class WechatBindPopup(
    binding: LayoutPopupContainerBinding,
    private val listener: ReserveDialogCallback
) : OptionPopup(binding) {
    override fun buildOptions(): List<ViewData> {
        return listOf(
            ViewData(R.string.change_the_wechat_binding,  listener::changeWechatBinding)
        )
    }

    companion object {
        fun create(context: Context, listener: ReserveDialogCallback) : WechatBindPopup {
            val binding = LayoutPopupContainerBinding.inflate(LayoutInflater.from(context))
            val popup = WechatBindPopup(binding, listener)
            popup.show()
            return popup
        }
    }
}
