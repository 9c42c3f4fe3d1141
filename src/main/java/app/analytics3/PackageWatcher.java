/*
 * Confirms in the background that app installs and uninstalls have taken effect, then posts
 * EBPackage events on EventBus. markInstalled and markUninstalled stamp package names into static
 * maps and start a main-looper Handler poll. Each poll removes an entry once the package is
 * launchable (install) or no longer launchable (uninstall), or once 5 minutes have passed without
 * an event. Install events are posted only when the installed version name matches the
 * DownloadManager entry, and pluggable entries also need a signature check. Polling repeats every
 * 3 seconds and stops once both maps are empty.
 */
package app.analytics3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gh.gamecenter.eventbus.EBPackage;
import com.fenrovio.assistant.HaloApp;

import app.download3.DownloadManager;
import download2.DownloadEntity;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PackageWatcher {
    /**
     * Message code the Handler reacts to; other codes are ignored.
     */
    public static int messageWhat = 20;
    /**
     * Package name to the millisecond time it was marked. These are static, so every instance
     * shares them. They are created lazily as synchronized maps.
     */
    public static Map<String, Long> installedTimes;
    public static Map<String, Long> uninstalledTimes;
    /**
     * Entries older than this many milliseconds are dropped on the next poll without posting any
     * event.
     */
    public static final int expireTime = 300000; // 5分钟过期


    public PackageManager packageManager;


    /**
     * Keeps scheduleCheck from starting a second polling chain while one is pending. The Handler
     * clears it when it stops.
     */
    public boolean scheduled;
    public Handler handler;


    /**
     * Lazy singleton through a holder class; the constructor needs HaloApp's instance to exist
     * already.
     */
    public static PackageWatcher getInstance() {
        return PackageWatcher.InstanceHolder.getInstance();
    }


    public static class InstanceHolder {
        public static final PackageWatcher INSTANCE = new PackageWatcher();


        public static PackageWatcher getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Empty names are ignored. Marking a name again refreshes its 5-minute window.
     */
    public void markInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (installedTimes == null) {
            installedTimes = Collections.synchronizedMap(new HashMap<>());
        }
        installedTimes.put(packageName, System.currentTimeMillis());
        scheduleCheck();
    }


    /**
     * Unlike markInstalled, this does not filter empty names.
     */
    public void markUninstalled(String packageName) {
        if (uninstalledTimes == null) {
            uninstalledTimes = Collections.synchronizedMap(new HashMap<>());
        }
        uninstalledTimes.put(packageName, System.currentTimeMillis());
        scheduleCheck();
    }


    public void removeInstalled(String packageName) {
        if (installedTimes != null) {
            installedTimes.remove(packageName);
        }
    }


    public void removeUninstalled(String packageName) {
        if (uninstalledTimes != null) {
            uninstalledTimes.remove(packageName);
        }
    }


    /**
     * 每隔一段时间检查一次，判断新安装/卸载的是否已经生效
     */
    public void scheduleCheck() {
        // Nothing to watch means no poll is queued.
        if ((installedTimes == null || installedTimes.isEmpty()) && (uninstalledTimes == null || uninstalledTimes.isEmpty())) {
            return;
        }
        if (scheduled) {
            return;
        }
        scheduled = true;
        // The first check runs after 10 s. Later checks are rescheduled by the Handler itself
        // every 3 s.
        handler.sendEmptyMessageDelayed(messageWhat, 10000); // 10秒后执行
    }


    /**
     * The Handler runs on the main looper, so every map check and event post happens on the main
     * thread.
     */
    public PackageWatcher() {
        final Context context = HaloApp.getInstance().getApplicationContext();
        scheduled = false;
        packageManager = context.getPackageManager();
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == messageWhat) {
                    if (packageManager == null) return;
                    if (getInstalledTimes() != null && getInstalledTimes().size() != 0) {
                        ArrayList<String> removedList = new ArrayList<>();
                        // Iterates over a copy of the keys, and removals are collected and applied
                        // after the loop, so the map is never changed while it is being walked.
                        for (String packageName : new ArrayList<String>((Set<String>) getInstalledTimes().keySet())) {
                            if (TextUtils.isEmpty(packageName)) {
                                continue;
                            }
                            Long installedTime = (Long) getInstalledTimes().get(packageName);
                            if (installedTime == null) {
                                continue;
                            }
                            // For example, a package marked at t with no event by t + 300000 ms is
                            // dropped silently.
                            if (System.currentTimeMillis() - installedTime >= expireTime) {
                                removedList.add(packageName);
                                continue;
                            }
                            // A launchable package counts as installed and leaves the map whether
                            // or not an event follows.
                            if (PackageUtils.canLaunch(context, packageName)) {
                                removedList.add(packageName);
                                DownloadEntity entity = DownloadManager.getInstance().getEntryByPackage(packageName);
                                String versionNameRepository = PackageUtils.getVersionName(packageName);
                                if (!TextUtils.isEmpty(versionNameRepository) && entity != null && versionNameRepository.equals(entity.getVersionName())) {
                                    // 如果是插件安装，需要额外校验通过后才发送安装事件
                                    boolean isPluggable = entity.isPluggable();
                                    // Non-pluggable entries always send. Pluggable ones send only
                                    // when the signature is not unverified.
                                    boolean needSendClickEvent = isPluggable ? !PackageUtils.isSignatureUnverified(context, packageName) : true;
                                    if (needSendClickEvent) {
                                        EBPackage event = new EBPackage("安装", packageName, versionNameRepository, false);
                                        EventBus.getDefault().post(event);
                                    }
                                }
                            }
                        }
                        for (String packageName : removedList) {
                            getInstalledTimes().remove(packageName);
                        }
                    }
                    if (getUninstalledTimes() != null && getUninstalledTimes().size() != 0) {
                        ArrayList<String> removedList = new ArrayList<>();
                        for (String packageName : new ArrayList<String>((Set<String>) getUninstalledTimes().keySet())) {
                            Long uninstalledTime = (Long) getUninstalledTimes().get(packageName);
                            if (uninstalledTime == null) {
                                continue;
                            }
                            if (System.currentTimeMillis() - uninstalledTime >= expireTime) {
                                removedList.add(packageName);
                                continue;
                            }
                            // A package that can no longer be launched counts as uninstalled. An
                            // event with an empty version name is posted.
                            if (!PackageUtils.canLaunch(context, packageName)) {
                                removedList.add(packageName);
                                EBPackage event = new EBPackage("卸载", packageName, "", false);
                                EventBus.getDefault().post(event);
                            }
                        }
                        for (String packageName : removedList) {
                            getUninstalledTimes().remove(packageName);
                        }
                    }
                    // Polling ends here, and scheduled is reset, only when both maps are absent or
                    // empty.
                    if (getInstalledTimes() == null || getInstalledTimes().size() == 0) {
                        if (getUninstalledTimes() == null || getUninstalledTimes().size() == 0) {
                            scheduled = false;
                            return;
                        }
                    }
                    sendEmptyMessageDelayed(messageWhat, 3000);
                }
            }
        };
    }


    public static int getMessageWhat() {
        return messageWhat;
    }


    public static PackageManager getPackageManager(PackageWatcher packageWatcher) {
        return packageWatcher.packageManager;
    }


    public static Map getInstalledTimes() {
        return installedTimes;
    }


    public static Map getUninstalledTimes() {
        return uninstalledTimes;
    }


    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setScheduled(PackageWatcher packageWatcher, boolean scheduled) {
        packageWatcher.scheduled = scheduled;
        return scheduled;
    }
}
