package app.analytics

import kc.R

/**
 * Overrides the hint color with text_dynamic.
 */
object TextColorApplier : (DialogHelper.AlertDialogHolder) -> Unit {

    override fun invoke(binding: DialogHelper.AlertDialogHolder) {
        binding.hintTv.setTextColor(getColorById(R.color.text_dynamic))
    }
}
