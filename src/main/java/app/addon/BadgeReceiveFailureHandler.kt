/*
 * Shows a failure toast after a badge receive attempt: the self-claim message when the receive
 * type is "self", otherwise the apply message.
 */
package app.addon

import app.util2.ToastUtils
import com.gh.gamecenter.entity.BadgeEntity
import com.gh.gamecenter.resources.R

class BadgeReceiveFailureHandler(
    private val badge: BadgeEntity,
    private val fragment: BadgeReceiveFragment
) : () -> Unit {

    override fun invoke() {
        if ("self" == badge.receive?.type) {
            ToastUtils.showToast(fragment.getString(R.string.ling_failed_toast))
        } else {
            ToastUtils.showToast(fragment.getString(R.string.apply_failed_toast))
        }
    }
}
