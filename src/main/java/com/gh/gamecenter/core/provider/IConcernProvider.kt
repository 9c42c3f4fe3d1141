package com.gh.gamecenter.core.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 关注页面提供者
 *
 * 提供创建关注页面Intent的功能
 */
interface IConcernProvider : IProvider {

    /**
     * 创建关注页面的Intent
     *
     * @param context 上下文
     * @param entrance 进入关注页面的入口标识
     * @return Intent 关注页面的Intent
     */
    fun createConcernIntent(context: Context, entrance: String): Intent
}
