package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 激活功能提供者
 *
 * 提供激活相关功能
 */
interface IActivationProvider : IProvider {

    /**
     * 激活方法
     */
    fun activate()
}
