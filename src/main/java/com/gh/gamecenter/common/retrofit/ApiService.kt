/*
 * Retrofit endpoints, each returning an RxJava Single, for posting share results, uploading an
 * image as a multipart part and fetching storage upload configuration.
 */
package com.gh.gamecenter.common.retrofit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import com.gh.gamecenter.common.entity.OssEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Single

interface ApiService {
    @POST("shares")
    fun postShareResult(@Body body: RequestBody): Single<ResponseBody>

    @Multipart
    @POST("images")
    fun uploadImage(@Part imgs: MultipartBody.Part, @Query("type") type: String): Single<ResponseBody>

    @GET("sts/tos")
    fun getOssUpdateConfig(@Query("type") type: String?): Single<OssEntity>

    /**
     * This overload takes no argument: it calls sts/oss with type fixed to user in the path,
     * unlike the sts/tos overload above.
     */
    @GET("sts/oss?type=user")
    fun getOssUpdateConfig(): Single<OssEntity>
}
