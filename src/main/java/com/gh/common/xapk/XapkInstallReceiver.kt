/*
 * Activity started with a PackageInstaller status intent. onCreate turns off the transition
 * animation and hands its intent to handleInstallStatus. That method maps the status extra to a
 * result code and stores it on the install session found by the package path extra. Pending user
 * action starts the confirmation intent and stores 0, or 2 if starting it throws. The failure
 * statuses store 2, and every other status stores 1. finish runs in every branch except a pending
 * action that has no confirmation intent.
 */
package com.gh.common.xapk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import app.unzip.XApkInstaller

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class XapkInstallReceiver : Activity() {

    companion object {
        /**
         * Extra key for the path that reportInstallResult uses to look up the install session.
         */
        public const val PACKAGE_PATH_EXTRA = "package_path"
    }

    /**
     * 处理安装流程中的状态回调
     */
    fun handleInstallStatus(context: Context, intent: Intent) {
        // The -999 default stands for a missing extra; it falls to the else branch and is stored
        // as 1.
        val status = intent.getIntExtra(
            PackageInstaller.EXTRA_STATUS, -999
        )
        when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // 需要用户手动确认, 拉起原生的安装窗口
                val confirmationIntent =
                    intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                confirmationIntent?.let {
                    try {
                        context.startActivity(it)
                        reportInstallResult(intent, 0)
                    } catch (e: Exception) {
                        reportInstallResult(intent, 2)
                    }
                    finish()
                }
            }
            PackageInstaller.STATUS_FAILURE,
            PackageInstaller.STATUS_FAILURE_ABORTED,
            PackageInstaller.STATUS_FAILURE_BLOCKED,
            PackageInstaller.STATUS_FAILURE_CONFLICT,
            PackageInstaller.STATUS_FAILURE_INCOMPATIBLE,
            PackageInstaller.STATUS_FAILURE_INVALID,
            PackageInstaller.STATUS_FAILURE_STORAGE -> {
                // 安装失败
                reportInstallResult(intent, 2)
                finish()
            }
            else -> {
                reportInstallResult(intent, 1)
                finish()
            }
        }
    }

    fun reportInstallResult(intent: Intent, status: Int) {
        val packagePath = intent.getStringExtra(PACKAGE_PATH_EXTRA)
        // Without a path no session can be looked up, so nothing is stored.
        if (packagePath.isNullOrEmpty()) {
            return
        }
        val installSession = XApkInstaller.getInstallSession(packagePath)
        // The safe call skips storing when no session exists for this path.
        installSession?.status = status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 关闭页面切换动画
        overridePendingTransition(0,0)
        val intent: Intent = this.intent
        handleInstallStatus(this, intent)
    }

}
