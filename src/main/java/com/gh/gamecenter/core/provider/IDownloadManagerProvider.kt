package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider
import download2.DownloadEntity

/**
 * 下载管理器提供者
 *
 * 提供下载任务管理功能
 */
interface IDownloadManagerProvider : IProvider {

    /**
     * 获取下载任务
     *
     * @param url 下载URL
     * @return 下载实体，如果不存在则返回null
     */
    fun getDownloadTask(url: String): DownloadEntity?

    /**
     * 启动等待中的下载
     */
    fun startPendingDownloads()
}
