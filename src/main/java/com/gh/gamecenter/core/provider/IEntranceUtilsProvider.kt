package com.gh.gamecenter.core.provider

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 入口处理提供者
 *
 * 提供Bundle中入口信息的处理功能
 */
interface IEntranceUtilsProvider : IProvider {

    /**
     * 处理Entrance跳转
     *
     * @param context 上下文
     * @param bundle Bundle参数，包含entrance信息
     */
    fun startEntrance(context: Context, bundle: Bundle)

    /**
     * 打开Entrance
     *
     * @param entrance 入口信息
     * @param extraInfo 额外参数
     */
    fun openEntrance(entrance: String, extraInfo: Bundle?)

    /**
     * 处理Entrance
     *
     * @param context Context上下文
     * @param bundle Bundle参数
     * @param onComplete 完成回调
     */
    fun handleEntrance(context: Context, bundle: Bundle, onComplete: () -> Unit)
}
