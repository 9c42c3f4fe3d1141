package app.download3;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.ExtensionsKt;
import app.analytics.FileUtils;
import app.analytics.NetworkUtils2;

import app.analytics3.DialogHelper;
import app.analytics3.HomePluginFilter;
import app.analytics3.InstallHelper;
import app.analytics3.LoadMode;
import app.analytics3.PackageUtils;
import app.analytics3.TrackingEvents;

import app.banner.ad.DownloadedGameCache;

import app.config.AppExecutors;
import app.config.NamedThreadFactory;

import app.device.DeviceInfo;

import app.download.exposure.ExposureHelper;

import app.filter.InstalledAppManager;

import app.history.HistoryRecorder;

import app.installed2.InstalledGameManager;

import app.platform.DownloadLogger;

import app.ui2.PageTracker;

import app.user.AccountManager;

import app.util2.JsonUtils;
import app.util2.PageParamHolder;
import app.util2.SettingsStore;

import com.gh.download.DownloadDataSimpleEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.HomePluggableFilterEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.CustomAlbeDorData;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.PluginLocation;
import com.gh.gamecenter.feature.entity.TagStyleEntity;
import com.gh.gamecenter.feature.exposure.ExposureEvent;
import com.gh.ndownload.NDownloadService;
import com.fenrovio.assistant.HaloApp;

import androidx.annotation.WorkerThread;

import download.bridge.DownloadBridge;
import download.bridge.DownloadNotifier;

import download2.DataWatcher;
import download2.DownloadConstants;
import download2.DownloadEntity;
import download2.DownloadListener;
import download2.DownloadStatus;
import download2.EntityStore;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import simulator.download.DownloadRecordHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadManager implements DownloadListener {
    public static final String DOWNLOADING_IS_READ_KEY = "downloading_is_read";
    public static final String UPDATE_IS_READ_KEY = "update_is_read";
    public static final String DOWNLOADED_IS_READ_KEY = "downloaded_is_read";

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("GH_DOWNLOAD_MANAGER_THREAD"));

    private final Context context;
    private final EntityStore downloadDao;
    private final DownloadedGameCache cleanupRecords = new DownloadedGameCache();

    private final ArrayMap<String, Long> lastActionTimes;
    private final ArrayMap<String, LinkedBlockingQueue<String>> platformQueues;
    private final Map<String, ConcurrentHashMap<String, DownloadEntity>> entriesByName;
    private final ArrayMap<String, DownloadStatus> statusByUrl;
    private final ConcurrentHashMap<String, DownloadEntity> activeEntries;
    private final ArrayList<DownloadEntity> pendingEntries;
    private final Handler handler;
    private final MutableLiveData<List<DownloadEntity>> entriesLiveData = new MutableLiveData<>();
    private final Set<String> updateReadKeys = SettingsStore.getStringSet(UPDATE_IS_READ_KEY);

    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadManager() {
        // Runs before any field is assigned, so the global request parameters are in place before
        // the store or the download service is first touched.
        setCommonParams();
        this.context = HaloApp.getInstance().getApplicationContext();
        this.downloadDao = EntityStore.getInstance(context);

        this.lastActionTimes = new ArrayMap<>();
        this.platformQueues = new ArrayMap<>();
        this.entriesByName = new ConcurrentHashMap<>();
        this.statusByUrl = new ArrayMap<>();
        this.activeEntries = new ConcurrentHashMap<>();
        this.pendingEntries = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String url = (String) msg.obj;

                // 4660 resumes automatically, 291 manually, 292 pauses, 293 rotates the platform queue
                switch (msg.what) {
                    case 4660:
                    case 291:
                        // Both the resume and the pause messages run only when at least 1000 ms
                        // have passed since the last recorded action on this URL, and only if some
                        // action was recorded at all. This throttles rapid repeated taps. For
                        // example, an action stamped at t=5000 lets a message handled at t=6000
                        // through, while one handled at t=5999 is dropped.
                        if (getTimestampMap(DownloadManager.this).get(url) != null &&
                                System.currentTimeMillis() - getTimestampMap(DownloadManager.this).get(url) >= 1000) {
                            DownloadEntity entry = getEntryByUrl(url);
                            if (entry != null) {
                                resumeDownload(entry, msg.what == 4660);
                            }
                        }
                        break;
                    case 292:
                        if (getTimestampMap(DownloadManager.this).get(url)!= null &&
                                System.currentTimeMillis() - getTimestampMap(DownloadManager.this).get(url) >= 1000) {
                            pauseDownload(url);
                        }
                        break;
                    case 293:
                        // Rotation moves the head of the queue to the tail and re-posts itself
                        // every 3000 ms while more than one platform remains. A queue of one
                        // element ends the cycle. The lookup assumes a queue was registered under
                        // this key, because the result is dereferenced without a null check.
                        LinkedBlockingQueue<String> platforms = getQueueMap(DownloadManager.this).get(url);
                        if (platforms.size() > 1) {
                            String tail = platforms.poll();
                            platforms.offer(tail);
                            Message followUp = Message.obtain();
                            followUp.obj = url;
                            followUp.what = 293;
                            sendMessageDelayed(followUp, 3000);
                        }
                    // There is no break before this label, so case 293 falls through into default,
                    // which only breaks.
                    default:
                        break;
                }
            }
        };

        // Seeds the status map from every stored entry. Anything not yet done is also tracked as
        // active, so the release in onEntryRemoved reflects downloads left over from an earlier
        // run.
        for (DownloadEntity entry : getAllEntries()) {
            statusByUrl.put(entry.getUrl(), entry.getStatus());
            if (!DownloadStatus.done.equals(entry.getStatus())) {
                activeEntries.put(entry.getUrl(), entry);
            }
        }
    }

    public static ArrayMap<String, Long> getTimestampMap(DownloadManager manager) {
        return manager.lastActionTimes;
    }

    public static ArrayMap<String, LinkedBlockingQueue<String>> getQueueMap(DownloadManager manager) {
        return manager.platformQueues;
    }

    public void clearDeletedTasks() {
        try {
            for (DownloadEntity entry : getAllEntries()) {
                if (entry.getStatus() == DownloadStatus.done && FileUtils.isFileMissing(entry.getPath())) {
                    deleteDownload(entry.getUrl());
                }
            }
        } catch (Exception exception) {
            DownloadLogger.INSTANCE.log("CLEAR_DELETED_TASK_ERROR", "exception_digest", exception.getLocalizedMessage());
        }
    }

    public void addDataWatcher(DataWatcher dataWatcher) {
        DownloadNotifier.INSTANCE.addObserver(dataWatcher);
    }

    public void removePlatformFromQueue(String name, String platform) {
        LinkedBlockingQueue<String> platforms = platformQueues.get(name);
        if (platforms != null) {
            platforms.remove(platform);
            platformQueues.put(name, platforms);
        }
    }

    /**
     * Marks the task as done if its file is already complete. Otherwise it sends a resume to the
     * service, but only when the URL is not already in the subscribed set, so a running task is
     * not dispatched twice. The resume way ("auto" or "manual") is written both to the stored row
     * and to the in-memory entry, because the entry object that travels in the intent may not be
     * the one held by the store.
     */
    public void resumeDownload(DownloadEntity entry, boolean automatic) {
        if (entry != null) {
            String url = entry.getUrl();
            // This must run before the completeness check. A stored 100% entry whose file is gone
            // is removed here, so it is downloaded again instead of being marked done.
            removeMissingFile(url);

            boolean completed = isDownloadComplete(url);
            if (completed) {
                entry.setStatus(DownloadStatus.done);
                downloadDao.save(entry);
                DownloadNotifier.INSTANCE.dispatchEntry(entry);
            } else if (!isInSubscriptionSet(url)) {
                DownloadEntity persisted = downloadDao.getByUrl(entry.getUrl());
                if (automatic) {
                    if (null != persisted) {
                        persisted.getMeta().put("download_resume_way", "auto");
                        downloadDao.save(persisted);
                    }
                    entry.getMeta().put("download_resume_way", "auto");
                } else {
                    if (null != persisted) {
                        persisted.getMeta().put("download_resume_way", "manual");
                        downloadDao.save(persisted);
                    }
                    entry.getMeta().put("download_resume_way", "manual");
                }
                dispatchTaskAction(entry, DownloadStatus.resume);
            }

            // The action time and the status are updated even when nothing was dispatched. This
            // restarts the 1000 ms throttle window and makes the UI show the task as downloading.
            recordActionTime(url, System.currentTimeMillis());
            updateStatus(url, DownloadStatus.downloading);
        }
    }

    public final ArrayList<DownloadEntity> filterUnfinished(List<DownloadEntity> source) {
        ArrayList<DownloadEntity> unfinished = new ArrayList<>();
        if (source == null) {
            return unfinished;
        }
        for (DownloadEntity entry : source) {
            if (entry.getStatus() != DownloadStatus.done) {
                unfinished.add(entry);
            }
        }
        return unfinished;
    }

    /**
     * Only pending entries whose "force_real_name" meta is exactly "false" are started. All the
     * others are dropped, because the whole list is cleared at the end.
     */
    public void cancelPendingRealNameTasks() {
        for (DownloadEntity entry : pendingEntries) {
            if ("false".equals(entry.getMeta().get("force_real_name"))) {
                addDownloadInternal(entry, false);
            }
        }
        pendingEntries.clear();
    }

    /**
     * Starts every pending entry, once the real name is verified, and clears the list.
     */
    public void startPendingRealNameTasks() {
        for (DownloadEntity entry : pendingEntries) {
            addDownloadInternal(entry, false);
        }
        pendingEntries.clear();
    }

    /**
     * Hides silent updates, simulator downloads and both smooth-game download types. An entry for
     * which hasSimulatorGame returns true follows a different rule: it is visible only while it is
     * unfinished, whatever its type.
     */
    public final ArrayList<DownloadEntity> filterVisibleDownloads(List<DownloadEntity> source) {
        ArrayList<DownloadEntity> visible = new ArrayList<>();
        if (source == null) {
            return visible;
        }
        for (DownloadEntity entry : source) {
            if (!ExtensionsKt.hasSimulatorGame(entry)) {
                String type = ExtensionsKt.getMetaValue(entry, "extra_download_type");
                if (!"静默更新".equals(type) &&
                        !"下载模拟器".equals(type) &&
                        !"smooth_game".equals(type) &&
                        !"dual_download_vgame".equals(type)) {
                    visible.add(entry);
                }
            } else if (entry.getStatus() != DownloadStatus.done) {
                visible.add(entry);
            }
        }
        return visible;
    }

    public void scheduleProgressUpdate(String url) {
        recordActionTime(url, System.currentTimeMillis());
        Message message = Message.obtain();
        message.what = 4660;
        message.obj = url;
        sendDelayedMessage(message, 1000);
    }

    @NonNull
    public List<DownloadEntity> getAllEntries() {
        List<DownloadEntity> entries = downloadDao.getAll();
        return entries == null ? new ArrayList<>() : entries;
    }

    /**
     * When the count of current updates equals the count of read keys, the in-memory set is saved
     * as it is. Otherwise the saved set is rebuilt from the current update list. That marks every
     * current update as read and drops the keys of updates that no longer exist. A key is the
     * update id concatenated with the package name.
     */
    public void saveUpdateReadState() {
        ArrayList<GameUpdateEntity> updates = InstalledAppManager.INSTANCE.getGameUpdate();
        if (updates.size() == updateReadKeys.size()) {
            SettingsStore.putStringSet(UPDATE_IS_READ_KEY, updateReadKeys);
            return;
        }
        Set<String> keys = new HashSet<>();
        for (GameUpdateEntity update : updates) {
            keys.add(update.getId() + update.getPackageName());
        }
        SettingsStore.putStringSet(UPDATE_IS_READ_KEY, keys);
    }

    public List<DownloadEntity> getUnfinishedEntries() {
        List<DownloadEntity> all = getAllEntries();
        return filterUnfinished(all);
    }

    public void sendDelayedMessage(Message message, long delayMillis) {
        handler.sendMessageDelayed(message, delayMillis);
    }

    public List<DownloadEntity> getVisibleEntries() {
        List<DownloadEntity> all = getAllEntries();
        return filterVisibleDownloads(all);
    }

    public void startDownloadService() {
        Intent intent = new Intent(context, NDownloadService.class);
        // From Android O on, a background app cannot call startService, so the foreground path is
        // used and the service is told through "service_action" to promote itself. In the
        // foreground, any failure of a plain start is swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PackageUtils.isAppOnForeground(context)) {
            intent.putExtra("service_action", "start_foreground");
            context.startForegroundService(intent);
        } else {
            ExtensionsKt.runSafelyOrIgnore(() -> startServiceSafely(intent));
        }
    }

    @NonNull
    public ArrayList<DownloadEntity> queryAllEntries() {
        return downloadDao.getAllList();
    }

    /**
     * For add and resume, the current network type is stamped on both the stored row and the
     * outgoing entry. For add and subscribe, the first-download flag is set only when no value was
     * recorded before, so a repeat never resets it. The intent is then sent with the same
     * foreground rule as startDownloadService.
     */
    public final void dispatchTaskAction(DownloadEntity entry, DownloadStatus status) {
        if (status == DownloadStatus.add || status == DownloadStatus.resume) {
            String networkType = NetworkUtils2.getNetworkType(context);
            DownloadEntity persisted = downloadDao.getByUrl(entry.getUrl());
            if (persisted != null) {
                persisted.getMeta().put("network_status_key", networkType);
                downloadDao.save(persisted);
            }
            entry.getMeta().put("network_status_key", networkType);
        }

        if (status == DownloadStatus.add || status == DownloadStatus.subscribe) {
            AnimatorUtils animatorUtils = AnimatorUtils.INSTANCE;
            DownloadDataSimpleEntity simpleEntity = animatorUtils.getEntity(entry.getUrl());
            if (simpleEntity == null || simpleEntity.isFirstTimeDownload() == null) {
                animatorUtils.markFirstTimeDownload(entry.getUrl(), true);
            }
        }

        Intent intent = buildActionIntent(entry, status);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PackageUtils.isAppOnForeground(context)) {
            intent.putExtra("service_action", "start_foreground");
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public List<DownloadEntity> getCompletedEntries() {
        List<DownloadEntity> all = getAllEntries();
        ArrayList<DownloadEntity> completed = new ArrayList<>();
        for (DownloadEntity entry : all) {
            // Unlike filterVisibleDownloads, this keeps only done entries for which
            // hasSimulatorGame returns true.
            if (ExtensionsKt.hasSimulatorGame(entry) && entry.getStatus() == DownloadStatus.done) {
                completed.add(entry);
            }
        }
        return completed;
    }

    public void subscribeDownload(DownloadEntity entry) {
        setCommonParams();
        if (entry != null) {
            String url = entry.getUrl();
            removeMissingFile(url);

            // A subscription for an already complete file is only persisted as done. Otherwise a
            // subscribe action is sent unless the URL is already subscribed.
            boolean completed = isDownloadComplete(url);
            if (completed) {
                entry.setStatus(DownloadStatus.done);
                DownloadNotifier.INSTANCE.dispatchEntry(entry);
            } else if (!isInSubscriptionSet(url)) {
                dispatchTaskAction(entry, DownloadStatus.subscribe);
            }

            recordActionTime(url, System.currentTimeMillis());
            updateStatus(url, DownloadStatus.subscribe);
        }
    }

    public ArrayList<DownloadEntity> getSmoothGameEntries() {
        List<DownloadEntity> all = downloadDao.getAllList();
        ArrayList<DownloadEntity> smoothGames = new ArrayList<>();
        for (DownloadEntity entry : all) {
            if ("smooth_game".equals(ExtensionsKt.getMetaValue(entry, "extra_download_type")) ||
                    "dual_download_vgame".equals(ExtensionsKt.getMetaValue(entry, "extra_download_type"))) {
                smoothGames.add(entry);
            }
        }
        return smoothGames;
    }

    @Deprecated
    public void updateEntryRecord(DownloadEntity entry) {
        downloadDao.update(entry, false);
    }

    @WorkerThread
    @Nullable
    public DownloadEntity getEntryByPackage(String packageName) {
        // Returns the first stored entry with this package name, or null. The argument must not be
        // null, because it is the receiver of equals.
        if (downloadDao == null) {
            return null;
        }
        List<DownloadEntity> entries = downloadDao.getAll();
        if (entries == null) {
            return null;
        }
        for (DownloadEntity entry : entries) {
            if (packageName.equals(entry.getPackageName())) {
                return entry;
            }
        }
        return null;
    }

    @WorkerThread
    @Nullable
    public DownloadEntity getEntryByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return downloadDao.getByUrl(url);
    }

    public LiveData<List<DownloadEntity>> getEntriesLiveData() {
        return entriesLiveData;
    }

    @Nullable
    public DownloadEntity getEntryForGame(GameEntity game) {
        if (game == null || game.getValidApkList().size() == 0) {
            return null;
        }
        ApkEntity apkEntity = game.getValidApkList().get(0);
        return findEntryByUrlOrGameId(apkEntity.getUrl(), game.getGameId());
    }

    @Nullable
    public DownloadEntity findEntryByUrl(String url) {
        return downloadDao.getByUrl(url);
    }

    /**
     * The game id takes priority. The URL is consulted only when no entry matches the id, and
     * empty values skip that lookup.
     */
    @Nullable
    public DownloadEntity findEntryByUrlOrGameId(String apkUrl, String gameId) {
        DownloadEntity entry = null;
        if (!TextUtils.isEmpty(gameId)) {
            entry = downloadDao.findByGameId(gameId);
        }
        if (entry == null && !TextUtils.isEmpty(apkUrl)) {
            entry = downloadDao.getByUrl(apkUrl);
        }
        return entry;
    }

    @Nullable
    public DownloadEntity findEntryByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        return downloadDao.findByPackageName(packageName);
    }

    /**
     * Returns the count of unfinished downloads as a string when there are any and none of them
     * carries a non-empty downloading-read mark. It returns "" (a dot with no number) when a
     * finished download is unread, or when an unread update is available on the index page and is
     * not hidden by a home filter for its package. It returns null when there is nothing to show.
     * A null filter list means no update is hidden.
     */
    @Nullable
    public String computeHomeBadge(List<GameUpdateEntity> updates) {
        int downloadingCount = 0;
        boolean hasNewDownloaded = false;
        boolean hasNewDownloading = false;
        for (DownloadEntity entry : getVisibleEntries()) {
            if (DownloadStatus.done.equals(entry.getStatus())) {
                String read = entry.getMeta().get(DOWNLOADED_IS_READ_KEY);
                if (TextUtils.isEmpty(read)) {
                    hasNewDownloaded = true;
                }
            } else {
                String read = entry.getMeta().get(DOWNLOADING_IS_READ_KEY);
                if (!TextUtils.isEmpty(read)) {
                    hasNewDownloading = true;
                }
                downloadingCount++;
            }
        }
        if (downloadingCount != 0 && !hasNewDownloading) {
            return String.valueOf(downloadingCount);
        }
        if (hasNewDownloaded) {
            return "";
        }
        if (updates != null) {
            List<HomePluggableFilterEntity> filters = HomePluginFilter.INSTANCE.queryFilters();
            for (GameUpdateEntity update : updates) {
                if (update.isPluginAvailableAt(PluginLocation.only_index) &&
                        !updateReadKeys.contains(update.getId() + update.getPackageName())) {
                    if (filters == null) {
                        return "";
                    }
                    boolean hidden = false;
                    for (HomePluggableFilterEntity filter : filters) {
                        if (filter.getPkgName().equals(update.getPackageName())) {
                            hidden = true;
                        }
                    }
                    if (!hidden) {
                        return "";
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a copy, so callers cannot change the index. The result is empty when the name has no
     * group (callers store it as a game's entry map, which is never null).
     */
    public ArrayMap<String, DownloadEntity> getEntriesByName(String name) {
        ConcurrentHashMap<String, DownloadEntity> entries = entriesByName.get(name);
        ArrayMap<String, DownloadEntity> result = new ArrayMap<>();
        if (entries == null) {
            return result;
        }
        for (String key : entries.keySet()) {
            result.put(key, entries.get(key));
        }
        return result;
    }

    public final Intent buildActionIntent(DownloadEntity entry, DownloadStatus status) {
        Intent intent = new Intent(context, NDownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", status.name());
        return intent;
    }

    public LinkedBlockingQueue<String> getPlatformQueue(String name) {
        return platformQueues.get(name);
    }

    public DownloadStatus getStatusByUrl(String url) {
        return statusByUrl.get(url);
    }

    public ArrayMap<String, DownloadStatus> getStatusMap() {
        return statusByUrl;
    }

    public int countUnreadUpdates(List<GameUpdateEntity> updates) {
        int count = 0;
        if (updates != null) {
            for (GameUpdateEntity update : updates) {
                if (update.isPluginAvailableAt(PluginLocation.only_index) &&
                        !updateReadKeys.contains(update.getId() + update.getPackageName())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Tracking the URL as active and calling acquire happen together. onEntryRemoved releases only
     * once the active map is empty.
     */
    @Override
    public void onEntryAdded(DownloadEntity entry) {
        EventBus.getDefault().post(new EBDownloadStatus(
                "download",
                entry.getName(),
                entry.getPlatform(),
                entry.getUrl(),
                entry.getPackageName(),
                entry.getGameId()
        ));
        activeEntries.put(entry.getUrl(), entry);
        ForbiddenResourceException.acquire();
        notifyEntriesChangedAsync();
    }

    @Override
    public void onEntryChanged(DownloadEntity entry) {
    }

    public void refreshSubscriptionsAsync() {
        executor.execute(() -> markUnsubscribedTasks());
    }

    /**
     * Groups stored entries by name and then by platform. A second entry with the same name and
     * platform replaces the first. The index is cleared first, so an empty store leaves it empty.
     */
    public void rebuildNameIndex() {
        entriesByName.clear();
        List<DownloadEntity> entries = downloadDao.getAllList();
        if (entries.size() == 0) {
            return;
        }
        for (DownloadEntity entry : entries) {
            String name = entry.getName();
            ConcurrentHashMap<String, DownloadEntity> group = entriesByName.get(name);
            if (group == null) {
                group = new ConcurrentHashMap<>();
                entriesByName.put(name, group);
            }
            group.put(entry.getPlatform(), entry);
        }
    }

    public boolean hasUnreadDone() {
        for (DownloadEntity entry : getVisibleEntries()) {
            if (DownloadStatus.done.equals(entry.getStatus())) {
                String read = entry.getMeta().get(DOWNLOADED_IS_READ_KEY);
                if (TextUtils.isEmpty(read)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onEntryRemoved(DownloadEntity entry) {
        activeEntries.remove(entry.getUrl());
        cleanupRecords.removeByPackageName(entry.getPackageName());
        cleanupRecords.removeItem(entry.getGameId() + entry.getPackageName());
        if (activeEntries.isEmpty()) {
            ForbiddenResourceException.release();
        }
        notifyEntriesChangedAsync();
    }

    /**
     * An entry counts as complete only at exactly 100.0 percent. A missing entry is not complete.
     */
    public boolean isDownloadComplete(String url) {
        DownloadEntity entry = getEntryByUrl(url);
        return entry != null && entry.getPercent() == 100.0;
    }

    @Override
    public void onEntryDeleted(DownloadEntity entry) {
        EBDownloadStatus ebStatus = new EBDownloadStatus(
                "delete",
                entry.getName(),
                entry.getPlatform(),
                entry.getUrl(),
                entry.getPackageName(),
                entry.getGameId()
        );
        ebStatus.setPluggable(entry.isPluggable());
        EventBus.getDefault().post(ebStatus);
        getInstance().updateStatus(entry.getUrl(), DownloadStatus.delete);
        activeEntries.remove(entry.getUrl());
        notifyEntriesChangedAsync();
    }

    public boolean isInSubscriptionSet(String url) {
        return DownloadNotifier.INSTANCE.getPendingUrls().contains(url) ? true : false;
    }

    /**
     * Every status except overflow stops the entry from counting as active.
     */
    @Override
    public void onEntryStatusChanged(DownloadEntity entry) {
        if (entry.getStatus() != DownloadStatus.overflow) {
            activeEntries.remove(entry.getUrl());
        }
        notifyEntriesChangedAsync();
    }

    @Override
    public void onEntryUpdated(DownloadEntity entry) {
    }

    public void markDownloadedReadAsync() {
        getInstance().executor.execute(() -> markDownloadedRead());
    }

    public void markAllDownloadingRead() {
        markDownloadingReadAsync(true);
    }

    public final void markDownloadingReadAsync(boolean isRead) {
        getInstance().executor.execute(() -> applyDownloadingRead(isRead));
    }

    @Deprecated
    public void addDownload(DownloadEntity entry) {
        addDownloadInternal(entry, false);
    }

    public void clearDownloadingRead() {
        markDownloadingReadAsync(false);
    }

    /**
     * ignoreDownloaded forces a new dispatch even when a complete file exists, instead of only
     * marking the entry as done.
     */
    @Deprecated
    public void addDownloadInternal(DownloadEntity entry, boolean ignoreDownloaded) {
        setCommonParams();
        if (entry != null) {
            String url = entry.getUrl();
            removeMissingFile(url);

            boolean completed = isDownloadComplete(url);
            if (completed && !ignoreDownloaded) {
                entry.setStatus(DownloadStatus.done);
                DownloadNotifier.INSTANCE.dispatchEntry(entry);
            } else if (!isInSubscriptionSet(url)) {
                dispatchTaskAction(entry, DownloadStatus.add);
            }

            recordActionTime(url, System.currentTimeMillis());
            updateStatus(url, DownloadStatus.downloading);
        }
    }

    public void markUpdateReadAsync() {
        getInstance().executor.execute(() -> markUpdateRead());
    }

    /**
     * Pending entries are kept unique by URL. The first one added wins.
     */
    public void addPendingEntry(DownloadEntity entry) {
        boolean exists = false;
        for (DownloadEntity item : pendingEntries) {
            if (item.getUrl().equals(entry.getUrl())) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            pendingEntries.add(entry);
        }
    }

    public void notifyEntriesChangedAsync() {
        getInstance().executor.execute(() -> notifyEntriesChanged());
    }

    public void registerDataWatcher(DataWatcher dataWatcher) {
        DownloadNotifier.INSTANCE.addObserver(dataWatcher);
        notifyDataWatcher(dataWatcher);
    }

    public void unregisterDataWatcher(DataWatcher dataWatcher) {
        DownloadNotifier.INSTANCE.removeObserver(dataWatcher);
    }

    /**
     * Rebuilds the shared parameter map each time it is called, so values that change, such as the
     * account token, are picked up on the next task action. "overwrite" is "true" only when the
     * stored install type is LoadMode.UPDATE.
     */
    public static void setCommonParams() {
        String install = SettingsStore.getString("install_type");
        String overwrite = LoadMode.UPDATE.name().equals(install) ? "true" : "false";
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "5.38.4");
        params.put("channel", HaloApp.getInstance().getChannel());
        params.put("device", HaloApp.getInstance().getGameId());
        params.put("oaid", HaloApp.getInstance().getOaid());
        params.put("user", AccountManager.getInstance().getUserId());
        params.put("jnfj", DeviceInfo.getDeviceId());
        params.put("token", AccountManager.getInstance().getAccessToken());
        params.put("overwrite", overwrite);
        params.put("install", install);
        params.put("androidid", DeviceInfo.getEncodedAndroidId());
        params.put("androidsdkversion", String.valueOf(Build.VERSION.SDK_INT));
        DownloadConstants.paramMap = params;
    }

    public final void notifyDataWatcher(DataWatcher dataWatcher) {
        for (DownloadEntity entry : downloadDao.getAllList()) {
            dataWatcher.onDataInit(entry);
        }
    }

    public void deleteDownload(String url) {
        deleteDownloadTask(url, true, false, false);
    }

    public void pauseDownload(String url) {
        removeMissingFile(url);
        DownloadEntity entry = findEntryByUrl(url);
        if (entry != null) {
            dispatchTaskAction(entry, DownloadStatus.pause);
            recordActionTime(url, System.currentTimeMillis());
            statusByUrl.put(url, DownloadStatus.pause);
        }
    }

    public void deleteDownloadTask(String url, boolean isDeleteFile, boolean automatic, boolean cancelSilently) {
        DownloadEntity entry = downloadDao.getByUrl(url);
        AnimatorUtils.INSTANCE.clearDownloadTime(url);
        if (entry != null) {
            getInstance().executor.execute(() -> cancelDownloadAsync(url, entry, isDeleteFile, automatic, cancelSilently));
        }
    }

    public void pauseAllDownloads() {
        DownloadNotifier subscriptions = DownloadNotifier.INSTANCE;
        // Iterates while holding the set's monitor, so concurrent changes that lock on the same
        // set cannot interrupt the loop.
        synchronized (subscriptions.getPendingUrls()) {
            for (String url : subscriptions.getPendingUrls()) {
                pauseDownload(url);
            }
        }
    }

    /**
     * A silent cancel removes the row and the subscription but persists nothing and fires no
     * delete event or status update.
     */
    public final void cancelEntry(DownloadEntity entry, boolean cancelSilently) {
        downloadDao.removeByUrl(entry.getUrl());
        DownloadNotifier subscriptions = DownloadNotifier.INSTANCE;
        subscriptions.getPendingUrls().remove(entry.getUrl());
        if (!cancelSilently) {
            subscriptions.dispatchEntry(entry);
            onEntryDeleted(entry);
        }
    }

    public void recordActionTime(String url, long timestamp) {
        lastActionTimes.put(url, timestamp);
    }

    /**
     * Does nothing when offline. Network errors, timeouts, subscribed entries and, optionally,
     * paused entries are each queued as an automatic resume 1000 ms later, which passes the
     * throttle because the action time is stamped just before.
     */
    public void retryFailedDownloads(boolean includePausedTask) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            return;
        }

        for (DownloadEntity entry : getInstance().getUnfinishedEntries()) {
            if (DownloadStatus.neterror.equals(entry.getStatus()) ||
                    DownloadStatus.timeout.equals(entry.getStatus()) ||
                    DownloadStatus.subscribe.equals(entry.getStatus()) ||
                    (includePausedTask && DownloadStatus.pause.equals(entry.getStatus()))) {
                getInstance().recordActionTime(entry.getUrl(), System.currentTimeMillis());
                Message message = Message.obtain();
                message.what = 4660;
                message.obj = entry.getUrl();
                getInstance().sendDelayedMessage(message, 1000);
            }
        }
    }

    public void putPlatformQueue(String name, LinkedBlockingQueue<String> platforms) {
        platformQueues.put(name, platforms);
    }

    /**
     * Applies only to entries with progress. An entry at 0 percent may legitimately have no file
     * yet. Returns true when a stale entry was removed.
     */
    public final boolean removeMissingFile(String url) {
        DownloadEntity entry = getEntryByUrl(url);
        if (entry != null && (int) entry.getPercent() != 0 && !(new File(entry.getPath())).exists()) {
            downloadDao.removeByUrl(url);
            return true;
        }
        return false;
    }

    public final void updateStatus(String url, DownloadStatus status) {
        statusByUrl.put(url, status);
    }

    /**
     * A downloading or waiting entry whose URL is not in the subscribed set has no live task, so
     * it is reset to subscribe before the service starts and the retry pass (including paused
     * tasks) picks it up again.
     */
    private void markUnsubscribedTasks() {
        Set<String> subscribed = DownloadNotifier.INSTANCE.getPendingUrls();
        for (DownloadEntity entry : getAllEntries()) {
            if (!subscribed.contains(entry.getUrl()) &&
                    (entry.getStatus().equals(DownloadStatus.downloading) || entry.getStatus().equals(DownloadStatus.waiting))) {
                entry.setStatus(DownloadStatus.subscribe);
                downloadDao.save(entry);
                DownloadNotifier.INSTANCE.dispatchEntry(entry);
            }
        }
        startDownloadService();
        retryFailedDownloads(true);
    }

    private void markDownloadedRead() {
        boolean updated = false;
        for (DownloadEntity entry : getVisibleEntries()) {
            if (entry.getStatus() == DownloadStatus.done) {
                String read = entry.getMeta().get(DOWNLOADED_IS_READ_KEY);
                if (TextUtils.isEmpty(read)) {
                    entry.getMeta().put(DOWNLOADED_IS_READ_KEY, DOWNLOADED_IS_READ_KEY);
                    downloadDao.update(entry, false);
                    if (!updated) {
                        updated = true;
                    }
                }
            }
        }
        if (updated) {
            EventBus.getDefault().post(new EBDownloadStatus("download", "", "", "", "", ""));
        }
    }

    /**
     * With read set to true, only unmarked entries are marked. With read set to false, every
     * unfinished entry is cleared and saved. One event is posted if anything changed.
     */
    private void applyDownloadingRead(boolean read) {
        boolean updated = false;
        for (DownloadEntity entry : getVisibleEntries()) {
            if (entry.getStatus() != DownloadStatus.done) {
                if (read) {
                    String current = entry.getMeta().get(DOWNLOADING_IS_READ_KEY);
                    if (TextUtils.isEmpty(current)) {
                        entry.getMeta().put(DOWNLOADING_IS_READ_KEY, DOWNLOADING_IS_READ_KEY);
                        downloadDao.update(entry, false);
                        if (!updated) {
                            updated = true;
                        }
                    }
                } else {
                    entry.getMeta().put(DOWNLOADING_IS_READ_KEY, "");
                    downloadDao.update(entry, false);
                    if (!updated) {
                        updated = true;
                    }
                }
            }
        }
        if (updated) {
            EventBus.getDefault().post(new EBDownloadStatus("download", "", "", "", "", ""));
        }
    }

    private void markUpdateRead() {
        boolean updated = false;
        for (GameUpdateEntity update : InstalledAppManager.INSTANCE.getGameUpdate()) {
            if (update == null) continue;
            String key = update.getId() + update.getPackageName();
            if (!updateReadKeys.contains(key)) {
                updateReadKeys.add(key);
                if (!updated) {
                    updated = true;
                }
            }
        }
        if (updated) {
            saveUpdateReadState();
            EventBus.getDefault().post(new EBDownloadStatus("download", "", "", "", "", ""));
        }
    }

    private void notifyEntriesChanged() {
        entriesLiveData.postValue(getAllEntries());
    }

    /**
     * Runs on the manager thread. The running task is stopped before the record is removed, and
     * the file is deleted only on request. The name index is rebuilt after removal so the
     * cancelled entry drops out. A non-silent cancel finishes on the scheduler, where the delete
     * event is fired.
     */
    private void cancelDownloadAsync(String url, DownloadEntity entry, boolean deleteFile, boolean autoCancel, boolean silent) {
        DownloadBridge.INSTANCE.cancelTask(url);
        downloadDao.removeByUrl(url);
        downloadDao.update(entry, true);
        if (deleteFile) {
            FileUtils.deleteFile(entry.getPath());
        }
        if (autoCancel) {
            entry.getMeta().put("download_cancel_way", "auto");
        } else {
            entry.getMeta().put("download_cancel_way", "manual");
        }
        rebuildNameIndex();
        entry.setUpdate(false);
        if (silent) {
            entry.setStatus(DownloadStatus.cancel);
            cancelEntry(entry, true);
        } else {
            AppExecutors.uiExecutor.executeWithDelay(() -> cancelDownload(entry), 0);
        }
    }

    private Unit startServiceSafely(Intent intent) {
        context.startService(intent);
        return null;
    }

    private void cancelDownload(DownloadEntity entry) {
        entry.setStatus(DownloadStatus.cancel);
        cancelEntry(entry, false);
    }

    public static void startDownloadTask(Context context, ApkEntity apk, GameEntity game, boolean asVGame,
                                         boolean isDualDownloadTypeEnabled, String entrance, String location, boolean isSubscribe, @Nullable ExposureEvent traceEvent) {
        List<String> mutualPkgs = game.getMutexPackage();
        if (mutualPkgs != null && mutualPkgs.size() > 0) {
            for (String pkg : mutualPkgs) {
                if (InstalledGameManager.isInstalledPackage(pkg)) {
                    DialogHelper.showSimulatorDialog(context);
                    break;
                }
            }
        }

        String identity = InstallHelper.generateTaskId(game.getDisplayName());
        String categoryTag = game.getCategory();
        String filePath;
        if (DownloadRecordHelper.isSimulatorGame(game)) {
            String simulatorDir = DownloadRecordHelper.getSimulatorDir(game.getSimulatorType());
            filePath = simulatorDir + "/" + game.getDisplayName() + "." + apk.getFormat();
            // The file name is built from the game's display name and the APK format, so a name
            // containing separators could point outside the simulator directory. In that case the
            // task is dropped before any entry is created.
            if (!isInsideDir(simulatorDir, filePath)) {
                return;
            }
            if (!TextUtils.isEmpty(game.getSimulatorGameConfig())) {
                String configPath = simulatorDir + "/cheat/" + apk.getPackageName() + ".ini";
                // The cheat config path uses the package name, so it gets the same containment
                // check against the cheat subdirectory. If the check fails, only the config copy
                // is skipped and the download itself still proceeds.
                if (isInsideDir(simulatorDir + "/cheat", configPath)) {
                    getInstance().executor.execute(() -> copyCheatFile(game, configPath));
                }
            }
        } else {
            filePath = InstallHelper.getDownloadFilePath(identity, apk.getFormat());
        }

        File target = new File(filePath);
        // A file already at the target path with no stored entry for this URL cannot be resumed,
        // so it is removed to keep the new task from appending to or reusing stale bytes.
        if (EntityStore.getInstance(context).getByUrl(apk.getUrl()) == null && target.exists()) {
            target.delete();
        }

        DownloadEntity entry = new DownloadEntity();
        entry.setUrl(apk.getUrl());
        entry.setName(game.getDisplayName());
        entry.setPath(filePath);
        entry.setPluginDesc(game.getPluginDesc());
        entry.setETag(apk.getEtag());
        entry.setIcon(game.getIcon());
        entry.setPlatform(apk.getPlatformOrDefault());
        entry.setPackageName(apk.getPackageName());
        entry.setGameId(game.getGameId());
        entry.setEntrance(entrance);
        entry.setLocation(location);
        entry.setFormat(apk.getFormat());
        entry.setVersionName(apk.getVersion());

        ExtensionsKt.putMetaIfNotNull(entry, "apk_md5", apk.getMd5());
        ExtensionsKt.putMetaIfNotNull(entry, "download_id", identity);
        ExtensionsKt.putMetaIfNotNull(entry, "raw_game_icon", game.getRawIcon());
        ExtensionsKt.putMetaIfNotNull(entry, "game_icon_subscript", game.getIconSubscript());
        ExtensionsKt.putMetaIfNotNull(entry, "isPlatformRecommend", apk.getRecommend() != null ? "true" : "false");
        ExtensionsKt.putMetaIfNotNull(entry, "game_name", game.getDisplayName());
        ExtensionsKt.putMetaIfNotNull(entry, "game_category_in_chinese", game.getCategoryLabel());
        ExtensionsKt.putMetaIfNotNull(entry, "ad_icon_active", String.valueOf(game.isAdIconActive()));
        ExtensionsKt.putMetaIfNotNull(entry, "is_ad_data", String.valueOf(game.isAdData()));
        ExtensionsKt.putMetaIfNotNull(entry, "download_status_in_chinese", game.getDownloadStatusText());
        ExtensionsKt.setGameCategory(entry, categoryTag == null ? "" : categoryTag);
        ExtensionsKt.putMetaIfNotNull(entry, "apk_size", apk.getSize());

        if (game.getIconFloat() != null) {
            ExtensionsKt.putMetaIfNotNull(entry, "game_icon_float_top", game.getIconFloat().getUpperLeftText());
            ExtensionsKt.putMetaIfNotNull(entry, "game_icon_float_top_color", game.getIconFloat().getUpperLeftColor());
            ExtensionsKt.putMetaIfNotNull(entry, "game_icon_float_bottom", game.getIconFloat().getBottomText());
        }
        if (game.hasModTag()) {
            ExtensionsKt.putMetaIfNotNull(entry, "extra_is_modded_game", "true");
        }
        if (DownloadRecordHelper.isSimulatorGame(game)) {
            ExtensionsKt.putMetaIfNotNull(entry, "simulator_game", apk.getFormat());
            ExtensionsKt.putMetaIfNotNull(entry, "simulator", JsonUtils.toJson(game.getSimulator()));
        }
        if (asVGame) {
            ExtensionsKt.putMetaIfNotNull(entry, "extra_download_type", "smooth_game");
            ExtensionsKt.putMetaIfNotNull(entry, "key_progress_callback_interval", "200");
            ExtensionsKt.putMetaIfNotNull(entry, "required_g_apps", game.getGAppsSwitch());
        }

        ExtensionsKt.putMetaIfNotNull(entry, "bit", apk.getBit());
        if (isDualDownloadTypeEnabled) {
            if (asVGame) {
                ExtensionsKt.setDualDownloadVGame(entry);
            } else {
                ExtensionsKt.setDualDownloadLocal(entry);
            }
        }

        HashMap<String, String> pageParams = PageParamHolder.takePendingParams();
        if (pageParams != null && pageParams.containsKey("page_game_detail_recommend")) {
            ExtensionsKt.putMetaIfNotNull(entry, "page_game_detail_recommend", "true");
        }

        // Counts how many of the game's valid APK packages are installed, not just whether this
        // APK's package is.
        int installedAppCount = 0;
        for (ApkEntity apkEntity : game.getValidApkList()) {
            if (InstalledGameManager.isInstalledPackage(apkEntity.getPackageName())) {
                installedAppCount++;
            }
        }
        entry.setInstalled(installedAppCount);
        if (PackageUtils.isPlainInstalledApk(apk)) {
            entry.setPluggable(true);
        } else if (PackageUtils.isUpdateAvailable(apk, game.getGameId()) || PackageUtils.isVersionNameUpdateAvailable(apk, game)) {
            entry.setUpdate(true);
        }

        entry.setPlugin(!TextUtils.isEmpty(apk.getGhVersion()));

        ExposureHelper.DownloadType downloadType = ExposureHelper.resolveDownloadType(apk, game.getGameId(), asVGame);
        game.setPlatformRecommend(apk.getRecommend() != null);
        ExposureEvent exposureEvent = ExposureHelper.createDownloadExposure(game, apk.getPlatformOrDefault(), traceEvent, downloadType);
        entry.setExposureTrace(JsonUtils.toJson(exposureEvent));

        List<String> tags = new ArrayList<>();
        for (TagStyleEntity tagStyle : game.getTagStyle()) {
            tags.add(tagStyle.getName());
        }
        entry.setTags(tags);

        CustomAlbeDorData customAlbeDorData = game.getCustomAlbeDorData();
        if (customAlbeDorData != null) {
            entry.setCustomAlbeDorData(JsonUtils.toJson(customAlbeDorData));
        }

        if (game.isWifiAutoDownload()) {
            ExtensionsKt.putMetaIfNotNull(entry, "is_reserve_online_reminder", "is_reserve_online_reminder");
        }

        // A subscription skips the history record. Both paths go through the same completeness and
        // duplicate checks.
        if (isSubscribe) {
            getInstance().subscribeDownload(entry);
        } else {
            HistoryRecorder.saveGame(game);
            getInstance().addDownload(entry);
        }

        if (asVGame) {
            String[] baseParams = new String[]{
                    "game_name", game.getDisplayName(),
                    "game_id", game.getGameId(),
                    "game_type", game.getCategoryLabel(),
                    "game_schema_type", game.getBitness()
            };
            List<String> eventParams = new ArrayList<>(Arrays.asList(baseParams));
            if (customAlbeDorData != null) {
                eventParams.addAll(Arrays.asList(customAlbeDorData.getTrackParams()));
            }
            Analytics.trackEvent("HaloFunGameDownloadClick", exposureEvent.getSource(),
                    eventParams.toArray(new String[0]));
        }

        String downloadTypeValue = asVGame ? "畅玩下载" : "本地下载";
        String[] beginBase = new String[]{
                "game_id", game.getGameId(),
                "game_name", game.getDisplayName(),
                "game_type", game.getCategoryLabel(),
                "game_label", TextUtils.join(",", tags),
                "game_schema_type", game.getBitness(),
                "page_name", PageTracker.getCurrentPage().getPageName(),
                "page_id", PageTracker.getCurrentPage().getPageId(),
                "page_business_id", PageTracker.getCurrentPage().getPageBusinessId(),
                "last_page_name", PageTracker.getPreviousPage().getPageName(),
                "last_page_id", PageTracker.getPreviousPage().getPageId(),
                "last_page_business_id", PageTracker.getPreviousPage().getPageBusinessId(),
                "download_status", game.getDownloadStatusText(),
                "download_type", downloadTypeValue
        };
        List<String> beginParams = new ArrayList<>(Arrays.asList(beginBase));
        if (customAlbeDorData != null) {
            beginParams.addAll(Arrays.asList(customAlbeDorData.getTrackParams()));
        }
        Analytics.trackEvent("DownloadProcessBegin", exposureEvent.getSource(),
                beginParams.toArray(new String[0]));

        getInstance().updateStatus(entry.getUrl(), DownloadStatus.downloading);
        getInstance().clearDownloadingRead();
        TrackingEvents.reportDownload(context, entry, "开始");
    }

    public static void copyCheatFile(GameEntity game, String destination) {
        FileUtils.downloadFileDirect(game.getSimulatorGameConfig(), destination);
    }

    /**
     * Accepts a path only if its canonical form lies strictly under the canonical directory, so
     * ".." segments or symlinks that lead outside are rejected. Appending the separator first
     * keeps a sibling such as "/games/simX" from matching the base "/games/sim". A path equal to
     * the directory itself fails, and any IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static void startFirstApkDownload(Context context, GameEntity game, boolean asVGame,
                                             String entrance, String location, boolean isSubscribe, @Nullable ExposureEvent traceEvent) {
        if (game.getValidApkList().isEmpty()) {
            return;
        }
        // Uses only the first valid APK, and does nothing when there is none.
        startDownloadTask(context, game.getValidApkList().get(0), game,
                asVGame, game.isTypeThree(), entrance, location, isSubscribe, traceEvent);
    }

    private static class InstanceHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }
}
