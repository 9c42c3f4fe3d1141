package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * URL处理提供者
 *
 * 提供URL拦截和跳转功能
 */
interface IDefaultUrlHandlerProvider : IProvider {

    /**
     * URL拦截方法
     *
     * @param context 上下文
     * @param url 要拦截的URL
     * @param entrance 入口位置
     * @param bringAppToFront 是否将应用带到前台
     * @param sourceEntrance 来源入口
     * @return Boolean 是否成功拦截并处理
     */
    fun interceptUrl(
        context: Context,
        url: String,
        entrance: String,
        bringAppToFront: Boolean = false,
        sourceEntrance: String = ""
    ): Boolean
}
