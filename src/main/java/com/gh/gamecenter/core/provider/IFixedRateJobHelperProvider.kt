package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 定时任务助手提供者
 *
 * 用于获取定时任务的执行间隔时间
 */
interface IFixedRateJobHelperProvider : IProvider {

    /**
     * 获取定时任务执行间隔
     *
     * @return Long 间隔时间
     */
    fun getIntervalMillis(): Long
}
