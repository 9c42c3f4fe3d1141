/*
 * Exposes one ICommunication binder to clients that bind to this service, and forwards each
 * callback it receives over IPC to VHelper or ArchiveManager. Plugin game install results and
 * archive unzip or install results reach the app through that path.
 */
package com.gh.gamecenter.aidl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.gh.vspace.VHelper
import com.lg.vspace.remote.model.VGameInstallerResult
import communication.ICommunication
import app.vspace.ArchiveManager

class CommunicationService : Service() {

    /**
     * A single binder is created per service instance and returned from every onBind, so all bound
     * clients share it.
     */
    private val binder: ICommunication.Stub = CommunicationBinder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    class CommunicationBinder : ICommunication.Stub() {
        /**
         * 安装插件游戏完成
         */
        override fun installGameCompleted(packageName: String, params: VGameInstallerResult) {
            VHelper.runPackageTask(packageName, params.b)
        }

        override fun connectionCompleted() {
        }

        override fun archiveUnzipCompleted(packageName: String, isSuccess: Boolean) {
            ArchiveManager.notifyResultListener(packageName, isSuccess)
        }

        override fun archiveinPackageCompleted(packageName: String, isSuccess: Boolean) {
            ArchiveManager.handleInstallResult(packageName, isSuccess)
        }
    }
}
