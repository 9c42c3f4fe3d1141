package app.analytics

import com.gh.gamecenter.common.databinding.DialogGuideBinding

/**
 * Wraps an optional callback as a guide-dialog handler.
 */
class GuideDismissListener(private val touchOutsideCallback: (() -> Unit)?)
    : (CommonDialogs.DialogHolder<DialogGuideBinding>) -> Unit {

    override fun invoke(holder: CommonDialogs.DialogHolder<DialogGuideBinding>) {
        // A null callback makes this a no-op.
        touchOutsideCallback?.invoke()
    }
}
