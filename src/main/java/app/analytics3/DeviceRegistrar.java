/*
 * Brings a device identifier into the app at startup and runs the work that depends on it.
 * initDeviceId either reads a stored identifier or fetches a new one through GidManager, and both
 * paths end in onDeviceIdReady. That method records the identifier on HaloApp, loads search ads,
 * starts the certification sync, builds device metadata and queues a write of the identifier to a
 * content provider. The certification sync caches the server response in SettingsStore, sets
 * RealNameHelper's current code and inserts flag values at a second provider path. Provider insert
 * failures are logged as events instead of being thrown.
 */
package app.analytics3;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.gh.gamecenter.common.retrofit.BiResponse;
import com.gh.gamecenter.core.provider.ISentryProvider;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import app.config.AppExecutors;
import app.device.DeviceInfo;
import app.platform.DownloadLogger;
import app.splash.SplashAdManager;
import app.util2.JsonUtils;
import app.util2.SettingsStore;
import io.reactivex.schedulers.Schedulers;
import deviceid.GidCallback;
import deviceid.GidManager;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceRegistrar {
    
    /**
     * Constructing this class always throws; every member is static and is called on the class
     * itself.
     */
    public DeviceRegistrar() {
        throw new IllegalStateException("Utility class");
    }
    
    /**
     * 使用设备ID执行初始化
     * 
     * @param deviceId 设备唯一标识ID
     */
    public static void registerDevice(String deviceId) {
        // Thin alias for onDeviceIdReady, reached from the fetch path of initDeviceId once a newly
        // fetched identifier has been saved.
        onDeviceIdReady(deviceId);
    }
    
    /**
     * 同步用户实名认证信息
     * 获取用户认证状态并同步到本地和数据库
     * 
     * @param gid 设备唯一标识ID
     */
    @SuppressLint("CheckResult")
    public static void uploadCertification(String gid) {
        // The request runs on the IO scheduler with no observeOn, so the callbacks run off the
        // main thread. The returned subscription is not kept and cannot be cancelled, which is why
        // CheckResult is suppressed. Only onSuccess is overridden, so errors fall to BiResponse's
        // own handling.
        RetrofitManager.getInstance().getApi().getCertificationInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(new BiResponse<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity userEntity) {
                        // The raw entity is cached as JSON under the prefix string plus gid, so
                        // each device identifier keeps its own copy.
                        SettingsStore.putString("device_certification_prefix"  + gid, JsonUtils.toJson(userEntity));
                        ContentValues values = new ContentValues();
                        boolean isCertification = false;
                        boolean isMinor = true;
                        boolean isCertifyingStatus = false;
                        // Derivation: certified when the ID number is non-empty; is_adult (held in
                        // isMinor) is true when the minor flag is null or false; certifying when
                        // status equals 1. Example: number present and minor false gives is_adult
                        // true and code 2; number present and minor true gives code 1; an empty
                        // number gives code 0 whatever the other flags are.
                        if (userEntity.getIdCard() != null) {
                            isCertification = !TextUtils.isEmpty(userEntity.getIdCard().getNumber());
                            isMinor = userEntity.getIdCard().getMinor() == null || !userEntity.getIdCard().getMinor();
                            isCertifyingStatus = userEntity.getIdCard().getStatus() == 1;
                            values.put("is_certificated", isCertification);
                            values.put("is_adult", isMinor);
                            values.put("is_certificating", isCertifyingStatus);
                            if (!isCertification) {
                                RealNameHelper.setCurrentCode(0);
                            } else {
                                if (isMinor) {
                                    RealNameHelper.setCurrentCode(2);
                                } else {
                                    RealNameHelper.setCurrentCode(1);
                                }
                            }
                        } else {
                            // With no ID card at all, all three flags are stored as false and the
                            // code is 0.
                            values.put("is_certificated", false);
                            values.put("is_adult", false);
                            values.put("is_certificating", false);
                            RealNameHelper.setCurrentCode(0);
                        }
                        // Listeners are notified in both branches after the code is set and before
                        // the provider insert, so they see the new code even if the insert fails.
                        RealNameHelper.INSTANCE.notifyChanged();
                        // An insert failure is logged as an event with the exception message and
                        // then swallowed; the cached JSON and the code stay updated.
                        try {
                            HaloApp.getInstance().getContentResolver().insert(Uri.parse("content://com.gh.gamecenter.a1.provider/certification"), values);
                        } catch (Exception e) {
                            DownloadLogger.INSTANCE.logEvent("CERTIFICATION_INSERT_ERROR", "exception_digest", e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }
    
    /**
     * 初始化设备ID
     * 如果本地存在设备ID则直接使用，否则获取新的设备ID
     */
    public static void initDeviceId() {
        // A non-empty stored value skips the network fetch entirely; an empty or missing one falls
        // through to GidManager.
        String gid = SettingsStore.getString("gid");
        if (!TextUtils.isEmpty(gid)) {
            HaloApp.getInstance().setGameId(gid);
            onDeviceIdReady(gid);
        } else {
            GidManager.getInstance().fetchGid(HaloApp.getInstance().getApplication(), new GidCallback() {
                @Override
                public void onSuccess(String gid) {
                    // A new identifier is saved in two places: default shared preferences under
                    // "deviceKey" and SettingsStore under "gid". The check above reads the
                    // SettingsStore copy, so the next start takes the stored path.
                    PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication()).edit().putString("deviceKey", gid).apply();
                    SettingsStore.putString("gid", gid);
                    registerDevice(gid);
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Without an identifier only the search ads are loaded; the certification sync
                    // and the device save do not run on this start.
                    SplashAdManager.INSTANCE.loadGameSearchAds(false, "", null);
                }
            });
        }
    }
    
    /**
     * 初始化Sentry配置
     * 
     * @param context 应用上下文
     * @param channel 渠道标识
     */
    public static void initSentry(final Application context, final String channel) {
        initSentryProvider(context, channel);
    }
    
    /**
     * 通过路由初始化Sentry提供者
     * 
     * @param context 应用上下文
     * @param channel 渠道标识
     */
    public static void initSentryProvider(Context context, String channel) {
        // The provider is looked up by ARouter path at runtime; when the lookup returns null,
        // Sentry setup is skipped without error.
        ISentryProvider provider = (ISentryProvider) ARouter.getInstance().build("/sentry/sentry").navigation();
        if (provider != null) {
            provider.initSentry(context, channel, "publishCn", "5.38.4");
        }
    }
    
    /**
     * 保存设备信息到内容提供者
     * 
     * @param gid 设备唯一标识ID
     */
    public static void saveDeviceInfo(final String gid) {
        // The row holds the identifier and the encoded Android ID. onDeviceIdReady calls this on
        // the IO executor, so the insert stays off the caller's thread.
        ContentValues values = new ContentValues();
        values.put("gid", gid);
        values.put("android_id", DeviceInfo.getEncodedAndroidId());
        try {
            HaloApp.getInstance().getContentResolver().insert(Uri.parse("content://com.gh.gamecenter.a1.provider/device"), values);
        } catch (Exception e) {
            DownloadLogger.INSTANCE.logEvent("DEVICE_INSERT_ERROR", "exception_digest", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 设备ID可用时执行的初始化工作
     * 加载搜索广告并同步用户认证信息
     * 
     * @param gid 设备唯一标识ID
     */
    public static void onDeviceIdReady(final String gid) {
        // Set before any follow-up work starts, so anything that reads it from HaloApp during that
        // work sees this value.
        HaloApp.getInstance().setGameId(gid);
        // 初始化搜索广告
        SplashAdManager.INSTANCE.loadGameSearchAds(false, "", null);

        // This returns at once because the request is asynchronous. buildMeta then runs on the
        // calling thread, and the provider write is queued last.
        uploadCertification(gid);
        DeviceInfo.INSTANCE.buildMeta();
        AppExecutors.ioExecutor.execute(() -> saveDeviceInfo(gid));
    }
    
    /**
     * 上报异常
     * 记录错误堆栈跟踪
     * 
     * @param context 应用上下文
     * @param e 异常对象
     */
    public static void reportInitError(Context context, Throwable e) {
        // Failures while reporting are caught and printed, so reporting an init error never throws
        // into the caller.
        try {
            TrackingEvents.reportError(context, Log.getStackTraceString(e));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
