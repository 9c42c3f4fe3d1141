package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 日志工具提供者
 *
 * 提供上传日志功能
 */
interface ILogUtilsProvider : IProvider {

    /**
     * 上传日志
     *
     * @param collection 日志集合名称
     * @param url 要上传的URL
     * @param key 键值
     */
    fun logEvent(
        collection: String,
        url: String,
        key: String,
    )
}
