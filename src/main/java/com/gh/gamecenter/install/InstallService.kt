/*
 * Runs as a short-lived foreground service for installs. Each start command shows a low-importance
 * notification through ForegroundNotifier on Android O and later, and then either keeps it or
 * removes it at once. A Timer shared by the start and stop paths removes a kept notification after
 * STOP_DELAY_MS. Each new start cancels the previous timer, so only one stop is ever pending.
 * Below O, both paths do nothing.
 */
package com.gh.gamecenter.install

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.gh.gamecenter.a1.R
import download2.ForegroundNotifier
import java.util.Timer
import java.util.TimerTask
import androidx.core.app.NotificationCompat

/**
 * 安装服务
 */
class InstallService : Service() {

    companion object {
        const val ACTION_START_FOREGROUND = "start_foreground"
        const val ACTION_STOP_FOREGROUND = "stop_foreground"
        /**
         * 20,000 ms, so a kept notification disappears twenty seconds after the last start.
         */
        const val STOP_DELAY_MS = 20_000L
        const val CHANNEL_NAME = "安装服务"
        const val EXTRA_SERVICE_ACTION = "service_action"
    }

    /**
     * Pending stop task: replaced on each start, cancelled and cleared on stop.
     */
    private var timer: Timer? = null

    private var notificationHelper: ForegroundNotifier? = null

    override fun onCreate() {
        super.onCreate()
        // Created here so it exists before any onStartCommand uses it.
        notificationHelper = ForegroundNotifier(this, application)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no extras, or any action other than start, the service still enters and leaves the
        // foreground state, so a start through startForegroundService is matched by a
        // notification.
        if (intent?.extras != null) {
            val serviceAction = intent.getStringExtra(EXTRA_SERVICE_ACTION)
            if (ACTION_START_FOREGROUND == serviceAction) {
                // Only the explicit start action keeps the notification until the timer fires;
                // every path uses the same id 9999.
                startForegroundNotification(9999)
            } else {
                startForegroundNotification(9999)
                stopForegroundNotification(9999)
            }
        } else {
            startForegroundNotification(9999)
            stopForegroundNotification(9999)
        }
        // START_NOT_STICKY means the system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun startForegroundNotification(notificationId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does nothing, so calling this on every
            // start is harmless.
            val notificationChannel = NotificationChannel(CHANNEL_NAME, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notificationChannel)

            val builder = NotificationCompat.Builder(this, CHANNEL_NAME)
                .setSmallIcon(R.drawable.ic_download_notification)
                .setContentTitle("光环助手安装服务")
                .build()

            notificationHelper?.show(notificationId, builder)

            // 启动计时器，在 STOP_DELAY_MS 毫秒之后停止前台服务
            timer?.cancel()
            timer = Timer()
            // TimerTask runs on the Timer's own background thread, so this stop happens off the
            // main thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    stopForegroundNotification(notificationId)
                }
            }, STOP_DELAY_MS)
        }
    }

    private fun stopForegroundNotification(notificationId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper?.remove(notificationId)
            // 取消计时器
            timer?.cancel()
            // Cleared so the next start builds a fresh Timer, because a cancelled Timer cannot
            // schedule again.
            timer = null
        }
    }
}
