/*
 * Retries OkHttp calls that threw, or that returned 401 for a request carrying a token, then
 * returns the final response or throws IOException. doRequest turns exceptions into null, and
 * intercept loops for up to maxRetryCount extra attempts. For a 401 it first asks the user-manager
 * provider, found through ARouter, to refresh before the request is resent. A tryCount of
 * maxRetryCount + 1 marks that retries ran out or were stopped.
 */
package com.gh.gamecenter.common.retrofit

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.config.AppHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IBuildConfigProvider
import com.gh.gamecenter.core.provider.IUserManagerProvider
import app.device.DeviceInfo
import app.analytics.NetworkUtils2
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * maxRetryCount counts retries after the first attempt: with the default of 2, at most three
 * requests go out.
 */
class OkHttpRetryInterceptor(context: Context, val maxRetryCount: Int = 2) : Interceptor {
    val mContext : Context = context

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // 第一次发送请求
        var response: Response? = doRequest(chain, request)
        var tryCount = 0
        // OkHttp matches header names case-insensitively; the token is read once, from the
        // original request.
        val token = chain.request().header("token")
        // The full URL, query string included, is used for the substring checks below.
        val requestPath = request.url.toString()
        // 当response为null时，tryCount <= maxRetryCount 保证网络环境超出请求时间不会直接中断
        // 当接口报错401 且可能token过期的情况下，重试maxRetryCount次
        while ((response == null || (token != null && response?.code == 401 && !requestPath.contains("refresh"))) && ++tryCount <= maxRetryCount) {
            // Validation calls that already carry a retry header, and logout calls, are never
            // retried.
            if ((requestPath.contains("users:validate") && !TextUtils.isEmpty(request.header("retry"))) || requestPath.contains("/logout")) {
                tryCount = maxRetryCount + 1  //校验登录异常 不进行重试
                break
            }
            // The refresh path needs both a response (a 401) and a token; a null response is
            // simply resent in the else branch.
            if (response !=null && token !=null) {
                val userManagerProvider: IUserManagerProvider? = ARouter.getInstance().build("/login/userManager").navigation() as? IUserManagerProvider
                userManagerProvider?.refreshUserInfo(
                    token,
                onSuccess={
                    val newBuilder = request.newBuilder()
                    newBuilder.header("TOKEN", userManagerProvider.getUserId())
                    request = newBuilder.build()
                    response?.close()
                    response = doRequest(chain, request)
                },
                onError={ errorMsg ->
                    tryCount = maxRetryCount + 1
                    if (!errorMsg.isNullOrEmpty()) {
                        // Keeps the 401 status but swaps in the error message as a JSON body.
                        response = response?.newBuilder()?.body(errorMsg.toResponseBody("application/json".toMediaTypeOrNull()))?.build()
                    }
                })
            } else {
                response = doRequest(chain, request)
            }

        }
        val buildConfigProvider: IBuildConfigProvider = ARouter.getInstance().build("/services/buildConfig").navigation() as IBuildConfigProvider
        val api = pathSegmentsToString(request.url.pathSegments)
        if (tryCount == maxRetryCount + 1 && !(response?.code == 404) && (isUserAwareApi(api))) {
            val networkType = NetworkUtils2.getNetworkType(AppHolder.getApp())
            val apiHost = buildConfigProvider.getApiHost()
            val taskStackName = NetworkUtils2.getNetworkType(AppHolder.getApp())
            val deviceId = DeviceInfo.getDeviceId()
            val deviceBrand = Build.MODEL
            val deviceProduct = Build.MANUFACTURER
            val deviceRelease = Build.VERSION.RELEASE
        }
        // Null here means every attempt threw, so the failure surfaces as an IOException.
        return response ?: throw IOException("OkHttpRetryInterceptor response is null")
    }

    private fun isUserAwareApi(apiPath: String?): Boolean {
        if (apiPath == null) {
            return false
        }
        return !apiPath.contains("/collection/upload") && !apiPath.contains("/api/v1d0/log") && !apiPath.contains("/news/stat") && !apiPath.contains("/time") && !apiPath.contains("//")
    }


    /**
     * Rebuilds the path from its segments, e.g. ["api", "v1", "games"] becomes "/api/v1/games";
     * null gives an empty string.
     */
    private fun pathSegmentsToString(pathSegments: List<String>? = null): String {
        if (pathSegments == null) {
            return ""
        }
        val size = pathSegments!!.size

        val sb = StringBuilder()

        for (i in 0 until size) {
            sb.append('/')
            sb.append(pathSegments!![i])
        }
        return sb.toString()
    }


    /**
     * 发送请求
     */
    fun doRequest(chain: Interceptor.Chain, request: Request): Response? {
        // Any exception from proceed is printed and turned into null, which the retry loop treats
        // as retryable.
        return try {
            chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
