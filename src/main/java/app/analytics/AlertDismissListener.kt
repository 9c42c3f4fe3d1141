/*
 * Wraps an optional callback as a dialog-holder handler; the holder is unused.
 */
package app.analytics

import com.gh.gamecenter.common.databinding.DialogAlertDefaultBinding

class AlertDismissListener(private val touchOutsideCallback: (() -> Unit)?) : (CommonDialogs.DialogHolder<DialogAlertDefaultBinding>) -> Unit {

    override fun invoke(holder: CommonDialogs.DialogHolder<DialogAlertDefaultBinding>) {
        // A null callback makes this a no-op.
        touchOutsideCallback?.invoke()
    }
}
