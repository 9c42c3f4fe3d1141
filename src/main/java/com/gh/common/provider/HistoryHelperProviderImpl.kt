/*
 * Exposes HistoryRecorder as an ARouter service, so other modules can clear the stored history.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IHistoryHelperProvider

import app.history.HistoryRecorder

/**
 * [HistoryRecorder] 暴露服务
 */
@Route(path = "/services/historyHelper", name = "HistoryHelper暴露服务")
class HistoryHelperProviderImpl : IHistoryHelperProvider {
    override fun init(context: Context?) {}

    /**
     * Delegates to HistoryRecorder.clearAllHistory, and nothing is filtered or kept here.
     */
    override fun clearHistory() {
        HistoryRecorder.clearAllHistory()
    }
}
