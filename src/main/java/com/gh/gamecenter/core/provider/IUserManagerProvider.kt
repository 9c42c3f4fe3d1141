/*
 * An ARouter service contract for login state, user id and name, and refreshing user info with a
 * success callback or an error-message callback.
 */
package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IUserManagerProvider : IProvider {
    fun isLogin(): Boolean
    fun getUserId(): String
    fun getUserName(): String
    fun refreshUserInfo(userId: String, onSuccess: () -> Unit, onError: (errorMsg: String) -> Unit)
}
