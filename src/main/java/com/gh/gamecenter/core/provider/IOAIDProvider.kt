package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * OAID获取提供者
 *
 * 提供获取和管理OAID的功能
 */
interface IOAIDProvider : IProvider {

    /**
     * 获取OAID
     *
     * @param context 上下文
     * @param onResult OAID获取结果回调，参数为(oaid, isSuccess)
     */
    fun fetchOaid(context: Context, onResult: (String?, Boolean) -> Unit)

    /**
     * 刷新OAID
     */
    fun refreshOaid()
}
