/*
 * Talks to a separate host app in two ways: builders create explicit Intents aimed at the host's
 * guide activity, each tagging the request with an "action" extra, and wrapper methods forward
 * calls over an AIDL IAppManager proxy. The proxy is cached in the static remoteService field;
 * getRemoteService refetches it from ServiceBinderManager whenever BinderUtils.isAlive rejects the
 * cached one, while isConnected only inspects the cache. connectAsync waits for that binder on a
 * background pool, retrying the bind a bounded number of times. Most wrappers turn a
 * RemoteException into an unchecked RuntimeException via wrapRemoteException.
 */
package vspace;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lg.vspace.remote.model.AppInstallerInfo;
import com.lg.vspace.remote.model.VGameInstallerParams;
import com.lg.vspace.remote.model.VGameInstallerResult;

import bolts.Task;
import callback.ConnectionCallback;
import device.BinderUtils;
import vspace.ipc.IAppManager;
import java.io.File;
import java.util.List;
import app.binder.ServiceBinderManager;

public class VSpaceRemote {

    public final static String hostPackage = "com.lg.vspace";
    /**
     * The host package name followed by ".addon"; a compile-time constant because both parts are.
     */
    public final static String addonPackage = hostPackage + ".addon";

    /**
     * Every intent built here targets this activity inside hostPackage, and the "action" extra
     * carries one of the values declared below.
     */
    public final static String guideActivity = "com.lg.vspace.launcher.RemoteGuideActivity";

    public final static String openPermissionAction = "open_permission_dialog";
    public final static String fastLaunchAction = "fast_launch_game";
    public final static String installGameAction = "install_game";
    public final static String useArchiveAction = "use_archive";
    public final static String generateArchiveAction = "generate_archive";

    public final static String installModeExternal = "external";
    public final static String installModeUser = "user";

    /**
     * Appended to the caller's own package name to form the FileProvider authority; it must equal
     * the authority declared for that provider in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    public final static String fileProviderSuffix = ".virtual_file_provider";

    /**
     * Eagerly created singleton; getInstance returns it, and connectAsync locks on it.
     */
    public static final VSpaceRemote instance = new VSpaceRemote();

    /**
     * Static, so the cached proxy is shared by every instance; reset sets it to null and the next
     * getRemoteService call fetches a fresh one.
     */
    public static IAppManager remoteService;

    /**
     * Shared by waitForService runs: each run resets it to zero, then counts loop passes against
     * maxRetries.
     */
    public int retryCount = 0;
    /**
     * With 6, a wait makes five bind attempts (passes 1 to 5) and gives up on pass 6, about 5 ×
     * 1.5 s + 0.5 s = 8 s after it starts.
     */
    public int maxRetries = 6; // 最大重试次数

    public static VSpaceRemote getInstance() {
        return instance;
    }

    public static Intent createGenerateArchiveIntent(Context context, String apkPath, String packageName , File file) {
        LogUtils.e("install apk path : " + apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + fileProviderSuffix, file);
            // Grants read access on the URI to this app's own package name, not to the host; the
            // host's access comes from the grant flags set on the intent.
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FLAG_ACTIVITY_NEW_TASK was already added above; addFlags ORs bits, so repeating it
            // changes nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            LogUtils.e("send uri : " + uri.toString());
            LogUtils.e("send uri packageName: " + packageName);

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        }
        intent.putExtra("package_name", packageName);
        intent.putExtra("archive_config", apkPath);
        intent.putExtra("action", generateArchiveAction);
        intent.setClassName(hostPackage, guideActivity);
        return intent;
    }

    public static Intent createInstallIntent(Context context, String apkPath, String packageName) {
        LogUtils.e("install apk path : " + apkPath);
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The query parameter is appended after FileProvider resolves the file, so
            // getUriForFile still sees the plain path.
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + fileProviderSuffix, new File(apkPath))
                    .buildUpon()
                    .appendQueryParameter("packageName",packageName)
                    .build();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            LogUtils.e("send uri : " + uri.toString());
            LogUtils.e("send uri packageName: " + uri.getQueryParameter("packageName"));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.putExtra("install_mode", installModeExternal);
        } else {
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        }
        intent.putExtra("action", installGameAction);
        intent.setClassName(hostPackage, guideActivity);
        return intent;
    }

    /**
     * Builds the user-mode install request, sending the APK only as a path string in "apk_path";
     * no data URI is set on this intent.
     */
    public static Intent createUserInstallIntent(String apkPath) {
        LogUtils.e("install apk path : " + apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("apk_path", apkPath);
        intent.putExtra("install_mode", installModeUser);
        intent.putExtra("action", installGameAction);
        intent.setClassName(hostPackage, guideActivity);
        return intent;
    }

    /**
     * Same URI handling as createGenerateArchiveIntent, but the archive config comes from its own
     * parameter and the action is useArchiveAction.
     */
    public static Intent createUseArchiveIntent(Context context, String packageName , String archiveConfig, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + fileProviderSuffix, file);
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            LogUtils.e("send uri : " + uri.toString());
            LogUtils.e("send uri packageName: " + packageName);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.putExtra("archive_config", archiveConfig);
        intent.putExtra("package_name", packageName);
        intent.putExtra("action", useArchiveAction);
        intent.setClassName(hostPackage, guideActivity);
        return intent;
    }

    /**
     * Clears the static cached proxy, so the next getRemoteService call queries
     * ServiceBinderManager again.
     */
    public void reset() {
        remoteService = null;
    }

    /**
     * Forwards packageName to the remote isRunning call and returns its answer.
     */
    public boolean removeGame(String packageName) {
        LogUtils.d(" --- removeGame");
        try {
            return getRemoteService().isRunning(packageName);
        } catch (RemoteException e) {
            // wrapRemoteException always throws, so the cast only satisfies the compiler's return
            // type and no Boolean is ever unboxed.
            return (Boolean) wrapRemoteException(e);
        }
    }

    /**
     * Returns the remote hasPermission result for the package name and APK path.
     */
    public boolean updateGame(String packageName, String apkPath) {
        try {
            return getRemoteService().hasPermission(packageName, apkPath);
        } catch (RemoteException e) {
            return (Boolean) wrapRemoteException(e);
        }
    }

    /**
     * Also catches NullPointerException, which arises here if getRemoteService yields null; the
     * other wrappers catch only RemoteException and let that exception escape unwrapped.
     */
    public boolean isInstalled(String packageName) {
        try {
            return getRemoteService().isInstalled(packageName);
        } catch (RemoteException | NullPointerException e) {
            return (Boolean) wrapRemoteException(e);
        }
    }

    /**
     * Declares RemoteException but wraps it into a RuntimeException, so none escapes as checked;
     * callers must still handle it because of the throws clause.
     */
    public boolean checkPermission(String packageName) throws RemoteException {
        LogUtils.d(" --- checkPermission");
        try {
            return getRemoteService().canInstall(packageName);
        } catch (RemoteException e) {
            return (Boolean) wrapRemoteException(e);
        }
    }

    /**
     * Returns the remote isSystemApp result for packageName.
     */
    public boolean cleanGameData(String packageName) {
        LogUtils.d(" --- cleanGameData");
        try {
            return getRemoteService().isSystemApp(packageName);
        } catch (RemoteException e) {
            return (Boolean) wrapRemoteException(e);
        }
    }

    /**
     * Unlike isConnected, goes through getRemoteService, so it also attempts a fresh binder lookup
     * before judging.
     */
    public boolean isServiceConnected() {
        // 刷新 service
        if (null != this.getRemoteService()) {
            LogUtils.d("connect aidl service success.");
            return true;
        } else {
            LogUtils.d("connect aidl service fail.");
            return false;
        }
    }

    // 等待服务连接
    private Void waitForService(ConnectionCallback callback) throws Exception {
        // 重置参数
        retryCount = 0;
        // 等待 Binder 连接成功
        while (!isConnected()) {
            // The loop ends only when isConnected sees a live cached proxy or the retry cap is
            // hit; isConnected never fetches, and within this class only getRemoteService assigns
            // a new proxy.
            try {
                Thread.sleep(500); // 等待 500 毫秒
                retryCount++;
                if (retryCount < maxRetries) {
                    // Each retry pass hands the same callback to ServiceBinderManager.connect, so
                    // with maxRetries 6 it is passed up to five times.
                    ServiceBinderManager.getInstance().connect(Utils.getApp(), callback); // 重试 bindService
                    Thread.sleep(1000); // 等待 1000 毫秒，等待Aidl通道建立
                } else {
                    // This is the only callback call this method makes; the success path just
                    // leaves the loop without notifying the callback here.
                    callback.onFailed(-2); // 达到最大重试次数，返回 -2
                    break;
                }
            } catch (InterruptedException e) {
                // An interrupt is logged and swallowed; the loop continues, and the thread's
                // interrupted flag stays cleared because sleep cleared it when throwing.
                LogUtils.e("Waiting for AIDL connection exception : " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Calls onConnected synchronously on the caller's thread when a live proxy is already cached;
     * otherwise starts waitForService on ThreadUtils' cached pool and returns at once.
     */
    public void connectAsync(ConnectionCallback callback) {
        // 判断 Binder 是否完成
        if (isConnected()) {
            callback.onConnected();
            return;
        }

        // 使用异步处理
        synchronized (getInstance()) {
            // Task.call captures any exception from waitForService in the returned Task, which is
            // not kept, so such failures do not reach the caller.
            Task.call(() -> {
            waitForService(callback);
            return null;
            }, ThreadUtils.getCachedPool());
        }
    }

    /**
     * Unlike most wrappers, launch and stopAll swallow RemoteException after printing it, so a
     * failed call returns normally.
     */
    public void launch(String packageName) {
        LogUtils.d(" --- launch");
        try {
            getRemoteService().launch(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public long getPlayTime(String packageName) {
        try {
            return getRemoteService().getPlayTime(packageName);
        } catch (RemoteException e) {
            return (Long) wrapRemoteException(e);
        }
    }

    /**
     * Hands the archive config to the space, which applies it to the installed game.
     */
    public boolean applyArchiveConfig(String packageName, String archiveConfig) {
        LogUtils.d(" --- applyArchiveConfig");
        try {
            return getRemoteService().applyArchiveConfig(packageName, archiveConfig);
        } catch (RemoteException e) {
            return (Boolean) wrapRemoteException(e);
        }
    }

    public void stopAll() {
        try {
            getRemoteService().stopAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns: it always throws a RuntimeException carrying the cause. The type parameter
     * lets it appear in a return of any type, e.g. return wrapRemoteException(e) in a method
     * returning AppInstallerInfo.
     */
    public static <T> T wrapRemoteException(Throwable e) throws RuntimeException {
        throw new RuntimeException("transact remote server failed", e);
    }

    /**
     * Returns the remote getInstallTime result for packageName.
     */
    public long getAppOccupiedSpace(String packageName) throws RemoteException {
        LogUtils.d(" --- getAppOccupiedSpace");
        try {
            return getRemoteService().getInstallTime(packageName);
        } catch (RemoteException e) {
            return (Long) wrapRemoteException(e);
        }
    }

    /**
     * userId goes to the remote getAppInfo unchanged; T is inferred as AppInstallerInfo, so no
     * cast is needed.
     */
    public AppInstallerInfo getInstalledGameInfo(String packageName, int userId) {
        LogUtils.d(" --- getInstalledGameInfo");
        try {
            return getRemoteService().getAppInfo(packageName, userId);
        } catch (RemoteException e) {
            return wrapRemoteException(e);
        }
    }

    public List<AppInstallerInfo> getInstalledGamesInfo() throws RemoteException {
        LogUtils.d(" --- getInstalledGamesInfo");
        try {
            return getRemoteService().getInstalledApps();
        } catch (RemoteException e) {
            return wrapRemoteException(e);
        }
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set here or in createFastLaunchIntent, so starting them from a
     * non-Activity Context needs that flag added by the caller.
     */
    public Intent createPermissionDialogIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(hostPackage, guideActivity));
        intent.putExtra("action", openPermissionAction);
        return intent;
    }

    /**
     * Puts the package name under "extra_package_name", not the "package_name" key the archive
     * intents use; every other argument is stored as a string extra under its own key, null
     * included.
     */
    public Intent createFastLaunchIntent(String packageName, String gameId, String gameName, String gameIcon, String dia, String gid, String hostVersion, String hostChannel, String slotId, String adSize,String va64Version, String oaid) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(hostPackage, guideActivity));
        intent.putExtra("action", fastLaunchAction);
        intent.putExtra("extra_package_name", packageName);
        intent.putExtra("game_name", gameName);
        intent.putExtra("game_icon", gameIcon);
        intent.putExtra("game_id", gameId);
        intent.putExtra("dia", dia);
        intent.putExtra("gid", gid);
        intent.putExtra("host_version", hostVersion);
        intent.putExtra("host_channel", hostChannel);
        intent.putExtra("slot_id", slotId);
        intent.putExtra("ad_size", adSize);
        intent.putExtra("va_64_version", va64Version);
        intent.putExtra("oaid", oaid);
        return intent;
    }

    /**
     * Checks liveness outside the lock, then replaces the proxy inside it; if the binder lookup
     * yields null, asInterface returns null and the wrappers then dereference it.
     */
    public final IAppManager getRemoteService() {
        if (!BinderUtils.isAlive(remoteService)) {
            synchronized (this) {
                remoteService = IAppManager.Stub.asInterface(this.getServiceBinder());
            }
        }
        return remoteService;
    }

    public final IBinder getServiceBinder() {
        // Passes the fixed argument 100 to queryBinder and returns its result as is.
        return ServiceBinderManager.getInstance().queryBinder(100);
    }

    public VGameInstallerResult installGame(String packageName) {
        LogUtils.d(" --- installGame");
        // Delegates with new VGameInstallerParams(2); both install paths log the same text.
        return installGameWithParams(packageName, new VGameInstallerParams(2));
    }

    public VGameInstallerResult installGameWithParams(String packageName, VGameInstallerParams params) {
        LogUtils.d(" --- installGame");
        try {
            return getRemoteService().installGame(packageName, params);
        } catch (RemoteException e) {
            return wrapRemoteException(e);
        }
    }

    /**
     * Reads only the cached static proxy and never triggers a lookup.
     */
    public boolean isConnected() {
        return BinderUtils.isAlive(remoteService);
    }

    /**
     * Returns the remote getVersionCode result for packageName as the int.
     */
    public int getGameState(String packageName) {
        try {
            return getRemoteService().getVersionCode(packageName);
        } catch (RemoteException e) {
            return (Integer) wrapRemoteException(e);
        }
    }

}
