/*
 * Turns start intents into download state changes. onStartCommand reads a DownloadStatus name and
 * an entity from the extras, stamps the entity, then routes it to subscribe, add, pause, resume or
 * cancel. DownloadNotifier's pending URL set is the record of running downloads: addToQueue parks
 * entries as waiting once three are pending, and resumeNextWaiting frees a slot and starts the
 * first waiting entry. Starting a download also calls postDownload, which on the main thread
 * starts the out-of-app controller when overlays are allowed, and otherwise attaches an in-app
 * window. The static instance is set in onCreate and cleared in onDestroy.
 */
package com.gh.ndownload;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.core.R;

import java.util.Random;

import download2.DownloadEntity;
import download2.DownloadStatus;
import download2.EntityStore;
import download2.ForegroundNotifier;

import download.bridge.DownloadBridge;
import download.bridge.DownloadNotifier;

import app.raltetor.RalteTorManager;
import app.raltetor.ElleLioController;

import app.download3.DownloadManager;

import app.ui2.PageTracker;

import app.config.AppExecutors;

import app.download.overlay.OverlayPermissionHelper;

/**
 * Service that applies download state changes sent as intents, keeps at most three URLs active in
 * DownloadNotifier and shows either an overlay window or an in-app guide when a download is posted.
 */
public class NDownloadService extends Service {

    // Constant
    public static final String START_FOREGROUND_ACTION = "start_foreground";
    /**
     * Action value that skips status handling and only posts the entry in the extras to the
     * overlay or in-app window.
     */
    public static final String SHOW_SUSPEND_WINDOW_ACTION = "action_show_suspend_window";
    /**
     * Extra key selecting START_FOREGROUND_ACTION or SHOW_SUSPEND_WINDOW_ACTION; any other value
     * goes straight to status handling.
     */
    public static final String SERVICE_ACTION_KEY = "service_action";
    public static final String NOTIFICATION_CHANNEL_ID = "Halo_Download";

    // Download Helper
    public ElleLioController downloadHelper;

    // Foreground Helper
    public ForegroundNotifier foregroundHelper;

    // Static Instance
    public static NDownloadService instance;

    /**
     * Returns null before onCreate and after onDestroy, so callers must check for null.
     */
    @Nullable
    public static NDownloadService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        foregroundHelper = new ForegroundNotifier(this, getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so getInstance stops returning a service that is shutting down; the
        // controller and window are torn down only if they were ever created.
        instance = null;
        if (downloadHelper != null) {
            downloadHelper.detach();
        }

        if (floatWindow != null) {
            floatWindow.dismiss();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh random id is drawn on every start and used both to show and to remove the
        // foreground notification in this call.
        int notificationId = nextNotificationId();
        // A null intent or one without extras only shows and then removes the foreground
        // notification.
        if (intent != null && intent.getExtras() != null) {
            String action = intent.getStringExtra(SERVICE_ACTION_KEY);
            if (START_FOREGROUND_ACTION.equals(action)) {
                startForegroundNotification(notificationId);
            } else if (SHOW_SUSPEND_WINDOW_ACTION.equals(action)) {
                DownloadEntity entry = (DownloadEntity) intent.getSerializableExtra("key_download_entry");
                postDownload(entry);
                // Returns before the common removal at the end; this action shows no foreground
                // notification.
                return START_NOT_STICKY;
            }

            // Status handling runs for every action except the suspend-window one, including right
            // after START_FOREGROUND_ACTION. The value must be the exact name of a DownloadStatus
            // constant, because valueOf throws on any other string.
            String value = intent.getStringExtra("key_download_action");
            if (!TextUtils.isEmpty(value)) {
                DownloadStatus status = DownloadStatus.valueOf(value);
                DownloadEntity entry = (DownloadEntity) intent.getSerializableExtra("key_download_entry");

                // The start time is stamped only for URLs the store does not know yet, so a
                // resumed or re-sent download keeps its first start time.
                if (EntityStore.getInstance(this).getByUrl(entry.getUrl()) == null) {
                    entry.setStart(System.currentTimeMillis());
                }

                entry.setStatus(status);
                // Each new status clears any earlier error message before the store is refreshed
                // for this URL.
                entry.setError("");

                EntityStore.getInstance(this).refresh(entry.getUrl());

                switch (status) {
                    case subscribe:
                        subscribeDownload(entry);
                        break;
                    case add:
                        addToQueue(entry);
                        break;
                    case pause:
                    // Timeout, network and disk errors are all handled like a pause: the task
                    // stops and its URL leaves the pending set.
                    case timeout:
                    case neterror:
                    case diskioerror:
                    case diskisfull:
                        pauseDownload(entry);
                        break;
                    case resume:
                        resumeDownload(entry);
                        break;
                    case cancel:
                        cancelDownload(entry);
                        break;
                }
            }
        } else {
            startForegroundNotification(notificationId);
        }

        // Removes, with the same id, the notification that may have been shown above.
        stopForegroundNotification(notificationId);
        return START_NOT_STICKY;
    }

    /**
     * Saves the entry and notifies listeners without starting a transfer or touching the pending
     * set.
     */
    public synchronized void subscribeDownload(DownloadEntity entry) {
        EntityStore.getInstance(this).save(entry);
        DownloadNotifier.INSTANCE.dispatchEntry(entry);
        DownloadManager.getInstance().onEntryAdded(entry);
    }

    public synchronized void pauseDownload(DownloadEntity entry) {
        if (entry == null) {
            return;
        }

        // Error statuses such as timeout or neterror are stored as pause.
        entry.setStatus(DownloadStatus.pause);
        DownloadBridge.INSTANCE.stopTask(entry.getUrl());
        // Removing the URL frees one of the three slots that addToQueue checks.
        DownloadNotifier.INSTANCE.removeUrl(entry.getUrl());

        EntityStore.getInstance(this).update(entry, false);
    }

    /**
     * Resume takes the same path as add, so it also waits when three downloads are pending.
     */
    public synchronized void resumeDownload(DownloadEntity entry) {
        addToQueue(entry);
    }

    /**
     * 将下载内容加入下载队列
     */
    public synchronized void addToQueue(DownloadEntity entry) {
        // With three URLs already pending, a fourth entry is saved as waiting and only dispatched;
        // with two pending it starts at once.
        if (DownloadNotifier.INSTANCE.getPendingUrls().size() >= 3) {
            entry.setStatus(DownloadStatus.waiting);
            EntityStore.getInstance(this).save(entry);
            DownloadNotifier.INSTANCE.dispatchEntry(entry);

        } else {
            startDownload(entry);
        }

        // Runs in both branches, so the manager learns of the entry whether it waits or runs.
        DownloadManager.getInstance().onEntryAdded(entry);
    }

    public synchronized void cancelDownload(DownloadEntity entry) {
        // Only a pending URL has a running task to cancel; the entry is dispatched below in every
        // case and then removed from the manager.
        if (DownloadNotifier.INSTANCE.getPendingUrls().contains(entry.getUrl())) {
            DownloadBridge.INSTANCE.cancelTask(entry.getUrl());
            DownloadNotifier.INSTANCE.getPendingUrls().remove(entry.getUrl());
            DownloadNotifier.INSTANCE.dispatchEntry(entry);
        }

        DownloadNotifier.INSTANCE.dispatchEntry(entry);
        DownloadManager.getInstance().onEntryDeleted(entry);
    }

    /**
     * Target of postDownload's hop to the main thread.
     */
    private void dispatchEntry(DownloadEntity entry) {
        handleDownload(entry);
    }

    /**
     * Frees the slot held by url, then starts the first waiting entry in the order that
     * queryAllEntries returns; each call starts at most one entry.
     */
    public synchronized void resumeNextWaiting(String url) {
        DownloadNotifier.INSTANCE.getPendingUrls().remove(url);

        for (DownloadEntity entry : DownloadManager.getInstance().queryAllEntries()) {
            if (DownloadStatus.waiting.equals(entry.getStatus())) {
                // resume is what startDownload then records as the startup status in the meta map.
                entry.setStatus(DownloadStatus.resume);
                startDownload(entry);
                break;
            }
        }
    }

    public synchronized void startDownload(DownloadEntity entry) {
        // A URL that is already pending is ignored, so starting the same download twice does not
        // create a second task.
        if (DownloadNotifier.INSTANCE.getPendingUrls().contains(entry.getUrl())) {
            return;
        }

        postDownload(entry);
        DownloadNotifier.INSTANCE.dispatchEntry(entry);

        // Keeps the status the entry arrived with, such as add or resume, in its meta map before
        // that status is overwritten with downloading.
        entry.getMeta().put("download_startup_status_key", entry.getStatus().getStatus());
        entry.setStatus(DownloadStatus.downloading);
        // The URL joins the pending set before the bridge starts the task, so the cap check in
        // addToQueue already counts it.
        DownloadNotifier.INSTANCE.getPendingUrls().add(entry.getUrl());

        EntityStore.getInstance(this).save(entry);

        DownloadBridge.INSTANCE.startDownload(entry);

        DownloadNotifier.INSTANCE.dispatchEntry(entry);
    }

    /**
     * Retries until the random int is non-zero, so 0 is never returned.
     */
    public final int nextNotificationId() {
        int id = new Random().nextInt();
        if (id == 0) {
            return nextNotificationId();
        }

        return id;
    }

    public final void startForegroundNotification(int id) {
        // Below Android O nothing is shown, and stopForegroundNotification does nothing there
        // either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Nimbus Download", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // NotificationManager accepts a channel id that already exists, so repeating this on
            // every start is allowed.
            manager.createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_download_notification)
                    .build();

            if (foregroundHelper != null) {
                foregroundHelper.show(id, notification);
            }
        }
    }

    public final void stopForegroundNotification(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (foregroundHelper != null) {
                foregroundHelper.remove(id);
            }
        }
    }

    public final void postDownload(DownloadEntity entry) {
        // If ThreadUtils.isMainThread() is true the entry is handled on the calling thread. Otherwise it is handed
        // to the main thread.
        if (ThreadUtils.isMainThread()) {
            handleDownload(entry);
        } else {
            ThreadUtils.runOnUiThread(() -> dispatchEntry(entry));
        }
    }

    public final void handleDownload(DownloadEntity entry) {
        // Excluded entries stop here; then overlay permission selects the out-of-app controller,
        // and only without that permission is the in-app window considered.
        if (OverlayPermissionHelper.isExcludedDownload(getApplicationContext(), entry)) {
            return;
        }

        if (OverlayPermissionHelper.canDrawOverlays(getApplicationContext())) {
            showElleLio();
            return;
        }

        Activity activity = PageTracker.INSTANCE.getCurrentActivity();
        // The in-app window is offered only once; showFloatWindow sets this mark.
        if (OverlayPermissionHelper.isOverlayPermissionShown()) {
            return;
        }
        // No window is attached when no activity is tracked or when the splash screen is in front.
        if (activity != null && !(activity instanceof SplashScreenActivity)) {
            showFloatWindow(activity, entry);
        }
    }

    /**
     * 应用外显示的弹窗
     */
    public final void showElleLio() {
        // Created once on first use and reused; start runs on every post.
        if (downloadHelper == null) {
            downloadHelper = new ElleLioController(getApplication());
        }
        downloadHelper.start();
    }

    /**
     * Created on the first in-app post and dismissed in onDestroy.
     */
    public RalteTorManager floatWindow;

    public final void showFloatWindow(Activity activity, DownloadEntity entity) {
        // Captured so the anonymous listener can call back into this service.
        NDownloadService service = this;
        // The window and its listener are built once; later posts only replace the pending entity
        // and attach the window to the current activity.
        if (floatWindow == null) {
            floatWindow = new RalteTorManager(getApplication());
            floatWindow.setListener(new RalteTorManager.Listener() {
                @Override
                public void onDismissed() {
                    // Once the overlay permission asked for from the in-app guide is granted,
                    // the out-of-app window is shown instead.
                    service.showElleLio();
                }
            });
        }
        floatWindow.setPendingDownload(entity);
        floatWindow.attach(activity);

        // After this, handleDownload never shows the in-app window again.
        OverlayPermissionHelper.markOverlayPermissionShown();
    }
}
