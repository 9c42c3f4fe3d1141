/*
 * Checks that RetrofitManager's API service reaches ApiServer and parses an OssEntity. The server
 * answers sts/tos only for a request carrying version=5.38.4. It is started before the app's hosts
 * are read, and the app holder, route tables and ARouter are then set up in order. Three ARouter
 * providers are registered in place of the app's own, using the nested classes App, Packages and
 * User. getOssUpdateConfig("image") is then run to completion, and three parsed fields are
 * compared with the served JSON.
 */
package com.gh.gamecenter.common.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrovio.assistant.RouteTables;
import com.gh.gamecenter.common.entity.OssEntity;
import com.gh.gamecenter.core.provider.IAppProvider;
import com.gh.gamecenter.core.provider.IPackageUtilsProvider;
import com.gh.gamecenter.core.provider.IUserManagerProvider;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.config.AppHolder;
import floatwindow.ui.FloatWindowController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theApiServiceFetchesAndParsesAnEntityFromTheServer() throws Exception {
        File data = tmp.newFolder("data");
        // answered only when the request carries the app's version, as every request does
        JobScreens.serve(data, "GET/api/v5d5d0/sts/tos@version=5.38.4.json", "{\"AccessKey\":\"ak\",\"SecretKey\":\"sk\",\"ExpiredTime\":\"1700000000\","
                + "\"SecurityToken\":\"st\",\"EndPoint\":\"oss.example\",\"Bucket\":\"images\",\"Domain\":\"img.example\","
                + "\"Key\":\"k\",\"Region\":\"r\",\"uploadFilePath\":\"up/\"}");
        // before the hosts are first read
        ApiServer server = JobScreens.startApi(data);
        try {
            // AppHolder is set up first, then the route tables are registered before ARouter.init,
            // so that ARouter starts with the app's routes known.
            new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
            RouteTables.register();
            ARouter.init(RuntimeEnvironment.getApplication());
            // the app's identity providers (their implementations stand on HaloApp): this device's answers
            assertTrue(ARouter.getInstance().addRouteGroup(routes -> {
                routes.put("/services/app", RouteMeta.build(RouteType.PROVIDER, App.class, "/services/app", "services", null, -1, Integer.MIN_VALUE));
                routes.put("/services/packageUtils", RouteMeta.build(RouteType.PROVIDER, Packages.class, "/services/packageUtils", "services", null, -1, Integer.MIN_VALUE));
            }));
            // /login/userManager goes in a separate call because its group is login, while the two
            // routes above share the services group.
            assertTrue(ARouter.getInstance().addRouteGroup(routes ->
                routes.put("/login/userManager", RouteMeta.build(RouteType.PROVIDER, User.class, "/login/userManager", "login", null, -1, Integer.MIN_VALUE))));

            // The call yields a single result; blockingGet waits for it on the test thread and
            // throws if the request or parsing fails.
            OssEntity oss = RetrofitManager.getInstance().getApi().getOssUpdateConfig("image").blockingGet();

            // Bucket, Domain and uploadFilePath must come back exactly as served: images,
            // img.example and up/.
            assertEquals("images", oss.getBucket());
            assertEquals("img.example", oss.getDomain());
            assertEquals("up/", oss.getUploadFilePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Answers the API layer can read for this device: token test-agent, app version publishCn,
     * sign gid, device token GH_TEST. Every other value is empty, null, false or 0.
     */
    public static class App implements IAppProvider {
        @Override public void init(Context context) { }
        @Override public FloatWindowController getUserInfo() { return null; }
        @Override public String getUserId() { return ""; }
        @Override public String getToken() { return "test-agent"; }
        @Override public void logout() { }
        @Override public String getAppVersion() { return "publishCn"; }
        @Override public boolean isDebug() { return false; }
        @Override public Object getCache(String key, boolean isRemove) { return null; }
        @Override public void saveCache(String key, Object value) { }
        @Override public void clearCache() { }
        @Override public void setDebugMode(boolean enable) { }
        @Override public void setChannel(String channel) { }
        @Override public String getImei() { return ""; }
        @Override public boolean isNotificationEnabled(Context context) { return false; }
        @Override public long getServerTime() { return 0; }
        @Override public String getOaid() { return ""; }
        @Override public String getSign() { return "gid"; }
        @Override public String getUserAgent() { return ""; }
        @Override public String getNickname() { return ""; }
        @Override public String getAppKey() { return ""; }
        @Override public String getDeviceToken() { return "GH_TEST"; }
    }

    /**
     * Reports a signed-out user with empty id and name; refreshUserInfo calls neither of its
     * callbacks.
     */
    public static class User implements IUserManagerProvider {
        @Override public void init(Context context) { }
        @Override public boolean isLogin() { return false; }
        @Override public String getUserId() { return ""; }
        @Override public String getUserName() { return ""; }
        @Override public void refreshUserInfo(String userId, Function0<Unit> onSuccess, Function1<? super String, Unit> onError) { }
    }

    /**
     * Takes the package name from the Robolectric application and reports version 1.0 with code 1.
     * It returns no installed packages, an empty signatures array, and false for both installed
     * and enabled.
     */
    public static class Packages implements IPackageUtilsProvider {
        @Override public void init(Context context) { }
        @Override public String getPackageName() { return RuntimeEnvironment.getApplication().getPackageName(); }
        @Override public String getVersionName() { return "1.0"; }
        @Override public int getVersionCode() { return 1; }
        @Override public long getPackageInstallTime(Context context, String packageName) { return 0; }
        @Override public boolean isPackageEnabled(Context context, String packageName) { return false; }
        @Override public boolean isPackageInstalled(Context context, String packageName) { return false; }
        @Override public String getPackageLabel(String packageName) { return ""; }
        @Override public String[] getPackageSignatures(Context context, String packageName) { return new String[0]; }
        @Override public List<PackageInfo> getInstalledPackages(Context context, int flag) { return Collections.emptyList(); }
        @Override public Map<String, String> getPackageExtras() { return null; }
    }
}
