/*
 * Adds a login step to the launch chain. When an access token exists, it runs the login
 * notification hint check and moves the chain on only from that check's callback; without a token
 * it moves on at once.
 */
package app.launch

import app.analytics.NotificationHintHelper
import app.user.AccountManager
import com.gh.gamecenter.common.entity.NotificationUgc

/**
 * 登录处理类
 */
class LoginHandler(priority: Int) : PriorityChainHandler(priority) {
    override fun handle(): Boolean {
        if (AccountManager.getInstance().hasAccessToken()) {
            NotificationHintHelper.checkAndShowHint(NotificationUgc.LOGIN) {
                proceed()
            }
            return true
        } else {
            proceed()
        }
        return false
    }
}
