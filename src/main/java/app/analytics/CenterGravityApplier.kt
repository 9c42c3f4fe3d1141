/*
 * Centers both the title and the content text of an alert dialog holder.
 */
package app.analytics

import android.view.Gravity

object CenterGravityApplier : (CommonDialogs.AlertDialogHolder) -> Unit {

    override fun invoke(binding: CommonDialogs.AlertDialogHolder) {
        binding.titleTv.gravity = Gravity.CENTER
        binding.contentTv.gravity = Gravity.CENTER
    }
}
