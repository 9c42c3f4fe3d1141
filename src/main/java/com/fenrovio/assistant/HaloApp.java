/*
 * Drives process startup and holds process-wide state for the app. attachBaseContext and onCreate
 * install MultiDex, set up routing and the WebView data directory, publish the singleton and
 * forward each lifecycle callback to plugins found through ServiceLoader. Work then moves across
 * threads: initOnCreate queues initInBackground on the IO executor and, when isFirstLaunch holds,
 * calls start, whose startServices later runs initLazy on the UI executor after a 0 or 500 ms
 * delay. initLazy registers receivers and queues runDeferredInit back on the IO executor. The
 * public fields on the singleton (channel, oaid, startTime and others) are written from these
 * different threads and read by later steps.
 */
package com.fenrovio.assistant;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.collection.ArrayMap;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import androidx.annotation.NonNull;

import app.config.ApiConfig;

import io.reactivex.schedulers.Schedulers;

import channel.ChannelProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.github.piasy.biv.BigImageViewer;
import com.gh.common.util.PackageChangeHelper;
import com.gh.download.simple.SimpleDownloadDatabase;
import com.gh.gamecenter.common.utils.FrescoBigImageLoader;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.core.provider.IPushProvider;
import com.gh.gamecenter.core.provider.IQGameProvider;
import com.gh.gamecenter.receiver.ActivitySkipReceiver;
import com.gh.gamecenter.receiver.DownloadReceiver;
import com.gh.gamecenter.receiver.InstallReceiver;
import com.gh.vspace.VHelper;
import com.lg.ndownload.DownloadInitializer;

import app.analytics3.ActivationReporter;
import app.analytics3.DeviceRegistrar;
import app.analytics3.EventReporter;
import app.analytics3.FirstLaunchHelper;
import app.analytics3.InstalledPackageFilter;
import app.analytics3.LoadMode;
import app.analytics3.PackageUtils;
import app.analytics3.SignDigestCache;

import floatwindow.ui.FloatWindowController;

import app.device.DeviceInfo;

import app.download3.DownloadManager;

import download2.DownloadEntity;
import download2.DownloadStatus;

import app.config.AppExecutors;

import io.reactivex.functions.Function;
import io.reactivex.functions.BiFunction;

import app.home.tab.MainWrapperRepository;

import io.reactivex.plugins.RxJavaPlugins;

import app.callback2.AppInitializerContract;

import java.util.List;
import java.util.ServiceLoader;

import kotlin.Unit;

import app.launch.LaunchDialogManager;

import login2.QuickLogin;

import network.NetworkChangeReceiver;

import app.startup.OaidHelper;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Scheduler;

import app.util2.JsonUtils;
import app.util2.SettingsStore;

import app.splash.SplashAdManager;

import app.deeplink.GlobalTimer;

import app.bbs.publish.ActivityLifecycleTracker;

import app.util.AppUtils;

import app.user.AccountManager;
import app.user.UserRepository;

import app.analytics.Analytics;
import app.analytics.DebugTools;
import app.analytics.ExtensionsKt;
import app.analytics.ForumTracker;
import app.analytics.NetworkUtils3;

import videolog.VideoLogManager;

import com.alibaba.android.arouter.launcher.ARouter;

public class HaloApp extends MultiDexApplication {
    /**
     * Null until onCreate assigns it, so getInstance returns null when called from
     * attachBaseContext or from a plugin's attachBaseContext.
     */
    public static HaloApp instance;
    /**
     * Static key/value store shared across the process; ArrayMap holds no lock of its own, so
     * callers on several threads must coordinate access themselves.
     */
    public static final ArrayMap<String, Object> extras = new ArrayMap<>();

    /**
     * Stays empty until onSessionReady stores the OAID from the fetchOaid callback, so getOaid
     * called before that returns "".
     */
    public String oaid = "";
    /**
     * Null until set; in this class only startServices sets it, from a saved non-empty temporary
     * device id.
     */
    public String deviceId;
    /**
     * Written by initInBackground on the IO executor; getChannel turns null or empty into "".
     */
    public String channel;
    public String mark = "";
    public String gameId;
    /**
     * Once true, later calls to start do nothing.
     */
    public boolean started = false;
    public boolean ready = false;
    /**
     * Filled in by initInBackground just before initImageLoader reads it; 0 means not yet set.
     */
    public long startTime = 0L;
    public String uuid;
    /**
     * Null until loadWebViewAbi finds a cached or scanned list.
     */
    public List<String> abiList;
    public boolean pendingInit = false;
    /**
     * Read from preferences in initOnCreate; true when the per-version key has never been written.
     */
    public boolean newFirstLaunch = false;
    public boolean privacyAccepted = false;
    public boolean debugMode = false;
    public boolean pushEnabled = false;

    /**
     * A ChannelProvider held through the FloatWindowController type; initInBackground reads the
     * channel from it.
     */
    public final FloatWindowController stateStore = new ChannelProvider();
    /**
     * Each for-loop over this loader reuses the providers it has already created, so every
     * callback reaches the same plugin objects in the same order; the first iteration happens in
     * attachBaseContext.
     */
    public final ServiceLoader<AppInitializerContract> plugins =
            ServiceLoader.load(AppInitializerContract.class, getClass().getClassLoader());
    /**
     * Filled in lazily by getConfig.
     */
    public LoadMode config = null;

    public static void putExtra(String key, Object obj) {
        extras.put(key, obj);
    }

    public static void removeExtra(String key) {
        extras.remove(key);
    }

    /**
     * With isRemove true the entry is returned and dropped in one step; a missing key yields null
     * either way.
     */
    public static Object getExtra(String key, boolean isRemove) {
        return isRemove ? extras.remove(key) : extras.get(key);
    }

    public static synchronized HaloApp getInstance() {
        return instance;
    }

    public Application getApplication() {
        return this;
    }

    public boolean isNewFirstLaunch() {
        return newFirstLaunch;
    }

    public boolean isPendingInit() {
        return pendingInit;
    }

    public void setPendingInit(boolean pendingInit) {
        this.pendingInit = pendingInit;
    }

    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public void setPrivacyAccepted(boolean privacyAccepted) {
        this.privacyAccepted = privacyAccepted;
    }

    public String getMark() {
        return mark;
    }

    // Not getDeviceId: since API 34 Context.getDeviceId() returns the virtual device's int id.
    public String getAppDeviceId() {
        return deviceId;
    }

    /**
     * Computed lazily from NetworkUtils3.getEscapedUserAgent; if that gives an empty string, the
     * next call computes it again.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = NetworkUtils3.getEscapedUserAgent();
        }
        return uuid;
    }

    public List<String> getAbiList() {
        return abiList;
    }

    /**
     * Caches the ABI list keyed by the WebView package version code. Example: saved code 500,
     * current code 500 and a non-empty saved list gives the parsed cached list; when the current
     * code becomes 501, the list is scanned again and both keys are overwritten.
     */
    public void loadWebViewAbi() {
        int savedVersion = SettingsStore.getInt("webview_version_code");
        // getCurrentWebViewPackage needs API 26; on older devices, or when it returns null,
        // abiList keeps its old value.
        PackageInfo pkg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WebView.getCurrentWebViewPackage() : null;
        if (pkg == null) return;

        int currentVersion = pkg.versionCode;
        String savedAbis = SettingsStore.getString("webview_abi_list");

        if (savedVersion == currentVersion && !savedAbis.isEmpty()) {
            try {
                abiList = JsonUtils.parseList(savedAbis);
                return;
            } catch (Exception | AssertionError e) {
                e.printStackTrace();
            }
        }

        String path = PackageUtils.getInstalledApkPath(this);
        // Without a path, neither abiList nor the cache changes.
        if (path == null) return;

        abiList = PackageUtils.getLibAbis(path);
        // The list is stored together with the version code so a later call with the same code
        // skips the scan.
        SettingsStore.putString("webview_abi_list", JsonUtils.toJson(abiList));
        SettingsStore.putInt("webview_version_code", currentVersion);
    }

    /**
     * Route tables are registered before ARouter.init, and onCreate runs this before anything that
     * looks up providers through ARouter navigation.
     */
    public final void initRouter() {
        RouteTables.register();
        ARouter.init(this);
    }

    public final void registerNetworkReceiver() {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);
    }

    public final void initSdk() {
        VideoLogManager.init(this, AppExecutors.ioExecutor);
    }

    /**
     * Returns at once when ImageUtils.hasDraweeHierarchy() is true, leaving Fresco untouched. Runs
     * on the IO executor from initInBackground, after startTime is loaded.
     */
    public void initImageLoader() {
        if (ImageUtils.hasDraweeHierarchy()) return;

        int api = Build.VERSION.SDK_INT;
        if (api >= 23) {
            // On API 23 and above, PNG is forced only when startTime is non-zero and below 2500.
            // When startTime is 0 (not yet loaded, or the memory could not be read), nothing is
            // forced. Below API 23, PNG is always forced.
            if (startTime != 0 && startTime < 2500) {
                ImageUtils.enableForcePngFormat();
            }
        } else {
            ImageUtils.enableForcePngFormat();
        }

        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this);

        // On API 21 and 22 the pipeline decodes on one thread.
        if (api == 21 || api == 22) {
            builder.setExecutorSupplier(new DefaultExecutorSupplier(1));
        }

        // Any failure while building the pipeline is swallowed, so image setup can never crash
        // startup.
        try {
            Fresco.initialize(this, builder.build());
        } catch (Throwable e) {
            // ignore
        }
    }

    public final void registerPackageListener() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(PackageChangeHelper.INSTANCE);
    }

    public final void initPushProvider() {
        // navigation() yields null when no provider is registered for the route, and push setup is
        // then skipped.
        IPushProvider provider = (IPushProvider) ARouter.getInstance().build("/push/push").navigation();
        if (provider != null) {
            provider.initPush(this);
        }
    }

    /**
     * Called from initLazy; each receiver gets its own filter, so it only sees its own custom
     * actions.
     */
    public final void registerDownloadReceivers() {
        DownloadReceiver downloadReceiver = new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("com.gh.gamecenter.DOWNLOAD");
        downloadFilter.addAction("com.gh.gamecenter.VDOWNLOAD");
        registerReceiver(downloadReceiver, downloadFilter);

        InstallReceiver installReceiver = new InstallReceiver();
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction("com.gh.gamecenter.INSTALL");
        registerReceiver(installReceiver, installFilter);

        ActivitySkipReceiver skipReceiver = new ActivitySkipReceiver();
        IntentFilter skipFilter = new IntentFilter();
        skipFilter.addAction("com.gh.gamecenter.ACTIVITYSKIP");
        registerReceiver(skipReceiver, skipFilter);
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in both attachBaseContext and onCreate; a second install does
        // nothing.
        MultiDex.install(this);
        for (AppInitializerContract plugin : plugins) {
            plugin.attachBaseContext(base);
        }
    }

    public final void onCreateHook() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        initRouter();

        // setDataDirectorySuffix needs API 28 and throws IllegalStateException if a WebView was
        // already created in this process; the exception is logged and startup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(Application.getProcessName());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Set before the plugin loop so plugins calling getInstance from onAppCreate get this
        // object.
        instance = this;

        for (AppInitializerContract plugin : plugins) {
            plugin.onAppCreate(instance);
        }

        onCreateHook();

        ExtensionsKt.runIfMatchingChannel(() -> initOnCreate());
    }

    /**
     * Returns null as the Kotlin Unit the channel helper's callback expects.
     */
    private Unit initOnCreate() {
        OaidHelper.INSTANCE.init();
        // The key includes the version name, so each new version name starts with an unwritten key
        // and reads true.
        newFirstLaunch = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("isNewFirstLaunchV" + PackageUtils.getAppVersionName(), true);
        // BigImageView reads its loader in its constructor, so the loader is set before any screen
        // opens; it only reaches Fresco when an image loads.
        BigImageViewer.initialize(new FrescoBigImageLoader(this));
        // Queued before the Rx hooks and start, and may run at the same time as the rest of this
        // method.
        AppExecutors.ioExecutor.execute(() -> initInBackground());
        // From here on, Schedulers.io() and Schedulers.computation() resolve to the AppExecutors
        // schedulers; the default scheduler passed to the handler is ignored.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> provideIoScheduler(scheduler));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> provideComputationScheduler(scheduler));
        // Example: on a fresh install none of the checked keys exist, isFirstLaunch returns false,
        // and start is not called here.
        if (isFirstLaunch(this)) {
            start(false);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        return null;
    }

    private void initInBackground() {
        // startTime must be set before initImageLoader, which decides on PNG forcing from it.
        startTime = NetworkUtils3.getStartTime(this);
        initImageLoader();
        initSdk();
        DownloadInitializer.init(this);
        // The channel is read after download setup and before push setup.
        channel = stateStore.getChannel(this);
        initPushProvider();
        SettingsStore.getString("");
    }

    public static Scheduler provideIoScheduler(Scheduler scheduler) throws Exception {
        return AppExecutors.schedulers.io();
    }

    public static Scheduler provideComputationScheduler(Scheduler scheduler) throws Exception {
        return AppExecutors.schedulers.computation();
    }

    /**
     * The delay only affects when initLazy runs; everything else here runs right away on the
     * caller's thread.
     */
    public final void startServices(long delay) {
        DeviceRegistrar.initSentry(this, getChannel());
        QuickLogin.initialize(this);
        SplashAdManager.INSTANCE.initAd(this);

        SignDigestCache.INSTANCE.fetchSignDigests();
        DeviceRegistrar.initDeviceId();

        // In debug builds onSessionReady is never reached from here, so no OAID is stored, no push
        // is registered and no activation is reported.
        if (!DebugTools.isDebugBuild()) {
            OaidHelper.INSTANCE.fetchOaid(this, (oaid, isFirstLaunch) -> onSessionReady(oaid, isFirstLaunch));
        }

        ApiConfig.init();
        InstalledPackageFilter.INSTANCE.scheduleRefresh(5000L);

        // A saved non-empty temporary id replaces deviceId; null or empty leaves it as it was.
        String tempDeviceId = SettingsStore.getString("temporary_device_id");
        if (!TextUtils.isEmpty(tempDeviceId)) {
            getInstance().setDeviceId(tempDeviceId);
        }

        UserRepository.getInstance().restoreLogin();
        DownloadManager.getInstance().refreshSubscriptionsAsync();
        LaunchDialogManager.INSTANCE.runStartupFlow(newFirstLaunch);
        MainWrapperRepository.Companion.getInstance().startLoading();

        // The Q-game provider is optional; a null navigation result skips it.
        IQGameProvider qGame = (IQGameProvider) ARouter.getInstance().build("/qGame/qGame").navigation();
        if (qGame != null) {
            qGame.openGameWebPage(this, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID");
        }

        // Example: start(true) passes 0 ms, start(false) passes 500 ms before initLazy runs on the
        // UI executor.
        AppExecutors.uiExecutor.executeWithDelay(() -> initLazy(), delay);
    }

    /**
     * Stores the OAID first, because registerPush later binds the push account with getOaid().
     */
    private Unit onSessionReady(String oaid, Boolean isFirstLaunch) {
        setOaid(oaid);
        DeviceInfo.INSTANCE.buildMeta();
        ForumTracker.setForumSession(oaid);

        // Certification is uploaded only once a game id has been set.
        if (getGameId() != null) {
            DeviceRegistrar.uploadCertification(getGameId());
        }

        registerPush();

        // Launch and activation reports are sent only when this version's first-launch flag was
        // still unset.
        if (newFirstLaunch) {
            EventReporter.reportHaloLaunch(getConfig());
            ActivationReporter.sendActivatedInfo();
        }

        return null;
    }

    /**
     * Shows a toast only when channel equals the test channel value; for any other channel the
     * error is dropped without output.
     */
    private void showUncaughtError(Throwable throwable) throws Exception {
        if ("GH_TEST3".equals(channel)) {
            AppUtils.showToastText(this,
                    "\u5f53\u524d\u9875\u9762\u672a\u6355\u83b7\u7684\u5f02\u5e38:" + throwable.toString());
        }
    }

    private void initLazy() {
        GlobalTimer.startGlobalTimer();

        InstalledPackageFilter filter = InstalledPackageFilter.INSTANCE;
        // A pending refresh left by the earlier scheduleRefresh call is cleared here.
        if (filter.isPending()) {
            filter.clearPending();
        }

        registerDownloadReceivers();
        registerPackageListener();
        registerNetworkReceiver();
        initDeferred();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessorLifeCycleOwner());
        initVirtualSpace();

        // Installed last; afterwards RxJava passes undeliverable errors to this handler instead of
        // the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> showUncaughtError(throwable));
    }

    public final void initDeferred() {
        // Keeps disk and package work off the UI thread that runs initLazy.
        AppExecutors.ioExecutor.execute(() -> runDeferredInit());
    }

    private void runDeferredInit() {
        // Finished downloads are cleaned up before the download DAO is handed over and before the
        // WebView ABI scan.
        cleanDoneDownloads();
        app.download.DownloadManager.INSTANCE.initDao(
                SimpleDownloadDatabase.getInstance().getDownloadDao());
        loadWebViewAbi();
    }

    /**
     * started is set only after startServices returns, so if startServices throws, a later call
     * runs it again.
     */
    public void start(boolean initImmediately) {
        if (!started) {
            startServices(initImmediately ? 0L : 500L);
            started = true;
        }
    }

    @SuppressLint("CheckResult")
    public final void registerPush() {
        IPushProvider pushProvider = (IPushProvider) ARouter.getInstance()
                .build("/push/push").navigation();
        if (pushProvider == null) return;

        // Both alias requests are built before the token is fetched; they run only when the chain
        // built in combineWithPush subscribes to them.
        Single<String> bindAlias = pushProvider.bindAccount(getOaid());
        // With an empty channel no channel subscription is made and combineWithPush skips that
        // step.
        Single<String> subscribeAlias = !TextUtils.isEmpty(channel)
                ? pushProvider.subscribeChannel(channel).subscribeOn(Schedulers.io())
                : null;

        // The result is delivered to onPushSuccess or onPushError; the Disposable is not kept,
        // hence the CheckResult suppression.
        pushProvider.getPushToken(this)
                .flatMap(token -> combineWithPush(bindAlias, subscribeAlias, pushProvider, token))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        result -> onPushSuccess(result),
                        error -> onPushError(error)
                );
    }

    /**
     * Deletes the record of each finished download whose app is already installed at that version.
     * Example: an entity with version "2.1" and installed version "2.1" is deleted; installed
     * "2.0" keeps it. An exception on one entry is swallowed so the loop goes on to the next.
     */
    public final void cleanDoneDownloads() {
        for (DownloadEntity entity : DownloadManager.getInstance().getAllEntries()) {
            if (entity.getStatus() != DownloadStatus.done) continue;
            try {
                String expectedVersion = entity.getVersionName();
                String pkg = entity.getPackageName();
                if (expectedVersion != null && pkg != null) {
                    String installedVersion = PackageUtils.getVersionName(pkg);
                    if (expectedVersion.equals(installedVersion)) {
                        DownloadManager.getInstance().deleteDownload(entity.getUrl());
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public final void initVirtualSpace() {
        VHelper.initVSpaceAsync(this);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Never returns null, so callers can concatenate or compare it directly.
     */
    public String getChannel() {
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    public FloatWindowController getStateStore() {
        return stateStore;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public LoadMode getConfig() {
        // If getLaunchType returns null, it is called again on the next call.
        if (config == null) {
            config = FirstLaunchHelper.getLaunchType();
        }
        return config;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (AppInitializerContract plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Caches are cleared before the plugins are told.
        trimCaches();
        for (AppInitializerContract plugin : plugins) {
            plugin.onLowMemory();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppInitializerContract plugin : plugins) {
            plugin.onTerminate();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Caches are cleared at this level and at every more severe level.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            trimCaches();
        }
        for (AppInitializerContract plugin : plugins) {
            plugin.onTrimMemory(level);
        }
    }

    public final void trimCaches() {
        // Fresco.getImagePipeline throws NullPointerException when Fresco was never initialized,
        // as when initImageLoader returned early or Fresco.initialize failed; ImageUtils caches
        // are still cleared after the catch.
        try {
            Fresco.getImagePipeline().clearCaches();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        ImageUtils.clearAllCaches();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void flush() {
        DeviceRegistrar.initDeviceId();
    }

    public static boolean isFirstLaunch(Context context) {
        // True if any one holds: this version's first-launch flag is stored false, brand_new_user
        // is stored false, or the privacy statement is stored as accepted. With none of the keys
        // written, all three checks fail and the result is false.
        return !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("isNewFirstLaunchV" + PackageUtils.getAppVersionName(), true)
                || !SettingsStore.getBoolean(context, "brand_new_user", true)
                || SettingsStore.getBoolean(context, "has_user_accepted_privacy_statement", false);
    }

    private void onPushSuccess(String token) throws Exception {
    }

    private void onPushError(Throwable error) throws Exception {
    }

    /**
     * Like the helpers below, this ignores its other arguments and returns the token, so every
     * branch of combineWithPush ends with the push token.
     */
    public static String keepOnFetchError(String token, Throwable error) throws Exception {
        return token;
    }

    public static String keepOnChannelError(String token, Throwable error) throws Exception {
        return token;
    }

    public static String mergeChannel(String token, String alias1, String alias2) throws Exception {
        return token;
    }

    public static String mergeWithPush(String token, String alias, String alias2) throws Exception {
        return token;
    }

    public static String fallbackOnError(String token, Throwable error) throws Exception {
        return token;
    }

    // Each step falls back to the push token on error; the result stays the token.
    public static SingleSource<String> combineWithPush(
            Single<String> boundAlias, Single<String> subscribeChannel, IPushProvider provider, String token)
            throws Exception {
        // A failed account bind turns into the token instead of failing the whole chain.
        Single<String> combined = boundAlias.onErrorReturn(
                (Function<Throwable, String>) error -> keepOnFetchError(token, error));
        // Null only when registerPush found an empty channel.
        if (subscribeChannel != null) {
            combined = combined.zipWith(
                    subscribeChannel.onErrorReturn(
                            (Function<Throwable, String>) error -> keepOnChannelError(token, error)),
                    (BiFunction<String, String, String>) (alias1, alias2) -> mergeChannel(token, alias1, alias2));
        }
        // The user alias is bound only when an access token exists; that request runs on the IO
        // scheduler and also falls back to the token on error.
        return !TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())
                ? combined.zipWith(
                        provider.bindAlias(AccountManager.getInstance().getUserId())
                                .subscribeOn(Schedulers.io())
                                .onErrorReturn(error -> fallbackOnError(token, error)),
                        (BiFunction<String, String, String>) (alias, alias2) -> mergeWithPush(token, alias, alias2))
                : combined;
    }
}
