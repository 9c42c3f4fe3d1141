/*
 * Handles a successful badge receive: it shows the claim toast when the receive type is "self" and
 * the apply toast otherwise, then opens the badge receive screen for the fragment's user and this
 * badge; the response body is not read.
 */
package app.addon

import app.analytics3.GameNavigator
import app.util2.ToastUtils
import com.gh.gamecenter.entity.BadgeEntity
import com.gh.gamecenter.resources.R
import okhttp3.ResponseBody

class BadgeReceiveSuccessHandler(
    private val badge: BadgeEntity,
    private val fragment: BadgeReceiveFragment
) : (ResponseBody) -> Unit {

    override fun invoke(response: ResponseBody) {
        if ("self" == badge.receive?.type) {
            ToastUtils.showToast(fragment.getString(R.string.ling_sucessfully_toast))
        } else {
            ToastUtils.showToast(fragment.getString(R.string.apply_successfully_toast))
        }
        GameNavigator.openBadgeReceive(
            fragment.requireContext(),
            fragment.userInfoOf()?.userId,
            badge.id)
    }
}
