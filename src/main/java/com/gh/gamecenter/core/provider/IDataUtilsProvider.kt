package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 数据工具提供者
 */
interface IDataUtilsProvider : IProvider {

    /**
     * 立即触发数据上报
     */
    fun flushData()
}
