/*
 * Declares the account HTTP calls that Retrofit turns into requests against the base URL of
 * whichever instance RetrofitManager hands out. Login, grant and refresh calls yield a
 * LoginTokenEntity, the user lookups yield a UserInfoEntity, and the rest give back the raw body
 * for the caller to parse. The certification, user lookup and regulation-test calls add no fixed
 * JSON headers.
 */
package com.gh.gamecenter.login.retrofit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ApiService {

    /**
     * Mobile login steps 1 and 2 share one path and differ only in the step query value, and step
     * 1 gives back a raw body rather than tokens.
     */
    @POST("login/mobile?step=1")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> loginByCaptcha(@Body RequestBody body);

    @POST("login/mobile?step=2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginTokenEntity> loginByMobile(@Body RequestBody body);

    @POST("logout")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> logout();

    @POST("login/wechat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginTokenEntity> loginByWechat(@Body RequestBody body);

    @POST("login/qq")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginTokenEntity> loginByQQ(@Body RequestBody body);

    @POST("login/douyin")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginTokenEntity> loginByDouYin(@Body RequestBody body);

    @POST("login/weibo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginTokenEntity> loginByWeibo(@Body RequestBody body);

    @POST("login/jiguang_oauth")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginTokenEntity> loginByOauth(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this from the host root, so any path segments in
     * the base URL are dropped here but kept for the other relative paths.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/users/grant")
    Observable<LoginTokenEntity> grant(@Body RequestBody body);

    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginTokenEntity> refreshToken(@Url String url, @Body RequestBody body);

    @POST("certification")
    Single<ResponseBody> postCertification(@Body RequestBody body);

    /**
     * The ./ prefix stops the colon from being read as a URL scheme, so certification:sync
     * resolves as a path under the base URL.
     */
    @POST("./certification:sync")
    Observable<ResponseBody> postSyncCertification(@Body RequestBody body);

    /**
     * The argument named userId becomes the whole request URL, so the caller must pass a full or
     * base-relative URL, not a bare id.
     */
    @POST
    Observable<UserInfoEntity> getUserInfo(@Url String userId);

    @PUT("users/{user_id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> changeUserInfo(
        @Body RequestBody body,
        @Path("user_id") String userId);

    @GET("users/{user_id}/exam/etiquette")
    Single<ResponseBody> getUserRegulationTestStatus(@Path("user_id") String userId);

    /**
     * Retrofit leaves the retry header out when retryStatus is null.
     */
    @POST
    Observable<UserInfoEntity> getRetryUserInfo(@Url String userId, @Header("retry") String retryStatus);
}
