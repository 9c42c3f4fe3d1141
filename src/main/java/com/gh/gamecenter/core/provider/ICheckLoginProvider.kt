/*
 * Declares an ARouter service for login checks that can take an optional success callback.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * onSuccess defaults to null, so callers may pass just a context and an entrance.
 */
interface ICheckLoginProvider : IProvider {

    /**
     * 检查登录状态
     */
    fun checkLogin(context: Context, entrance: String, onSuccess: (() -> Unit)? = null)
}
