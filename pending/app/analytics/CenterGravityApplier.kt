package app.analytics

import android.view.Gravity

/**
 * Centers both the title and the content text of the alert dialog.
 */
object CenterGravityApplier : (DialogHelper.AlertDialogHolder) -> Unit {

    override fun invoke(binding: DialogHelper.AlertDialogHolder) {
        binding.titleTv.gravity = Gravity.CENTER
        binding.contentTv.gravity = Gravity.CENTER
    }
}
