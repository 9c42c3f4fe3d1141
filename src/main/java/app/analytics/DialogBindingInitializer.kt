/*
 * Sets up an alert dialog's hint and confirm views for one download. The hint is shown as an
 * underlined link in the theme color. Each button logs its label with the game id, name and
 * category, then calls the caller's handler. The confirm handler receives the same holder so it
 * can act on the dialog.
 */
package app.analytics

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import download2.DownloadEntity
import kc.R

class DialogBindingInitializer(
    private val context: Context,
    private val downloadEntity: DownloadEntity,
    private val onHintClick: () -> Unit,
    private val onConfirmClick: (CommonDialogs.AlertDialogHolder) -> Unit
) : (CommonDialogs.AlertDialogHolder) -> Unit {

    override fun invoke(binding: CommonDialogs.AlertDialogHolder) {
        binding.hintTv.text = context.getString(R.string.usually_ignore_dialog_hint)
        binding.hintTv.visibility = View.VISIBLE
        // Assigning flags replaces every existing paint flag, including anti-aliasing, so the next
        // line turns anti-aliasing back on.
        binding.hintTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.hintTv.paint.isAntiAlias = true
        binding.hintTv.setTextColor(ContextCompat.getColor(context, R.color.text_theme))
        // Logs first, then delegates, so the click is recorded before the handler runs.
        binding.hintTv.setOnClickListener {
            Analytics.logDialogButtonClick("查看教程", downloadEntity.gameId, downloadEntity.name, getCategoryChinese(downloadEntity))
            onHintClick()
        }
        // The holder is passed through so the confirm handler can reach the dialog's views.
        binding.confirmTv.setOnClickListener {
            Analytics.logDialogButtonClick("立即关闭", downloadEntity.gameId, downloadEntity.name, getCategoryChinese(downloadEntity))
            onConfirmClick(binding)
        }
    }
}
