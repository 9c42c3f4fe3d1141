package app.download3;

import android.content.Context;
import android.os.PowerManager;

import app.config.AppHolder;

/**
 * Keeps the CPU awake while downloads are active: DownloadManager acquires it when an entry is
 * added and releases it once no entry is active. The lock is not reference counted, so one
 * release undoes any number of acquires.
 */
public class ForbiddenResourceException {

    private static PowerManager.WakeLock wakeLock;

    public static synchronized void acquire() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) AppHolder.getApp().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ghzhushou:download");
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public static synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
