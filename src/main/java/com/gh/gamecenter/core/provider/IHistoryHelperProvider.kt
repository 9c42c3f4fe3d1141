package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 历史记录助手提供者
 *
 * 用于清除历史记录
 */
interface IHistoryHelperProvider : IProvider {

    /**
     * 清除历史记录
     */
    fun clearHistory()
}
