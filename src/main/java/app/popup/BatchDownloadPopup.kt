/*
 * Shows a two-row option popup for batch downloads, built on the shared option base. Tapping
 * either row dismisses the popup and then calls the matching listener method. The factory inflates
 * the container and fills the rows at once.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.databinding.LayoutPopupContainerBinding

class BatchDownloadPopup(
    binding: LayoutPopupContainerBinding,
    private val listener: Listener
) : OptionPopup(binding) {
    interface Listener {
        fun enableBatchAutoDownload()
        fun openBatchManagement()
    }

    override fun buildOptions(): List<ViewData> {
        return listOf(
            ViewData(R.string.enable_automatic_downloading_in_batches) {
                listener.enableBatchAutoDownload()
            },
            ViewData(R.string.batch_management) {
                listener.openBatchManagement()
            }
        )
    }

    companion object {
        fun create(context: Context, listener: Listener): BatchDownloadPopup {
            val binding = LayoutPopupContainerBinding.inflate(LayoutInflater.from(context))
            val popup = BatchDownloadPopup(binding, listener)
            // show() only sets up the window and adds the rows. It does not place the popup on
            // screen, so the caller still has to display the returned instance.
            popup.show()
            return popup
        }
    }
}
