package com.gh.common.provider

import android.content.Context
import android.text.TextUtils
import app.user.AccountManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IUserManagerProvider

/**
 * The signed-in user, as AccountManager holds it.
 */
@Route(path = "/login/userManager", name = "UserManager暴露服务")
class UserManagerProviderImpl : IUserManagerProvider {

    override fun init(context: Context?) {
    }

    override fun isLogin(): Boolean = !TextUtils.isEmpty(AccountManager.getInstance().accessToken)

    override fun getUserId(): String = AccountManager.getInstance().userId ?: ""

    override fun getUserName(): String = AccountManager.getInstance().userInfo?.name ?: ""

    /** Validates the session again and stores the user's info; the id is the session's own. */
    override fun refreshUserInfo(userId: String, onSuccess: () -> Unit, onError: (errorMsg: String) -> Unit) {
        AccountManager.getInstance().refreshUserInfo(object : AccountManager.LoginCallback {
            override fun onSuccess() = onSuccess()

            override fun onError(msg: String?) = onError(msg ?: "")
        })
    }
}
