/*
 * Recolors only the hint text of an alert dialog holder, using a color looked up by resource id.
 */
package app.analytics

import kc.R

object TextColorApplier : (CommonDialogs.AlertDialogHolder) -> Unit {

    override fun invoke(binding: CommonDialogs.AlertDialogHolder) {
        binding.hintTv.setTextColor(getColorById(R.color.text_dynamic))
    }
}
