package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import retrofit2.HttpException

/**
 * 错误处理提供者
 *
 * 提供错误响应处理、错误信息显示等功能
 */
interface IErrorHelperProvider : IProvider {

    /**
     * 错误响应处理
     * @param context 上下文
     * @param exception 异常对象
     * @param entrance 错误入口标识
     * @param hideToast 是否隐藏Toast提示
     */
    fun handleErrorResponse(context: Context, exception: HttpException?, entrance: String, hideToast: Boolean)

    /**
     * 错误信息显示
     * @param context 上下文
     * @param error 错误信息字符串
     * @param hideToast 是否隐藏Toast提示
     */
    fun handleError(context: Context, error: String?, hideToast: Boolean = false)
}
