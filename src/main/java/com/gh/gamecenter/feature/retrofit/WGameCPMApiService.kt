/*
 * Declares four POST endpoints, each taking a raw RequestBody the caller builds and returning a
 * single RxJava result. Two fetch recommendation lists as WXMiniGameCPMEntity, and two report
 * clicks and exposures, answered with WXMiniGameCPMResponse. RetrofitManager builds it with
 * ApiConfig.WGAME_CPM_URL.
 */
package com.gh.gamecenter.feature.retrofit

import retrofit2.http.Body
import retrofit2.http.POST

import com.gh.gamecenter.feature.entity.WXMiniGameCPMEntity
import com.gh.gamecenter.feature.entity.WXMiniGameCPMResponse

import okhttp3.RequestBody

import io.reactivex.Single

interface WGameCPMApiService {

    @POST("getuserrecommend")
    fun getUserRecommendList(@Body body: RequestBody): Single<WXMiniGameCPMEntity>

    @POST("geteditorrecommend")
    fun getEditorRecommendList(@Body body: RequestBody): Single<WXMiniGameCPMEntity>

    @POST("reportclick")
    fun reportClick(@Body body: RequestBody): Single<WXMiniGameCPMResponse>

    @POST("reportexposure")
    fun reportExposure(@Body body: RequestBody): Single<WXMiniGameCPMResponse>
}
