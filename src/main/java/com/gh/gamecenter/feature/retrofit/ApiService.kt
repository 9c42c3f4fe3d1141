/*
 * Declares Retrofit endpoints returning RxJava streams: a game's digest view, the platform list,
 * package filter configs, and following or unfollowing a game for a user. Follow and unfollow
 * share the path users/{user_id}/follows/games/{game_id} and differ only in POST versus DELETE.
 * The POST also sends a mode query and JSON headers. Both return a raw ResponseBody because no
 * entity is parsed from the reply.
 */
package com.gh.gamecenter.feature.retrofit

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.gh.gamecenter.feature.entity.FilterPackageConfig
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PlatformEntity
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single

interface ApiService {

    @GET("games/{game_id}?view=digest")
    fun getGameDigest(@Path("game_id") gameId: String): Observable<GameEntity>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("users/{user_id}/follows/games/{game_id}")
    fun postConcern(@Path("user_id") userId: String, @Path("game_id") gameId: String,
                    @Query("mode") mode: String): Observable<ResponseBody>

    @GET("platforms")
    fun getGamePlatform(): Observable<List<PlatformEntity>>

    @GET("package_shield")
    fun getFeedbackFilterPackages(): Single<List<FilterPackageConfig>>

    @DELETE("users/{user_id}/follows/games/{game_id}")
    fun deleteConcern(@Path("user_id") userId: String, @Path("game_id") gameId: String): Observable<ResponseBody>

}
