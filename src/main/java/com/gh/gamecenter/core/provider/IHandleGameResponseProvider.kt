package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 游戏响应处理提供者
 *
 * 提供游戏数据处理功能
 */
interface IHandleGameResponseProvider : IProvider {

    /**
     * 处理游戏响应数据
     *
     * @param response 游戏响应数据列表
     * @param entrance 来源标识
     * @return 处理后的游戏数据列表
     */
    fun handleGameResponse(response: List<Any>, entrance: String): List<Any>
}
