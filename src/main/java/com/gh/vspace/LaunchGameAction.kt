/*
 * Opens the loading screen for the game mapped from a download entity, after resetting the
 * processing flag and page name live data; a failure to start is shown as a toast.
 */
package com.gh.vspace

import android.content.Context
import app.util2.ToastUtils
import download2.DownloadEntity

internal class LaunchGameAction(
        private val downloadEntity: DownloadEntity,
        private val context: Context) : Function0<Unit> {
    override fun invoke() {
        val entity = VHelper.getDownloadEntityToGame(downloadEntity)
        try {
            // Setting LiveData.value needs the main thread, which is why InstallGameTask posts
            // this action with runOnUiThread.
            VHelper.processingLiveData.value = false
            VHelper.pageNameLiveData.value = ""
            context.startActivity(VSpaceLoadingActivity.createIntent(context, entity, isInstall = true))
        } catch (e: Exception) {
            ToastUtils.showToast(e.localizedMessage ?: "启动游戏异常，请稍候再试")
        }
    }
}
