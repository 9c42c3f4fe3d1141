/*
 * A generic ARouter service contract that hands a T-typed config to an optional callback, which
 * defaults to null.
 */
package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IWechatBindHelperProvider<T> : IProvider {
    fun getWechatConfig(callback: ((T) -> Unit)? = null)
}
