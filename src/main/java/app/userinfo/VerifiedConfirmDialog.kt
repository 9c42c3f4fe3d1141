/*
 * Confirmation dialog built on EventDialog with a transparent window style. Cancel only dismisses,
 * while confirm runs confirmListener first and then dismisses. The listener is optional and is
 * read at click time, so it can be assigned any time after construction.
 */
package app.userinfo

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui2.EventDialog
import com.gh.gamecenter.databinding.DialogVerifiedConfirmBinding
import com.gh.gamecenter.resources.R

class VerifiedConfirmDialog(
    val hostContext: Context,
    private val event: String,
    private val key: String
) : EventDialog(
    hostContext,
    R.style.DialogWindowTransparent,
    event,
    key
) {
    private val binding by lazy { DialogVerifiedConfirmBinding.inflate(layoutInflater) }

    var confirmListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.dialogCancel.setOnClickListener(::onCancelClick)
        binding.dialogConfirm.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        // The callback runs before dismiss, so it still sees the dialog open.
        confirmListener?.invoke()
        dismiss()
    }

}
