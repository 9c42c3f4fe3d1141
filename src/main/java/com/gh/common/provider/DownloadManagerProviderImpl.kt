/*
 * Exposes the DownloadManager singleton as an ARouter service, passing URL lookups and the start
 * of pending tasks straight to it.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IDownloadManagerProvider

import download2.DownloadEntity

import app.download3.DownloadManager

/**
 * [DownloadManager] 暴露服务
 */
@Route(path = "/services/downloadManager", name = "DownloadManager暴露服务")
class DownloadManagerProviderImpl : IDownloadManagerProvider {
    override fun init(context: Context?) {}

    override fun getDownloadTask(url: String): DownloadEntity? {
        return DownloadManager.getInstance().getEntryByUrl(url)
    }

    /**
     * This delegates to startPendingRealNameTasks, so "pending downloads" here means the manager's
     * pending real-name tasks.
     */
    override fun startPendingDownloads() {
        DownloadManager.getInstance().startPendingRealNameTasks()
    }
}
