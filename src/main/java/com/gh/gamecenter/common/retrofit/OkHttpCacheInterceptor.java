/*
 * Application interceptor that rewrites each outgoing request and patches some failed responses.
 * intercept first answers requests with an empty path locally. It then applies UrlCacheRules,
 * appends version, channel and user-mark query parameters, forces OkHttp's cache when offline, and
 * adds identity headers taken from ARouter service providers. After the call, a 504 for a
 * timestamped GET is replaced by the body that OkHttpNetworkInterceptor saved in OkHttpCache.
 * Providers are looked up again on every call rather than stored.
 */
package com.gh.gamecenter.common.retrofit;

import okio.Buffer;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.NetworkUtils2;
import app.analytics.UrlCacheRules;

import app.util2.GzipUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.core.provider.IAppProvider;
import com.gh.gamecenter.core.provider.IBuildConfigProvider;
import com.gh.gamecenter.core.provider.IPackageUtilsProvider;
import com.gh.gamecenter.core.provider.IUserManagerProvider;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import app.device.DeviceInfo;

public class OkHttpCacheInterceptor implements Interceptor {

    private Context mContext;

    public OkHttpCacheInterceptor(Context context) {
        mContext = context;
    }

    /**
     * Appends version from the build-config provider and channel from the app provider's device
     * token, choosing "&" or "?" by whether a query exists. For example "…/games" becomes
     * "…/games?version=V&channel=C", and "…/games?page=1" becomes
     * "…/games?page=1&version=V&channel=C". An empty or null URL is returned unchanged.
     */
    private String addVersionAndChannel(String url) {
        if (TextUtils.isEmpty(url))
            return url;

        IBuildConfigProvider provider = (IBuildConfigProvider) ARouter.getInstance().build("/services/buildConfig").navigation();
        IAppProvider appProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();
        String version = provider.getVersionName();
        if (url.contains("?")) {
            url += "&version=" + version + "&channel=" + appProvider.getDeviceToken();
        } else {
            url += "?version=" + version + "&channel=" + appProvider.getDeviceToken();
        }
        return url;
    }

    /**
     * Adds mark, set to the user id, only when both the URL and the user id are non-empty and the
     * URL has no "mark=" yet, so repeated calls do not add it twice.
     */
    private String appendUserMarkIfNeeded(String url) {
        IAppProvider appProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(appProvider.getUserId())
                && !url.contains("mark=")) {
            if (url.contains("?")) {
                return url + "&mark=" + appProvider.getUserId();
            } else {
                return url + "?mark=" + appProvider.getUserId();
            }
        }
        return url;
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            if (copy != null) {
                final Buffer buffer = new Buffer();
                copy.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        IBuildConfigProvider buildConfigProvider = (IBuildConfigProvider) ARouter.getInstance().build("/services/buildConfig").navigation();

        Request request = chain.request();
        // This branch builds a 404 locally with the body "{}", so chain.proceed is never called
        // and neither the network nor the cache is touched.
        if (request.url().encodedPath().isEmpty()) {
            buildConfigProvider.isReleaseBuild();
            return new Response.Builder()
                    .code(404)
                    .request(request)
                    .protocol(Protocol.HTTP_2)
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
                    .message("missing url path")
                    .build();
        }

        String url = request.url().toString();
        request = request.newBuilder().url(UrlCacheRules.applyCacheRules(url)).build();
        // The test uses the URL from before UrlCacheRules ran and is a plain substring check. A
        // URL that contains "version" anywhere, path included, gets no extra parameters.
        if (!url.contains("version")) {
            url = request.url().toString();
            String qurl = addVersionAndChannel(url);
            request = request.newBuilder().url(qurl).build();
        }

        // Only search, home and settings URLs get the user mark, and it is appended to the URL
        // already rewritten above.
        if (url.contains("/games:search") || url.contains("/home/") || url.contains("/settings")) {
            url = request.url().toString();
            url = appendUserMarkIfNeeded(url);
            request = request.newBuilder().url(url).build();
        }

        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            // With FORCE_CACHE, OkHttp answers from its cache only and returns 504 when nothing is
            // stored; the fallback below may turn that 504 into a 200.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }

        //set header
        IAppProvider appProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();
        IUserManagerProvider userManagerProvider = (IUserManagerProvider) ARouter.getInstance().build("/login/userManager").navigation();
        IPackageUtilsProvider packageUtilsProvider = (IPackageUtilsProvider) ARouter.getInstance().build("/services/packageUtils").navigation();
        String token = userManagerProvider.getUserId();
        String device = appProvider.getSign();
        String nickName = appProvider.getNickname();
        String packageName = mContext.getPackageName();

        // These headers are appended with addHeader, so a header of the same name already on the
        // request stays alongside the new one.
        Request.Builder builder = request.newBuilder().addHeader("PACKAGE", packageName);
        if (!TextUtils.isEmpty(token)) {
            builder = builder.addHeader("TOKEN", token);
        }
        if (!TextUtils.isEmpty(device)) {
            // DEVICE and GID both carry the same sign value.
            builder = builder.addHeader("DEVICE", device).addHeader("GID", device);
        }
        if (!TextUtils.isEmpty(nickName)) {
            builder = builder.addHeader("TemporaryDevice", nickName);
        }

        builder = builder.addHeader("JNFJ", DeviceInfo.getDeviceId())
                .addHeader("CHANNEL", appProvider.getDeviceToken())
                .addHeader("VERSION", buildConfigProvider.getVersionName())
                .addHeader("OAID", appProvider.getOaid());
        // User-Agent is the only header removed first, so its value replaces the existing one
        // instead of being added beside it.
        builder = builder.removeHeader("User-Agent").addHeader("User-Agent", appProvider.getToken());

        request = builder.build();

        Response response = chain.proceed(request);

        // a failed timestamped GET falls back to the locally cached body
        String rurl = response.request().url().toString();
        // The lookup uses the final request URL with the timestamp stripped, which matches the key
        // OkHttpNetworkInterceptor stored. Those bytes were taken from the network response before
        // decoding, and this fallback gunzips them.
        if (response.code() == 504 && rurl.contains("timestamp")
                && "GET".equals(request.method())) {
            byte[] cache = OkHttpCache.getCache(mContext, UrlCacheRules.stripTimestamp(rurl));
            if (cache != null) {
                byte[] gunzip = GzipUtil.gunzipBytes(cache);
                Response.Builder fakeResponseBuilder = response.newBuilder();

                // 504 Unsatisfiable Request (only-if-cached), return 200 to view
                fakeResponseBuilder.code(200).message("OK");
                response = fakeResponseBuilder.body(
                        ResponseBody.create(MediaType.parse("application/json"), gunzip)).build();
            }
        }

        return response;
    }
}
